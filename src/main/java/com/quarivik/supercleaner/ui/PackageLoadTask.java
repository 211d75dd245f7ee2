/*
 * Runs a producer-consumer scan of installed applications. startWorkers filters installed apps
 * into a list of package names and launches threadCount worker threads. Each worker claims indices
 * from a shared counter, loads that package's storage info and puts non-null results on a one-slot
 * queue. consumeResults takes items on the caller's thread, passing each to onResult(false, item)
 * until the end marker arrives, then calls onResult(true, null). startWorkers and workerLoop cast
 * the task to AppStorageScanTask.ScanTask, so they work only with that subclass.
 */
package com.quarivik.supercleaner.ui;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.oh.clean.data.AppStorageInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class PackageLoadTask<Param, Result> {
    /**
     * Unique sentinel compared by identity, so no real result can be mistaken for the end of the
     * stream.
     */
    public final Object endMarker;
    /**
     * Incremented for each started worker and decremented as each worker, startWorkers and
     * consumeResults finishes.
     */
    public final AtomicInteger runningCount;
    public final int threadCount;
    public final LinkedBlockingQueue<Object> resultQueue;

    public PackageLoadTask(int requestedThreads) {
        endMarker = new Object();
        runningCount = new AtomicInteger(0);

        // Example: a request of 0 or -3 gives 8 threads, 20 gives 20, and 80 is capped at 50.
        if (requestedThreads <= 0) {
            threadCount = 8;
        } else {
            threadCount = Math.min(requestedThreads, 50);
        }

        // Capacity 1 makes each worker block in put until the consumer takes the previous item, so
        // at most one result is waiting at a time.
        resultQueue = new LinkedBlockingQueue<>(1);
    }

    public static final void consumeResults(PackageLoadTask task) {
        Preconditions.checkNotNullParameter(task, StringDecoder.decode(new byte[]{}, new byte[]{}));
        while (true) {
            try {
                Object item = task.resultQueue.take();
                if (item == task.endMarker) {
                    break;
                }
                task.onResult(false, item);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        task.onResult(true, null);
        task.runningCount.decrementAndGet();
    }

    public static final void startWorkers(PackageLoadTask task) {
        Preconditions.checkNotNullParameter(task, StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppStorageScanTask.ScanTask scanTask = (AppStorageScanTask.ScanTask) task;
        List<String> packageNames = new ArrayList<>();
        PackageManager packageManager = scanTask.owner.context.getPackageManager();
        for (ApplicationInfo info : packageManager.getInstalledApplications(0)) {
            AppFilter2 filter = scanTask.owner.appFilter;
            Preconditions.checkNotNullExpressionValue(info, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!filter.accept(info)) {
                continue;
            }
            String packageName = info.packageName;
            Preconditions.checkNotNullExpressionValue(packageName, StringDecoder.decode(new byte[]{}, new byte[]{}));

            packageNames.add(packageName);
        }

        if (packageNames.isEmpty()) {
            // Nothing to scan: signal the consumer right away
            try {
                task.resultQueue.put(task.endMarker);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } else {
            AtomicInteger index = new AtomicInteger(0);
            // Counts the workers still running; workerLoop decrements it once per worker.
            AtomicInteger remainingWorkers = new AtomicInteger(task.threadCount);
            int threadCount = task.threadCount;
            for (int i = 0; i < threadCount; ++i) {
                task.runningCount.incrementAndGet();
                new Thread(() -> workerLoop(index, packageNames, remainingWorkers, task)).start();
            }
        }

        task.runningCount.decrementAndGet();
    }

    public static final void workerLoop(AtomicInteger index, List<String> packageNames, AtomicInteger remainingWorkers, PackageLoadTask task) {
        Preconditions.checkNotNullParameter(index, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNullParameter(remainingWorkers, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNullParameter(task, StringDecoder.decode(new byte[]{}, new byte[]{}));
        while (true) {
            // getAndIncrement hands each index to exactly one worker. For example, with 3 names
            // and 2 workers, indices 0–2 are loaded and each worker stops on the first value of 3
            // or more it draws.
            int currentIndex = index.getAndIncrement();
            if (currentIndex >= packageNames.size()) {
                // The last worker to finish signals the consumer
                if (remainingWorkers.decrementAndGet() == 0) {
                    try {
                        task.resultQueue.put(task.endMarker);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                task.runningCount.decrementAndGet();
                return;
            }
            try {
                String packageName = packageNames.get(currentIndex);
                AppStorageScanTask.ScanTask scanTask = (AppStorageScanTask.ScanTask) task;

                AppStorageInfo storageInfo;
                Preconditions.checkNotNullParameter(packageName, StringDecoder.decode(new byte[]{}, new byte[]{}));

                AppStorageScanTask owner = scanTask.owner;

                // After cancellation, workers keep drawing indices but load nothing, so they drain
                // the list quickly and still send the end marker.
                if (!owner.cancelled) {
                    storageInfo = owner.storageLoader.load(packageName);
                } else {
                    storageInfo = null;
                }
                AppStorageInfo info = storageInfo;
                if (info != null) {
                    task.resultQueue.put(info);
                }

            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public abstract void onResult(boolean finished, Result result);
}
