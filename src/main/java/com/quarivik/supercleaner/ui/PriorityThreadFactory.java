/*
 * ThreadFactory that gives every thread the same fixed name and one Android process priority.
 */
package com.quarivik.supercleaner.ui;

import java.util.concurrent.ThreadFactory;

public class PriorityThreadFactory implements ThreadFactory {
    public String namePrefix;
    public int priority;

    public Thread newThread(final Runnable runnable) {
        return new PriorityThread(runnable, this.namePrefix, this.priority);
    }

    public PriorityThreadFactory(final String namePrefix, final int priority) {
        this.namePrefix = namePrefix;
        this.priority = priority;
    }

    public static class PriorityThread extends Thread
    {
        public final int priority;

        public PriorityThread(final Runnable runnable, final String name, final int priority) {
            super(runnable, name);
            this.priority = priority;
        }

        @Override
        public void run() {
            // Set inside run because setThreadPriority acts on the calling thread, so it must run
            // on the new thread before the task starts.
            android.os.Process.setThreadPriority(this.priority);
            super.run();
        }
    }
}
