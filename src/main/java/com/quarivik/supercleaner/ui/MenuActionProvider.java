package com.quarivik.supercleaner.ui;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;

public abstract class MenuActionProvider {
    public VisibilityListener visibilityListener;

    public MenuActionProvider(Context context) {
    }

    public View onCreateActionView(MenuItem menuItem) {
        // Delegates to the framework provider held by the menu item wrapper.
        return ((MenuItemWrapper.ActionProviderWrapper) this).actionProvider.onCreateActionView();
    }

    public boolean hasSubMenu() {
        return false;
    }

    public boolean overridesItemVisibility() {
        return true;
    }

    public void setVisibilityListener(VisibilityListener visibilityListener) {
        if (this.visibilityListener != null) {
            getClass().getSimpleName();
        }
        this.visibilityListener = visibilityListener;
    }

    public interface VisibilityListener {
    }
}
