/*
 * Wraps a StringBuilder whose append methods return this wrapper so calls chain, and toString
 * gives the text appended so far.
 */
package com.quarivik.supercleaner.ui;

/**
 * A growable text buffer with typed appends.
 */
public class TextBuilder {
    /**
     * Public, so code can also append to or read this buffer directly, sharing it with the chained
     * appends.
     */
    public final StringBuilder builder;

    public TextBuilder(int capacity) {
        this.builder = new StringBuilder(capacity);
    }

    public TextBuilder appendChar(char c) {
        builder.append(c);
        return this;
    }

    public TextBuilder appendInt(int value) {
        builder.append(value);
        return this;
    }

    public TextBuilder appendString(String text) {
        builder.append(text);
        return this;
    }

    @Override
    public String toString() {
        return builder.toString();
    }
}
