package com.quarivik.supercleaner.ui;

import android.util.Log;

import java.util.HashSet;
import java.util.Set;

/**
 * Collects the warnings met while reading an animation; each is logged once.
 */
public class ParseLog {
    public final Set<String> warnings = new HashSet<>();

    public void warning(String message) {
        if (warnings.add(message)) {
            Log.w("LOTTIE", message);
        }
    }
}
