package com.quarivik.supercleaner.ui;

/**
 * A growable text buffer with typed appends, used by {@link ShortArrayList#toString()}.
 */
public class StringAppender {
    public final StringBuilder builder;

    public StringAppender(int capacity) {
        this.builder = new StringBuilder(capacity);
    }

    public StringAppender appendChar(char c) {
        builder.append(c);
        return this;
    }

    public StringAppender appendShort(short value) {
        builder.append(value);
        return this;
    }

    public StringAppender appendString(String text) {
        builder.append(text);
        return this;
    }

    @Override
    public String toString() {
        return builder.toString();
    }
}
