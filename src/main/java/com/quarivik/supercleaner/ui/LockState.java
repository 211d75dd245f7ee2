package com.quarivik.supercleaner.ui;

/**
 * When the app lock's own screens were last unlocked with the password.
 */
public final class LockState {
    public static long lockTime;
}
