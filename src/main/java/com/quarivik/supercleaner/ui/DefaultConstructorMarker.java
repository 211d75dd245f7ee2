package com.quarivik.supercleaner.ui;

/** Marks the synthetic constructors of the recycle bin records; carries nothing. */
public final class DefaultConstructorMarker {
    private DefaultConstructorMarker() {
    }
}
