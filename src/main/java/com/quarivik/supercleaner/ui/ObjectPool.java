/*
 * Fixed-capacity, last-in-first-out pool of reusable objects backed by an array, where size counts
 * how many leading slots are filled. acquire takes from the top of the stack, and release pushes
 * onto the top after checking by identity for duplicates.
 */
package com.quarivik.supercleaner.ui;

import androidx.core.util.Pools;

public class ObjectPool<T> implements Pools.Pool<T> {
    public final Object[] pool;
    public int size;

    /**
     * Creates a pool of objects.
     *
     * @param maxPoolSize The maximum pool size.
     * @throws IllegalArgumentException If the max pool size is not greater than zero.
     */
    public ObjectPool(int maxPoolSize) {
        if (maxPoolSize <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        } else {
            this.pool = new Object[maxPoolSize];
        }
    }

    @Override
    public T acquire() {
        T instance;
        // An empty pool yields null rather than a new instance. The vacated slot is cleared so the
        // pool no longer references the object it handed out.
        if (this.size > 0) {
            int lastPooledIndex = this.size - 1;
            instance = (T) this.pool[lastPooledIndex];
            this.pool[lastPooledIndex] = null;
            --this.size;
            return instance;
        } else {
            instance = null;
        }
        return instance;
    }

    @Override
    public boolean release(T element) {
        boolean isInPool = false;

        int i = 0;

        int size;
        // The scan compares by reference (==), not equals, so releasing the same instance twice
        // throws.
        for (size = this.size; i < size; ++i) {
            if (this.pool[i] == element) {
                isInPool = true;
                break;
            }
        }

        if (isInPool) {
            throw new IllegalStateException("Already in the pool!");
        } else {
            size = this.size;
            Object[] items = this.pool;
            // A full pool drops the element and returns false. For example, a pool of capacity 2
            // that holds two objects rejects a third, and the next acquire returns the second
            // object released.
            if (size < items.length) {
                items[size] = element;
                ++this.size;
                return true;
            } else {
                return false;
            }
        }
    }
}
