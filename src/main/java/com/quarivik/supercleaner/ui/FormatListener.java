/*
 * Responds to the battery saver's bottom animation. Each finished cycle adds four minutes to the
 * time view. When all animations are done, it stops the background processes of the packages
 * passed in the activity's intent. It then opens the done page with count times four minutes
 * gained and closes the activity.
 */
package com.quarivik.supercleaner.ui;

import android.app.ActivityManager;
import android.content.Context;

import com.oh.app.R;
import com.oh.app.modules.batterysaver.BatterySaverOptimizeActivity;
import com.oh.app.modules.batterysaver.view.FormatTimeView;
import com.oh.app.modules.batterysaver.view.OptimizeBottomView;
import com.oh.app.modules.donepage.DonePageUtils;

import java.util.ArrayList;

/**
 * Follows the battery saver's optimize animation: each app shown adds the battery time it saves to the
 * time view; at the end the selected apps are stopped and the done page shows the time gained.
 */
public final class FormatListener implements OptimizeBottomView.AnimationCallback {
    /**
     * Minutes credited per app: the step for each cycle's increment and the factor for the done
     * page's total.
     */
    public static final int MINUTES_PER_APP = 4;
    public final FormatTimeView timeView;
    public final int count;
    public final BatterySaverOptimizeActivity activity;

    public FormatListener(FormatTimeView timeView, int count, BatterySaverOptimizeActivity activity) {
        this.timeView = timeView;
        this.count = count;
        this.activity = activity;
    }

    @Override
    public void onCycleEnd() {
        timeView.setMinute(timeView.getMinute() + MINUTES_PER_APP);
    }

    @Override
    public void onAnimationsComplete() {
        // Skips everything once the activity is closing, so no process is stopped and no done page
        // opens after the user has left.
        if (activity.isFinishing()) {
            return;
        }
        ArrayList<String> packages = activity.getIntent().getStringArrayListExtra(BatterySaverOptimizeActivity.packageListExtra);
        ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing package list stops nothing, but the done page still opens.
        if (packages != null) {
            for (String packageName : packages) {
                activityManager.killBackgroundProcesses(packageName);
            }
        }
        DonePageUtils.DoneParam param = new DonePageUtils.DoneParam();
        param.title = activity.getString(R.string.battery_saver_title);
        param.desc = activity.getString(R.string.battery_saver_done_desc_title);
        // In milliseconds, with the long cast first so the product is computed as a long: count 3
        // gives 3 * 4 * 60 * 1000 = 720000 ms, which is 12 minutes.
        param.time = (long) count * MINUTES_PER_APP * 60 * 1000L;
        DonePageUtils.INSTANCE.start(activity, param, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Finished after the done page is started, so back does not return to the animation.
        activity.finish();
    }
}
