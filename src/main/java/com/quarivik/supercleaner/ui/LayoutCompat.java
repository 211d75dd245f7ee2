/*
 * Calls ViewGroup.suppressLayout directly on API 29 and up. On older versions it keeps calling
 * only until a NoSuchMethodError is seen, and skips the call after that.
 */
package com.quarivik.supercleaner.ui;

import android.os.Build;
import android.view.ViewGroup;

public class LayoutCompat {
    public static boolean isLayoutSuppressSupported = true;

    public static void suppressLayout(ViewGroup vg,boolean suppress){
        if(Build.VERSION.SDK_INT>=29){
            vg.suppressLayout(suppress);
        }else if(isLayoutSuppressSupported){
            try {
                vg.suppressLayout(suppress);
            } catch (NoSuchMethodError e) {
                // The flag is static, so one failure stops every later attempt in the process.
                isLayoutSuppressSupported = false;
            }
        }
    }
}
