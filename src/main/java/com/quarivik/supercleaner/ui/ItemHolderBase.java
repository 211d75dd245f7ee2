/*
 * Declares lookup of a view by id and a visibility check for item holders to implement.
 */
package com.quarivik.supercleaner.ui;

import android.view.View;

public abstract class ItemHolderBase {
    public abstract View findItemView(int id);

    public abstract boolean isVisible();
}
