package com.quarivik.supercleaner.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.oh.app.modules.antivirus.AntiVirusScanActivity;

/** Ends the scan screen's progress animation: shows the result at once if the engine is done, else waits for it. */
public final class ScanAnimatorListener extends AnimatorListenerAdapter {
    public final AntiVirusScanActivity activity;
    private boolean canceled;

    public ScanAnimatorListener(AntiVirusScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        canceled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (canceled) {
            return;
        }
        activity.uiReady.set(true);
        if (activity.dataLoaded.get()) {
            AntiVirusScanActivity.onScanResultReady(activity);
        }
    }
}
