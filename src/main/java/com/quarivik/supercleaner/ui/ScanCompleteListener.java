/*
 * Replaces the scan screen with CpuDetailActivity when its animator ends, unless the screen is
 * already going away.
 */
package com.quarivik.supercleaner.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;

import com.oh.app.R;
import com.oh.app.modules.cpucooler.CpuDetailActivity;
import com.oh.app.modules.cpucooler.CpuScanActivity;

/** Once the CPU scan has faded out, opens the list of apps that heat the CPU. */
public final class ScanCompleteListener extends AnimatorListenerAdapter {
    public final CpuScanActivity activity;

    public ScanCompleteListener(CpuScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The switch is skipped when the activity is finishing or its started flag is false, so a
        // closed screen does not open the detail screen.
        if (activity.isFinishing() || !activity.started) {
            return;
        }
        activity.startActivity(new Intent(activity, CpuDetailActivity.class));
        activity.overridePendingTransition(R.anim.anim_fade_in, R.anim.none);
        activity.finish();
    }
}
