/*
 * Declares callbacks for when a view of type T is attached or detached.
 */
package com.quarivik.supercleaner.ui;

import android.view.View;

public interface ViewLifecycleListener<T extends View> {
    void onAttach(T view);
    void onDetach(T view);
}
