/*
 * Exposes a RecyclerView's children through the ChildAccess interface, delegating counts and
 * lookups directly to the view.
 */
package com.quarivik.supercleaner.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewWrapper implements ChildViewHelper.ChildAccess {
    public final RecyclerView recyclerView;

    public RecyclerViewWrapper(RecyclerView rv) {
        this.recyclerView = rv;
    }

    @Override
    public int getChildCount() {
        return recyclerView.getChildCount();
    }

    @Override
    public void removeChildAt(int i) {
        View child = recyclerView.getChildAt(i);
        if (child != null) {
            // The child is passed to the view's 㕜 method and its animation is cleared before the
            // view is removed by index.
            recyclerView.㕜(child);
            child.clearAnimation();
        }
        recyclerView.removeViewAt(i);
    }

    @Override
    public View getChildAt(int i) {
        return recyclerView.getChildAt(i);
    }
}
