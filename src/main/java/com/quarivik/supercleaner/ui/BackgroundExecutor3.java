/*
 * Its static initializer builds a thread pool with 4 core threads, at most 20, and idle extra
 * threads ended after 6 seconds, over an unbounded queue. The pool's rejection handler runs a
 * rejected task on the submitting thread and swallows any Throwable from it. The pool is kept in
 * no field, and the public static methods have empty bodies.
 */
package com.quarivik.supercleaner.ui;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class BackgroundExecutor3 {

    static {
        StringDecoder.decode(new byte[]{},
                new byte[]{});
        // Because the LinkedBlockingQueue has no bound, tasks wait in the queue once the 4 core
        // threads are busy instead of growing the pool toward 20.
        new ThreadPoolExecutor(4, 20, 6, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
                new RejectedExecutionHandler() {

                    @Override
                    public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                        StringDecoder.decode(new byte[]{},
                                new byte[]{});
                        StringDecoder.decode(new byte[]{},
                                new byte[]{});

                        // run rejected tasks on the calling thread
                        try {
                            // Running inline blocks the submitter until the task ends.
                            r.run();
                        } catch (Throwable e) {
                            StringDecoder.decode(new byte[]{},
                                    new byte[]{});
                            String message = StringDecoder.decode(new byte[]{},
                                    new byte[]{}) + e;
                        }
                    }
                });
    }

    public static void prepare() {
    }

    public static void shutdown() {
    }

    public static void trace(String method) {
    }

    public static void post(String event) {
    }

    public static void logEvent(String event) {
    }

    public static void flush() {
    }
}
