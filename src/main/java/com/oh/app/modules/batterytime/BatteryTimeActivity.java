/*
 * Shows the battery level and animates the progress bar from 0 to 100 over two seconds.
 * BatteryTimeAnimationListener gets the animator's lifecycle callbacks with this activity.
 * isReadyForDetail is set before the animation starts and cleared when the user presses back or
 * the activity is destroyed.
 */
package com.oh.app.modules.batterytime;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.oh.app.R;
import com.quarivik.supercleaner.ui.BaseDialogActivity;
import com.quarivik.supercleaner.ui.BatteryTimeAnimationListener;

/**
 * Works out how long the battery will last: shows the level while a short progress runs, then opens
 * {@link BatteryTimeDetailActivity} (unless the user left first).
 */
public final class BatteryTimeActivity extends BaseDialogActivity {
    /**
     * True while the screen is still meant to continue; cleared by back press and by onDestroy.
     */
    public boolean isReadyForDetail;
    public ValueAnimator animator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battery_time);
        BatteryFacts facts = BatteryFacts.read(this);
        ((TextView) findViewById(R.id.battery_level_label)).setText(getString(R.string.battery_level_value, facts.level));
        ProgressBar progressBar = findViewById(R.id.battery_time_progress);
        // Set before start, so the flag holds for the whole run unless the user leaves.
        isReadyForDetail = true;
        animator = ValueAnimator.ofInt(0, 100);
        animator.setDuration(2000L);
        // ofInt makes the animated value an Integer, so the cast holds.
        animator.addUpdateListener(animation -> progressBar.setProgress((Integer) animation.getAnimatedValue()));
        animator.addListener(new BatteryTimeAnimationListener(this));
        animator.start();
    }

    @Override
    public void onBackPressed() {
        // Cleared before super, because super may finish the activity.
        isReadyForDetail = false;
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        isReadyForDetail = false;
        // The flag is cleared first because cancel on a running ValueAnimator calls its listeners'
        // cancel and end callbacks. Cancelling also stops further updates to the progress bar
        // after destroy.
        animator.cancel();
        super.onDestroy();
    }
}
