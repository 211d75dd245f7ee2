/*
 * Declares a single-method callback that delivers one result of type T.
 */
package com.quarivik.supercleaner.ui;

public interface ValueCallback2<T> {

    void onResult(T t);

}
