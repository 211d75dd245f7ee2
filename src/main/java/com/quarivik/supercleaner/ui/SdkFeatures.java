/*
 * Flag fixed at class load: true when the device runs API 27 or later.
 */
package com.quarivik.supercleaner.ui;

import android.os.Build;

public interface SdkFeatures
{
    public static final boolean IS_SDK_27_PLUS = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1;
}
