/*
 * Runs the cleaner's scans behind a binder interface and relays each scan's results to a client
 * callback. Each binder method drops a null token and posts the matching start or cancel routine
 * to one HandlerThread, so those routines run one at a time in the order they were posted. A start
 * routine turns the token into a callback proxy and stores it and its scanner in static maps keyed
 * by token, then runs the scanner on new threads. Scanner events are posted back to the handler
 * thread, which looks up the token's callback at delivery time, so an entry removed by an error or
 * a cancel silently drops later events. In the shown callers, every read and write of these plain
 * HashMaps happens on the handler thread.
 */
package com.quarivik.supercleaner.ui;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.text.format.Formatter;

import com.oh.clean.NativeUtils;
import com.oh.clean.data.AppJunkInfo;
import com.oh.clean.data.AppStorageInfo;
import com.oh.clean.data.CleanError;
import com.oh.clean.data.FileTypeInfo;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A single instance exists, created in the static initializer and exposed as INSTANCE; all of its
 * state is static.
 */
public final class CleanerService2 extends RemoteCleanService.Stub {
    public static final String TAG;
    public static final CleanerService2 INSTANCE;
    /**
     * One entry per token is shared by junk, junk-file and app-cache scans, so removing it when
     * one of these ends also stops delivery to any other of them running under the same token.
     */
    public static final HashMap<IBinder, ICleanCallback> junkCallbacks;
    public static final HashMap<IBinder, AppStorageCallback> appStorageCallbacks;
    /**
     * Shared by APK and space scans in the same way as junkCallbacks.
     */
    public static final HashMap<IBinder, FileTypeCallback> fileTypeCallbacks;
    /**
     * Each task map holds the running scanner for a token, so a later cancel can reach its flag or
     * native handle. Its entry is removed together with the callback entry, on error or cancel.
     */
    public static final HashMap<IBinder, JunkScanner2> junkTasks;
    public static final HashMap<IBinder, AppStorageScanTask> appStorageTasks;
    public static final HashMap<IBinder, JunkScanner> appCacheTasks;
    public static final HashMap<IBinder, JunkFileScanner> junkFileTasks;
    public static final HashMap<IBinder, StorageScanner> spaceTasks;
    public static final HashMap<IBinder, ScanSession> apkTasks;
    public static final AppStorageInfoProvider scanPathRegistry;
    /**
     * Set once in the static initializer; the serial thread on which all map access and client
     * callbacks run.
     */
    public static Handler workHandler;

