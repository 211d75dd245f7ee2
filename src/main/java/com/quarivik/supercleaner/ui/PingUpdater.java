package com.quarivik.supercleaner.ui;

import com.oh.app.modules.wifisecurity.WifiSecurityTestSpeedActivity;

/** Shows one upload measurement on the speed test's gauge and upload label. */
public final class PingUpdater {
    private PingUpdater() {
    }

    public static void showPing(WifiSecurityTestSpeedActivity activity, long bytesPerSecond) {
        if (activity.isFinishing()) {
            return;
        }
        activity.dashLabels.setSpeed(bytesPerSecond, false);
        activity.uploadLabels.setSpeed(bytesPerSecond, false);
        activity.arcView.animateTo(WifiSecurityTestSpeedActivity.speedToAngle(activity, bytesPerSecond), false);
    }
}
