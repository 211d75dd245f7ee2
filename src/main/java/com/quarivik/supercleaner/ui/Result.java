/*
 * Holds either a value or an error, with the other field set to null. Two results are equal when
 * their values are equal or when both errors have the same toString text.
 */
package com.quarivik.supercleaner.ui;

import java.util.Arrays;

public final class Result<V> {
    public final V value;
    public final Throwable error;

    public Result(V value) {
        this.value = value;
        this.error = null;
    }

    public Result(Throwable error) {
        this.error = error;
        this.value = null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Result)) return false;
        Result<?> other = (Result<?>) o;
        // A null value falls through to the error test, so two results with null values are equal
        // only if both carry errors with matching text.
        if (value != null && value.equals(other.value)) {
            return true;
        }
        return error != null && other.error != null && error.toString().equals(other.error.toString());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{value, error});
    }
}
