/*
 * Shows a completion screen: it reads a DoneParam from the launching intent, animates a check
 * mark, two stars and a counting number, and then hands over to DonePageListActivity. onCreate
 * only sets the texts and the hidden or shrunk starting state of the views, and the animation
 * begins on the first window focus change. Hexagon pulses run in cycles through runPulseCycle. A
 * StepAnimatorListener on each cycle's second pulse decides whether another cycle or the exit
 * animation follows. The exit animation ends by starting the list page with the same extras and
 * finishing this one.
 */
package com.oh.app.modules.donepage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import androidx.appcompat.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import com.quarivik.supercleaner.ui.BaseDialogActivity;
import com.quarivik.supercleaner.ui.CubicBezierInterpolator;
import com.quarivik.supercleaner.ui.DisplayUtils;
import com.quarivik.supercleaner.ui.MenuItemChecks;
import com.quarivik.supercleaner.ui.StatusBarHelper;
import com.quarivik.supercleaner.ui.StringDecoder;
import com.quarivik.supercleaner.ui.ViewAnimator;
import com.quarivik.supercleaner.ui.ViewUtils;
import com.oh.app.R;
import com.oh.app.modules.donepage.list.DonePageListActivity;
import com.oh.app.view.FormatScaleView;

public final class DonePagePreActivity extends BaseDialogActivity {
    public DonePageUtils.DoneParam doneParam;
    /**
     * Set on the first focus change so the entrance animations start only once, although
     * onWindowFocusChanged also fires on later focus gains and losses.
     */
    public boolean hasAnimated;
    public View centerContainer;
    public AppCompatImageView checkMarkIcon;
    public AppCompatImageView starView1;
    public AppCompatImageView starView2;
    public AppCompatImageView hexagonView1;
    public AppCompatImageView hexagonView2;
    /**
     * Run and then cleared by onResume; the field is public and this class never assigns it.
     */
    public Runnable pendingAction;
    /**
     * Holds the delayed starts of the hexagon pulses; onDestroy empties it so none of them runs
     * after the activity is destroyed.
     */
    public final Handler handler = new Handler();
    /**
     * Counts up from zero to the size, degree or saved time, whichever of them doneParam carries
     * first in that order.
     */
    public FormatScaleView formatSizeView;

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_done_page_pre);
        StatusBarHelper helper = StatusBarHelper.Companion.of(this);
        helper.setTranslucent();
        helper.applyStatusBarStyle();
        // The translucent status bar lets content draw under it, so the root is padded down by the
        // bar height to keep the toolbar clear of it.
        findViewById(R.id.root_view).setPadding(0, StatusBarHelper.statusBarHeight, 0, 0);

        //init toolBar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        //init VIEWS
        Intent intent = getIntent();
        DonePageUtils.DoneParam param = intent.getParcelableExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A missing extra falls back to a default DoneParam, so later code reads doneParam without
        // null checks.
        doneParam = param != null ? param : new DonePageUtils.DoneParam();
        getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        toolbar.setTitle(doneParam.title);
        TextView descTx = (TextView) findViewById(R.id.desc_label);
        descTx.setText(doneParam.desc);
        if (doneParam.size == -1L && doneParam.degree == -1) {
            // without a number the description uses a smaller text size
            descTx.setTextSize(24);
        }

        centerContainer = findViewById(R.id.center_container);
        checkMarkIcon = findViewById(R.id.check_mark_icon_view);
        // Starting values for the entrance: the check mark is hidden at 30% size, the hexagons are
        // invisible and the stars have zero scale, so none of them shows before the window gains
        // focus.
        checkMarkIcon.setAlpha(0f);
        checkMarkIcon.setScaleX(0.3f);
        checkMarkIcon.setScaleY(0.3f);
        hexagonView1 = findViewById(R.id.hexagon_view_1);
        hexagonView1.setAlpha(0f);
        hexagonView2 = findViewById(R.id.hexagon_view_2);
        hexagonView2.setAlpha(0f);
        starView1 = findViewById(R.id.star_view_1);
        starView1.setScaleX(0f);
        starView1.setScaleY(0f);
        starView2 = findViewById(R.id.star_view_2);
        starView2.setScaleX(0f);
        starView2.setScaleY(0f);
        formatSizeView = findViewById(R.id.format_size_view);

        //设置format size
        if (doneParam.size >= 0) {
            formatSizeView.setSize(0);
        } else if (doneParam.degree >= 0) {
            formatSizeView.setDegree(0);
        } else if (doneParam.time >= 0) {
            formatSizeView.setSaveTime(0);
        } else {
            formatSizeView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!hasAnimated) {
            hasAnimated = true;

            ValueAnimator formatAnimator;
            // Every count-up lasts one second; size and time animate a fraction from 0 to 1 that
            // the update methods multiply by the target, while degree animates the integer itself.
            long formatDuration = 1000;
            if (doneParam.size >= 0) {
                formatAnimator = ValueAnimator.ofFloat(0, 1f).setDuration(formatDuration);
                formatAnimator.addUpdateListener(animation -> updateSize(DonePagePreActivity.this, animation));
                formatAnimator.start();
            } else if (doneParam.degree >= 0) {
                formatAnimator = ValueAnimator.ofInt(0, doneParam.degree).setDuration(formatDuration);
                formatAnimator.addUpdateListener(animation -> updateDegree(DonePagePreActivity.this, animation));
                formatAnimator.start();
            } else if (doneParam.time >= 0) {
                formatAnimator = ValueAnimator.ofFloat(0, 1f).setDuration(formatDuration);
                formatAnimator.addUpdateListener(animation -> updateSaveTime(DonePagePreActivity.this, animation));
                formatAnimator.start();
            }

            //start check mark anim
            ViewAnimator checkMarkAnimation = ViewUtils.animate(checkMarkIcon);
            // The check mark grows from 0.3 to 1.03 while fading in over 340 ms, then
            // animateCheckMarkIn settles it back to 1, giving a small overshoot.
            checkMarkAnimation.scaleX(1.03f);
            checkMarkAnimation.scaleY(1.03f);
            checkMarkAnimation.alpha(1f);
            checkMarkAnimation.setDuration(340);
            checkMarkAnimation.withEndAction(() -> animateCheckMarkIn(DonePagePreActivity.this));
            checkMarkAnimation.start();

            //start star anim after 160ms
            //start star2 anim after 360ms
            ViewAnimator starAnimation1 = ViewUtils.animate(starView1);
            // The stars pop in at staggered delays: the first runs from 160 ms to 400 ms, the
            // second from 360 ms to 520 ms.
            starAnimation1.scaleX(1f);
            starAnimation1.scaleY(1f);
            starAnimation1.setDuration(240);
            starAnimation1.setStartDelay(160);
            starAnimation1.start();

            ViewAnimator starAnimation2 = ViewUtils.animate(starView2);
            starAnimation2.scaleX(1f);
            starAnimation2.scaleY(1f);
            starAnimation2.setDuration(160);
            starAnimation2.setStartDelay(360);
            starAnimation2.start();
            //start anim hexagon pulse 280ms delay
            handler.postDelayed(() -> startFirstPulse(DonePagePreActivity.this), 280);
        }
    }

    /**
     * Second stage of the check mark entrance, run as the end action of the first stage: shrinks
     * it from 1.03 to 1 in 140 ms.
     */
    public static final void animateCheckMarkIn(DonePagePreActivity activity) {
        ViewAnimator animation = ViewUtils.animate(activity.checkMarkIcon);
        animation.scaleX(1f);
        animation.scaleY(1f);
        animation.setDuration(140);
        animation.start();
    }

    /**
     * Called by StepAnimatorListener to start the next pulse cycle with its step number.
     */
    public static final void runNextPulse(DonePagePreActivity activity, int step) {
        activity.runPulseCycle(step);
    }

    /**
     * Grows the first hexagon from scale 1 to 1.6 as the pulse runs while its alpha falls from 0.5
     * to 0, since the animated value goes from 1 down to 0; at fraction 0.5 the scale is 1.3 and
     * the alpha 0.25.
     */
    public static final void animateHexagonView1(DonePagePreActivity activity, ValueAnimator anim) {
        activity.hexagonView1.setScaleX(1f + 0.6f * anim.getAnimatedFraction());
        activity.hexagonView1.setScaleY(1f + 0.6f * anim.getAnimatedFraction());
        activity.hexagonView1.setAlpha(0.5f * (float) anim.getAnimatedValue());
    }

    /**
     * Same mapping as animateHexagonView1, applied to the second hexagon by the delayed pulse.
     */
    public static final void animateHexagonView2(DonePagePreActivity activity, ValueAnimator anim) {
        activity.hexagonView2.setScaleX(1f + 0.6f * anim.getAnimatedFraction());
        activity.hexagonView2.setScaleY(1f + 0.6f * anim.getAnimatedFraction());
        activity.hexagonView2.setAlpha(0.5f * (float) anim.getAnimatedValue());
    }

    /**
     * Begins the cycle count at 1; StepAnimatorListener goes on through 2 and 3 before the exit.
     */
    public static final void startFirstPulse(DonePagePreActivity activity) {
        activity.runPulseCycle(1);
    }

    // The result shown, the page goes on to the list of the features to try next
    public static final void onExitAnimationEnd(DonePagePreActivity activity) {
        // Skips the hand-over if the activity is already finishing, for instance after the up
        // button, so the list page is not opened behind a closing screen.
        if (!activity.isFinishing()) {
            Intent intent = new Intent(activity, DonePageListActivity.class);
            // Copies this intent's extras so the list page receives the same DoneParam; the flag
            // and the zero transition switch pages without a window animation, the exit fade
            // having already hidden the content.
            intent.putExtras(activity.getIntent());
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            activity.startActivity(intent);
            activity.overridePendingTransition(0, 0);
            activity.finish();
        }
    }

    /**
     * The degree animator is built with ofInt, so its value is an Integer passed on as it is.
     */
    public static final void updateDegree(DonePagePreActivity activity, ValueAnimator animation) {
        FormatScaleView view = activity.formatSizeView;
        Object animatedValue = animation.getAnimatedValue();
        view.setDegree((Integer) animatedValue);
    }

    /**
     * Scales the time by the 0 to 1 fraction; a time of 90 at fraction 0.5 shows 45, and the cast
     * to long truncates toward zero.
     */
    public static final void updateSaveTime(DonePagePreActivity activity, ValueAnimator animation) {
        FormatScaleView view = activity.formatSizeView;
        Object animatedValue = animation.getAnimatedValue();
        float fraction = (Float) animatedValue;
        view.setSaveTime((long) (fraction * activity.doneParam.time));
    }

    /**
     * The size is multiplied by the 0 to 1 fraction; a size of 2000 at fraction 0.25 shows 500.
     */
    public static final void updateSize(DonePagePreActivity activity, ValueAnimator animation) {
        FormatScaleView view = activity.formatSizeView;
        float size = activity.doneParam.size;
        Object animatedValue = animation.getAnimatedValue();
        float fraction = (Float) animatedValue;
        view.setSize((long) (size * fraction));
    }

    /**
     * Runs one pulse cycle with fresh animators: the first hexagon pulses for 1080 ms, the second
     * starts 500 ms later for another 1080 ms, and the end of the second pulse, at about 1580 ms,
     * reaches the listener that runs either the next cycle or the exit.
     */
    public final void runPulseCycle(int step) {
        ValueAnimator inAnim1 = ValueAnimator.ofFloat(new float[]{1.0F, 0.0F});
        inAnim1.addUpdateListener(animation -> animateHexagonView1(DonePagePreActivity.this, animation));
        inAnim1.setDuration(1080L);
        ValueAnimator inAnim2 = ValueAnimator.ofFloat(new float[]{1.0F, 0.0F});
        inAnim2.addUpdateListener(animation -> animateHexagonView2(DonePagePreActivity.this, animation));
        inAnim2.setDuration(1080L);
        // Only the second animator carries the step listener, so the next cycle waits until both
        // pulses are done.
        inAnim2.addListener((Animator.AnimatorListener) (new StepAnimatorListener(step, this)));
        inAnim1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // restart the second hexagon pulse half a second after the first one starts
                handler.postDelayed(() -> {
                    inAnim2.cancel();
                    inAnim2.start();
                }, 500L);
            }
        });
        inAnim1.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes every pending callback, so a queued pulse start does not run once the activity
        // is destroyed.
        handler.removeCallbacksAndMessages((Object) null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's home arrow closes the page here; finishing also makes
        // startExitAnimation and onExitAnimationEnd skip their work through isFinishing.
        if (MenuItemChecks.itemId(new byte[]{}, new byte[]{}, item) == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads the action into a local before running it, then clears the field so it runs at
        // most once.
        Runnable runnable = pendingAction;
        if (runnable != null) {
            runnable.run();
        }

        pendingAction = null;
    }

    /**
     * Reached from StepAnimatorListener after the third pulse cycle: fades the center content out
     * while lifting it by 44 dp over 160 ms on an ease-out curve, then hands over through
     * onExitAnimationEnd; the isFinishing check avoids animating a page that is already closing.
     */
    public static final void startExitAnimation(DonePagePreActivity activity) {
        if (!activity.isFinishing()) {
            ViewAnimator animation = ViewUtils.animate(activity.centerContainer);
            animation.alpha(0f);
            animation.translationY(-DisplayUtils.dpToPx(44f));
            animation.setDuration(160);
            animation.setInterpolator(new CubicBezierInterpolator(0.4f, 0f, 0f, 1f));
            animation.withEndAction(() -> onExitAnimationEnd(activity));
            animation.start();
        }
    }

}
