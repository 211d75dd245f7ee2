package com.quarivik.supercleaner.ui;

/**
 * Told when the launch ad closes; nothing waits on it.
 */
public final class LaunchAdCallback implements CallbackAd.AdCloseCallback {
    @Override
    public void onAdClosed() {
    }
}
