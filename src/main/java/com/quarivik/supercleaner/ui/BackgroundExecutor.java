/*
 * Builds one fixed-size thread pool when the class loads and exposes it under two static names and
 * through a singleton, whose execute and io both hand work to that same pool. When every thread is
 * busy, tasks wait in a queue that has no size limit.
 */
package com.quarivik.supercleaner.ui;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** The shared pool that runs the app's background work (scans, cleans, loads). */
public final class BackgroundExecutor {
    public static final ThreadPoolExecutor executor = createExecutor();
    public static final ThreadPoolExecutor EXECUTOR = executor;
    public static final BackgroundExecutor INSTANCE = new BackgroundExecutor();
    public static final BackgroundExecutor instance = INSTANCE;

    private BackgroundExecutor() {
    }

    private static ThreadPoolExecutor createExecutor() {
        // The pool has at least two threads and otherwise one per available processor: a one-core
        // device gets 2 and an eight-core device gets 8.
        int threads = Math.max(2, Runtime.getRuntime().availableProcessors());
        // Core and maximum sizes are equal, so with the unbounded LinkedBlockingQueue the pool
        // never grows past threads and extra tasks simply queue.
        ThreadPoolExecutor pool = new ThreadPoolExecutor(threads, threads, 30L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(), runnable -> {
                    Thread thread = new Thread(runnable, "background");
                    // Daemon threads do not keep the JVM alive on their own.
                    thread.setDaemon(true);
                    return thread;
                });
        // Core threads also end after 30 idle seconds, so an idle pool holds no threads and new
        // ones start with the next task.
        pool.allowCoreThreadTimeOut(true);
        return pool;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }

    /** The executor for disk and network work. */
    public Executor io() {
        return executor;
    }
}
