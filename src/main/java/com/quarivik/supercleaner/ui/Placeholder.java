package com.quarivik.supercleaner.ui;

/** Marks the extra constructors of companion and creator objects; always passed as null. */
public final class Placeholder {

    private Placeholder() {
    }
}
