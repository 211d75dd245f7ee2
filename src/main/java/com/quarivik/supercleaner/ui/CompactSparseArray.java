/*
 * Keeps keys and values in parallel arrays whose first size slots are in use; a removed entry
 * leaves DELETED in its value slot and sets garbage. size() and valueAt() call gc() first, and
 * gc() slides the live entries down over the deleted ones, keeping their order and nulling the
 * slots they left.
 */
package com.quarivik.supercleaner.ui;

/**
 * Long keys mapped to values; removed slots are marked {@link #DELETED} and compacted lazily.
 */
public class CompactSparseArray<E> {
    public static final Object DELETED = new Object();

    public boolean garbage = false;
    public long[] keys;
    public Object[] values;
    public int size;

    public CompactSparseArray(int initialCapacity) {
        keys = new long[initialCapacity];
        values = new Object[initialCapacity];
    }

    public void gc() {
        int n = size;
        int o = 0;
        // Example: values [a, DELETED, b] with size 3 become [a, b, null] with size 2.
        for (int i = 0; i < n; i++) {
            Object val = values[i];
            if (val != DELETED) {
                if (i != o) {
                    keys[o] = keys[i];
                    values[o] = val;
                    values[i] = null;
                }
                o++;
            }
        }
        garbage = false;
        size = o;
    }

    public int size() {
        if (garbage) {
            gc();
        }
        return size;
    }

    @SuppressWarnings("unchecked")
    public E valueAt(int index) {
        if (garbage) {
            gc();
        }
        // After compaction the index counts live entries only.
        return (E) values[index];
    }
}
