/*
 * Runs the animated scan screen. On each start it resets the shared found counter and plays a
 * timed sequence of scan-line, background colour, shield, spinner and percentage animations, while
 * a ScanManager listener collects the apps reported by the scan. Static helpers posted at fixed
 * delays raise ScanState.foundCount and pulse a spinner, and updateFoundCount redraws the counter
 * text from that shared value. When results reach resumeScanOnUi while the screen is started,
 * onScanResultReady adds the found apps to the count and openScanResult either shows a done page
 * for zero findings or hands the list to AntiVirusDetailActivity. onStop clears the started flag
 * and cancels the main animations, so results delivered after that are not opened.
 */
package com.oh.app.modules.antivirus;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.quarivik.supercleaner.ui.AnimUtils;
import com.quarivik.supercleaner.ui.AntiVirusColorUpdater;
import com.quarivik.supercleaner.ui.AntivirusDoneHelper;
import com.quarivik.supercleaner.ui.BackgroundExecutor3;
import com.quarivik.supercleaner.ui.BaseDialogActivity;
import com.quarivik.supercleaner.ui.ActionCallback;
import com.quarivik.supercleaner.ui.Callback;
import com.quarivik.supercleaner.ui.ExitDialogParams;
import com.quarivik.supercleaner.ui.ExitGate;
import com.quarivik.supercleaner.ui.HashUtils;
import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.ScanAnimatorListener;
import com.quarivik.supercleaner.ui.ScanFlags;
import com.quarivik.supercleaner.ui.ScanManager;
import com.quarivik.supercleaner.ui.ScanState;
import com.quarivik.supercleaner.ui.Settings2;
import com.quarivik.supercleaner.ui.StatusBarHelper;
import com.quarivik.supercleaner.ui.StringDecoder;
import com.example.libsecurity.OHAVLAppInfo;
import com.oh.app.R;
import com.oh.app.modules.antivirus.view.BackgroundTransView;
import com.oh.app.modules.antivirus.view.ShieldView;
import com.oh.app.modules.antivirus.view.SpinningView;
import com.oh.app.modules.donepage.DonePageUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Also acts as its own ExitGate: the exit-allowed flag is only stored here through the two
 * interface methods at the end of the class.
 */
public final class AntiVirusScanActivity extends BaseDialogActivity implements ExitGate {
    public static final String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Checked by resumeScanOnUi and cancelled in onStop; startScanAnimations builds its animators
     * locally and does not assign this field.
     */
    public ValueAnimator scanAnimator;
    public BackgroundTransView backgroundView;
    /**
     * Set as the last step of startScanAnimations, so it is reset on every onStart; openScanResult
     * subtracts it from the current time to report how long the latest run took.
     */
    public long startTime;
    public ShieldView shieldView;
    /**
     * Mirrors the number shown in percentText; startScanAnimations first sets it to the target 78,
     * and then every percent update overwrites it with the current animated value.
     */
    public int percent;
    public ViewGroup rootView;
    public SpinningView privacySpinner;
    public AnimatorSet mainAnimatorSet;
    public SpinningView virusSpinner;
    /**
     * True between onStart and onStop; onScanResultReady and openScanResult do nothing while it is
     * false, so results are not opened for a screen that is not started.
     */
    public boolean resumed;
    /**
     * Only read and written through the ExitGate methods at the bottom of the class.
     */
    public boolean exitAllowed;
    public TextView percentSymbolText;
    public TextView totalFoundText;
    public TextView percentText;
    public ImageView scanLineImage;
    public SpinningView trojanSpinner;
    public final LinearInterpolator linearInterpolator = new LinearInterpolator();
    /**
     * Each onAppsFound call appends a copy of its list without filtering duplicates, so repeated
     * reports of the same app count more than once in onScanResultReady.
     */
    public final ArrayList<OHAVLAppInfo> foundApps = new ArrayList<>();
    /**
     * Set by the scan callbacks when results arrive before the UI is ready, or when the scan
     * finishes, fails or crashes.
     */
    public final AtomicBoolean dataLoaded;
    /**
     * Decides in onAppsFound whether results go straight to resumeScanOnUi or are only recorded
     * through dataLoaded.
     */
    public final AtomicBoolean uiReady;

