/*
 * Contract for objects that save their state into a Parcelable and later restore it from one.
 */
package com.quarivik.supercleaner.ui;

import android.os.Parcelable;

public interface StateHolder {
    Parcelable saveState();
    void restoreState(Parcelable state);
}
