package com.quarivik.supercleaner.ui;

/** Marks the constructors that only this code calls, with null (as DefaultConstructorMarker does). */
public final class ConstructorMarker {
    private ConstructorMarker() {
    }
}