    public AntiVirusScanActivity() {
        new AtomicBoolean(true);
        this.dataLoaded = new AtomicBoolean(false);
        this.uiReady = new AtomicBoolean(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String string = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String stringExtra = "";
        // This block runs only when the first extra passes Preconditions.isNotEmpty. A null extra
        // is treated as an empty string, and each nested branch ends by calling
        // BackgroundExecutor3.shutdown.
        if (Preconditions.isNotEmpty(string == null ? "" : string, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{})) == null) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            String extra = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (extra != null) {
                stringExtra = extra;
            }
            if (Preconditions.isNotEmpty(stringExtra, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String stringSafety = Build.BRAND;
                StringDecoder.decode(new byte[]{}, new byte[]{});
                BackgroundExecutor3.shutdown();
            } else if (Preconditions.isNotEmpty(stringExtra, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String brand = Build.BRAND;
                StringDecoder.decode(new byte[]{}, new byte[]{});
                BackgroundExecutor3.shutdown();
            }
        }
        if (!Settings2.isScanDone()) {
            AntivirusDoneHelper.showDonePage(this);
        }
        // The layout must be inflated before any of the findViewById lookups below, or each lookup
        // would return null and fail its check.
        setContentView(R.layout.activity_antivirus_scan);
        setToolbar((Toolbar) findViewById(R.id.toolbar));
        View scanRoot = findViewById(R.id.scan_root_view);
        Preconditions.checkExpressionValueIsNotNull(scanRoot, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.rootView = (ViewGroup) scanRoot;
        // The helper is created for this activity and initialised before it is applied; the status
        // bar height it reports is used just below.
        StatusBarHelper statusBarHelperCreate = StatusBarHelper.FACTORY.create(this);
        statusBarHelperCreate.init();
        statusBarHelperCreate.apply();
        StatusBarHelper.Factory factory = StatusBarHelper.FACTORY;
        ViewGroup viewGroup = this.rootView;
        // If failNull returns, throw null raises a NullPointerException, so code after such a
        // check never runs with a null view field. The same pattern guards every view field in
        // this class.
        if (viewGroup == null) {
            Preconditions.failNull(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        // Top padding equal to the status bar height keeps the scan content below the status bar,
        // which the helper above appears to draw over.
        viewGroup.setPadding(0, StatusBarHelper.FACTORY.getStatusBarHeight(), 0, 0);
        View bgView = findViewById(R.id.bg);
        Preconditions.checkExpressionValueIsNotNull(bgView, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.backgroundView = (BackgroundTransView) bgView;
        View percentTextView = findViewById(R.id.percent_text);
        Preconditions.checkExpressionValueIsNotNull(percentTextView, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.percentText = (TextView) percentTextView;
        View percentSymbolView = findViewById(R.id.percent_symbol);
        Preconditions.checkExpressionValueIsNotNull(percentSymbolView, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.percentSymbolText = (TextView) percentSymbolView;
        View shieldWidget = findViewById(R.id.shield_view);
        Preconditions.checkExpressionValueIsNotNull(shieldWidget, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.shieldView = (ShieldView) shieldWidget;
        View totalFoundView = findViewById(R.id.total_found_text_view);
        Preconditions.checkExpressionValueIsNotNull(totalFoundView, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.totalFoundText = (TextView) totalFoundView;
        View privacySpinnerView = findViewById(R.id.spinning_view_privacy);
        Preconditions.checkExpressionValueIsNotNull(privacySpinnerView, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.privacySpinner = (SpinningView) privacySpinnerView;
        View virusSpinnerView = findViewById(R.id.spinning_view_virus);
        Preconditions.checkExpressionValueIsNotNull(virusSpinnerView, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.virusSpinner = (SpinningView) virusSpinnerView;
        View trojanSpinnerView = findViewById(R.id.spinning_view_trojan);
        Preconditions.checkExpressionValueIsNotNull(trojanSpinnerView, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.trojanSpinner = (SpinningView) trojanSpinnerView;
        View scanLineView = findViewById(R.id.png_cpu_scan_move_line_image_view);
        Preconditions.checkExpressionValueIsNotNull(scanLineView, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.scanLineImage = (ImageView) scanLineView;
        // The listener is registered with this activity as the first argument. Its methods only
        // record results or flags, and any view work is passed to the UI thread.
        ScanManager.INSTANCE.addListener(this, new ScanManager.ScanListener() {
            @Override
            public void onScanEvent(String event, String detail) {
                Preconditions.checkParameterIsNotNull(event, StringDecoder.decode(new byte[]{}, new byte[]{}));
                Preconditions.checkParameterIsNotNull(detail, StringDecoder.decode(new byte[]{}, new byte[]{}));
                StringDecoder.decode(new byte[]{}, new byte[]{});
                Preconditions.checkState(StringDecoder.decode(new byte[]{}, new byte[]{}), AnimUtils.describeState());
            }

            @Override
            public void onAppsFound(List<OHAVLAppInfo> apps) {
                Preconditions.checkParameterIsNotNull(apps, StringDecoder.decode(new byte[]{}, new byte[]{}));
                StringDecoder.decode(new byte[]{}, new byte[]{});
                Preconditions.checkState(StringDecoder.decode(new byte[]{}, new byte[]{}), apps);
                // The incoming list is copied before it is appended, so later changes to the
                // caller's list do not reach foundApps.
                AntiVirusScanActivity.this.foundApps.addAll(new ArrayList(apps));
                if (AntiVirusScanActivity.this.uiReady.get()) {
                    AntiVirusScanActivity activity = AntiVirusScanActivity.this;
                    // resumeScanOnUi touches animators and views, so it is posted to the UI thread
                    // instead of running on the callback's thread.
                    activity.runOnUiThread(() -> resumeScanOnUi(activity));
                } else {
                    // When the UI is not ready the apps are kept in foundApps and only the flag is
                    // set; nothing is opened from this path.
                    AntiVirusScanActivity.this.dataLoaded.set(true);
                }
            }

            @Override
            public void onScanAborted() {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                Preconditions.checkState(StringDecoder.decode(new byte[]{}, new byte[]{}), AnimUtils.describeState());
            }

            @Override
            public void onScanFinished() {
                // Finishing only raises the flag and does not open results itself; opening happens
                // through onAppsFound and resumeScanOnUi.
                AntiVirusScanActivity.this.dataLoaded.set(true);
            }

            @Override
            public void onScanFailed() {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                Preconditions.checkState(StringDecoder.decode(new byte[]{}, new byte[]{}), AnimUtils.describeState());
                AntiVirusScanActivity.this.dataLoaded.set(true);
            }

            @Override
            public void onCrash() {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                Preconditions.checkState(StringDecoder.decode(new byte[]{}, new byte[]{}), AnimUtils.describeState());
                AntiVirusScanActivity.this.dataLoaded.set(true);
            }
        });
    }

    public final void showExitConfirm() {
        // Shown for both the back key and the toolbar item; this activity is passed twice, once as
        // the context and once as the ExitGate argument of the dialog helper.
        AnimUtils.showDialog(this, this, new ExitDialogParams(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}))
        );
    }

    public final void openScanResult() {
        // Guards against opening a second screen after finish() has already been called, for
        // example when results arrive twice.
        if (isFinishing()) {
            return;
        }
        if (!this.resumed) {
            return;
        }
        ScanState serviceScanner = ScanState.INSTANCE;
        // With zero findings a done page is shown instead of the detail list, and the method
        // returns before the last-scan time and duration below are recorded.
        if (ScanState.foundCount == 0) {
            DonePageUtils.DoneParam doneParam = new DonePageUtils.DoneParam();
            String string = getString(R.string.antivirus_title);
            Preconditions.checkExpressionValueIsNotNull(string, StringDecoder.decode(new byte[]{}, new byte[]{}));
            doneParam.withTitle(string);
            String safeText = getString(R.string.antivirus_done_safe);
            HashUtils.reportDone(new byte[]{}, new byte[]{}, safeText, doneParam, safeText);
            // finish() follows start so that back navigation from the done page does not return to
            // this scan screen.
            DonePageUtils.INSTANCE.start(this, doneParam, StringDecoder.decode(new byte[]{}, new byte[]{}));
            finish();
            return;
        }
        ScanState scanState = ScanState.INSTANCE;
        ArrayList<OHAVLAppInfo> foundList = this.foundApps;
        Preconditions.checkParameterIsNotNull(foundList, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The detail activity reads its list from the shared ScanState, so the list must be stored
        // before it is started.
        ScanState.foundList = foundList;
        startActivity(new Intent(this, AntiVirusDetailActivity.class));
        // Fades the detail screen in with no exit animation for this one; it has to follow
        // startActivity to take effect.
        overridePendingTransition(R.anim.anim_fade_in, R.anim.none);
        finish();
        long jCurrentTimeMillis = System.currentTimeMillis();
        // The last-scan time is stored only on the path with findings, after the detail screen has
        // been started.
        Settings2.store.putLong(Settings2.lastScanKey, jCurrentTimeMillis);
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        // Duration is measured from the startTime of the latest onStart; for example, a start at
        // 1000 ms and an open at 11500 ms reports 10500 ms.
        AnimUtils.reportScanDuration(System.currentTimeMillis() - this.startTime);
        BackgroundExecutor3.shutdown();
    }

    public static final void startScanAnimations(AntiVirusScanActivity activity) {
        Preconditions.checkParameterIsNotNull(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        StringDecoder.decode(new byte[]{}, new byte[]{});
        ScanState serviceScanner = ScanState.INSTANCE;
        // Resetting the shared count on every start stops a restarted scan from adding its stage
        // ticks to the counts of an earlier run.
        ScanState.foundCount = 0;
        activity.updateFoundCount();
        // 260 dp converted to pixels; at density 3.0 the line travels 780 px. The animator goes
        // from that offset to 0 and back, so one 3000 ms cycle moves the line up and down again.
        float fDimension = 260 * activity.getResources().getDisplayMetrics().density;
        ValueAnimator animator = ValueAnimator.ofFloat(fDimension, 0.0f, fDimension);
        ImageView imageView = activity.scanLineImage;
        if (imageView == null) {
            Preconditions.failNull(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        // The line fades in over 200 ms after the same 400 ms delay as its movement, so it appears
        // as it starts to move.
        imageView.animate().alpha(1.0f).setStartDelay(400L).setDuration(200L).setInterpolator(activity.linearInterpolator).start();
        animator.setDuration(3000L);
        animator.setStartDelay(400L);
        animator.setInterpolator(new PathInterpolator(0.33f, 0.0f, 0.67f, 1.0f));
        // -1 is ValueAnimator.INFINITE, so this animator never ends by itself; only cancelling
        // mainAnimatorSet in onStop stops it.
        animator.setRepeatCount(-1);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                onScanLineUpdate(activity, valueAnimator);
            }
        });
        BackgroundTransView backgroundTransView = activity.backgroundView;
        if (backgroundTransView == null) {
            Preconditions.failNull(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        ActionCallback callback = new AntiVirusColorUpdater(activity);
        Preconditions.checkParameterIsNotNull(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        // Both start colours are read once here and shared by the two phases below.
        final int[] startColors = {backgroundTransView.startColorDark, backgroundTransView.startColorLight};
        ValueAnimator scanAnimatorStartToMiddle = ValueAnimator.ofFloat(0.0f, 1.0f);
        scanAnimatorStartToMiddle.setDuration(280L);
        // The colour change starts 440 ms in and runs two 280 ms phases in sequence, so it is done
        // at about 1000 ms.
        scanAnimatorStartToMiddle.setStartDelay(440L);
        scanAnimatorStartToMiddle.setInterpolator(linearInterpolator);
        scanAnimatorStartToMiddle.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                BackgroundTransView.animateStartToMiddle(startColors, backgroundTransView, callback, valueAnimator);
            }
        });
        ValueAnimator scanAnimatorMiddleToEnd = ValueAnimator.ofFloat(0.0f, 1.0f);
        scanAnimatorMiddleToEnd.setDuration(280L);
        scanAnimatorMiddleToEnd.setInterpolator(linearInterpolator);
        scanAnimatorMiddleToEnd.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                BackgroundTransView.animateMiddleToEnd(startColors, backgroundTransView, callback, valueAnimator);
            }
        });
        AnimatorSet animSetScanStartToEnd = new AnimatorSet();
        // The set is stored on the view before it is started, which lets the view itself reach the
        // running colour animation.
        backgroundTransView.animatorSet = animSetScanStartToEnd;
        animSetScanStartToEnd.playSequentially(scanAnimatorStartToMiddle, scanAnimatorMiddleToEnd);
        animSetScanStartToEnd.start();

        SpinningView spinnerPrivacyScanning = activity.privacySpinner;
        if (spinnerPrivacyScanning == null) {
            Preconditions.failNull(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        // Only the privacy spinner starts now; the trojan spinner starts at 4200 ms and the virus
        // spinner at 10200 ms.
        spinnerPrivacyScanning.startSpinning();
        // Staged spinner updates spread over the scan duration
        spinnerPrivacyScanning.postDelayed(new Runnable() {
            @Override
            public final void run() {
                onPrivacyScanTick(activity);
            }
        }, 1400L);
        // At 2800 ms a second privacy tick runs; both privacy ticks depend on the same
        // ScanFlags.isVirusScanned check.
        spinnerPrivacyScanning.postDelayed(new Runnable() {
            @Override
            public final void run() {
                advancePrivacyStage(activity);
            }
        }, 2800L);
        // At 4200 ms the privacy spinner begins finishing and the trojan spinner starts, handing
        // the display from one stage to the next.
        spinnerPrivacyScanning.postDelayed(new Runnable() {
            @Override
            public final void run() {
                advancePrivacyToTrojan(activity);
            }
        }, 4200L);
        SpinningView spinnerTrojanScanning = activity.trojanSpinner;
        if (spinnerTrojanScanning == null) {
            Preconditions.failNull(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        // The trojan-stage ticks at 5800, 7200 and 8600 ms all pulse the trojan spinner, each
        // gated by its own flag; with every flag false the count reaches 5 by 8600 ms.
        spinnerTrojanScanning.postDelayed(new Runnable() {
            @Override
            public final void run() {
                onTrojanScanStep(activity);
            }
        }, 5800L);
        spinnerTrojanScanning.postDelayed(new Runnable() {
            @Override
            public final void run() {
                onVirusScanStep(activity);
            }
        }, 7200L);
        spinnerTrojanScanning.postDelayed(new Runnable() {
            @Override
            public final void run() {
                onTrojanScanTick(activity);
            }
        }, 8600L);
        // 10200 ms equals the duration of the percent animator, so the last handover to the virus
        // spinner happens as the percent reaches 78.
        spinnerTrojanScanning.postDelayed(new Runnable() {
            @Override
            public final void run() {
                advanceTrojanToVirus(activity);
            }
        }, 10200L);
        int i = 78;
        activity.percent = i;
        ValueAnimator scanCompleteStep = ValueAnimator.ofInt(0, i);
        scanCompleteStep.setInterpolator(activity.linearInterpolator);
        // Linear over 10200 ms from 0 to 78; at 5100 ms the text reads 39. The value stops at 78
        // and never reaches 100.
        scanCompleteStep.setDuration(10200L);
        scanCompleteStep.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                AntiVirusScanActivity.onPercentUpdate(activity, valueAnimator);
            }
        });
        // The listener is attached to the percent animator, not to the set, so its callbacks
        // follow this 10200 ms animator even though the set also holds an infinitely repeating
        // child.
        scanCompleteStep.addListener(new ScanAnimatorListener(activity));
        // Scan line moving up and down together with the progress animation
        (activity.mainAnimatorSet = new AnimatorSet()).playTogether(animator, scanCompleteStep);
        AnimatorSet mainSet = activity.mainAnimatorSet;
        if (mainSet != null) {
            mainSet.start();
        }
        ShieldView shieldView = activity.shieldView;
        if (shieldView == null) {
            Preconditions.failNull(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        AnimatorSet shieldSet = new AnimatorSet();
        // The three shield animators are owned by ShieldView and only combined and started here.
        shieldSet.playTogether(shieldView.innerColorAnimator, shieldView.outerStartAnimator, shieldView.outerEndAnimator);
        shieldSet.start();
        // Recorded after every animation has been started; openScanResult measures the scan
        // duration from this moment.
        activity.startTime = System.currentTimeMillis();
    }

    public final void updateFoundCount() {
        TextView textView = this.totalFoundText;
        if (textView == null) {
            Preconditions.failNull(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        // The resource string is a format pattern that takes the shared count as its single
        // argument.
        String string = getResources().getString(R.string.antivirus_scan_num_content);
        Preconditions.checkExpressionValueIsNotNull(string, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object[] args = new Object[1];
        ScanState serviceScanner = ScanState.INSTANCE;
        args[0] = Integer.valueOf(ScanState.foundCount);
        // Arrays.copyOf with length 1 just copies the one-element argument array before it is
        // passed to String.format.
        String foundText = String.format(string, Arrays.copyOf(args, 1));
        Preconditions.checkExpressionValueIsNotNull(foundText, StringDecoder.decode(new byte[]{}, new byte[]{}));
        textView.setText(foundText);
    }

    @Override
    public void onBackPressed() {
        // Back does not finish the activity directly; leaving goes through the exit confirmation
        // instead.
        showExitConfirm();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = HashUtils.resolveItemId(new byte[]{}, new byte[]{}, item);
        // Only the single matching id opens the exit confirmation and is consumed; every other
        // item goes to the superclass.
        if (i != 16908332) {
            return super.onOptionsItemSelected(item);
        }
        showExitConfirm();
        return true;
    }

    public static final void advancePrivacyStage(AntiVirusScanActivity activity) {
        Preconditions.checkParameterIsNotNull(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Adds one finding only when ScanFlags.isVirusScanned returns false; the same flag also
        // gates onPrivacyScanTick, so the two privacy ticks add 0 or 2 together.
        boolean isScannedFlag = ScanFlags.isVirusScanned();
        if (!isScannedFlag) {
            ScanState serviceScanner = ScanState.INSTANCE;
            ScanState.foundCount++;
            activity.updateFoundCount();
            SpinningView spinningView = activity.privacySpinner;
            if (spinningView == null) {
                Preconditions.failNull(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            }
            spinningView.pulse();
        }
    }

    public static final void advancePrivacyToTrojan(AntiVirusScanActivity activity) {
        Preconditions.checkParameterIsNotNull(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        SpinningView spinningView = activity.privacySpinner;
        if (spinningView == null) {
            Preconditions.failNull(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        // The current spinner is told to finish before the next one starts, so each spinner ends
        // its stage before the next begins.
        spinningView.startFinishing();
        SpinningView nextSpinner = activity.trojanSpinner;
        if (nextSpinner == null) {
            Preconditions.failNull(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        nextSpinner.startSpinning();
    }

    public static final void onTrojanScanTick(AntiVirusScanActivity activity) {
        Preconditions.checkParameterIsNotNull(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Gated by Settings2.isPrivacyScanned; when it returns true the tick is skipped with no
        // count change and no pulse.
        boolean isScannedFlag = Settings2.isPrivacyScanned();
        if (!isScannedFlag) {
            ScanState serviceScanner = ScanState.INSTANCE;
            ScanState.foundCount++;
            activity.updateFoundCount();
            SpinningView spinningView = activity.trojanSpinner;
            if (spinningView == null) {
                Preconditions.failNull(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            }
            spinningView.pulse();
        }
    }

    public static final void advanceTrojanToVirus(AntiVirusScanActivity activity) {
        Preconditions.checkParameterIsNotNull(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        SpinningView spinningView = activity.trojanSpinner;
        if (spinningView == null) {
            Preconditions.failNull(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        // Last handover of the sequence: after this only the virus spinner is running, and no
        // further tick is posted for it.
        spinningView.startFinishing();
        SpinningView nextSpinner = activity.virusSpinner;
        if (nextSpinner == null) {
            Preconditions.failNull(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        nextSpinner.startSpinning();
    }

    public static final void onVirusScanStep(AntiVirusScanActivity activity) {
        Preconditions.checkParameterIsNotNull(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Gated by Settings2.isTrojanScanned but pulses the trojan spinner, like the other two
        // ticks of that stage.
        boolean isScannedFlag = Settings2.isTrojanScanned();
        if (!isScannedFlag) {
            ScanState serviceScanner = ScanState.INSTANCE;
            ScanState.foundCount++;
            activity.updateFoundCount();
            SpinningView spinningView = activity.trojanSpinner;
            if (spinningView == null) {
                Preconditions.failNull(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            }
            spinningView.pulse();
        }
    }

    public static final void onTrojanScanStep(AntiVirusScanActivity activity) {
        Preconditions.checkParameterIsNotNull(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // First trojan-stage tick at 5800 ms, gated by Settings2.isPrivacyDone.
        boolean isScannedFlag = Settings2.isPrivacyDone();
        if (!isScannedFlag) {
            ScanState serviceScanner = ScanState.INSTANCE;
            ScanState.foundCount++;
            activity.updateFoundCount();
            SpinningView spinningView = activity.trojanSpinner;
            if (spinningView == null) {
                Preconditions.failNull(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            }
            spinningView.pulse();
        }
    }

    public static final void onScanLineUpdate(AntiVirusScanActivity activity, ValueAnimator valueAnimator) {
        Preconditions.checkParameterIsNotNull(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        ImageView imageView = activity.scanLineImage;
        if (imageView == null) {
            Preconditions.failNull(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        // The animator was built with ofFloat, so its animated value is a Float and the cast
        // holds; a null value throws before the cast.
        Object animatedValue = valueAnimator.getAnimatedValue();
        if (animatedValue == null) {
            throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        imageView.setTranslationY((Float) animatedValue);
    }

    public static final void onPercentUpdate(AntiVirusScanActivity activity, ValueAnimator valueAnimator) {
        Preconditions.checkParameterIsNotNull(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        TextView textView = activity.percentText;
        if (textView == null) {
            Preconditions.failNull(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        Object animatedValue = valueAnimator.getAnimatedValue();
        if (animatedValue == null) {
            throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The animator was built with ofInt, so the value is an Integer. It is read twice, once
        // for the text and once for the field, which both end up with the same number.
        textView.setText(String.valueOf(((Integer) animatedValue).intValue()));
        Object percentValue = valueAnimator.getAnimatedValue();
        if (percentValue == null) {
            throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        activity.percent = (Integer) percentValue;
    }

    public static final void resumeScanOnUi(final AntiVirusScanActivity activity) {
        Preconditions.checkParameterIsNotNull(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A null animator goes straight to the result; one that exists but is not running makes
        // this call return without opening anything; a running one is cancelled first.
        ValueAnimator animator = activity.scanAnimator;
        if (animator != null) {
            if (!animator.isRunning()) {
                return;
            }
            animator.cancel();
        }
        onScanResultReady(activity);
    }

    public static final void onPrivacyScanTick(AntiVirusScanActivity activity) {
        Preconditions.checkParameterIsNotNull(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean isScannedFlag = ScanFlags.isVirusScanned();
        if (!isScannedFlag) {
            ScanState serviceScanner = ScanState.INSTANCE;
            ScanState.foundCount++;
            activity.updateFoundCount();
            SpinningView spinningView = activity.privacySpinner;
            if (spinningView == null) {
                Preconditions.failNull(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            }
            spinningView.pulse();
        }
    }

    public static final void onScanResultReady(AntiVirusScanActivity activity) {
        // Results are applied only while the screen is started; otherwise this call changes
        // nothing, and foundApps keeps its contents.
        if (activity.resumed) {
            if (activity.foundApps.size() > 0) {
                ScanState serviceScanner = ScanState.INSTANCE;
                int oldFoundCount = ScanState.foundCount;
                // The app count is added on top of the stage ticks; for example, 5 ticks and 3
                // found apps give a shown total of 8.
                ScanState.foundCount = activity.foundApps.size() + oldFoundCount;
                activity.updateFoundCount();
            }
            activity.openScanResult();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set before the animations are posted so that results arriving during the run can be
        // opened.
        this.resumed = true;
        ViewGroup viewGroup = this.rootView;
        if (viewGroup == null) {
            Preconditions.failNull(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        // Posting to the root view runs the animations on a later pass of the message loop, after
        // the view hierarchy is attached; the 260 dp offset and the colours do not depend on
        // measured sizes.
        viewGroup.post(new Runnable() {
            @Override
            public final void run() {
                AntiVirusScanActivity.startScanAnimations(AntiVirusScanActivity.this);
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        this.resumed = false;
        // Both the main set and the scan animator are cancelled so the infinitely repeating scan
        // line stops while the screen is hidden; the next onStart rebuilds and restarts
        // everything.
        AnimUtils.stopAnimations(this, this);
        AnimatorSet animatorSet = this.mainAnimatorSet;
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        ValueAnimator animator = this.scanAnimator;
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    public boolean isExitAllowed() {
        return this.exitAllowed;
    }

    @Override
    public void setExitAllowed(boolean allowed) {
        this.exitAllowed = allowed;
    }
}
