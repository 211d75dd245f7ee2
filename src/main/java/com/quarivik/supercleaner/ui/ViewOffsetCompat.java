/*
 * Positions a view with View.setLeftTopRightBottom until that method proves missing.
 */
package com.quarivik.supercleaner.ui;

import android.annotation.SuppressLint;
import android.view.View;

public class ViewOffsetCompat extends ViewOffsetBase {
    @SuppressLint("NewApi")
    @Override
    public void applyLayout(View view, int rawLeft, int rawTop, int rawRight, int rawBottom) {
        if (sUseNativeLayout) {
            try {
                view.setLeftTopRightBottom(rawLeft, rawTop, rawRight, rawBottom);
            } catch (NoSuchMethodError e) {
                // Method missing on this device; stop trying
                sUseNativeLayout = false;
            }
        }
    }
    /**
     * The flag is static, so one failure turns off the call for every instance for the rest of the
     * process.
     */
    public static boolean sUseNativeLayout = true;
}
