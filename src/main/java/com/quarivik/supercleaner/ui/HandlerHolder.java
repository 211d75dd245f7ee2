/*
 * Pairs a value with a Handler that is passed through HandlerUtils.checkHandler on construction.
 */
package com.quarivik.supercleaner.ui;

import android.os.Handler;

public class HandlerHolder<T> {

    public T value;
    public Handler handler;

    public HandlerHolder(T value, Handler handler) {
        this.value = value;
        this.handler = HandlerUtils.checkHandler(handler);
    }
}
