package com.quarivik.supercleaner.ui;

import androidx.lifecycle.LiveData;

/**
 * @param <T> The type of data held by this instance
 */
public class MutableLiveData<T> extends LiveData<T> {

    /**
     * Sets the value. If there are active observers, the value will be dispatched to them.
     * <p>
     * This method must be called from the main thread.
     *
     * @param value The new value
     */
    @Override
    public void setValue(T value) {
        super.setValue(value);
    }
}
