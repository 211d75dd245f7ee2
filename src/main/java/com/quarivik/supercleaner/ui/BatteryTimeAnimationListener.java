/*
 * When an animation ends on the battery time screen, opens the detail screen with no transition
 * animation and finishes the current activity. This happens only once the activity's
 * isReadyForDetail flag is set; otherwise the end of the animation is ignored.
 */
package com.quarivik.supercleaner.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;

import com.oh.app.R;
import com.oh.app.modules.batterytime.BatteryTimeActivity;
import com.oh.app.modules.batterytime.BatteryTimeDetailActivity;

public final class BatteryTimeAnimationListener extends AnimatorListenerAdapter {

    public final BatteryTimeActivity activity;

    public BatteryTimeAnimationListener(BatteryTimeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!activity.isReadyForDetail) {
            return;
        }

        activity.startActivity(new Intent(activity, BatteryTimeDetailActivity.class));
        activity.overridePendingTransition(R.anim.none, R.anim.none);
        activity.finish();
    }
}
