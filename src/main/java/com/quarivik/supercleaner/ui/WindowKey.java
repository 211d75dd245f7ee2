/*
 * Identifies a window by a view's WindowId, so keys made from different views in the same window
 * compare equal and hash alike.
 */
package com.quarivik.supercleaner.ui;

import android.view.View;
import android.view.WindowId;

public class WindowKey implements WindowToken {

    public final WindowId windowId;

    public WindowKey(View view) {
        this.windowId = view.getWindowId();
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof WindowKey && ((WindowKey)obj).windowId.equals(windowId);
    }

    @Override
    public int hashCode() {
        return windowId.hashCode();
    }
}
