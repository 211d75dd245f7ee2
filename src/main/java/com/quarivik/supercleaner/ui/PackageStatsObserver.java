/*
 * Binder callback that stores the outcome of a cache-freeing request in slot 0 of a shared array
 * and signals the condition a waiting thread sleeps on. The array, lock and condition all come
 * from the caller.
 */
package com.quarivik.supercleaner.ui;

import android.os.Binder;
import android.os.IBinder;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/** Records whether freeing the cache space succeeded and wakes the thread that waits for it. */
public final class PackageStatsObserver extends Binder implements PackageSizeObserver {
    public final boolean[] succeeded;
    public final ReentrantLock lock;
    public final Condition condition;

    public PackageStatsObserver(boolean[] succeeded, ReentrantLock lock, Condition condition) {
        this.succeeded = succeeded;
        this.lock = lock;
        this.condition = condition;
    }

    @Override
    public void onRemoveCompleted(String packageName, boolean succeeded) {
        // The lock must be held to call signalAll on its condition, and taking it also makes the
        // write to slot 0 visible to the waiter.
        lock.lock();
        try {
            this.succeeded[0] = succeeded;
            condition.signalAll();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
