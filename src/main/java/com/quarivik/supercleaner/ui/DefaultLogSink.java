/*
 * Writes Lottie's log lines to logcat under the tag "LOTTIE". Debug and error lines are always
 * written. A warning is written only the first time its exact message appears.
 */
package com.quarivik.supercleaner.ui;

import android.util.Log;

import com.airbnb.lottie.LottieLogger;

import java.util.HashSet;
import java.util.Set;

/**
 * Writes log lines to logcat; {@link #loggedMessages} remembers what was already reported once.
 */
public class DefaultLogSink implements LottieLogger {
    public static final String TAG = "LOTTIE";
    /**
     * This set is static, so it is shared by every instance. Nothing ever removes entries, so it
     * grows by one for each distinct warning message.
     */
    public static final Set<String> loggedMessages = new HashSet<>();

    @Override
    public void debug(String message) {
        debug(message, null);
    }

    @Override
    public void debug(String message, Throwable exception) {
        Log.d(TAG, message, exception);
    }

    @Override
    public void warning(String message) {
        warning(message, null);
    }

    @Override
    public void warning(String message, Throwable exception) {
        // add returns false for a message already in the set, so a repeated warning is dropped
        // even if its exception differs.
        if (loggedMessages.add(message)) {
            Log.w(TAG, message, exception);
        }
    }

    @Override
    public void error(String message, Throwable exception) {
        Log.e(TAG, message, exception);
    }
}
