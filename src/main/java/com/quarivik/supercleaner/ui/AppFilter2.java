package com.quarivik.supercleaner.ui;

import android.content.pm.ApplicationInfo;

/** Decides which installed apps a storage scan looks at. */
public interface AppFilter2 {
    boolean accept(ApplicationInfo info);
}