    static {
        TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The instance is built before the maps and handler below are assigned, so nothing run
        // during construction may use them.
        CleanerService2 cleanerService = new CleanerService2();
        INSTANCE = cleanerService;
        junkCallbacks = new HashMap<>();
        appStorageCallbacks = new HashMap<>();
        fileTypeCallbacks = new HashMap<>();
        junkTasks = new HashMap<>();
        appStorageTasks = new HashMap<>();
        appCacheTasks = new HashMap<>();
        junkFileTasks = new HashMap<>();
        spaceTasks = new HashMap<>();
        apkTasks = new HashMap<>();
        scanPathRegistry = new AppStorageInfoProvider();

        HandlerThread handlerThread;
        handlerThread = new HandlerThread(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        // The thread must be started before getLooper, which blocks until the looper exists.
        handlerThread.start();

        Looper looper = handlerThread.getLooper();
        workHandler = new Handler(looper);
    }

    /**
     * Only raises the task's flag; any threads already started for it are not stopped here.
     * Removing the callback means items posted afterwards find no callback and are dropped.
     */
    public static final void cancelJunkScan(IBinder token) {
        JunkScanner2 task = junkTasks.get(token);
        if (task != null) task.cancelled = true;
        junkCallbacks.remove(token);
        junkTasks.remove(token);
    }

    /**
     * There is no duplicate check, so a second call with the same token replaces both map entries.
     */
    public static final void startJunkFileScan(IBinder token) {
        ICleanCallback callback = ICleanCallback.CleanCallbackStub.asInterface(token);
        junkCallbacks.put(token, callback);

        // The listener runs on the scan thread; every event is posted to the handler so map
        // lookups stay on one thread.
        JunkFileScanner scanner = new JunkFileScanner(new JunkFileScanner.ScanListener() {
            @Override
            public void onJunkFound(final AppJunkInfo junkInfo) {
                Checks.checkNotNull(junkInfo, StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
                workHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            ICleanCallback cb = junkCallbacks.get(token);
                            // The callback is null once the scan was cancelled or ended by an
                            // error, and the item is then discarded.
                            if (cb != null) cb.onJunkInfo(junkInfo);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onScanError(final CleanError error) {
                workHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The client is notified without error details.
                        try {
                            ICleanCallback cb = junkCallbacks.get(token);
                            if (cb != null) cb.onError(null);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                        // An error ends this scan: both entries go, so later items for the token
                        // are dropped.
                        junkCallbacks.remove(token);
                        junkFileTasks.remove(token);
                    }
                });
            }
        });

        // Stored before the scan thread starts, so a cancel that runs after this method returns
        // can reach the scanner's native handle.
        junkFileTasks.put(token, scanner);

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs on a new thread rather than the handler, which keeps the handler free to
                // deliver results while the scan works.
                JunkFileScanner.scan(scanner);
            }
        }).start();
    }

    /**
     * Same flow as the junk-file scan, but results come from a filtered per-app cache scan.
     */
    public static final void startAppCacheScan(IBinder token) {
        ICleanCallback callback = ICleanCallback.CleanCallbackStub.asInterface(token);
        junkCallbacks.put(token, callback);

        AppFilter.FilterConfig config = new AppFilter.FilterConfig();
        // System apps are left out of this scan.
        config.skipSystemApps = true;
        AppFilter filter = new AppFilter(config);

        JunkScanner.JunkListener listener = new JunkScanner.JunkListener() {
            @Override
            public void onJunkFound(final AppJunkInfo junkInfo) {
                Checks.checkNotNull(junkInfo, StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
                workHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            ICleanCallback cb = junkCallbacks.get(token);
                            if (cb != null) cb.onJunkInfo(junkInfo);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onError(final CleanError error) {
                workHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            ICleanCallback cb = junkCallbacks.get(token);
                            if (cb != null) cb.onError(null);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                        junkCallbacks.remove(token);
                        // As with the other kinds, an error ends the scan and both entries are
                        // removed.
                        appCacheTasks.remove(token);
                    }
                });
            }
        };

        final JunkScanner scanner = new JunkScanner(filter, listener);
        appCacheTasks.put(token, scanner);

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs off the handler thread so results posted by the listener can still be
                // delivered.
                JunkScanner.runScan(scanner);
            }
        });
        thread.start();
    }

    /**
     * APK results go to a FileTypeCallback, through the map that space scans also use.
     */
    public static final void startApkScan(IBinder token) {
        FileTypeCallback callback = FileTypeCallback.Stub.asInterface(token);
        fileTypeCallbacks.put(token, callback);

        ScanSession.ScanCallback scanCallback = new ScanSession.ScanCallback() {
            @Override
            public void onFileFound(final FileTypeInfo fileInfo) {
                Checks.checkNotNull(fileInfo, StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
                workHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            FileTypeCallback cb = fileTypeCallbacks.get(token);
                            if (cb != null) cb.onFileFound(fileInfo);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            // Completion is reported through the client's onError with a null argument, then both
            // entries are removed, the same path the other kinds take for an error.
            @Override
            public void onScanFinished(final CleanError error) {
                workHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            FileTypeCallback cb = fileTypeCallbacks.get(token);
                            if (cb != null) cb.onError(null);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                        fileTypeCallbacks.remove(token);
                        apkTasks.remove(token);
                    }
                });
            }
        };

        final ScanSession session = new ScanSession(scanCallback);
        // Stored before the thread starts so cancelApkScan can read the session's native handle.
        apkTasks.put(token, session);

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                ScanSession.runScan(session);
            }
        });
        thread.start();
    }

    /**
     * Starts a tag-driven junk scan that runs as a thread pipeline rather than on a single thread.
     */
    public static final void startJunkScan(IBinder token, String tag) {
        Checks.checkNotNull(tag, StringDecoder.decode(
                new byte[]{},
                new byte[]{}));

        // Returns when the token already has a junk callback, which includes one placed by a
        // junk-file or app-cache scan on the same token.
        if (junkCallbacks.containsKey(token)) {
            return;
        }

        ICleanCallback callback = ICleanCallback.CleanCallbackStub.asInterface(token);
        junkCallbacks.put(token, callback);

        final JunkScanner2 scanner = new JunkScanner2(tag, new JunkScanner2.Callback() {
            @Override
            public void onItem(final AppJunkInfo junkInfo) {
                Checks.checkNotNull(junkInfo, StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));

                // Only items with a positive size are forwarded; an item of size 0 is never
                // posted.
                if (junkInfo.fileSize > 0L) {
                    workHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                ICleanCallback cb = junkCallbacks.get(token);
                                if (cb != null) cb.onJunkInfo(junkInfo);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(final CleanError error) {
                workHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            ICleanCallback cb = junkCallbacks.get(token);
                            if (cb != null) cb.onError(null);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                        junkCallbacks.remove(token);
                        // Removing the task here means a later cancelJunkScan finds nothing to
                        // flag.
                        junkTasks.remove(token);
                    }
                });
            }
        });

        junkTasks.put(token, scanner);
        // The flag is read once; a scanner already marked cancelled gets no threads at all.
        if (!scanner.cancelled) {
            ThreadedPipeline pipeline = scanner.lineQueue;
            // Only the first caller starts the producer, input and output threads.
            if (pipeline.activeWorkers.compareAndSet(0, 1)) {
                // Both queues are emptied before any thread starts, so items left from an earlier
                // run are not consumed.
                pipeline.inputQueue.clear();
                pipeline.outputQueue.clear();
                pipeline.activeWorkers.incrementAndGet();

                Thread producerThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        ThreadedPipeline.runProducer(pipeline);
                    }
                });
                producerThread.start();

                // One counter shared by all input workers, starting at their number.
                final AtomicInteger inputWorkerCount = new AtomicInteger(pipeline.threadCount);
                for (int i = 0; i < pipeline.threadCount; i++) {
                    // Each thread is counted before it starts, so the count never lags a running
                    // thread.
                    pipeline.activeWorkers.incrementAndGet();
                    Thread inputThread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            ThreadedPipeline.runInputWorker(pipeline, inputWorkerCount);
                        }
                    });
                    inputThread.start();
                }

                pipeline.activeWorkers.incrementAndGet();
                Thread outputThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        ThreadedPipeline.runOutputWorker(pipeline);
                    }
                });
                outputThread.start();

                // Releases the guard of 1 taken by compareAndSet, leaving the count equal to the
                // threads started.
                pipeline.activeWorkers.decrementAndGet();
            }
        }
    }

    /**
     * Like the app-cache scan, but results are per-app storage sizes sent to an
     * AppStorageCallback.
     */
    public static final void startAppStorageScan(IBinder token) {
        AppStorageCallback callback = AppStorageCallback.Stub.asInterface(token);
        appStorageCallbacks.put(token, callback);

        AppFilter.FilterConfig config = new AppFilter.FilterConfig();
        config.skipSystemApps = true;
        AppFilter filter = new AppFilter(config);

        AppStorageScanTask.AppStorageScanListener listener = new AppStorageScanTask.AppStorageScanListener() {
            @Override
            public void onAppStorageFound(final AppStorageInfo appInfo) {
                Checks.checkNotNull(appInfo, StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
                workHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            AppStorageCallback cb = appStorageCallbacks.get(token);
                            if (cb != null) cb.onStorageInfo(appInfo);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onError(final CleanError error) {
                workHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            AppStorageCallback cb = appStorageCallbacks.get(token);
                            if (cb != null) cb.onError(null);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                        appStorageCallbacks.remove(token);
                        appStorageTasks.remove(token);
                    }
                });
            }
        };

        final AppStorageScanTask scanTask = new AppStorageScanTask(filter, listener);
        appStorageTasks.put(token, scanTask);

        if (!scanTask.cancelled) {
            PackageLoadTask loadTask = scanTask.loadTask;
            // Same guarded count as the junk pipeline: 0 to 1, 2 for the worker thread, 3 for the
            // consumer, then 2 after the guard is released.
            if (loadTask.runningCount.compareAndSet(0, 1)) {
                // Results from a previous run are cleared before the threads start.
                loadTask.resultQueue.clear();
                loadTask.runningCount.incrementAndGet();

                Thread workerThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        PackageLoadTask.startWorkers(loadTask);
                    }
                });
                workerThread.start();

                loadTask.runningCount.incrementAndGet();
                Thread consumerThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        PackageLoadTask.consumeResults(loadTask);
                    }
                });
                consumerThread.start();

                loadTask.runningCount.decrementAndGet();
            }
        }
    }

    /**
     * Measures total storage and passes that size with an observer to a package-size method the
     * helper found by reflection; does nothing when no such method was found.
     */
    public static final void measureStorageSize() {
        StorageSizeHelper helper = new StorageSizeHelper();

        Method method = helper.packageSizeMethod;
        if (method == null) return;

        // A one-element array lets the observer set the flag from its own thread.
        final boolean[] succeeded = new boolean[]{false};
        // The lock and condition are handed to the observer so it can wake the waiting thread.
        final ReentrantLock lock = new ReentrantLock();
        final Condition condition = lock.newCondition();

        long totalSize = helper.getTotalStorageSize();
        String totalSizeStr = Formatter.formatFileSize(helper.context, totalSize);
        Checks.log(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}),
                totalSizeStr);

        try {
            method.invoke(helper.context.getPackageManager(), totalSize,
                    new PackageStatsObserver(succeeded, lock, condition));
            // Wait up to one second for the observer to signal.
            lock.lock();
            condition.await(1L, TimeUnit.SECONDS);
            lock.unlock();
        } catch (Exception e) {
            Checks.log(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}),
                    e);
        }

        StringDecoder.decode(new byte[]{}, new byte[]{});
        boolean success = succeeded[0];
        StringDecoder.decode(new byte[]{}, new byte[]{});
        helper.getTotalStorageSize();
    }

    /**
     * Only raises the task's flag; threads started by startAppStorageScan are not stopped here.
     */
    public static final void cancelAppStorageScan(IBinder token) {
        AppStorageScanTask scanTask = appStorageTasks.get(token);
        if (scanTask != null)
            scanTask.cancelled = true;
        appStorageCallbacks.remove(token);
        appStorageTasks.remove(token);
    }

    /**
     * Space results reach a FileTypeCallback through the map that APK scans also use.
     */
    public static final void startSpaceScan(IBinder token) {
        FileTypeCallback callback = FileTypeCallback.Stub.asInterface(token);
        fileTypeCallbacks.put(token, callback);

        StorageScanner spaceScanner = new StorageScanner(new StorageScanner.ScanListener() {
            @Override
            public void onFileFound(final FileTypeInfo fileInfo) {
                Checks.checkNotNull(fileInfo, StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
                workHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            FileTypeCallback cb = fileTypeCallbacks.get(token);
                            if (cb != null) cb.onFileFound(fileInfo);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onError(final CleanError error) {
                workHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            FileTypeCallback cb = fileTypeCallbacks.get(token);
                            if (cb != null) cb.onError(null);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                        fileTypeCallbacks.remove(token);
                        spaceTasks.remove(token);
                    }
                });
            }
        });

        // Stored before the thread starts so cancelSpaceScan can reach the native handle.
        spaceTasks.put(token, spaceScanner);
        new Thread(new Runnable() {
            @Override
            public void run() {
                StorageScanner.runScan(spaceScanner);
            }
        }).start();
    }

    /**
     * A handle of -1 means no native scan to stop. After a cancel the field is set to -1, so a
     * repeated cancel skips the native call.
     */
    public static final void cancelApkScan(IBinder token) {
        ScanSession session = apkTasks.get(token);
        if (session != null) {
            long handle = session.scanHandle;
            if (handle != -1L) {
                try {
                    // Any Throwable is caught so the map entries below are removed even if the
                    // native call fails.
                    NativeUtils.INSTANCE.nativeCancelScanApk(handle);
                } catch (Throwable ignored) {
                    // Failures of the native cancel are ignored.
                }
                session.scanHandle = -1L;
            }
        }
        fileTypeCallbacks.remove(token);
        apkTasks.remove(token);
    }

    /**
     * Same handle rule as cancelApkScan, using the space scan's native cancel.
     */
    public static final void cancelSpaceScan(IBinder token) {
        StorageScanner spaceTask = spaceTasks.get(token);
        if (spaceTask != null) {
            long handle = spaceTask.scanSpaceHandle;
            if (handle != -1L) {
                try {
                    NativeUtils.INSTANCE.nativeCancelScanSpace(handle);
                } catch (Throwable ignored) {
                    // Failures of the native cancel are ignored.
                }
                spaceTask.scanSpaceHandle = -1L;
            }
        }
        fileTypeCallbacks.remove(token);
        spaceTasks.remove(token);
    }

    /**
     * Same handle rule as cancelApkScan, using the junk-file native cancel.
     */
    public static final void cancelJunkFileScan(IBinder token) {
        JunkFileScanner fileScanner = junkFileTasks.get(token);
        if (fileScanner != null) {
            long handle = fileScanner.scanHandle;
            if (handle != -1L) {
                try {
                    NativeUtils.INSTANCE.nativeCancelScanJunkFile(handle);
                } catch (Throwable ignored) {
                    // Failures of the native cancel are ignored.
                }
                fileScanner.scanHandle = -1L;
            }
        }
        junkCallbacks.remove(token);
        junkFileTasks.remove(token);
    }

    /**
     * Unlike the other native cancels, the stored handle is passed on without a -1 check and is
     * left unchanged afterwards.
     */
    public static final void cancelAppCacheScan(IBinder token) {
        JunkScanner appCacheScanner = appCacheTasks.get(token);
        if (appCacheScanner != null) {
            long handle = appCacheScanner.scanHandle;
            try {
                NativeUtils.INSTANCE.nativeCancelScanAppCache(handle);
            } catch (Throwable ignored) {
                // Failures of the native cancel are ignored.
            }
        }
        junkCallbacks.remove(token);
        appCacheTasks.remove(token);
    }

    /**
     * Called on a binder thread; the post moves the work to the handler, where it runs after
     * everything posted before it. Cancels the token's app storage scan.
     */
    @Override
    public void registerObserver(final IBinder token) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        if (token == null) return;
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                CleanerService2.cancelAppStorageScan(token);
            }
        });
    }

    @Override
    public void detachListener(final IBinder token) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        if (token == null) return;
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                CleanerService2.startJunkFileScan(token);
            }
        });
    }

    @Override
    public void addClient(final IBinder token) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        if (token == null) return;
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                CleanerService2.cancelJunkFileScan(token);
            }
        });
    }

    @Override
    public void addStateListener(final IBinder token) {
        if (token == null) return;
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                CleanerService2.startApkScan(token);
            }
        });
    }

    @Override
    public void onPackageSelected(String packageName) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        if (!TextUtils.isEmpty(packageName)) {
            scanPathRegistry.hasPackage(packageName);
        }
    }

    @Override
    public void attachListener(final IBinder token) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        if (token == null) return;
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                CleanerService2.cancelAppCacheScan(token);
            }
        });
    }

    @Override
    public void removeClient(final IBinder token) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        if (token == null) return;
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                CleanerService2.startSpaceScan(token);
            }
        });
    }

    @Override
    public void bindWatcher(final IBinder token) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        if (token == null) return;
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                CleanerService2.cancelSpaceScan(token);
            }
        });
    }

    @Override
    public void unregisterObserver(final IBinder token) {
        StringDecoder.decode(new byte[]{}, new byte[]{});

        if (token == null) return;

        workHandler.post(new Runnable() {
            @Override
            public void run() {
                CleanerService2.startAppCacheScan(token);
            }
        });
    }

    @Override
    public void registerCallback(final IBinder token) {
        StringDecoder.decode(new byte[]{}, new byte[]{});

        if (token == null) return;

        workHandler.post(new Runnable() {
            @Override
            public void run() {
                CleanerService2.cancelJunkScan(token);
            }
        });
    }

    @Override
    public void removeStateListener(final IBinder token) {
        if (token == null) return;
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                CleanerService2.cancelApkScan(token);
            }
        });
    }

    @Override
    public void unregisterCallback(final IBinder token) {
        StringDecoder.decode(new byte[]{}, new byte[]{});

        if (token == null) return;

        workHandler.post(new Runnable() {
            @Override
            public void run() {
                CleanerService2.startAppStorageScan(token);
            }
        });
    }

    @Override
    public void registerCallbackWithTag(String tag, final IBinder token) {
        // The tag is checked for null before the token is checked, so a null tag fails here even
        // when the token is also null.
        Checks.checkNotNull(tag, StringDecoder.decode(
                new byte[]{},
                new byte[]{}));

        Checks.log(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}),
                tag);

        if (token == null) return;
        // An empty tag is turned away here, while startJunkScan itself only checks for null.
        if (TextUtils.isEmpty(tag)) return;

        workHandler.post(new Runnable() {
            @Override
            public void run() {
                startJunkScan(token, tag);
            }
        });
    }

    @Override
    public void cancelAll() {
        StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                measureStorageSize();
            }
        });
    }
}
