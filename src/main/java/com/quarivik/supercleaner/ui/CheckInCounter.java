/*
 * Serializable holder of one mutable int count, printed as the bare number.
 */
package com.quarivik.supercleaner.ui;

import java.io.Serializable;

public final class CheckInCounter implements Serializable {

    public int count;

    @Override
    public String toString() {
        return String.valueOf(count);
    }
}
