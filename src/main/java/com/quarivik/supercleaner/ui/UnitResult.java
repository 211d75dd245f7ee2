package com.quarivik.supercleaner.ui;

/** The "no result" value of the overlay callbacks. */
public final class UnitResult {

    public static final UnitResult INSTANCE = new UnitResult();

    private UnitResult() {
    }
}
