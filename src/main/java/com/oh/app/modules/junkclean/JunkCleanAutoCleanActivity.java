/*
 * Shows an automatic junk-clean screen. It deletes the junk lists held by JunkCleanManager on a
 * worker thread while a main-thread animation of about four seconds counts the shown size down to
 * zero and then opens the done page. onCreate fills the size texts and, if the checked permission
 * is held, calls startCleanTask, which hands cleanJunkFiles to BackgroundExecutor. cleanJunkFiles
 * first posts playScanAnimations to the root view and then deletes. The done page opens when the
 * text fade ends, not when deletion ends.
 */
package com.oh.app.modules.junkclean;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.quarivik.supercleaner.ui.ActionCallback;
import com.quarivik.supercleaner.ui.AnimUtils;
import com.quarivik.supercleaner.ui.AppIconLoader2;
import com.quarivik.supercleaner.ui.BackgroundExecutor;
import com.quarivik.supercleaner.ui.BackgroundExecutor3;
import com.quarivik.supercleaner.ui.BaseDialogActivity;
import com.quarivik.supercleaner.ui.BezierEvaluator;
import com.quarivik.supercleaner.ui.CacheCleaner;
import com.quarivik.supercleaner.ui.CircleStartListener1;
import com.quarivik.supercleaner.ui.CircleStartListener3;
import com.quarivik.supercleaner.ui.CircleStartListener4;
import com.quarivik.supercleaner.ui.CircleStartListener5;
import com.quarivik.supercleaner.ui.CircleStartListener6;
import com.quarivik.supercleaner.ui.CircleStartListener7;
import com.quarivik.supercleaner.ui.CleanStatKeys;
import com.quarivik.supercleaner.ui.ColorCompat;
import com.quarivik.supercleaner.ui.FanScanAnimatorListener;
import com.quarivik.supercleaner.ui.FanScanFadeListener;
import com.quarivik.supercleaner.ui.FileDeleter;
import com.quarivik.supercleaner.ui.FileSizeFormatter;
import com.quarivik.supercleaner.ui.HashUtils;
import com.quarivik.supercleaner.ui.HideAlphaListener;
import com.quarivik.supercleaner.ui.JunkCleanManager;
import com.quarivik.supercleaner.ui.LambdaBase;
import com.quarivik.supercleaner.ui.MmkvStore;
import com.quarivik.supercleaner.ui.PointEvaluator;
import com.quarivik.supercleaner.ui.PointHolder;
import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.ScaleHolder;
import com.quarivik.supercleaner.ui.StatusBarHelper;
import com.quarivik.supercleaner.ui.StringDecoder;
import com.quarivik.supercleaner.ui.StringUtils;
import com.quarivik.supercleaner.ui.TimeUtil;
import com.quarivik.supercleaner.ui.TwoHexagonFadeInListener;
import com.quarivik.supercleaner.ui.TwoHexagonFadeOutListener;
import com.quarivik.supercleaner.ui.Unit;
import com.oh.app.R;
import com.oh.app.modules.donepage.DonePageUtils;
import com.oh.app.modules.junkclean.view.CircleView;
import com.oh.app.modules.junkclean.view.FanScanView;
import com.oh.app.modules.junkclean.view.JunkScanBackgroundView;
import com.oh.app.modules.junkclean.view.TwoHexagonBorderView;
import com.oh.clean.data.AppJunkInfo;
import com.oh.clean.data.AppStorageInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * All fields are public so the static helpers and lambdas below, which receive the activity as a
 * parameter, can read and write them directly.
 */
public final class JunkCleanAutoCleanActivity extends BaseDialogActivity {

    /**
     * Root layout. onCreate pads it by the status bar height, the background colour callback
     * repaints it, and cleanJunkFiles posts the animation start through it from the worker thread.
     * It must be assigned before startCleanTask runs, or cleanJunkFiles fails its null check.
     */
    public ViewGroup rootView;

    public final String simpleName;
    /**
     * Duration in milliseconds shared by all seven circle animators; the icon flights use their
     * own fixed 1000 ms.
     */
    public final long animationDuration;

    /**
     * Eases the circle animators so they start slowly and speed up; the linear instance drives the
     * icon flights in createIconFlightAnimator.
     */
    public final AccelerateInterpolator accelerateInterpolator;
    public final LinearInterpolator linearInterpolator;
    /**
     * Holds the number part of the formatted size. unitText holds the unit part. cleaningText is
     * touched only by the final fade.
     */
    public TextView sizeText;
    public TextView unitText;
    public TextView cleaningText;
    /**
     * Main animator set built in playScanAnimations and kept so onStop can cancel it. The hexagon,
     * fan and background sets are stored on their own views instead, so they are not cancelled
     * here.
     */
    public AnimatorSet animatorSet;

    /**
     * Only fixes the timing constant and the interpolator instances; the views are looked up later
     * in onCreate, after setContentView.
     */
    public JunkCleanAutoCleanActivity() {

        String name = JunkCleanAutoCleanActivity.class.getSimpleName();
        Preconditions.checkNotNull(name, StringDecoder.decode(new byte[]{}, new byte[]{}));
        simpleName = name;
        animationDuration = 1040L;
        accelerateInterpolator = new AccelerateInterpolator();
        linearInterpolator = new LinearInterpolator();
    }

