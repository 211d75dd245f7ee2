/*
 * Holds one fixed reference to a callback of an empty marker interface.
 */
package com.quarivik.supercleaner.ui;

public class CallbackHolder
{
    public interface Callback {
    }

    public final Callback callback;

    public CallbackHolder(final Callback callback) {
        this.callback = callback;
    }
}
