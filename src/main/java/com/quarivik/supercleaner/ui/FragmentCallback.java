/*
 * Callback that shows content through a FragmentManager for a given AnimatedViewHolder.
 */
package com.quarivik.supercleaner.ui;

import androidx.fragment.app.FragmentManager;

public interface FragmentCallback {
    void show(FragmentManager fragmentManager, AnimatedViewHolder view);
}
