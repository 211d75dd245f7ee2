/*
 * Runs the phone boost scan screen. onCreate reads memory totals and the registered cleanable
 * items, then either opens the done page at once or works out how many percentage points of memory
 * will be freed and hands the rest to a background thread. That thread cleans every item, gathers
 * up to four app icons and posts startScanAnimations back to the root view, which builds timed
 * background, rocket, bubble, icon, star, text and Lottie animations. When the rocket set ends,
 * the boost is recorded and the done page opens. onCreate must set lottieView before any animation
 * or onStop reads it, and runningAnimatorSet holds the set that onStop cancels.
 */
package com.oh.app.modules.phoneboost;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import com.airbnb.lottie.LottieAnimationView;
import com.quarivik.supercleaner.ui.Transform;
import com.quarivik.supercleaner.ui.AnimEndAdapter;
import com.quarivik.supercleaner.ui.AnimUtils;
import com.quarivik.supercleaner.ui.AppIconLoader2;
import com.quarivik.supercleaner.ui.BackgroundExecutor;
import com.quarivik.supercleaner.ui.BackgroundExecutor3;
import com.quarivik.supercleaner.ui.BaseActivity;
import com.quarivik.supercleaner.ui.Callback;
import com.quarivik.supercleaner.ui.CleanableItem;
import com.quarivik.supercleaner.ui.CleanableItemRegistry;
import com.quarivik.supercleaner.ui.HashUtils;
import com.quarivik.supercleaner.ui.LambdaBase;
import com.quarivik.supercleaner.ui.MemoryUtils;
import com.quarivik.supercleaner.ui.MmkvStore;
import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.Progress;
import com.quarivik.supercleaner.ui.Random2;
import com.quarivik.supercleaner.ui.ScanRecord;
import com.quarivik.supercleaner.ui.StatusBarHelper;
import com.quarivik.supercleaner.ui.StringDecoder;
import com.quarivik.supercleaner.ui.TimeUtil;
import com.quarivik.supercleaner.ui.Unit;
import com.oh.app.R;
import com.oh.app.modules.donepage.DonePageUtils;
import com.oh.app.modules.phoneboost.view.BoostEmitBackgroundView;
import com.oh.app.modules.phoneboost.view.BubbleDownView;
import com.oh.app.modules.phoneboost.view.LineDownView;
import com.oh.app.modules.phoneboost.view.RocketView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PhoneBoostScanActivity extends BaseActivity {
    /**
     * Built at the end of startScanAnimations from the icon, star, description, counter and
     * Lottie-move animators, and null until then, which onStop allows for. The background, rocket
     * and bubble sets are kept on their own views, so this field does not reach them.
     */
    public AnimatorSet runningAnimatorSet;
    /**
     * Scan Lottie view, looked up in onCreate. Every reader checks it for null and fails with an
     * exception, so it has to be assigned before any animation callback or onStop runs.
     */
    public LottieAnimationView lottieView;

    /**
     * Builds and starts the whole scan sequence on the UI thread, and every delay below counts
     * from this call. n and n2 are the used-memory percentages before and after cleaning, iconList
     * feeds up to four icon slots, and progress.total becomes the size shown on the done page.
     * Rough timeline in ms: Lottie at 450, counter text at 500, counter 900 to 3000, background
     * colours 1440 to 2000, description shrink from 3370.
     */
    public static final void startScanAnimations(PhoneBoostScanActivity activity, ArrayList<Drawable> iconList, ViewGroup viewGroup, int n, int n2, Progress progress, TextView numberTextView) {
        Preconditions.checkNotNullParameter(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNullParameter(iconList, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNullParameter(progress, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Start time kept so the finish callback can log how long the scan screen ran.
        long n3 = System.currentTimeMillis();
        BoostEmitBackgroundView bgView = (BoostEmitBackgroundView) activity.findViewById(R.id.scan_background_view);
        // Applies the animated color to the root background
        final class BackgroundColorCallback extends LambdaBase implements Transform {
            @Override
            public Object invoke(Object value) {
                // The animated value arrives boxed. Any Number is accepted because only its int
                // value is used, as the colour for the root background.
                int color = ((Number) value).intValue();
                viewGroup.setBackgroundColor(color);
                return Unit.INSTANCE;
            }

            public BackgroundColorCallback() {
                super(1);
            }
        }
        final Transform<Integer, Unit> actionCallback = new BackgroundColorCallback();
        // A layout without scan_background_view stops the scan here with a NullPointerException,
        // before any animation has started.
        if (bgView == null) {
            throw null;
        }
        Preconditions.checkNotNullParameter(actionCallback, StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Create background color animation
        LinearInterpolator interpolator = new LinearInterpolator();
        // Both colours are read from the background view once, so changing them on the view later
        // does not affect this run.
        int[] colors = new int[2];
        colors[0] = bgView.noGarbageDarkColor;
        colors[1] = bgView.noGarbageLightColor;

        // First colour step, 1440 to 1720 ms. Each update goes through
        // BoostEmitBackgroundView.animateToHasGarbage with the colour pair and the callback that
        // paints the root view.
        ValueAnimator colorTransitionToLigher = ValueAnimator.ofFloat(0.0f, 1.0f);
        colorTransitionToLigher.setDuration(280L);
        colorTransitionToLigher.setInterpolator(interpolator);
        colorTransitionToLigher.addUpdateListener((ValueAnimator colorTransition) -> BoostEmitBackgroundView.animateToHasGarbage(colors, bgView, actionCallback, colorTransition));

        // Second colour step, 1720 to 2000 ms. It runs right after the first one with the same
        // colour pair and callback, but through animateToNoGarbage.
        ValueAnimator colorTransitionToDarker = ValueAnimator.ofFloat(0.0f, 1.0f);
        colorTransitionToDarker.setDuration(280L);
        colorTransitionToDarker.setInterpolator(interpolator);
        colorTransitionToDarker.addUpdateListener((ValueAnimator colorTransition) -> BoostEmitBackgroundView.animateToNoGarbage(colors, bgView, actionCallback, colorTransition));

        // Play animations in sequence
        AnimatorSet animatorSet = new AnimatorSet();
        // Stored on the view so the view can reach the running set. It is not part of
        // runningAnimatorSet, so onStop does not cancel it.
        bgView.animatorSet = animatorSet;
        // The 1440 ms delay applies to the set as a whole; the two 280 ms steps then run back to
        // back.
        animatorSet.setStartDelay(1440L);
        animatorSet.playSequentially(colorTransitionToLigher, colorTransitionToDarker);
        animatorSet.start();
        // Rocket launch animation

        RocketView rocketView = (RocketView) activity.findViewById(R.id.rocket_view);
        // Records the boost and opens the done page once the rocket animation ends
        final class BoostFinishCallback extends LambdaBase implements Callback<Unit> {
            @Override
            public Object invoke() {
                // If the activity is already closing, for example after the toolbar home button
                // called finish(), nothing is saved and no done page opens.
                if (!activity.isFinishing()) {
                    ScanRecord record = ScanRecord.INSTANCE;
                    long currentTimeMillis = System.currentTimeMillis();
                    if (record == null) {
                        throw null;
                    }
                    // Saves the finish moment in the ScanRecord store under the last boost time
                    // key.
                    MmkvStore.Companion.get(ScanRecord.PREFS_NAME).putLong(ScanRecord.KEY_LAST_BOOST_TIME, currentTimeMillis);
                    ScanRecord record1 = ScanRecord.INSTANCE;
                    // The value from TimeUtil.getSeconds is what gets stored under the last
                    // process count key.
                    int seconds = TimeUtil.getSeconds();
                    if (record1 == null) {
                        throw null;
                    }
                    MmkvStore.Companion.get(ScanRecord.PREFS_NAME).putInt(ScanRecord.KEY_LAST_PROCESS_COUNT, seconds);
                    DonePageUtils.DoneParam doneParam = new DonePageUtils.DoneParam();
                    String string = activity.getString(R.string.phone_boost_title);
                    Preconditions.checkNotNullExpressionValue(string, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    doneParam.withTitle(string);
                    String desc = activity.getString(R.string.phone_boost_result_content_desc);
                    HashUtils.setDescription(new byte[]{}, new byte[]{}, desc, doneParam, desc);
                    // The done page receives the amount computed in onCreate: either the sum of
                    // the item sizes or a random share of used memory.
                    doneParam.size = progress.total;
                    // finish() follows the start call, so the scan screen leaves the back stack
                    // once the done page has been launched.
                    DonePageUtils.INSTANCE.start(activity, doneParam, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    activity.finish();
                    // Elapsed milliseconds since startScanAnimations began. For example, a start
                    // at 10,000 and a finish at 13,800 give 3,800.
                    long duration = System.currentTimeMillis() - n3;
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    AnimUtils.logDuration(duration);
                    BackgroundExecutor3.shutdown();
                }
                return Unit.INSTANCE;
            }

            public BoostFinishCallback() {
                super(0);
            }
        }
        // AnimEndAdapter wraps this callback below so that it runs when the rocket set ends.
        final BoostFinishCallback callback = new BoostFinishCallback();
        // A missing rocket_view ends the method here with a NullPointerException, but the
        // background colour set started above keeps running.
        if (rocketView == null) {
            throw null;
        }
        Preconditions.checkNotNullParameter(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Make rocket visible for animation
        rocketView.setVisibility(View.VISIBLE);
        // Create rocket movement animations

        LinearInterpolator linearInterpolator = new LinearInterpolator();
        // The lift phase moves between AnimUtils.dp(350) and AnimUtils.dp(50) over the first 440
        // ms, with no delay.
        ValueAnimator riseAnimator = ValueAnimator.ofFloat(AnimUtils.dp(350), AnimUtils.dp(50));
        riseAnimator.setInterpolator(linearInterpolator);
        riseAnimator.setDuration(440L);
        riseAnimator.addUpdateListener((ValueAnimator animator) -> {
            RocketView.onLiftUpdate(rocketView, animator);
        });

        // HashUtils.createAnimator takes the values, the interpolator and two timings. For each
        // later phase the first timing equals the sum of the previous phase's two: 0+440=440,
        // 440+480=920, 920+240=1160, 1160+640=1800, 1800+1570=3370. This matches riseAnimator's
        // 440 ms duration with no delay.
        ValueAnimator settleAnimator = HashUtils.createAnimator(new float[]{AnimUtils.dp(50), AnimUtils.dp(100)}, linearInterpolator, 440L, 480L);
        settleAnimator.addUpdateListener((ValueAnimator animator) -> {
            RocketView.onSettleUpdate(rocketView, animator);
        });

        // Drift phase between AnimUtils.dp(100) and AnimUtils.dp(70), with timings 920 and 240.
        ValueAnimator driftAnimator = HashUtils.createAnimator(new float[]{AnimUtils.dp(100), AnimUtils.dp(70)}, linearInterpolator, 920L, 240L);
        driftAnimator.addUpdateListener((ValueAnimator animator) -> {
            RocketView.onDriftUpdate(rocketView, animator);
        });

        // Launch phase between AnimUtils.dp(70) and AnimUtils.dp(50), with timings 1160 and 640.
        ValueAnimator launchAnimator = HashUtils.createAnimator(new float[]{AnimUtils.dp(70), AnimUtils.dp(50)}, linearInterpolator, 1160L, 640L);
        launchAnimator.addUpdateListener((ValueAnimator animator) -> {
            RocketView.onLaunchUpdate(rocketView, animator);
        });

        // Longest phase, between AnimUtils.dp(50) and AnimUtils.dp(100), with timings 1800 and
        // 1570.
        ValueAnimator finalRiseAnimator = HashUtils.createAnimator(new float[]{AnimUtils.dp(50), AnimUtils.dp(100)}, linearInterpolator, 1800L, 1570L);
        finalRiseAnimator.addUpdateListener((ValueAnimator animator) -> {
            RocketView.onRiseUpdate(rocketView, animator);
        });

        // A plain 0 to 1 fraction for RocketView.onProgressUpdate, with timings 3370 and 350.
        ValueAnimator progressAnimator = HashUtils.createAnimator(new float[]{0.0f, 1.0f}, linearInterpolator, 3370L, 350L);
        progressAnimator.addUpdateListener((ValueAnimator animator) -> {
            RocketView.onProgressUpdate(rocketView, animator);
        });

        // Repeated 5 times
        ValueAnimator fireAnimator = HashUtils.createAnimator(new float[]{0.0f, 1.0f, 0.0f, 1.0f}, linearInterpolator, 560L, 320L);
        // ValueAnimator counts repeats after the first run, so a repeat count of 5 gives six
        // passes through 0, 1, 0, 1.
        fireAnimator.setRepeatCount(5);
        fireAnimator.addUpdateListener((ValueAnimator animator) -> {
            RocketView.onFireScaleUpdate(rocketView, animator);
        });

        // Combine and start rocket animations
        AnimatorSet rocketAnimatorSet = new AnimatorSet();
        rocketView.animatorSet = rocketAnimatorSet;
        // Ties BoostFinishCallback to the end of this set, so the done page timing follows the
        // rocket phases rather than the bubble or icon sets.
        rocketAnimatorSet.addListener(new AnimEndAdapter(callback));
        // All seven animators share the set's start, and their own delays stagger them.
        rocketAnimatorSet.playTogether(riseAnimator, settleAnimator, driftAnimator, launchAnimator, finalRiseAnimator, progressAnimator, fireAnimator);
        rocketAnimatorSet.start();
        // Bubble animation

        BubbleDownView bubbleView = (BubbleDownView) activity.findViewById(R.id.bubble_view);
        // The loop starts at index 1, so particle 0 keeps the state it already had and only gets
        // the animator added below. scrollOffsetY and scrollOffsetX carry the previous particle's
        // x and startY into the next one, so each bubble is placed relative to the last.
        for (int i = 1; i < bubbleView.particleCount; i++) {
            // Set particle properties
            bubbleView.particles.get(i).color = -1;
            // x = radius + (previous x + width/4 + random*width/4) mod (width - 2*radius), which
            // keeps the bubble fully inside the view. Example: width 1000, radius 20, previous 0
            // and random 0.5 give 20 + 375 mod 960 = 395.
            bubbleView.particles.get(i).x = bubbleView.particles.get(i).radius + (bubbleView.scrollOffsetY + bubbleView.width / 4 + bubbleView.random.nextFloat() * bubbleView.width / 4) % (bubbleView.width - bubbleView.particles.get(i).radius * 2);
            bubbleView.scrollOffsetY = bubbleView.particles.get(i).x;
            // y starts between height and twice the height, below the view's bottom edge. Example:
            // height 2000, offset 0 and random 0.2 give 2000 + (500 + 100) mod 2000 = 2600.
            bubbleView.particles.get(i).y = bubbleView.height + ((bubbleView.scrollOffsetX + bubbleView.height / 4 + bubbleView.random.nextFloat() * bubbleView.height / 4) % bubbleView.height);
            // startY makes its own random draw, so it generally differs from the offset used for
            // y. It then becomes the offset for the next particle.
            bubbleView.particles.get(i).startY = (bubbleView.scrollOffsetX + bubbleView.height / 4 + bubbleView.random.nextFloat() * bubbleView.height / 4) % bubbleView.height;
            bubbleView.scrollOffsetX = bubbleView.particles.get(i).startY;
            // The random spawn time, scaled by 3000 ms, becomes this particle's animator start
            // delay below.
            bubbleView.particles.get(i).spawnTime = (long) (bubbleView.random.nextFloat() * 3000);
        }

        // Create particle animations
        ArrayList<Animator> particleAnimators = new ArrayList<Animator>();
        // Every particle, index 0 included, gets its own linear 0 to 1 animator.
        for (BubbleDownView.BubbleParticle particle : bubbleView.particles) {
            ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
            // Duration is 4400 ms plus a random share of 2000, so bubbles move at different
            // speeds.
            animator.setDuration((long) (bubbleView.random.nextFloat() * 2000 + 4400));
            animator.setStartDelay(particle.spawnTime);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener((ValueAnimator updatedAnimator) -> {
                BubbleDownView.updateParticle(particle, bubbleView, updatedAnimator);
            });
            particleAnimators.add(animator);
        }

        // Start bubble animations
        AnimatorSet bubbleAnimatorSet = new AnimatorSet();
        // Kept on the bubble view instead of in runningAnimatorSet, so onStop does not cancel it.
        bubbleView.animatorSet = bubbleAnimatorSet;
        bubbleAnimatorSet.playTogether(particleAnimators);
        bubbleAnimatorSet.start();
        // Line drops animation
        LineDownView lineView = (LineDownView) activity.findViewById(R.id.line_down_view);
        // LineDownView starts its drops itself, and no animator for it goes into any set here.
        lineView.beginDrops();

        // Collects the icon, star, description, counter and Lottie-move animators that end up in
        // runningAnimatorSet.
        ArrayList<Animator> allAnimations = new ArrayList<Animator>();
        int count = 0;

        // count picks the slot and only advances for slots 0 to 3, so icons fill the slots in list
        // order. A fifth or later icon falls to the default branch and is skipped.
        for (Drawable icon : iconList) {
            AppCompatImageView starView;
            long baseDelay;
            AppCompatImageView iconView;
            // Each slot pairs fixed view ids with an icon delay, a slide distance as a share of
            // root height, and a star delay. Slot 0 uses 0 ms, 0.75 and 1700; slot 1 uses 670, 0.5
            // and 2150; slot 2 uses 1000, 0.6 and 2550; slot 3 uses 330, 0.9 and 2100.
            switch (count) {
                case 0:
                    starView = (AppCompatImageView) activity.findViewById(R.id.star_view_1);
                    iconView = (AppCompatImageView) activity.findViewById(R.id.icon_view_1);
                    Preconditions.checkNotNullExpressionValue(iconView, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    Drawable icon1 = iconList.get(0);
                    Preconditions.checkNotNullExpressionValue(icon1, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The distance is negative, so the icon starts above its place and slides down
                    // to it. With a 2000 px root, slot 0 starts at -1500 px.
                    activity.addIconAnimations(iconView, icon1, 0L, -viewGroup.getHeight() * 0.75f, allAnimations);
                    Preconditions.checkNotNullExpressionValue(starView, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    baseDelay = 1700L;
                    break;
                case 1:
                    starView = (AppCompatImageView) activity.findViewById(R.id.star_view_2);
                    iconView = (AppCompatImageView) activity.findViewById(R.id.icon_view_2);
                    Preconditions.checkNotNullExpressionValue(iconView, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    Drawable icon2 = iconList.get(1);
                    Preconditions.checkNotNullExpressionValue(icon2, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    activity.addIconAnimations(iconView, icon2, 670L, -viewGroup.getHeight() * 0.5f, allAnimations);
                    Preconditions.checkNotNullExpressionValue(starView, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    baseDelay = 2150L;
                    break;
                case 2:
                    starView = (AppCompatImageView) activity.findViewById(R.id.star_view_3);
                    iconView = (AppCompatImageView) activity.findViewById(R.id.icon_view_3);
                    Preconditions.checkNotNullExpressionValue(iconView, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    Drawable icon3 = iconList.get(2);
                    Preconditions.checkNotNullExpressionValue(icon3, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    activity.addIconAnimations(iconView, icon3, 1000L, -viewGroup.getHeight() * 0.6f, allAnimations);
                    Preconditions.checkNotNullExpressionValue(starView, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    baseDelay = 2550L;
                    break;
                case 3:
                    starView = (AppCompatImageView) activity.findViewById(R.id.star_view_4);
                    iconView = (AppCompatImageView) activity.findViewById(R.id.icon_view_4);
                    Preconditions.checkNotNullExpressionValue(iconView, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    Drawable icon4 = iconList.get(3);
                    Preconditions.checkNotNullExpressionValue(icon4, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    activity.addIconAnimations(iconView, icon4, 330L, -viewGroup.getHeight() * 0.9f, allAnimations);
                    Preconditions.checkNotNullExpressionValue(starView, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    baseDelay = 2100L;
                    break;
                // Skips the icon without adding star animators and without advancing count.
                default:
                    continue;
            }

            // Star i is only animated when icon i exists, because both come from the same slot.
            activity.addStarAnimations(starView, baseDelay, allAnimations);
            ++count;
        }

        // Desc layout animations
        ViewGroup descLayout = (ViewGroup) activity.findViewById(R.id.desc_layout);

        // The description panel grows from 0.8 to full size over the first 500 ms, with no delay.
        ValueAnimator descGrowAnimator = ValueAnimator.ofFloat(0.8f, 1.0f);
        descGrowAnimator.setDuration(500L);
        Preconditions.checkNotNullExpressionValue(descGrowAnimator, "");
        descGrowAnimator.addListener((Animator.AnimatorListener) new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animation) {
                Preconditions.checkNotNullParameter(animation, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Preconditions.checkNotNullParameter(animation, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                Preconditions.checkNotNullParameter(animation, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAnimationStart(Animator animation) {
                Preconditions.checkNotNullParameter(animation, StringDecoder.decode(new byte[]{}, new byte[]{}));
                Preconditions.checkNotNullExpressionValue(descLayout, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Shown on start so the panel appears exactly when the grow begins.
                descLayout.setVisibility(View.VISIBLE);
            }
        });
        // animateGroupIn also lifts the panel from 30 dp below into place.
        descGrowAnimator.addUpdateListener((ValueAnimator animator) -> {
            animateGroupIn(descLayout, animator);
        });

        // Runs 3370 to 3620 ms: the panel shrinks to zero scale and fades, while moving down by up
        // to 30% of the root height.
        ValueAnimator descShrinkAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
        descShrinkAnimator.setStartDelay(3370L);
        descShrinkAnimator.setDuration(250L);
        descShrinkAnimator.addUpdateListener((ValueAnimator animator) -> {
            animateGroupOut(descLayout, viewGroup, animator);
        });

        // At 500 ms the label is reset from the difference written in onCreate to the starting
        // percentage n, ready for the counter.
        viewGroup.postDelayed(() -> {
            setCountText(numberTextView, n);
        }, 500L);

        // Counts from n to n2 between 900 and 3000 ms. With the onCreate values this steps the
        // used-memory percentage down, for example from 75 to 69.
        ValueAnimator countUpAnimator = ValueAnimator.ofInt(n, n2);
        countUpAnimator.setStartDelay(900L);
        countUpAnimator.setDuration(2100L);
        Preconditions.checkNotNullExpressionValue(countUpAnimator, "");
        countUpAnimator.addListener((Animator.AnimatorListener) new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animation) {
                Preconditions.checkNotNullParameter(animation, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Preconditions.checkNotNullParameter(animation, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                Preconditions.checkNotNullParameter(animation, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAnimationStart(Animator animation) {
                // desc_label gets its new text when the counter starts.
                Preconditions.checkNotNullParameter(animation, StringDecoder.decode(new byte[]{}, new byte[]{}));
                ((TextView) activity.findViewById(R.id.desc_label)).setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        // ofInt supplies boxed Integer values, which the int cast in updateNumberText depends on.
        countUpAnimator.addUpdateListener((ValueAnimator animator) -> {
            updateNumberText(numberTextView, animator);
        });

        allAnimations.add(descGrowAnimator);
        allAnimations.add(descShrinkAnimator);
        allAnimations.add(countUpAnimator);

        // lottieView must already be set by onCreate. Otherwise this fails while the background,
        // rocket and bubble sets keep running.
        ImageView scanIconView = activity.lottieView;
        if (scanIconView == null) {
            Preconditions.throwUninitialized(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        // The Lottie view appears and plays 450 ms after the start, through the view's message
        // queue rather than an animator.
        scanIconView.postDelayed(() -> {
            showLottieAnimation(activity);
        }, 450L);

        float[] moveRange = new float[2];
        moveRange[0] = 0.0f;
        ImageView scanIconView1 = activity.lottieView;
        if (scanIconView1 == null) {
            Preconditions.throwUninitialized(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        // The height is read once, now. If the view has not been laid out it is 0, and the
        // animator below only fades without moving.
        moveRange[1] = scanIconView1.getHeight();
        ValueAnimator moveAndFadeAnimator = ValueAnimator.ofFloat(moveRange);
        // Moves the Lottie view down by its own height while fading it out, from 3250 to 3480 ms.
        moveAndFadeAnimator.setStartDelay(3250L);
        moveAndFadeAnimator.setDuration(230L);
        moveAndFadeAnimator.addUpdateListener((ValueAnimator animator) -> {
            moveAndFadeScanIcon(activity, animator);
        });
        allAnimations.add(moveAndFadeAnimator);

        // Everything in the list starts together, and each animator's own start delay sets its
        // place on the timeline. Storing the set on the activity lets onStop cancel it.
        AnimatorSet runningAnimatorSet = new AnimatorSet();
        activity.runningAnimatorSet = runningAnimatorSet;
        runningAnimatorSet.playTogether(allAnimations);
        runningAnimatorSet.start();
    }

    /**
     * Adds five star animators timed from the star delay n: scale 0 to 1 over 150 ms, down to 0.6
     * until n+470, back to 1 until n+820, out to 0 by n+990, and alpha 1 to 0 between n+540 and
     * n+590, during the bounce. Slot 0 with n = 1700 ends at 2690 ms. Nothing starts here; the
     * caller's set starts them.
     */
    public final void addStarAnimations(AppCompatImageView animateComponent, long n, ArrayList<Animator> animatorList) {
        // Scale up animation
        final ValueAnimator scaleUpAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        scaleUpAnimator.setStartDelay(n);
        scaleUpAnimator.setDuration(150L);
        Preconditions.checkNotNullExpressionValue(scaleUpAnimator, "");
        // StarShowListener shows the star only when this first step begins, after its delay.
        scaleUpAnimator.addListener((Animator.AnimatorListener) new StarShowListener(animateComponent));
        scaleUpAnimator.addUpdateListener((ValueAnimator animator) -> {
            scaleIconUp(animateComponent, animator);
        });
        // Scale down animation
        final ValueAnimator scaleDownAnimator1 = ValueAnimator.ofFloat(1.0f, 0.6f);
        scaleDownAnimator1.setStartDelay(n + 150L);
        scaleDownAnimator1.setDuration(320L);
        scaleDownAnimator1.addUpdateListener((ValueAnimator animator) -> {
            scaleIconDown(animateComponent, animator);
        });
        // Scale bounce animation
        final ValueAnimator scaleBounceAnimator = ValueAnimator.ofFloat(0.6f, 1.0f);
        scaleBounceAnimator.setStartDelay(n + 470L);
        scaleBounceAnimator.setDuration(350L);
        scaleBounceAnimator.addUpdateListener((ValueAnimator animator) -> {
            scaleIconBounce(animateComponent, animator);
        });
        // Scale out animation
        final ValueAnimator scaleDownAnimator2 = ValueAnimator.ofFloat(1.0f, 0.0f);
        scaleDownAnimator2.setStartDelay(n + 820L);
        scaleDownAnimator2.setDuration(170L);
        scaleDownAnimator2.addUpdateListener((ValueAnimator animator) -> {
            scaleStarOut(animateComponent, animator);
        });
        // Fade out animation
        final ValueAnimator fadeOutAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
        // The fade runs inside the bounce window, so the star is fully transparent at n+590 while
        // its scale keeps changing until n+990.
        fadeOutAnimator.setStartDelay(n + 540L);
        fadeOutAnimator.setDuration(50L);
        fadeOutAnimator.addUpdateListener((ValueAnimator animator) -> {
            fadeIconOut(animateComponent, animator);
        });
        // Add all animations to the list
        animatorList.add(scaleUpAnimator);
        animatorList.add(scaleDownAnimator1);
        animatorList.add(scaleBounceAnimator);
        animatorList.add(scaleDownAnimator2);
        animatorList.add(fadeOutAnimator);
    }

    /**
     * Puts the drawable on imageView and adds four animators timed from l: scale and fade in over
     * 500 ms, slide from offset n to 0 over 750 ms, a small drift from l+1250 to l+1750, then a
     * shrink to 0 from l+1580 to l+1750. Slot 3 with l = 330 finishes at 2080 ms.
     */
    public final void addIconAnimations(AppCompatImageView imageView, Drawable component,
            long l, float n, ArrayList<Animator> animatorList) {
        // Set the icon to be displayed
        imageView.setImageDrawable(component);
        // Fade in animation
        final ValueAnimator fadeInAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        fadeInAnimator.setStartDelay(l);
        fadeInAnimator.setDuration(500L);
        Preconditions.checkNotNullExpressionValue(fadeInAnimator, "");
        // IconShowListener makes the icon visible only when the fade-in starts, after delay l.
        fadeInAnimator.addListener((Animator.AnimatorListener) new IconShowListener(imageView));
        fadeInAnimator.addUpdateListener((ValueAnimator animator) -> {
            scaleFadeIn(imageView, animator);
        });
        // Slide animation
        final ValueAnimator slideUpAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
        // The slide shares delay l with the fade-in but lasts 250 ms longer.
        slideUpAnimator.setStartDelay(l);
        slideUpAnimator.setDuration(750L);
        slideUpAnimator.addUpdateListener((ValueAnimator animator) -> {
            slideIconY(imageView, n, animator);
        });
        // Jitter animation
        final ValueAnimator rotateAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        // jitterStar sets translationY again. The slide has already reached 0 at l+750, so the two
        // never write it at the same time.
        rotateAnimator.setStartDelay(l + 1250L);
        rotateAnimator.setDuration(500L);
        rotateAnimator.addUpdateListener((ValueAnimator animator) -> {
            jitterStar(imageView, animator);
        });
        // Scale out animation
        final ValueAnimator fadeOutAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
        // The shrink overlaps the last 170 ms of the drift, so the icon scales away while still
        // moving.
        fadeOutAnimator.setStartDelay(l + 1580L);
        fadeOutAnimator.setDuration(170L);
        fadeOutAnimator.addUpdateListener((ValueAnimator animator) -> {
            scaleIconOut(imageView, animator);
        });
        // Add all animations to the list
        animatorList.add(fadeInAnimator);
        animatorList.add(slideUpAnimator);
        animatorList.add(rotateAnimator);
        animatorList.add(fadeOutAnimator);
    }

    /**
     * Uses the fraction rather than the value, giving scale 0 to 1 and alpha 0.3 to 1. At fraction
     * 0.5 the alpha is 0.3 + 0.35 = 0.65.
     */
    public static final void scaleFadeIn(AppCompatImageView imageView, ValueAnimator valueAnimator) {
        Preconditions.checkNotNullParameter(imageView, StringDecoder.decode(new byte[]{}, new byte[]{}));
        imageView.setScaleX(valueAnimator.getAnimatedFraction());
        imageView.setScaleY(valueAnimator.getAnimatedFraction());
        imageView.setAlpha(0.3f + 0.7f * valueAnimator.getAnimatedFraction());
    }

    /**
     * The icon's final shrink. Both axes take the same value, a Float from ofFloat that the cast
     * unboxes.
     */
    public static final void scaleIconOut(AppCompatImageView imageView, ValueAnimator valueAnimator) {
        Preconditions.checkNotNullParameter(imageView, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object animatedValue = valueAnimator.getAnimatedValue();
        if (animatedValue == null) {
            throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        imageView.setScaleX((float) animatedValue);
        Object animatedValue2 = valueAnimator.getAnimatedValue();
        if (animatedValue2 == null) {
            throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        imageView.setScaleY((float) animatedValue2);
    }

    /**
     * Applies the star's fade value, from 1 to 0, directly as alpha.
     */
    public static final void fadeIconOut(AppCompatImageView imageView, ValueAnimator valueAnimator) {
        Preconditions.checkNotNullParameter(imageView, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object animatedValue = valueAnimator.getAnimatedValue();
        if (animatedValue == null) {
            throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        imageView.setAlpha((float) animatedValue);
    }

    /**
     * The star's last step, from 1 to 0 on both axes.
     */
    public static final void scaleStarOut(AppCompatImageView imageView, ValueAnimator valueAnimator) {
        Preconditions.checkNotNullParameter(imageView, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object animatedValue = valueAnimator.getAnimatedValue();
        if (animatedValue == null) {
            throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        imageView.setScaleX((float) animatedValue);
        Object animatedValue2 = valueAnimator.getAnimatedValue();
        if (animatedValue2 == null) {
            throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        imageView.setScaleY((float) animatedValue2);
    }

    /**
     * Translation is the value times n, with the value running from 1 to 0, so the icon starts at
     * offset n and ends at 0. With n = -1000 and value 0.4, the icon sits at -400 px.
     */
    public static final void slideIconY(AppCompatImageView imageView, float n, ValueAnimator valueAnimator) {
        Preconditions.checkNotNullParameter(imageView, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object animatedValue = valueAnimator.getAnimatedValue();
        if (animatedValue == null) {
            throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        imageView.setTranslationY((float) animatedValue * n);
    }

    /**
     * The star's bounce from 0.6 back to 1.
     */
    public static final void scaleIconBounce(AppCompatImageView imageView, ValueAnimator valueAnimator) {
        Preconditions.checkNotNullParameter(imageView, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object animatedValue = valueAnimator.getAnimatedValue();
        if (animatedValue == null) {
            throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        imageView.setScaleX((float) animatedValue);
        Object animatedValue2 = valueAnimator.getAnimatedValue();
        if (animatedValue2 == null) {
            throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        imageView.setScaleY((float) animatedValue2);
    }

    /**
     * Moves by the fraction times 1 dp to the right and 5 dp up, ending 1 dp right and 5 dp up of
     * its place.
     */
    public static final void jitterStar(AppCompatImageView imageView, ValueAnimator valueAnimator) {
        Preconditions.checkNotNullParameter(imageView, StringDecoder.decode(new byte[]{}, new byte[]{}));
        imageView.setTranslationX(AnimUtils.dp(1) * valueAnimator.getAnimatedFraction());
        imageView.setTranslationY(AnimUtils.dp(-5) * valueAnimator.getAnimatedFraction());
    }

    /**
     * The star's first step, from 0 to 1 on both axes.
     */
    public static final void scaleIconUp(AppCompatImageView imageView, ValueAnimator valueAnimator) {
        Preconditions.checkNotNullParameter(imageView, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object animatedValue = valueAnimator.getAnimatedValue();
        if (animatedValue == null) {
            throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        imageView.setScaleX((float) animatedValue);
        Object animatedValue2 = valueAnimator.getAnimatedValue();
        if (animatedValue2 == null) {
            throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        imageView.setScaleY((float) animatedValue2);
    }

    /**
     * The star's dip from 1 to 0.6.
     */
    public static final void scaleIconDown(AppCompatImageView imageView, ValueAnimator valueAnimator) {
        Preconditions.checkNotNullParameter(imageView, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object animatedValue = valueAnimator.getAnimatedValue();
        if (animatedValue == null) {

            throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        imageView.setScaleX((float) animatedValue);
        Object animatedValue2 = valueAnimator.getAnimatedValue();
        if (animatedValue2 == null) {
            throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        imageView.setScaleY((float) animatedValue2);
    }

    /**
     * Shows the starting percentage once, 500 ms in, before the counter runs.
     */
    public static final void setCountText(TextView textView, int n) {
        textView.setText(String.valueOf(n));
    }

    /**
     * The int cast works because the value comes from ValueAnimator.ofInt. A float animator here
     * would fail the cast.
     */
    public static final void updateNumberText(TextView textView, ValueAnimator valueAnimator) {
        Object animatedValue = valueAnimator.getAnimatedValue();
        if (animatedValue == null) {
            throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        textView.setText(String.valueOf((int) animatedValue));
    }

    /**
     * Reads lottieView twice, with a separate uninitialised check each time. Translation follows
     * the pixel value, and alpha goes from 1 to 0 by fraction, so a fraction of 0.25 leaves alpha
     * at 0.75.
     */
    public static final void moveAndFadeScanIcon(PhoneBoostScanActivity activity, ValueAnimator valueAnimator) {
        Preconditions.checkNotNullParameter(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        ImageView imageView = activity.lottieView;
        if (imageView == null) {
            Preconditions.throwUninitialized(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        Object animatedValue = valueAnimator.getAnimatedValue();
        if (animatedValue == null) {
            throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        imageView.setTranslationY((float) animatedValue);
        ImageView imageView1 = activity.lottieView;
        if (imageView1 == null) {
            Preconditions.throwUninitialized(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        imageView1.setAlpha(1 - valueAnimator.getAnimatedFraction());
    }

    /**
     * Scale follows the value from 0.8 to 1 while the panel rises from 30 dp below. At a value of
     * 0.9 and a fraction of 0.5 it sits 15 dp down.
     */
    public static final void animateGroupIn(ViewGroup viewGroup, ValueAnimator valueAnimator) {
        Object animatedValue = valueAnimator.getAnimatedValue();
        if (animatedValue == null) {
            throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        viewGroup.setScaleX((float) animatedValue);
        Object animatedValue2 = valueAnimator.getAnimatedValue();
        if (animatedValue2 == null) {
            throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        viewGroup.setScaleY((float) animatedValue2);
        viewGroup.setTranslationY(AnimUtils.dp(30) * (1 - valueAnimator.getAnimatedFraction()));
    }

    /**
     * One value drives scale and alpha together, from 1 to 0, while the fraction pushes the panel
     * down by up to 30% of viewGroup's height. With a 2000 px root it ends 600 px lower.
     */
    public static final void animateGroupOut(ViewGroup descLayout, ViewGroup viewGroup, ValueAnimator valueAnimator) {
        Object animatedValue = valueAnimator.getAnimatedValue();
        if (animatedValue == null) {
            throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        descLayout.setScaleX((float) animatedValue);
        Object animatedValue2 = valueAnimator.getAnimatedValue();
        if (animatedValue2 == null) {
            throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        descLayout.setScaleY((float) animatedValue2);
        Object animatedValue3 = valueAnimator.getAnimatedValue();
        if (animatedValue3 == null) {
            throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        descLayout.setAlpha((float) animatedValue3);
        descLayout.setTranslationY(viewGroup.getHeight() * 0.3f * valueAnimator.getAnimatedFraction());
    }

    /**
     * Shows the Lottie view and plays it, checking each of the two lottieView reads separately.
     */
    public static final void showLottieAnimation(PhoneBoostScanActivity activity) {
        Preconditions.checkNotNullParameter(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        View view = activity.lottieView;
        if (view == null) {
            Preconditions.throwUninitialized(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        view.setVisibility(View.VISIBLE);
        LottieAnimationView lottieAnimationView = activity.lottieView;
        if (lottieAnimationView == null) {
            Preconditions.throwUninitialized(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        lottieAnimationView.playAnimation();
    }

    /**
     * Runs on the background executor. For each item it looks up a cached icon by package name,
     * keeps at most four, and passes every item to CleanableItemRegistry.clean whether or not it
     * had an icon.
     */
    public static final void collectIconsAndStart(List<CleanableItem> items, ArrayList<Drawable> iconList,
            ViewGroup viewGroup, PhoneBoostScanActivity activity, int n, int n2, Progress progress, TextView numberTextView) {
        Preconditions.checkNotNullParameter(iconList, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNullParameter(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNullParameter(progress, StringDecoder.decode(new byte[]{}, new byte[]{}));
        for (CleanableItem item : items) {
            Drawable icon = AppIconLoader2.INSTANCE.getIcons().get(item.packageName);
            // Items with no cached icon add nothing, so fewer than four icons means fewer slots
            // animate.
            if (icon != null && iconList.size() < 4) {
                iconList.add(icon);
            }
            CleanableItemRegistry.clean(item);
        }
        // The animations touch views, so they are posted to the root view's thread instead of
        // starting here, once every item has been cleaned.
        viewGroup.post(() -> {
            startScanAnimations(activity, iconList, viewGroup, n, n2, progress, numberTextView);
            return;
        });
    }

    /**
     * Decides between the animated scan and an immediate done page.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = this.getIntent();
        // A missing extra becomes an empty string, so the equality checks below need no null
        // handling.
        String type = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (type == null) {
            type = "";
        }

        if (Preconditions.areEqual(type, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (this.getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{})) == null) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            String entrance = this.getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (entrance == null) {
                entrance = "";
            }
            // Both recognised entrance values end with BackgroundExecutor3.shutdown(). Any other
            // entrance or type goes straight on to the layout.
            if (Preconditions.areEqual(entrance, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String value = Build.BRAND;
                StringDecoder.decode(new byte[]{}, new byte[]{});
                BackgroundExecutor3.shutdown();
            } else if (Preconditions.areEqual(entrance, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String value2 = Build.BRAND;
                StringDecoder.decode(new byte[]{}, new byte[]{});
                BackgroundExecutor3.shutdown();
            }
        }
        this.setContentView(R.layout.activity_phone_boost_emit);
        this.setSupportActionBar((Toolbar) this.findViewById(R.id.toolbar));
        ViewGroup viewGroup = (ViewGroup) this.findViewById(R.id.root_view);
        // The translucent status bar lets the root draw under it, and the top padding by the
        // status bar height keeps the content below it.
        StatusBarHelper statusBarHelper = StatusBarHelper.factory.create(this);
        statusBarHelper.setTranslucent();
        statusBarHelper.apply();
        StatusBarHelper.Factory statusBarHelperFactory = StatusBarHelper.factory;
        int statusBarHeight = StatusBarHelper.statusBarHeight;
        viewGroup.setPadding(0, statusBarHeight, 0, 0);
        View inflate = this.findViewById(R.id.lottie_animation_view);
        Preconditions.checkNotNullExpressionValue(inflate, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Set before the branch below, so it is assigned on both paths. onStop relies on this.
        lottieView = (LottieAnimationView) inflate;
        // Index 0 is taken as total memory and index 0 minus index 1 as used memory. Both must be
        // non-zero for the scan to run.
        long[] atomicLongArray = MemoryUtils.readMemInfo();
        long totalMemory = atomicLongArray[0];
        long usedMemory = atomicLongArray[0] - atomicLongArray[1];
        List<CleanableItem> cleanableItems;
        // The same list, also held under a raw type for the background call below.
        List rawCleanableItems = cleanableItems = CleanableItemRegistry.getItems();
        // No items, or a zero memory reading, skips the scan and opens the done page directly.
        if (!cleanableItems.isEmpty() && totalMemory != 0L && usedMemory != 0L) {
            Progress progress = new Progress();
            Iterator iterator = cleanableItems.iterator();
            while (iterator.hasNext()) {
                // Sums the item sizes into progress.total, the amount used by the percentages and
                // by the done page.
                progress.total += ((CleanableItem) iterator.next()).size;
            }
            // When the sizes sum to zero, total is set to (5 + a Random2 draw) percent of used
            // memory. Used memory of 3000 with a draw of 2 gives 3000 * 7 / 100 = 210.
            if (progress.total == 0L) {
                progress.total = usedMemory * (5 + Random2.Companion.nextInt(5)) / 100;
            }
            // Truncated integer percentages, with 100L keeping the product in long arithmetic.
            // Total 4000 and used 3000 give 75; after subtracting 210, 2790 * 100 / 4000 = 69.75
            // becomes 69, so the label shows 6.
            int oldPercent = (int) (100L * usedMemory / totalMemory);
            int newPercent = (int) (100L * (usedMemory - progress.total) / totalMemory);
            TextView numberTextView = (TextView) findViewById(R.id.number_label);
            numberTextView.setText(String.valueOf(oldPercent - newPercent));
            ArrayList<Drawable> iconList = new ArrayList<>();
            final BackgroundExecutor backgroundExecutor = BackgroundExecutor.INSTANCE;
            // Cleaning and icon lookup run off the UI thread, and the animations start only once
            // that work posts back.
            BackgroundExecutor.executor.execute(() -> {
                collectIconsAndStart(rawCleanableItems, iconList, viewGroup, this, oldPercent, newPercent, progress, numberTextView);
                return;
            });
        } else {
            // The empty path gives the done page a title and description but no size.
            DonePageUtils.DoneParam doneParam = new DonePageUtils.DoneParam();
            String string = this.getString(R.string.phone_boost_title);
            Preconditions.checkNotNullExpressionValue(string, StringDecoder.decode(new byte[]{}, new byte[]{}));
            doneParam.withTitle(string);
            String desc = this.getString(R.string.phone_boost_result_content_desc);
            HashUtils.setDescription(new byte[]{}, new byte[]{}, desc, doneParam, desc);
            DonePageUtils.INSTANCE.start(this, doneParam, StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button closes the screen, and super still runs afterwards.
        if (HashUtils.getItemId(new byte[]{}, new byte[]{}, item) == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only runningAnimatorSet is cancelled here. The sets on the background, rocket and bubble
        // views are left to those views, and this field stays null if the animations never
        // started.
        AnimatorSet animatorSet = this.runningAnimatorSet;
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        // onCreate assigns lottieView on both of its paths, so this check only fails if onStop
        // runs before that assignment.
        LottieAnimationView lottieAnimationView = this.lottieView;
        if (lottieAnimationView == null) {
            Preconditions.throwUninitialized(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        lottieAnimationView.cancelAnimation();
    }
}
