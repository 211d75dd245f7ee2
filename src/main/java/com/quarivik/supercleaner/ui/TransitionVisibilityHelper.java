/*
 * Sets a view's transition visibility, deferring to the base class on Android 9 and otherwise
 * calling View.setTransitionVisibility directly.
 */
package com.quarivik.supercleaner.ui;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;

public class TransitionVisibilityHelper extends ViewOffsetCompat {
    public static boolean transitionVisibilityAvailable = true;

    @Override
    @SuppressLint({"NewApi"})
    public void setItemVisibility(View view, int visibility) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
            super.setItemVisibility(view, visibility);
        } else if (transitionVisibilityAvailable) {
            try {
                view.setTransitionVisibility(visibility);
            } catch (NoSuchMethodError e) {
                // Once the method proves missing, the static flag turns every later call in the
                // process into a no-op.
                transitionVisibilityAvailable = false;
            }
        }
    }
}
