package com.quarivik.supercleaner.ui;

/**
 * Told when the resume ad closes; nothing waits on it.
 */
public final class ResumeAdCallback implements CallbackAd.AdCloseCallback {
    @Override
    public void onAdClosed() {
    }
}