    /**
     * Order matters here. The layout must be inflated and every view field assigned before
     * startCleanTask runs, because the posted animations read rootView, sizeText and unitText.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // A missing extra is treated as an empty string, so the comparison below never sees null.
        String action = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String toastShow = "";
        // The branches below run only when the first extra equals a value produced by
        // StringDecoder.decode.
        if (Preconditions.areEqual(action == null ? "" : action, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{})) == null) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            // A second extra, also defaulting to an empty string when absent, selects one of two
            // branches; both branches make the same calls and end with
            // BackgroundExecutor3.shutdown().
            String toastShowExtra = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (toastShowExtra != null) {
                toastShow = toastShowExtra;
            }
            if (Preconditions.areEqual(toastShow, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String brand = Build.BRAND;
                StringDecoder.decode(new byte[]{}, new byte[]{});
                BackgroundExecutor3.shutdown();
            } else if (Preconditions.areEqual(toastShow, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String brand = Build.BRAND;
                StringDecoder.decode(new byte[]{}, new byte[]{});
                BackgroundExecutor3.shutdown();
            }
        }

        // Must come before every findViewById below, or the lookups return null and the checks
        // fail.
        setContentView(R.layout.activity_junk_clean_auto_clean);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        View viewById = findViewById(R.id.root_view);
        Preconditions.checkNotNull(viewById, StringDecoder.decode(new byte[]{}, new byte[]{}));

        rootView = (ViewGroup) viewById;

        // The helper is created for this activity and applied before the padding below, which
        // reads the static StatusBarHelper.statusBarHeight.
        StatusBarHelper statusBarHelper = StatusBarHelper.factory.create(this);
        statusBarHelper.init();
        statusBarHelper.apply();
        StatusBarHelper.Factory factory = StatusBarHelper.factory;
        ViewGroup viewGroup = rootView;
        // Check on the field just assigned: if it were null, Preconditions.fail is called, and the
        // throw null that follows ends the method with a NullPointerException.
        if (viewGroup == null) {
            Preconditions.fail(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        // The top padding keeps the content below the status bar; left, right and bottom padding
        // are set to zero.
        viewGroup.setPadding(0, StatusBarHelper.statusBarHeight, 0, 0);
        View viewById2 = findViewById(R.id.size_text);
        Preconditions.checkNotNull(viewById2, StringDecoder.decode(new byte[]{}, new byte[]{}));

        sizeText = (TextView) viewById2;

        View viewById3 = findViewById(R.id.unit_text);
        Preconditions.checkNotNull(viewById3, StringDecoder.decode(new byte[]{}, new byte[]{}));
        unitText = (TextView) viewById3;

        View viewById4 = findViewById(R.id.cleaning_text);
        Preconditions.checkNotNull(viewById4, StringDecoder.decode(new byte[]{}, new byte[]{}));
        cleaningText = (TextView) viewById4;
        FileSizeFormatter fileSizeFormatter = FileSizeFormatter.INSTANCE;
        if (CleanStatKeys.INSTANCE == null) {
            throw null;
        }
        // The stored junk size in bytes, 0 when nothing was saved, is formatted with its unit and
        // split on a space, so a text such as "250 MB" gives the parts "250" and "MB". The
        // formatted text must contain that space, or get(1) below finds no element.
        List scanResult = StringUtils.split(fileSizeFormatter.format(
                MmkvStore.factory.get(CleanStatKeys.storeName).getLong(CleanStatKeys.junkSizeKey, 0L), true),
                new String[]{" "}, false, 0, 6);
        TextView textView = sizeText;
        if (textView == null) {
            Preconditions.fail(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        // Shows the full size before any counting starts; the count-down in playScanAnimations
        // later overwrites both texts.
        textView.setText((CharSequence) scanResult.get(0));
        TextView textView2 = unitText;
        if (textView2 == null) {
            Preconditions.fail(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        textView2.setText((CharSequence) scanResult.get(1));
        // A result of 0 equals PackageManager.PERMISSION_GRANTED, so cleaning starts at once.
        // Otherwise, on Android 6.0 and later, requestPermissions is called with request code 0.
        // Below 6.0 without the permission, the clean task and its animation are not started here.
        if (ColorCompat.checkPermission(this, StringDecoder.decode(new byte[]{}, new byte[]{})) == 0) {
            startCleanTask();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{}, 0);
        }

        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        // The launching intent goes to AnimUtils.handleIntent only after the views and the clean
        // task are set up.
        Intent intent = getIntent();
        Preconditions.checkNotNull(intent, StringDecoder.decode(new byte[]{}, new byte[]{}));
        AnimUtils.handleIntent(intent);
        BackgroundExecutor3.shutdown();
    }

    /**
     * Reads the junk size once, on the calling thread, and hands it to the worker. Cleaning, the
     * count-down and the done page then all use this same captured value.
     */
    public final void startCleanTask() {
        if (CleanStatKeys.INSTANCE == null) {
            throw null;
        }
        long junkSize = MmkvStore.factory.get(CleanStatKeys.storeName).getLong(CleanStatKeys.junkSizeKey, 0L);
        BackgroundExecutor backgroundExecutor = BackgroundExecutor.INSTANCE;
        // The lambda captures this activity and the size; cleanJunkFiles then runs on
        // BackgroundExecutor.executor rather than inside this call.
        BackgroundExecutor.executor.execute(() -> cleanJunkFiles(this, junkSize));
        BackgroundExecutor3.trace(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        // The menu item id is obtained through HashUtils.getItemId and compared with the toolbar's
        // home id. A match closes the screen and reports the event as handled; any other item goes
        // to the superclass.
        if (HashUtils.getItemId(new byte[]{}, new byte[]{}, menuItem) == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Each permission in the result is compared against one permission name. startCleanTask runs
     * for every matching entry that was granted, so a result listing that name twice starts
     * cleaning twice.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        Preconditions.checkNotNullParam(permissions, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNullParam(grantResults, StringDecoder.decode(new byte[]{}, new byte[]{}));
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (int i = 0; i < permissions.length; i++) {
            if (Preconditions.areEqual(StringDecoder.decode(new byte[]{}, new byte[]{}), permissions[i]) && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                startCleanTask();
            }
        }
    }

    /**
     * Cancelling the main set stops the circles, icon flights, count-down and final fade. It does
     * not stop cleanJunkFiles on the worker thread, which goes on deleting.
     */
    @Override
    public void onStop() {
        super.onStop();
        AnimatorSet animatorSet2 = animatorSet;
        if (animatorSet2 != null) {
            animatorSet2.cancel();
        }
    }

    /**
     * Per-frame update for an icon flight. The evaluator's current point sets the view's absolute
     * position, and the animated fraction drives alpha and scale together.
     */
    public static final void animateIconFlight(ImageView imageView, ValueAnimator valueAnimator) {

        Preconditions.checkNotNullParam(imageView, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object animatedValue = valueAnimator.getAnimatedValue();
        if (animatedValue != null) {
            PointF pointF = (PointF) animatedValue;
            imageView.setX(pointF.x);
            imageView.setY(pointF.y);
            float scale;
            // Fade and scale in over the first fifth, out over the last quarter.
            if (valueAnimator.getAnimatedFraction() < 0.2) {
                // For example, a fraction of 0.1 gives 0.5, and the value reaches 1.0 at 0.2.
                scale = valueAnimator.getAnimatedFraction() * 5;
            } else if (valueAnimator.getAnimatedFraction() >= 0.75) {
                // For example, 0.875 gives 1 - 0.125 * 4 = 0.5, and the end fraction 1.0 gives 0,
                // so the icon vanishes as it lands.
                scale = 1 - ((valueAnimator.getAnimatedFraction() - 0.75f) * 4);
            } else {
                // Between 0.2 and 0.75 the icon stays fully opaque at its normal size.
                scale = 1.0f;
            }
            imageView.setAlpha(scale);
            imageView.setScaleX(scale);
            imageView.setScaleY(scale);
            return;
        }
        // A null animated value ends the update with a NullPointerException instead of moving the
        // view.
        throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Runs on the executor thread. It posts playScanAnimations to the root view first, so the
     * animations start on the main thread while deletion continues here. The two are never joined.
     */
    public static final void cleanJunkFiles(JunkCleanAutoCleanActivity junkCleanAutoCleanActivity, long junkSize) {
        Preconditions.checkNotNullParam(junkCleanAutoCleanActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        ViewGroup viewGroup = junkCleanAutoCleanActivity.rootView;
        if (viewGroup != null) {
            viewGroup.post(() -> playScanAnimations(junkCleanAutoCleanActivity, junkSize));
        } else {
            Preconditions.fail(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        // Collects package names from three sources in order: junkInfoList, the cache junk list
        // and appStorageList. A package that appears in more than one source is cleaned once per
        // occurrence.
        ArrayList<String> arrayList = new ArrayList<>();
        if (JunkCleanManager.INSTANCE == null) {
            throw null;
        }
        // Each shared list is copied into a new ArrayList before the loop, so iteration walks a
        // snapshot taken at this point.
        ArrayList<AppJunkInfo> junkUninstallList = new ArrayList<>(JunkCleanManager.junkInfoList);
        // The value from AnimUtils.collectionSizeOrDefault, with 10 as the fallback, only sets the
        // list's initial capacity; the list still grows to hold every name.
        ArrayList<String> arrayList2 = new ArrayList<>(AnimUtils.collectionSizeOrDefault(junkUninstallList, 10));
        for (AppJunkInfo appJunkInfo : junkUninstallList) {
            arrayList2.add(appJunkInfo.packageName);
        }
        arrayList.addAll(arrayList2);
        // getCacheJunk is called here for package names and again below for file paths, so the two
        // passes read the list at different moments.
        List<AppJunkInfo> cacheJunk = JunkCleanManager.INSTANCE.getCacheJunk();
        ArrayList<String> arrayList3 = new ArrayList<>(AnimUtils.collectionSizeOrDefault(cacheJunk, 10));
        for (AppJunkInfo appJunkInfo2 : cacheJunk) {
            arrayList3.add(appJunkInfo2.packageName);
        }
        arrayList.addAll(arrayList3);
        if (JunkCleanManager.INSTANCE == null) {
            throw null;
        }
        ArrayList<AppStorageInfo> appStorageList = new ArrayList<>(JunkCleanManager.appStorageList);
        ArrayList<String> arrayList4 = new ArrayList<>(AnimUtils.collectionSizeOrDefault(appStorageList, 10));
        for (AppStorageInfo appStorageInfo : appStorageList) {
            arrayList4.add(appStorageInfo.packageName);
        }
        arrayList.addAll(arrayList4);
        // The second list holds file paths rather than package names: the cache junk paths
        // followed by the systemJunkList paths.
        ArrayList<String> arrayList5 = new ArrayList<>();
        List<AppJunkInfo> cacheJunk2 = JunkCleanManager.INSTANCE.getCacheJunk();
        ArrayList<String> arrayList6 = new ArrayList<>(AnimUtils.collectionSizeOrDefault(cacheJunk2, 10));
        for (AppJunkInfo appJunkInfo3 : cacheJunk2) {
            arrayList6.add(appJunkInfo3.filePath);
        }
        arrayList5.addAll(arrayList6);
        if (JunkCleanManager.INSTANCE == null) {
            throw null;
        }
        ArrayList<AppJunkInfo> systemJunkList = new ArrayList<>(JunkCleanManager.systemJunkList);
        ArrayList<String> arrayList7 = new ArrayList<>(AnimUtils.collectionSizeOrDefault(systemJunkList, 10));
        for (AppJunkInfo appJunkInfo4 : systemJunkList) {
            arrayList7.add(appJunkInfo4.filePath);
        }
        arrayList5.addAll(arrayList7);
        // One CacheCleaner, built with a null argument, is reused for every package name.
        CacheCleaner cacheCleaner = new CacheCleaner(null);
        // cleanPath receives each package name, not a file path.
        for (String packageName : arrayList) {
            Preconditions.concat(StringDecoder.decode(new byte[]{}, new byte[]{}), packageName);
            Preconditions.checkNotNull(packageName, StringDecoder.decode(new byte[]{}, new byte[]{}));
            cacheCleaner.cleanPath(packageName);
        }
        // clearAll runs once, after the per-package calls, and only when at least one package name
        // was collected.
        if (!arrayList.isEmpty()) {
            cacheCleaner.clearAll();
        }
        // Deletes each collected path through FileDeleter. A null entry fails the null check, and
        // an empty string is skipped so new File("") is never passed on.
        for (String seg : arrayList5) {
            Preconditions.checkNotNull(seg, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (seg.length() == 0) {
                continue;
            }
            Preconditions.concat(StringDecoder.decode(new byte[]{}, new byte[]{}), seg);
            FileDeleter.INSTANCE.delete(new File(seg));
        }
        CleanStatKeys cleanStatKeys = CleanStatKeys.INSTANCE;
        // After every deletion call in this method has returned, stores the current time in
        // seconds as the last clean time and records the size captured in startCleanTask.
        int currentSeconds = TimeUtil.currentSeconds();
        if (cleanStatKeys == null) {
            throw null;
        }
        MmkvStore.factory.get(CleanStatKeys.storeName).putInt(CleanStatKeys.lastCleanTimeKey, currentSeconds);
        CleanStatKeys.INSTANCE.recordCleanSize(junkSize);
    }

    /**
     * Runs on the main thread through the post from cleanJunkFiles. It starts three sets on custom
     * views, then builds the main set of text, circle and icon animators. The main set ends at
     * 4000 ms (a 3920 ms delay plus an 80 ms fade) and then opens the done page.
     */
    public static final void playScanAnimations(JunkCleanAutoCleanActivity junkCleanAutoCleanActivity, long junkSize) {
        Preconditions.checkNotNullParam(junkCleanAutoCleanActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A missing view here ends the method with a NullPointerException before any animation
        // starts.
        TwoHexagonBorderView twoHexagonBorderView = (TwoHexagonBorderView) junkCleanAutoCleanActivity.findViewById(R.id.two_hexagon_border_view);
        if (twoHexagonBorderView == null) {
            throw null;
        }
        LinearInterpolator linearInterpolator2 = new LinearInterpolator();
        // The three hexagon animators share one linear interpolator and pass a value range plus
        // two timing values to HashUtils.createAnimator. updateAlpha gets 0 to 0.8, updateRotation
        // gets 0 to 1, and updateRadiusAndFade gets 180 dp down to 0.
        ValueAnimator createAnimator = HashUtils.createAnimator(new float[]{0.0f, 0.8f}, linearInterpolator2, 130L, 220L);
        Preconditions.checkNotNull(createAnimator, "");
        createAnimator.addListener(new TwoHexagonFadeInListener(twoHexagonBorderView));
        createAnimator.addUpdateListener(animation -> TwoHexagonBorderView.updateAlpha(twoHexagonBorderView, animation));
        ValueAnimator createAnimator2 = HashUtils.createAnimator(new float[]{0.0f, 1.0f}, linearInterpolator2, 130L, 3110L);
        createAnimator2.addUpdateListener(animation -> TwoHexagonBorderView.updateRotation(twoHexagonBorderView, animation));
        ValueAnimator createAnimator3 = HashUtils.createAnimator(new float[]{AnimUtils.dp(180), 0.0f}, linearInterpolator2, 3760L, 240L);
        Preconditions.checkNotNull(createAnimator3, "");
        createAnimator3.addListener(new TwoHexagonFadeOutListener(twoHexagonBorderView));
        createAnimator3.addUpdateListener(animation -> TwoHexagonBorderView.updateRadiusAndFade(twoHexagonBorderView, animation));
        // Stored in the view's animatorSet field, not on this activity, so onStop does not cancel
        // it; the three animators start together, each with its own timing.
        AnimatorSet hexagonSet = new AnimatorSet();
        twoHexagonBorderView.animatorSet = hexagonSet;
        hexagonSet.playTogether(createAnimator, createAnimator2, createAnimator3);
        hexagonSet.start();

        FanScanView fanScanView = (FanScanView) junkCleanAutoCleanActivity.findViewById(R.id.fan_view);
        if (fanScanView == null) {
            throw null;
        }
        LinearInterpolator linearInterpolator3 = new LinearInterpolator();
        // The fan's five animators start together. They are a 200 ms pass from 0 to 1, a 3000 ms
        // linear rotation pass, and three built by HashUtils.createAnimator for the cover alpha,
        // the fan value falling from 1 to 0, and the cover scale from 1 to 0.
        ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
        ofFloat.setDuration(200L);
        Preconditions.checkNotNull(ofFloat, "");
        ofFloat.addListener(new FanScanAnimatorListener(fanScanView));
        ofFloat.addUpdateListener(animation -> FanScanView.updateFanAppearByFraction(fanScanView, animation));
        ValueAnimator ofFloat2 = ValueAnimator.ofFloat(0.0f, 1.0f);
        ofFloat2.setInterpolator(linearInterpolator3);
        ofFloat2.setDuration(3000L);
        ofFloat2.addUpdateListener(animation -> FanScanView.updateRotation(fanScanView, animation));
        ValueAnimator createAnimator4 = HashUtils.createAnimator(new float[]{0.0f, 1.0f}, linearInterpolator3, 3190L, 310L);
        Preconditions.checkNotNull(createAnimator4, "");
        createAnimator4.addListener(new FanScanFadeListener(fanScanView));
        createAnimator4.addUpdateListener(animation -> FanScanView.updateCoverAlpha(fanScanView, animation));
        ValueAnimator createAnimator5 = HashUtils.createAnimator(new float[]{1.0f, 0.0f}, linearInterpolator3, 3480L, 440L);
        createAnimator5.addUpdateListener(animation -> FanScanView.updateFanAppear(fanScanView, animation));
        ValueAnimator createAnimator6 = HashUtils.createAnimator(new float[]{1.0f, 0.0f}, linearInterpolator3, 3840L, 120L);
        createAnimator6.addUpdateListener(animation -> FanScanView.updateCoverScale(fanScanView, animation));
        AnimatorSet fanSet = new AnimatorSet();
        fanScanView.animatorSet = fanSet;
        fanSet.playTogether(ofFloat, ofFloat2, createAnimator4, createAnimator5, createAnimator6);
        fanSet.start();

        // The background view's colours are handed on to rootView through the callback below, so
        // the whole screen behind the other views changes colour with it.
        JunkScanBackgroundView junkScanBackgroundView = (JunkScanBackgroundView) junkCleanAutoCleanActivity.findViewById(R.id.junk_scan_background_view);
        // Declared locally so invoke can reach rootView through the activity parameter of the
        // enclosing method.
        final class BackgroundColorCallback extends LambdaBase implements ActionCallback<Integer, Unit> {
            @Override
            public Unit invoke(Integer color) {
                // The boxed colour is unboxed through Number before it is applied.
                int intValue = ((Number) color).intValue();
                ViewGroup viewGroup = junkCleanAutoCleanActivity.rootView;
                if (viewGroup == null) {
                    Preconditions.fail(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    throw null;
                }
                viewGroup.setBackgroundColor(intValue);
                return Unit.INSTANCE;
            }

            BackgroundColorCallback() {
                super(1);
            }
        }
        ActionCallback action = new BackgroundColorCallback();
        if (junkScanBackgroundView == null) {
            throw null;
        }
        Preconditions.checkNotNullParam(action, StringDecoder.decode(new byte[]{}, new byte[]{}));
        LinearInterpolator linearInterpolator4 = new LinearInterpolator();
        // The dark and light colours are read once from the view and shared by both phases.
        int[] colorList = {junkScanBackgroundView.noGarbageColorDark, junkScanBackgroundView.noGarbageColorLight};
        ValueAnimator hasToMidAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        hasToMidAnimator.setDuration(280L);
        hasToMidAnimator.setInterpolator(linearInterpolator4);
        hasToMidAnimator.addUpdateListener(animation -> JunkScanBackgroundView.updateHasToMidColors(colorList, junkScanBackgroundView, action, animation));
        ValueAnimator midToNoGarbageAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        midToNoGarbageAnimator.setDuration(280L);
        midToNoGarbageAnimator.setInterpolator(linearInterpolator4);
        midToNoGarbageAnimator.addUpdateListener(animation -> JunkScanBackgroundView.updateMidToNoGarbageColors(colorList, junkScanBackgroundView, action, animation));
        // The two 280 ms phases run one after the other after a 960 ms start delay, so the colour
        // change spans 960 to 1520 ms. The set is stored in the view's colorAnimator field.
        AnimatorSet colorSet = new AnimatorSet();
        junkScanBackgroundView.colorAnimator = colorSet;
        colorSet.setStartDelay(960L);
        colorSet.playSequentially(hasToMidAnimator, midToNoGarbageAnimator);
        colorSet.start();

        // The count-down runs from 1.0 to 0.0 over 3000 ms with no start delay, so the shown size
        // falls from the full amount to zero within the first three seconds.
        ValueAnimator ofFloat3 = ValueAnimator.ofFloat(1.0f, 0.0f);
        ofFloat3.setDuration(3000L);
        // The final size is formatted once up front; its number part must parse with
        // Float.parseFloat, or the next line throws.
        List numberAndUnits = StringUtils.split(FileSizeFormatter.INSTANCE.format(junkSize, true), new String[]{" "}, false, 0, 6);
        // Above 100, the number counts down as an integer with a fixed unit: "250" with unit "MB"
        // shows 125 at value 0.5. At 100 or below, each frame reformats the scaled byte count, so
        // any decimals or unit change come from FileSizeFormatter.
        if (Float.parseFloat((String) numberAndUnits.get(0)) > 100.0f) {
            ofFloat3.addUpdateListener(animation -> updateSizeTextWithCount(junkCleanAutoCleanActivity, numberAndUnits, animation));
        } else {
            ofFloat3.addUpdateListener(animation -> updateSizeText(junkSize, junkCleanAutoCleanActivity, animation));
        }
        // Runs from 3920 to 4000 ms, after the count-down has already reached zero, and fades all
        // three texts from 1 to 0.
        ValueAnimator ofFloat4 = ValueAnimator.ofFloat(1.0f, 0.0f);
        ofFloat4.setStartDelay(3920L);
        ofFloat4.setDuration(80L);
        ofFloat4.addUpdateListener(animation -> fadeOutTexts(junkCleanAutoCleanActivity, animation));
        ofFloat4.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animator) {
                // The done page is launched only if the activity is not already finishing, so
                // closing the screen before the fade ends does not open it.
                if (!junkCleanAutoCleanActivity.isFinishing()) {
                    // The parameters carry the toolbar title, the result string passed through
                    // HashUtils.setButtonText, and the same junk size that cleanJunkFiles records.
                    DonePageUtils.DoneParam param = new DonePageUtils.DoneParam();
                    String string = junkCleanAutoCleanActivity.getString(R.string.junk_clean_main_toolbar_title);
                    Preconditions.checkNotNull(string, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    param.withTitle(string);
                    String string2 = junkCleanAutoCleanActivity.getString(R.string.junk_clean_result_has_clean_junk);
                    HashUtils.setButtonText(new byte[]{}, new byte[]{}, string2, param, string2);
                    param.size = junkSize;
                    DonePageUtils.INSTANCE.start(junkCleanAutoCleanActivity, param, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // This activity finishes right after it starts the done page, so going back
                    // does not return to the animation.
                    junkCleanAutoCleanActivity.finish();
                    BackgroundExecutor3.trace(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        new ArrayList<>();
        // Gathers every animator of the main set: the count-down and the fade first, then the
        // seven circles and up to eight icon flights.
        ArrayList<Animator> arrayList = new ArrayList<>();
        arrayList.add(ofFloat3);
        arrayList.add(ofFloat4);
        // Each circle is made transparent before it becomes visible, so it does not show at its
        // layout position before its animator moves it.
        CircleView circle1 = (CircleView) junkCleanAutoCleanActivity.findViewById(R.id.circle_view_1);
        circle1.setAlpha(0.0f);
        Preconditions.checkNotNull(circle1, StringDecoder.decode(new byte[]{}, new byte[]{}));
        circle1.setVisibility(View.VISIBLE);
        // The one point given to PointEvaluator lies 48 dp right of and 70 dp above the circle.
        // The path runs from the circle's current position to a point 161 dp right and 97 dp up.
        final float offsetX = AnimUtils.dp(48) + circle1.getX();
        final float offsetY = circle1.getY() - AnimUtils.dp(70);
        PointEvaluator pointEvaluator = new PointEvaluator(new PointF(offsetX, offsetY));
        ValueAnimator animator = ObjectAnimator.ofObject(pointEvaluator, new PointF(circle1.getX(), circle1.getY()), new PointF(AnimUtils.dp(161) + circle1.getX(), circle1.getY() - AnimUtils.dp(97)));
        // Like every circle, it uses the shared 1040 ms duration and the accelerate interpolator;
        // circles 1 and 2 have no start delay.
        animator.setDuration(junkCleanAutoCleanActivity.animationDuration);
        animator.setInterpolator(junkCleanAutoCleanActivity.accelerateInterpolator);
        // The holders keep the latest point and scale written by the update method.
        final ScaleHolder scaleHolder = new ScaleHolder();
        final PointHolder point = new PointHolder<>();
        animator.addUpdateListener(animation -> moveCircleAlongPathFirst(point, circle1, scaleHolder, animation));
        animator.addListener(new CircleStartListener1(circle1));
        Preconditions.checkNotNull(animator, StringDecoder.decode(new byte[]{}, new byte[]{}));
        arrayList.add(animator);
        CircleView circle2 = (CircleView) junkCleanAutoCleanActivity.findViewById(R.id.circle_view_2);
        circle2.setAlpha(0.0f);
        Preconditions.checkNotNull(circle2, StringDecoder.decode(new byte[]{}, new byte[]{}));
        circle2.setVisibility(View.VISIBLE);
        final float offsetX2 = circle2.getX() - AnimUtils.dp(70);
        final float offsetY2 = AnimUtils.dp(10) + circle2.getY();
        // The two BezierEvaluator points lie 70 dp left and 10 dp down, then 90 dp left and 30 dp
        // down; circle 2 ends 130 dp left and 55 dp down from where it started.
        final BezierEvaluator bezierEvaluator = new BezierEvaluator(new PointF(offsetX2, offsetY2), new PointF(circle2.getX() - AnimUtils.dp(90), AnimUtils.dp(30) + circle2.getY()));
        ValueAnimator getter2 = ObjectAnimator.ofObject(bezierEvaluator, new PointF(circle2.getX(), circle2.getY()), new PointF(circle2.getX() - AnimUtils.dp(130), AnimUtils.dp(55) + circle2.getY()));
        getter2.setDuration(junkCleanAutoCleanActivity.animationDuration);
        getter2.setInterpolator(junkCleanAutoCleanActivity.accelerateInterpolator);
        final ScaleHolder scaleHolder2 = new ScaleHolder();
        final PointHolder point2 = new PointHolder<>();
        getter2.addUpdateListener(animation -> moveCircleAlongPathSecond(point2, circle2, scaleHolder2, animation));
        getter2.addListener(new HideAlphaListener(circle2));
        Preconditions.checkNotNull(getter2, StringDecoder.decode(new byte[]{}, new byte[]{}));
        arrayList.add(getter2);
        CircleView circle3 = (CircleView) junkCleanAutoCleanActivity.findViewById(R.id.circle_view_3);
        circle3.setAlpha(0.0f);
        Preconditions.checkNotNull(circle3, StringDecoder.decode(new byte[]{}, new byte[]{}));
        circle3.setVisibility(View.VISIBLE);
        final float offsetX3 = AnimUtils.dp(30) + circle3.getX();
        final float offsetY3 = AnimUtils.dp(30) + circle3.getY();
        PointF pointF3 = new PointF(offsetX3, offsetY3);
        PointF pointF4 = new PointF(AnimUtils.dp(120) + circle3.getX(), AnimUtils.dp(30) + circle3.getY());
        final BezierEvaluator bezierEvaluator3 = new BezierEvaluator(pointF3, pointF4);
        ValueAnimator getter3 = ObjectAnimator.ofObject(bezierEvaluator3, new PointF(circle3.getX(), circle3.getY()), new PointF(AnimUtils.dp(115) + circle3.getX(), AnimUtils.dp(60) + circle3.getY()));
        getter3.setDuration(junkCleanAutoCleanActivity.animationDuration);
        // Circle 3 starts 240 ms into the set. It curves through points 30 dp right and down, then
        // 120 dp right and 30 dp down, and ends 115 dp right and 60 dp down.
        getter3.setStartDelay(240L);
        getter3.setInterpolator(junkCleanAutoCleanActivity.accelerateInterpolator);
        final ScaleHolder scaleHolder3 = new ScaleHolder();
        final PointHolder point3 = new PointHolder<>();
        getter3.addUpdateListener(animation -> moveCircleAlongPathThird(point3, circle3, scaleHolder3, animation));
        getter3.addListener(new CircleStartListener3(circle3));
        Preconditions.checkNotNull(getter3, StringDecoder.decode(new byte[]{}, new byte[]{}));
        arrayList.add(getter3);
        CircleView circle4 = (CircleView) junkCleanAutoCleanActivity.findViewById(R.id.circle_view_4);
        circle4.setAlpha(0.0f);
        Preconditions.checkNotNull(circle4, StringDecoder.decode(new byte[]{}, new byte[]{}));
        circle4.setVisibility(View.VISIBLE);
        // Circles 4 to 7 animate a plain 0 to 1 value and move by translation relative to their
        // layout position. Circles 1 to 3 are instead placed at absolute coordinates.
        ValueAnimator ofFloat5 = ValueAnimator.ofFloat(0.0f, 1.0f);
        ofFloat5.setDuration(junkCleanAutoCleanActivity.animationDuration);
        // Circles 4 and 5 start at 560 ms and circles 6 and 7 at 1000 ms. Each runs 1040 ms, so
        // the last circle ends at 2040 ms.
        ofFloat5.setStartDelay(560L);
        ofFloat5.setInterpolator(junkCleanAutoCleanActivity.accelerateInterpolator);
        final ScaleHolder scaleHolder4 = new ScaleHolder();
        ofFloat5.addUpdateListener(animation -> slideCircleLeftAndFade(circle4, scaleHolder4, animation));
        ofFloat5.addListener(new CircleStartListener4(circle4));
        Preconditions.checkNotNull(ofFloat5, StringDecoder.decode(new byte[]{}, new byte[]{}));
        arrayList.add(ofFloat5);
        CircleView circle5 = (CircleView) junkCleanAutoCleanActivity.findViewById(R.id.circle_view_5);
        circle5.setAlpha(0.0f);
        Preconditions.checkNotNull(circle5, StringDecoder.decode(new byte[]{}, new byte[]{}));
        circle5.setVisibility(View.VISIBLE);
        ValueAnimator ofFloat6 = ValueAnimator.ofFloat(0.0f, 1.0f);
        ofFloat6.setDuration(junkCleanAutoCleanActivity.animationDuration);
        ofFloat6.setStartDelay(560L);
        ofFloat6.setInterpolator(junkCleanAutoCleanActivity.accelerateInterpolator);
        final ScaleHolder scaleHolder5 = new ScaleHolder();
        ofFloat6.addUpdateListener(animation -> slideCircleUpLeftAndFade(circle5, scaleHolder5, animation));
        ofFloat6.addListener(new CircleStartListener5(circle5));
        Preconditions.checkNotNull(ofFloat6, StringDecoder.decode(new byte[]{}, new byte[]{}));
        arrayList.add(ofFloat6);
        CircleView circle6 = (CircleView) junkCleanAutoCleanActivity.findViewById(R.id.circle_view_6);
        circle6.setAlpha(0.0f);
        Preconditions.checkNotNull(circle6, StringDecoder.decode(new byte[]{}, new byte[]{}));
        circle6.setVisibility(View.VISIBLE);
        ValueAnimator ofFloat7 = ValueAnimator.ofFloat(0.0f, 1.0f);
        ofFloat7.setDuration(junkCleanAutoCleanActivity.animationDuration);
        ofFloat7.setStartDelay(1000L);
        ofFloat7.setInterpolator(junkCleanAutoCleanActivity.accelerateInterpolator);
        final ScaleHolder scaleHolder6 = new ScaleHolder();
        ofFloat7.addUpdateListener(animation -> slideCircleRightAndFade(circle6, scaleHolder6, animation));
        ofFloat7.addListener(new CircleStartListener6(circle6));
        Preconditions.checkNotNull(ofFloat7, StringDecoder.decode(new byte[]{}, new byte[]{}));
        arrayList.add(ofFloat7);
        CircleView circle7 = (CircleView) junkCleanAutoCleanActivity.findViewById(R.id.circle_view_7);
        circle7.setAlpha(0.0f);
        Preconditions.checkNotNull(circle7, StringDecoder.decode(new byte[]{}, new byte[]{}));
        circle7.setVisibility(View.VISIBLE);
        ValueAnimator ofFloat8 = ValueAnimator.ofFloat(0.0f, 1.0f);
        ofFloat8.setDuration(junkCleanAutoCleanActivity.animationDuration);
        ofFloat8.setStartDelay(1000L);
        ofFloat8.setInterpolator(junkCleanAutoCleanActivity.accelerateInterpolator);
        final ScaleHolder scaleHolder7 = new ScaleHolder();
        ofFloat8.addUpdateListener(animation -> slideCircleFarLeftAndFade(circle7, scaleHolder7, animation));
        ofFloat8.addListener(new CircleStartListener7(circle7));
        Preconditions.checkNotNull(ofFloat8, StringDecoder.decode(new byte[]{}, new byte[]{}));
        arrayList.add(ofFloat8);

        // The set keeps each distinct Drawable once, and entries without a loaded icon are
        // skipped, so fewer than eight icons may fly, or none.
        HashSet appIconSet = new HashSet<>();
        HashMap<String, Drawable> iconMap = AppIconLoader2.INSTANCE.loadIcons();
        // Icons are looked up by the package name of each entry from
        // CleanStatKeys.INSTANCE.getCachePaths(), with each entry cast to AppJunkInfo.
        Iterator iterator = CleanStatKeys.INSTANCE.getCachePaths().iterator();
        while (iterator.hasNext()) {
            Drawable drawable = iconMap.get(((AppJunkInfo) iterator.next()).packageName);
            if (drawable == null) {
                continue;
            }
            appIconSet.add(drawable);
        }
        ImageView[] flightIcons = {(ImageView) junkCleanAutoCleanActivity.findViewById(R.id.icon_image_0),
                (ImageView) junkCleanAutoCleanActivity.findViewById(R.id.icon_image_1),
                (ImageView) junkCleanAutoCleanActivity.findViewById(R.id.icon_image_2),
                (ImageView) junkCleanAutoCleanActivity.findViewById(R.id.icon_image_3),
                (ImageView) junkCleanAutoCleanActivity.findViewById(R.id.icon_image_4),
                (ImageView) junkCleanAutoCleanActivity.findViewById(R.id.icon_image_5),
                (ImageView) junkCleanAutoCleanActivity.findViewById(R.id.icon_image_6),
                (ImageView) junkCleanAutoCleanActivity.findViewById(R.id.icon_image_7)};
        // At most eight icons fly, because there are eight image views. For example, 11 icons give
        // 8 flights, and 3 icons give 3 flights while the other image views are left untouched.
        int flightCount = appIconSet.size() <= 8 ? appIconSet.size() : 8;
        // A HashSet has no defined order, so which icon gets which image view and flight path is
        // not fixed.
        Object[] array1 = appIconSet.toArray(new Drawable[0]);
        if (array1 == null) {
            throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        Drawable[] appIcons = (Drawable[]) array1;
        for (int i = 0; i < flightCount; i++) {
            PointF endPoint;
            PointF controlPoint1;
            PointF controlPoint2;
            long delay;
            ImageView flightIconView;
            Drawable appIcon;
            // Each icon flies along its own curve, staggered by its start delay.
            switch (i) {
                // Each case pairs image view i with icon i and sets the end point and both curve
                // points relative to that view's current position. Icons 0 and 1 have no delay;
                // from icon 2 the delay starts at 400 ms and grows by 200 ms per icon, reaching
                // 1400 ms for icon 7.
                case 0:
                    flightIconView = flightIcons[0];
                    Preconditions.checkNotNull(flightIconView, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    appIcon = appIcons[0];
                    delay = 0;
                    // For icon 0 the end point lies 70 dp right and 260 dp up from the view.
                    endPoint = new PointF(AnimUtils.dp(70) + flightIcons[0].getX(), flightIcons[0].getY() - AnimUtils.dp(260));
                    controlPoint1 = new PointF(flightIcons[0].getX() - AnimUtils.dp(40), flightIcons[0].getY() - AnimUtils.dp(20));
                    controlPoint2 = new PointF(flightIcons[0].getX() - AnimUtils.dp(70), flightIcons[0].getY() - AnimUtils.dp(210));
                    break;
                case 1:
                    flightIconView = flightIcons[1];
                    Preconditions.checkNotNull(flightIconView, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    appIcon = appIcons[1];
                    delay = 0;
                    endPoint = new PointF(flightIcons[1].getX() - AnimUtils.dp(240), AnimUtils.dp(260) + flightIcons[1].getY());
                    controlPoint1 = new PointF(flightIcons[1].getX() - AnimUtils.dp(100),
                            flightIcons[1].getY() - AnimUtils.dp(20));
                    controlPoint2 = new PointF(flightIcons[1].getX() - AnimUtils.dp(350), AnimUtils.dp(180) + flightIcons[1].getY());
                    break;
                case 2:
                    flightIconView = flightIcons[2];
                    Preconditions.checkNotNull(flightIconView, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    appIcon = appIcons[2];
                    delay = 400;
                    endPoint = new PointF(flightIcons[2].getX() - AnimUtils.dp(300), flightIcons[2].getY() - AnimUtils.dp(360));
                    controlPoint1 = new PointF(flightIcons[2].getX() - AnimUtils.dp(40), flightIcons[2].getY() - AnimUtils.dp(60));
                    controlPoint2 = new PointF(flightIcons[2].getX() - AnimUtils.dp(350), flightIcons[2].getY() - AnimUtils.dp(180));
                    break;
                case 3:
                    flightIconView = flightIcons[3];
                    Preconditions.checkNotNull(flightIconView, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    appIcon = appIcons[3];
                    delay = 600;
                    endPoint = new PointF(AnimUtils.dp(200) + flightIcons[3].getX(), AnimUtils.dp(300) + flightIcons[3].getY());
                    controlPoint1 = new PointF(AnimUtils.dp(140) + flightIcons[3].getX(), flightIcons[3].getY() - AnimUtils.dp(60));
                    controlPoint2 = new PointF(AnimUtils.dp(350) + flightIcons[3].getX(), AnimUtils.dp(180) + flightIcons[3].getY());
                    break;
                case 4:
                    flightIconView = flightIcons[4];
                    Preconditions.checkNotNull(flightIconView, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    appIcon = appIcons[4];
                    delay = 800;
                    endPoint = new PointF(flightIcons[4].getX() - AnimUtils.dp(200), flightIcons[4].getY() - AnimUtils.dp(400));
                    controlPoint1 = new PointF(flightIcons[4].getX() - AnimUtils.dp(140), flightIcons[4].getY());
                    controlPoint2 = new PointF(flightIcons[4].getX() - AnimUtils.dp(90), flightIcons[4].getY() - AnimUtils.dp(180));
                    break;
                case 5:
                    flightIconView = flightIcons[5];
                    Preconditions.checkNotNull(flightIconView, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    appIcon = appIcons[5];
                    delay = 1000;
                    endPoint = new PointF(AnimUtils.dp(200) + flightIcons[5].getX(), flightIcons[5].getY() - AnimUtils.dp(400));
                    controlPoint1 = new PointF(flightIcons[5].getX() - AnimUtils.dp(40), flightIcons[5].getY() - AnimUtils.dp(60));
                    controlPoint2 = new PointF(AnimUtils.dp(50) + flightIcons[5].getX(), flightIcons[5].getY() - AnimUtils.dp(320));
                    break;
                case 6:
                    flightIconView = flightIcons[6];
                    Preconditions.checkNotNull(flightIconView, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    appIcon = appIcons[6];
                    delay = 1200;
                    endPoint = new PointF(AnimUtils.dp(100) + flightIcons[6].getX(), flightIcons[6].getY() - AnimUtils.dp(450));
                    controlPoint1 = new PointF(AnimUtils.dp(200) + flightIcons[6].getX(), flightIcons[6].getY() - AnimUtils.dp(200));
                    controlPoint2 = new PointF(AnimUtils.dp(200) + flightIcons[6].getX(), flightIcons[6].getY() - AnimUtils.dp(290));
                    break;
                case 7:
                    flightIconView = flightIcons[7];
                    Preconditions.checkNotNull(flightIconView, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    appIcon = appIcons[7];
                    delay = 1400;
                    endPoint = new PointF(flightIcons[7].getX() - AnimUtils.dp(300), AnimUtils.dp(300) + flightIcons[7].getY());
                    controlPoint1 = new PointF(flightIcons[7].getX() - AnimUtils.dp(150), AnimUtils.dp(30) + flightIcons[7].getY());
                    controlPoint2 = new PointF(flightIcons[7].getX() - AnimUtils.dp(370), AnimUtils.dp(230) + flightIcons[7].getY());
                    break;
                default:
                    flightIconView = flightIcons[0];
                    Preconditions.checkNotNull(flightIconView, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    appIcon = appIcons[0];
                    delay = 0;
                    endPoint = new PointF(AnimUtils.dp(70) + flightIcons[0].getX(), flightIcons[0].getY() - AnimUtils.dp(260));
                    controlPoint1 = new PointF(flightIcons[0].getX() - AnimUtils.dp(40), flightIcons[0].getY() - AnimUtils.dp(20));
                    controlPoint2 = new PointF(flightIcons[0].getX() - AnimUtils.dp(70), flightIcons[0].getY() - AnimUtils.dp(210));
                    break;
            }
            // Each flight lasts 1000 ms, so the last icon lands at 2400 ms, well before the set's
            // 4000 ms end.
            arrayList.add(junkCleanAutoCleanActivity.createIconFlightAnimator(delay, flightIconView, appIcon, endPoint, controlPoint1, controlPoint2));
        }
        // Stored in the activity field so onStop can cancel it; all collected animators start
        // together and keep their own start delays.
        AnimatorSet animatorSet8 = new AnimatorSet();
        junkCleanAutoCleanActivity.animatorSet = animatorSet8;
        animatorSet8.playTogether(arrayList);
        animatorSet8.start();
    }

    /**
     * Per-frame update for circle 3. The evaluator's point is saved in the holder and applied as
     * absolute x and y. For example, at fraction 0.5 the scale is 0.5 * 0.7 + 0.3 = 0.65 and the
     * alpha is 0.5 * 0.38 + 0.2 = 0.39.
     */
    public static final void moveCircleAlongPathThird(PointHolder pointHolder, CircleView circleView, ScaleHolder scaleHolder, ValueAnimator valueAnimator) {
        Preconditions.checkNotNullParam(pointHolder, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNullParam(scaleHolder, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object animatedValue = valueAnimator.getAnimatedValue();
        if (animatedValue != null) {
            circleView.setX(((PointF) (pointHolder.value = (PointF) animatedValue)).x);
            circleView.setY(((PointF) pointHolder.value).y);
            // The scale shrinks from 1.0 at fraction 0 to 0.3 at the end, while the alpha rises
            // from 0.2 to 0.58.
            circleView.setScaleX(scaleHolder.scale = (float) ((1 - valueAnimator.getAnimatedFraction()) * 0.7 + 0.3));
            circleView.setScaleY(scaleHolder.scale);
            circleView.setAlpha((valueAnimator.getAnimatedFraction() * 0.38f) + 0.2f);
            return;
        }
        throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Same formulas as the circle 3 update, applied to circle 2.
     */
    public static final void moveCircleAlongPathSecond(PointHolder pointHolder, CircleView circleView, ScaleHolder scaleHolder, ValueAnimator valueAnimator) {
        Preconditions.checkNotNullParam(pointHolder, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNullParam(scaleHolder, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object animatedValue = valueAnimator.getAnimatedValue();
        if (animatedValue != null) {
            circleView.setX(((PointF) (pointHolder.value = (PointF) animatedValue)).x);
            circleView.setY(((PointF) pointHolder.value).y);
            circleView.setScaleX(scaleHolder.scale = (float) ((1 - valueAnimator.getAnimatedFraction()) * 0.7 + 0.3));
            circleView.setScaleY(scaleHolder.scale);
            circleView.setAlpha((valueAnimator.getAnimatedFraction() * 0.38f) + 0.2f);
            return;
        }
        throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Same formulas again, applied to circle 1.
     */
    public static final void moveCircleAlongPathFirst(PointHolder pointHolder, CircleView circleView, ScaleHolder scaleHolder, ValueAnimator valueAnimator) {
        Preconditions.checkNotNullParam(pointHolder, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNullParam(scaleHolder, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object animatedValue = valueAnimator.getAnimatedValue();
        if (animatedValue != null) {
            circleView.setX(((PointF) (pointHolder.value = (PointF) animatedValue)).x);
            circleView.setY(((PointF) pointHolder.value).y);
            circleView.setScaleX(scaleHolder.scale = (float) ((1 - valueAnimator.getAnimatedFraction()) * 0.7 + 0.3));
            circleView.setScaleY(scaleHolder.scale);
            circleView.setAlpha((valueAnimator.getAnimatedFraction() * 0.38f) + 0.2f);
            return;
        }
        throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Moves circle 7 up to 54 dp left and 54 dp up as the fraction reaches 1. Its end scale is
     * 0.4, not the 0.3 of the other circles, and alpha rises from 0 to 0.8. For example, at
     * fraction 0.5 the scale is 0.7 and the alpha is 0.4.
     */
    public static final void slideCircleFarLeftAndFade(CircleView circleView, ScaleHolder scaleHolder, ValueAnimator valueAnimator) {
        Preconditions.checkNotNullParam(scaleHolder, StringDecoder.decode(new byte[]{}, new byte[]{}));
        circleView.setTranslationX(valueAnimator.getAnimatedFraction() * AnimUtils.dp(-54));
        circleView.setTranslationY(valueAnimator.getAnimatedFraction() * AnimUtils.dp(-54));
        circleView.setScaleX(scaleHolder.scale = (float) ((1 - valueAnimator.getAnimatedFraction()) * 0.6 + 0.4));
        circleView.setScaleY(scaleHolder.scale);
        circleView.setAlpha(valueAnimator.getAnimatedFraction() * 0.8f);
    }

    /**
     * Moves circle 6 up to 63.7 dp right and 36 dp up. The scale goes from 1 to 0.3 and alpha from
     * 0 to 0.8; dpFloat keeps the fractional dp value.
     */
    public static final void slideCircleRightAndFade(CircleView circleView, ScaleHolder scaleHolder, ValueAnimator valueAnimator) {
        Preconditions.checkNotNullParam(scaleHolder, StringDecoder.decode(new byte[]{}, new byte[]{}));
        circleView.setTranslationX(valueAnimator.getAnimatedFraction() * AnimUtils.dpFloat(63.7f));
        circleView.setTranslationY(valueAnimator.getAnimatedFraction() * AnimUtils.dp(-36));
        circleView.setScaleX(scaleHolder.scale = (float) ((1 - valueAnimator.getAnimatedFraction()) * 0.7 + 0.3));
        circleView.setScaleY(scaleHolder.scale);
        circleView.setAlpha(valueAnimator.getAnimatedFraction() * 0.8f);
    }

    /**
     * Moves circle 5 up to 24 dp left and 67 dp up, with the same scale and alpha ranges as circle
     * 6.
     */
    public static final void slideCircleUpLeftAndFade(CircleView circleView, ScaleHolder scaleHolder, ValueAnimator valueAnimator) {
        Preconditions.checkNotNullParam(scaleHolder, StringDecoder.decode(new byte[]{}, new byte[]{}));
        circleView.setTranslationX(valueAnimator.getAnimatedFraction() * AnimUtils.dp(-24));
        circleView.setTranslationY(valueAnimator.getAnimatedFraction() * AnimUtils.dp(-67));
        circleView.setScaleX(scaleHolder.scale = (float) ((1 - valueAnimator.getAnimatedFraction()) * 0.7 + 0.3));
        circleView.setScaleY(scaleHolder.scale);
        circleView.setAlpha(valueAnimator.getAnimatedFraction() * 0.8f);
    }

    /**
     * Moves circle 4 up to 10 dp left and 45 dp up, with the same scale and alpha ranges as circle
     * 6.
     */
    public static final void slideCircleLeftAndFade(CircleView circleView, ScaleHolder scaleHolder, ValueAnimator valueAnimator) {
        Preconditions.checkNotNullParam(scaleHolder, StringDecoder.decode(new byte[]{}, new byte[]{}));
        circleView.setTranslationX(valueAnimator.getAnimatedFraction() * AnimUtils.dp(-10));
        circleView.setTranslationY(valueAnimator.getAnimatedFraction() * AnimUtils.dp(-45));
        circleView.setScaleX(scaleHolder.scale = (float) ((1 - valueAnimator.getAnimatedFraction()) * 0.7 + 0.3));
        circleView.setScaleY(scaleHolder.scale);
        circleView.setAlpha(valueAnimator.getAnimatedFraction() * 0.8f);
    }

    /**
     * Count-down update for sizes whose number part is 100 or less. The animated value scales the
     * byte total, which is truncated to whole bytes before formatting; for example, 2,000,000
     * bytes at 0.25 becomes 500,000 bytes. The text is then split on a space, as in onCreate.
     */
    public static final void updateSizeText(long totalSize, JunkCleanAutoCleanActivity junkCleanAutoCleanActivity, ValueAnimator valueAnimator) {
        Preconditions.checkNotNullParam(junkCleanAutoCleanActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        FileSizeFormatter fileSizeFormatter = FileSizeFormatter.INSTANCE;
        Object animatedValue = valueAnimator.getAnimatedValue();
        if (animatedValue != null) {
            List result = StringUtils.split(fileSizeFormatter.format((long) (((Float) animatedValue).floatValue() * ((float) totalSize)), true), new String[]{" "}, false, 0, 6);
            TextView textView = junkCleanAutoCleanActivity.sizeText;
            if (textView == null) {
                Preconditions.fail(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            }
            textView.setText((CharSequence) result.get(0));
            TextView textView2 = junkCleanAutoCleanActivity.unitText;
            if (textView2 == null) {
                Preconditions.fail(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            }
            textView2.setText((CharSequence) result.get(1));
            return;
        }
        throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Count-down update for number parts above 100. The number is parsed again on each frame and
     * scaled by the animated value, while the unit stays as first formatted; for example, 250 at
     * 0.4 shows "100".
     */
    public static final void updateSizeTextWithCount(JunkCleanAutoCleanActivity junkCleanAutoCleanActivity, List sizeParts, ValueAnimator valueAnimator) {
        Preconditions.checkNotNullParam(junkCleanAutoCleanActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNullParam(sizeParts, StringDecoder.decode(new byte[]{}, new byte[]{}));
        TextView textView = junkCleanAutoCleanActivity.sizeText;
        if (textView == null) {
            Preconditions.fail(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        float parseFloat = Float.parseFloat((String) sizeParts.get(0));
        Object animatedValue = valueAnimator.getAnimatedValue();
        if (animatedValue != null) {
            // The int cast drops any decimals, so only whole numbers are shown, and the last frame
            // at 0.0 shows "0".
            textView.setText(String.valueOf((int) (((Float) animatedValue).floatValue() * parseFloat)));
            TextView textView2 = junkCleanAutoCleanActivity.unitText;
            if (textView2 == null) {
                Preconditions.fail(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            }
            textView2.setText((CharSequence) sizeParts.get(1));
            return;
        }
        throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Applies one alpha to the size, unit and cleaning texts, in that order. An unassigned text
     * view or a null animated value stops the update with an exception, after the earlier texts
     * have already changed.
     */
    public static final void fadeOutTexts(JunkCleanAutoCleanActivity junkCleanAutoCleanActivity, ValueAnimator valueAnimator) {
        Preconditions.checkNotNullParam(junkCleanAutoCleanActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        TextView textView = junkCleanAutoCleanActivity.sizeText;
        if (textView != null) {
            Object animatedValue = valueAnimator.getAnimatedValue();
            if (animatedValue != null) {
                textView.setAlpha(((Float) animatedValue).floatValue());
                TextView textView2 = junkCleanAutoCleanActivity.unitText;
                if (textView2 != null) {
                    Object animatedValue2 = valueAnimator.getAnimatedValue();
                    if (animatedValue2 != null) {
                        textView2.setAlpha(((Float) animatedValue2).floatValue());
                        TextView textView3 = junkCleanAutoCleanActivity.cleaningText;
                        if (textView3 != null) {
                            Object animatedValue3 = valueAnimator.getAnimatedValue();
                            if (animatedValue3 != null) {
                                textView3.setAlpha(((Float) animatedValue3).floatValue());
                                return;
                            }
                            throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        Preconditions.fail(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        throw null;
                    }
                    throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                Preconditions.fail(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            }
            throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        Preconditions.fail(StringDecoder.decode(new byte[]{}, new byte[]{}));
        throw null;
    }

    /**
     * Builds one icon flight. The view is made visible and given the drawable at once. It then
     * moves along a BezierEvaluator curve from its current position to endPoint, with linear
     * timing, the given start delay and a 1000 ms duration. animateIconFlight applies each frame's
     * point, fade and scale.
     */
    public final Animator createIconFlightAnimator(long delay, ImageView view, Drawable drawable, PointF endPoint, PointF controlPoint1, PointF controlPoint2) {
        view.setVisibility(View.VISIBLE);
        view.setImageDrawable(drawable);
        ValueAnimator animator = ObjectAnimator.ofObject(new BezierEvaluator(controlPoint1, controlPoint2), new PointF(view.getX(), view.getY()), endPoint);
        animator.setInterpolator(linearInterpolator);
        animator.setStartDelay(delay);
        animator.setDuration(1000L);
        // ShowIconOnStartListener sets the view to VISIBLE again when the flight starts after its
        // delay.
        animator.addListener(new ShowIconOnStartListener(view));
        animator.addUpdateListener(animation -> animateIconFlight(view, animation));
        Preconditions.checkNotNull(animator, StringDecoder.decode(new byte[]{}, new byte[]{}));
        return animator;
    }

}
