/*
 * Immutable pair of an int index and a value. Two pairs are equal when both index and value match,
 * and the hash is index times 31 plus the value's hash, or zero for a null value.
 */
package com.quarivik.supercleaner.ui;

public final class IndexedValue<T> {
    public final int index;
    public final T value;

    public IndexedValue(int index, T value) {
        this.index = index;
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof IndexedValue)) return false;
        IndexedValue<?> that = (IndexedValue<?>) other;
        if (this.index != that.index) return false;
        if (!Preconditions.equal(this.value, that.value)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return index * 31 + (value == null ? 0 : value.hashCode());
    }

    @Override
    public String toString() {
        return "IndexedValue(index=" + index + ", value=" + value + ')';
    }
}
