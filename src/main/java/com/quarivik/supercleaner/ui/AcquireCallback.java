package com.quarivik.supercleaner.ui;

import android.util.Log;

import com.oh.app.modules.accacquire.AccAcquireActivity;

/**
 * Follows the accessibility service's permission run for the acquire screen: each step it reaches lights the next
 * step of the guide; when the run ends (or one was already under way) the guide closes and the screen goes back to
 * where it came from.
 */
public final class AcquireCallback implements ScanSession.ScanListener {
    public final AccAcquireActivity activity;

    public AcquireCallback(AccAcquireActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemsInserted(int start, int count) {
        finish();
    }

    @Override
    public void onProgress(int done, int total) {
        finish();
    }

    @Override
    public void onError(int code, boolean recoverable, String message) {
        Log.w("AcquireCallback", "permission run error " + code + ": " + message);
    }

    @Override
    public void onStarted() {
    }

    @Override
    public void onPhase(int phase) {
        AcquireGuideView guide = activity.dataHolder.overlayView;
        if (guide != null && phase > 0) {
            guide.advanceStep();
        }
    }

    @Override
    public void onCompleted() {
        finish();
    }

    private void finish() {
        activity.dataHolder.hideOverlay();
        activity.returnToCaller();
    }
}
