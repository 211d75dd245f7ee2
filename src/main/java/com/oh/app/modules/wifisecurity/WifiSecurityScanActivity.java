/*
 * Runs a timed Wi-Fi check screen. An 8-second progress animation plays while a background
 * executor starts two threads: one times HTTP traffic to two random entries of a shared URL list,
 * and one parses a text file into WifiNetworkUtils.scanResults. A CountDownLatch of two holds the
 * executor task until both threads count down. ScanEndListener receives the fade animator, whose
 * end opens WifiSecurityDetailActivity and finishes this screen. When location is off at creation,
 * onCreate requests a permission and returns, and onRequestPermissionsResult then starts the scan
 * and the item animations instead.
 */
package com.oh.app.modules.wifisecurity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import com.airbnb.lottie.LottieAnimationView;
import com.quarivik.supercleaner.ui.ActionConfig;
import com.quarivik.supercleaner.ui.AnimUtils;
import com.quarivik.supercleaner.ui.BackgroundExecutor;
import com.quarivik.supercleaner.ui.BackgroundExecutor3;
import com.quarivik.supercleaner.ui.BaseDialogActivity;
import com.quarivik.supercleaner.ui.FileSizeFormatter;
import com.quarivik.supercleaner.ui.HashUtils;
import com.quarivik.supercleaner.ui.Host;
import com.quarivik.supercleaner.ui.ListUtils;
import com.quarivik.supercleaner.ui.MacAddressParser;
import com.quarivik.supercleaner.ui.PermissionRequester;
import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.ResultStateHolder;
import com.quarivik.supercleaner.ui.SpeedInterceptor;
import com.quarivik.supercleaner.ui.ScanResultItem;
import com.quarivik.supercleaner.ui.StatusBarHelper;
import com.quarivik.supercleaner.ui.StringDecoder;
import com.quarivik.supercleaner.ui.StringUtils;
import com.quarivik.supercleaner.ui.WifiNetworkUtils;
import com.oh.app.R;
import com.oh.app.modules.wifisecurity.view.ScanProgressBar;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements ResultStateHolder through the resultReady flag. The animators built in onCreate are
 * started later by startItemAnimations, so onCreate must have run first.
 */
public final class WifiSecurityScanActivity extends BaseDialogActivity implements ResultStateHolder {
    public TextView subtitleView;
    public ImageView shadowView;
    /**
     * Assigned in onCreate and started at the end of startItemAnimations; its end listener leads
     * to the fade-out and the detail screen.
     */
    public ValueAnimator scanAnimator;

    public final String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
    public boolean resultReady;
    /**
     * Created with the activity on the main thread, so every delayed post in startItemAnimations
     * runs on the UI thread.
     */
    public final Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_security_scan);
        StatusBarHelper statusBarHelper = StatusBarHelper.Companion.attach(this);
        statusBarHelper.applyInsets();
        statusBarHelper.setupStatusBar();
        ViewGroup root = findViewById(R.id.root_view);
        root.setPadding(0, StatusBarHelper.statusBarHeight, 0, 0);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        subtitleView = findViewById(R.id.scanning_subtitle_view);
        ViewGroup itemRoot = findViewById(R.id.wifi_security_scan_item_area);
        TextView scanningTitle = findViewById(R.id.scanning_title_view);
        ScanProgressBar progressBar = findViewById(R.id.scanning_progress_bar);
        LottieAnimationView lottieAnimationView = findViewById(R.id.lottie_view);
        shadowView = findViewById(R.id.shadow_view);
        // Pivot type 1 is relative-to-self, and 0.5 places the pivot at the view centre. Going
        // from 360 to 0 degrees turns it counter-clockwise, one full turn per 2000 ms, repeated
        // forever.
        RotateAnimation ra = new RotateAnimation(360.0F, 0.0F, 1, 0.5F, 1, 0.5F);
        ra.setInterpolator(new LinearInterpolator());
        ra.setDuration(2000L);
        ra.setRepeatCount(Animation.INFINITE);
        ra.setFillAfter(true);
        shadowView.setAnimation(ra);
        shadowView.animate();

        // Over 240 ms each update sets the scanning views' alpha to 1 minus the fraction, so a
        // fraction of 0.25 gives alpha 0.75 and the end leaves them invisible.
        ValueAnimator scanningTitleFadeOutAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
        scanningTitleFadeOutAnimator.setDuration((long)240);
        scanningTitleFadeOutAnimator.setInterpolator(new LinearInterpolator());
        final WifiSecurityScanActivity activity = this;
        scanningTitleFadeOutAnimator.addUpdateListener(it -> fadeOutViews(itemRoot, scanningTitle, activity, progressBar, lottieAnimationView, it));
        scanningTitleFadeOutAnimator.addListener((Animator.AnimatorListener)(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Skips launching the detail screen if the activity is already closing, so it does
                // not open after the user has left.
                if (!isFinishing()) {
                    Intent intent = new Intent(WifiSecurityScanActivity.this, WifiSecurityDetailActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.wifi_security_fade_in, R.anim.wifi_security_fade_out);
                    BackgroundExecutor3.trace(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    finish();
                }
            }
        }));

        // updateProgress reads only the animated fraction, so the 0 to 8000 value range has no
        // effect on the bar; only the 8000 ms duration sets the pace.
        ValueAnimator progressAnimator = ValueAnimator.ofFloat(0.0F, (float)8000);
        scanAnimator = progressAnimator;
        scanAnimator.setDuration((long)8000);
        HashUtils.applyDefaults(scanAnimator);
        scanAnimator.addUpdateListener((animator) -> updateProgress(progressBar, animator));
        scanAnimator.addListener((Animator.AnimatorListener)(new ScanEndListener(scanningTitleFadeOutAnimator)));
        // With location off, neither the scan nor the item animations start here; both wait for
        // the permission callback.
        if (!WifiNetworkUtils.INSTANCE.isLocationEnabled()) {
            // Scanning starts from onRequestPermissionsResult once the user has answered
            PermissionRequester.request(this, new String[]{StringDecoder.decode(new byte[]{}, new byte[]{})}, 0);
            return;
        } else {
            subtitleView.setVisibility(View.VISIBLE);
            subtitleView.setText(getString(R.string.wifi_security_wifi_scan_wifi_name, WifiNetworkUtils.INSTANCE.getCurrentSsid()));
        }

        // Posting to the toolbar moves the item animations to a later main-thread turn, by which
        // the item views are normally laid out, so getWidth in updateItemAnimation is not zero.
        toolbar.post(() -> runItemAnimations(this));
        startScanning();
    }

    @Override
    public void onStop() {
        super.onStop();
        AnimUtils.cancelAnimations(this, this);
    }

    /**
     * Shared by the back key and the toolbar home button; it shows a dialog built from five
     * strings instead of closing at once.
     */
    public final void exitScan() {
        AnimUtils.showDialog(this, this, new ActionConfig(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    /**
     * The executor thread blocks on the latch in runScanTasks, which keeps that wait off the main
     * thread.
     */
    public final void startScanning() {
        BackgroundExecutor db = BackgroundExecutor.INSTANCE;
        final WifiSecurityScanActivity activity = this;
        BackgroundExecutor.executor.execute(() -> runScanTasks(activity));
    }

    /**
     * Lays out the scan timeline from the moment it is called. Lottie plays are posted at 880,
     * 2400, 3500, 5600 and 6320 ms, and the item switches at 1400, 2900 and 4500 ms, each switch
     * lasting 300 ms, so all of them finish inside the 8000 ms progress run.
     */
    public final void startItemAnimations() {
        AppCompatImageView itemImage1 = findViewById(R.id.wifi_security_scan_item_image_1);
        AppCompatImageView itemImage2 = findViewById(R.id.wifi_security_scan_item_image_2);
        AppCompatImageView itemImage3 = findViewById(R.id.wifi_security_scan_item_image_3);
        AppCompatImageView itemImage4 = findViewById(R.id.wifi_security_scan_item_image_4);
        TextView itemText1 = findViewById(R.id.wifi_security_scan_item_desc_1);
        TextView itemText2 = findViewById(R.id.wifi_security_scan_item_desc_2);
        TextView itemText3 = findViewById(R.id.wifi_security_scan_item_desc_3);
        TextView itemText4 = findViewById(R.id.wifi_security_scan_item_desc_4);
        // Each animator hides item N and shows item N+1, giving the chain 1 to 2, 2 to 3, 3 to 4.
        ValueAnimator firstItemAnimator = this.createPairAnimator(itemImage1, itemText1, itemImage2, itemText2);
        ValueAnimator secondItemAnimator = this.createPairAnimator(itemImage2, itemText2, itemImage3, itemText3);
        ValueAnimator thirdItemAnimator = this.createPairAnimator(itemImage3, itemText3, itemImage4, itemText4);
        List lottieAnimationViews = new ArrayList();
        lottieAnimationViews.add(findViewById(R.id.small_scan_view_1));
        lottieAnimationViews.add(findViewById(R.id.small_scan_view_2));
        lottieAnimationViews.add(findViewById(R.id.small_scan_view_3));
        lottieAnimationViews.add(findViewById(R.id.small_scan_view_4));
        lottieAnimationViews.add(findViewById(R.id.small_scan_view_5));
        lottieAnimationViews.add(findViewById(R.id.small_scan_view_6));
        final LottieAnimationView lottieAnimationView = (LottieAnimationView) lottieAnimationViews.get(0);
        handler.postDelayed(() -> playLottie(lottieAnimationView), 880L);
        final LottieAnimationView lottieAnimationView2 = (LottieAnimationView) lottieAnimationViews.get(1);
        handler.postDelayed(() -> playLottie(lottieAnimationView2), 2400L);
        final LottieAnimationView lottieAnimationView3 = (LottieAnimationView) lottieAnimationViews.get(3);
        handler.postDelayed(() -> playLottie(lottieAnimationView3), 3500L);
        final LottieAnimationView lottieAnimationView4 = (LottieAnimationView) lottieAnimationViews.get(4);
        handler.postDelayed(() -> playLottie(lottieAnimationView4), (long)5600);
        final LottieAnimationView lottieAnimationView5 = (LottieAnimationView) lottieAnimationViews.get(5);
        handler.postDelayed(() -> playLottie(lottieAnimationView5), (long)6320);
        handler.postDelayed(() -> startAnimator(firstItemAnimator), (long)1400);
        handler.postDelayed(() -> startAnimator(secondItemAnimator), (long)2900);
        handler.postDelayed(() -> startAnimator(thirdItemAnimator), (long)4500);
        // Started last, so its 8000 ms run lines up with the delays posted above.
        scanAnimator.start();
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        if (WifiNetworkUtils.INSTANCE.isLocationEnabled()) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        BackgroundExecutor3.shutdown();
    }

    @Override
    public void onBackPressed() {
        this.exitScan();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Matches the toolbar's up button, whose id is android.R.id.home; any other item falls
        // through to the default handling.
        if (HashUtils.getItemId(new byte[]{}, new byte[]{}, item) == android.R.id.home) {
            exitScan();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (WifiNetworkUtils.INSTANCE.isLocationEnabled()) {
            subtitleView.setVisibility(View.VISIBLE);
            subtitleView.setText(getString(R.string.wifi_security_wifi_scan_wifi_name, WifiNetworkUtils.INSTANCE.getCurrentSsid()));
        } else {
            subtitleView.setVisibility(View.GONE);
        }

        this.startScanning();
        this.startItemAnimations();
    }

    @Override
    public boolean isResultReady() {
        return resultReady;
    }

    @Override
    public void setResultReady(boolean ready) {
        resultReady = ready;
    }

    /**
     * The value runs from 0 to 1500 over 300 ms with a linear interpolator, so 1000 value units
     * equal 200 ms and the outgoing and incoming phases overlap between 500 and 1000.
     */
    public final ValueAnimator createPairAnimator(final AppCompatImageView curImage, final TextView curText, final AppCompatImageView nextImage, final TextView nextText) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0F, 1500.0F);
        valueAnimator.setDuration(300L);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addListener((Animator.AnimatorListener)(new ItemSwitchListener(nextImage, nextText, curImage, curText)));
        valueAnimator.addUpdateListener((animator) -> updateItemAnimation(curImage, curText, nextText, nextImage, animator));
        return valueAnimator;
    }

    public static final void updateProgress(ScanProgressBar progressBar, ValueAnimator it) {
        progressBar.setProgress(it.getAnimatedFraction());
    }

    public static final void fadeOutViews(ViewGroup itemRoot, TextView scanningTitle, WifiSecurityScanActivity activity, ScanProgressBar progressBar, LottieAnimationView lottieAnimationView, ValueAnimator it) {
        float fraction = it.getAnimatedFraction();
        // Both itemRoot and the Lottie view are null-checked before use; the title, subtitle and
        // progress bar are used without a check.
        if (itemRoot != null) {
            itemRoot.setAlpha(1 - fraction);
        }

        scanningTitle.setAlpha(1 - fraction);
        TextView subtitle = activity.subtitleView;
        subtitle.setAlpha(1 - fraction);
        progressBar.setAlpha(1 - fraction);
        if (lottieAnimationView != null) {
            lottieAnimationView.setAlpha(1 - fraction);
        }
    }

    public static final void runItemAnimations(WifiSecurityScanActivity activity) {
        activity.startItemAnimations();
    }

    /**
     * Each worker counts the latch down once, and await returns when both have done so.
     * loadWifiEntries reaches its countDown even after a read failure, while measureLatency
     * reaches it only when it finishes without throwing.
     */
    public static final void runScanTasks(WifiSecurityScanActivity activity) {
        try {
            final CountDownLatch countDownLatch = new CountDownLatch(2);
            new Thread(() -> measureLatency(countDownLatch, activity)).start();
            new Thread(() -> loadWifiEntries(countDownLatch, activity)).start();
            countDownLatch.await();
            StringDecoder.decode(new byte[]{}, new byte[]{});
        } catch (Throwable e) {
            // rethrow lets a checked InterruptedException from await leave this Runnable
            // unwrapped.
            throw rethrow(e);
        }
    }

    public static final void startAnimator(ValueAnimator it) {
        it.start();
    }

    /**
     * Trace for a value of 750: the current image has alpha 0.25 and moves left by 0.6 of its
     * width, and the next image has alpha 0.25 and sits 0.6 of its width to the right. At 1200 the
     * current image and text are hidden, the next text is shown, and the next image is at alpha
     * 0.7, offset 0.24 of its width. At 1500 it is fully visible with no offset.
     */
    public static final void updateItemAnimation(AppCompatImageView curImg, TextView curText, TextView nextText, AppCompatImageView nextImg, ValueAnimator it) {
        float value = (Float) it.getAnimatedValue();
        // The first 1000 units fade the current image out while sliding it left by up to 80% of
        // its width.
        if (value <= 1000.0F) {
            curImg.setAlpha(1.0F - value / 1000.0F);
            curImg.setTranslationX(-1 * (value / 1000.0F) * ((float)curImg.getWidth() * 0.8F));
        } else {
            curImg.setAlpha(0.0F);
            curText.setAlpha(0.0F);
            nextText.setAlpha(1.0F);
        }

        // From 500 units on, the next image fades in from 80% of its width to the right, reaching
        // full alpha and zero offset at 1500.
        if (value >= 500.0F) {
            nextImg.setAlpha((value - 500.0F) / 1000.0F);
            nextImg.setTranslationX((1 - (value - 500.0F) / 1000.0F) * ((float)nextImg.getWidth() * 0.8F));
        }
    }

    public static final void playLottie(LottieAnimationView it) {
        it.playAnimation();
    }

    /**
     * Builds two requests, sends them through one OkHttp client whose network interceptor records
     * per-host values into a map, and samples that map once a second for eight seconds. It then
     * stores the mean of the samples in WifiNetworkUtils.
     */
    public static final void measureLatency(CountDownLatch countDownLatch, WifiSecurityScanActivity activity) {
        try {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            List<String> urls = ListUtils.toMutableList(WifiNetworkUtils.knownBssids);
            // Shuffling before taking two picks two random URLs on each scan; a shorter list gives
            // fewer requests.
            Collections.shuffle(urls);
            Iterable<String> selectedUrls = ListUtils.take(urls, 2);
            ArrayList<Request> routes = new ArrayList<>(AnimUtils.collectionSizeOrDefault(selectedUrls, 10));
            for (String url : selectedUrls) {
                Request.Builder builder = new Request.Builder();
                builder.url(url);
                routes.add(builder.build());
            }

            // The interceptor fills this map from the call threads while the loop below reads it.
            final HashMap<Host, Long> linkDurations = new HashMap<>();
            final SpeedInterceptor transferStatsListener = new SpeedInterceptor(linkDurations);
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            clientBuilder.addNetworkInterceptor(transferStatsListener);
            final OkHttpClient httpClient = clientBuilder.build();
            ArrayList<Call> calls = new ArrayList<>(AnimUtils.collectionSizeOrDefault(routes, 10));
            for (Request route : routes) {
                calls.add(httpClient.newCall(route));
            }

            for (Call call : calls) {
                // Each call runs on its own thread, so the calls proceed in parallel while this
                // thread samples.
                new Thread(() -> WifiNetworkUtils.AsyncRequestLog(call)).start();
            }

            // Once per second, sum what the interceptor has collected so far and keep the per-second average
            ArrayList<Long> averages = new ArrayList<>();
            int next;
            // Runs exactly eight times with second going from 1 to 8. Each pass divides the
            // running total by the elapsed seconds, so a total of 4000 at second 2 stores 2000,
            // using integer division.
            for (int second = 1; second < 9; second = next) {
                next = second + 1;
                Thread.sleep(1000L);
                long total = 0L;
                Iterable<Long> durations = linkDurations.values();
                for (Long duration : durations) {
                    total += duration;
                }
                Preconditions.stringPlus(StringDecoder.decode(new byte[]{}, new byte[]{}), total);
                averages.add(Long.valueOf(total / second));
            }

            // The calls are cancelled once sampling ends, however far they have got.
            for (Call call : calls) {
                call.cancel();
            }

            // Takes the mean of the per-second averages; for example, samples 100, 200 and 300
            // give 200.
            double sum = 0.0D;
            int count = 0;
            for (Long average : averages) {
                sum += (double) average.longValue();
                if (++count < 0) {
                    throw new ArithmeticException("Count overflow has happened.");
                }
            }

            // The sampling loop always adds eight averages, so count is 8 here and the NaN branch
            // is not reached; the cast truncates the mean to a long.
            WifiNetworkUtils.lastUpdateTime = (long) (count == 0 ? Double.NaN : sum / count);
            WifiNetworkUtils.lastSsid = Preconditions.stringPlus(FileSizeFormatter.INSTANCE.format(WifiNetworkUtils.lastUpdateTime, true),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Reached only if everything above completed; an exception skips this countdown.
            countDownLatch.countDown();
            String tag = activity.tag;
            StringDecoder.decode(new byte[]{}, new byte[]{});
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Clears the shared result list, skips the file's header line, and for each later line takes
     * the text before the first space as the first column. It takes the first regex group as a MAC
     * string and adds one ScanResultItem per match whose MAC differs from the excluded value.
     */
    public static final void loadWifiEntries(CountDownLatch countDownLatch, WifiSecurityScanActivity activity) {
        WifiNetworkUtils wifiUtils = WifiNetworkUtils.INSTANCE;
        StringDecoder.decode(new byte[]{}, new byte[]{});
        WifiNetworkUtils.scanResults.clear();
        final String ssidPattern = StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            String path = StringDecoder.decode(new byte[]{}, new byte[]{});
            FileReader fileReader = new FileReader(path);
            BufferedReader reader = new BufferedReader(fileReader);
            // The first line is a header
            reader.readLine();
            String line;
            while ((line = reader.readLine()) != null) {
                String firstColumn = line.substring(0, StringUtils.indexOf(line, " ", 0, false, 6));
                Pattern pattern = Pattern.compile(ssidPattern);
                Matcher matcher = pattern.matcher(line);
                if (matcher.find()) {
                    String mac = matcher.group(1);
                    if (!Preconditions.areEqual(mac, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        // Locale.US keeps the upper-casing of hex letters free of locale-specific
                        // case rules.
                        Locale locale = Locale.US;
                        String upperMac = mac.toUpperCase(locale);
                        // The manufacturer lookup uses the MAC as read, not the upper-cased copy.
                        String manufacturer = wifiUtils.lookupManufacturer(mac);
                        String modelName = "";
                        try {
                            // A parse failure leaves modelName empty but still adds the entry.
                            modelName = new MacAddressParser(firstColumn).parse();
                        } catch (Throwable e) {
                            // Keep an empty model name when it cannot be resolved
                        }
                        ScanResultItem item = new ScanResultItem(firstColumn, upperMac, manufacturer, modelName);
                        WifiNetworkUtils.scanResults.add(item);
                    }
                }
            }
        } catch (Throwable e) {
            // Keep whatever entries were collected before the failure
        }

        // The outer catch swallows every failure, so this countdown is always reached and
        // runScanTasks cannot hang on this thread.
        countDownLatch.countDown();
        String tag = activity.tag;
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    // Rethrows any throwable unchanged, checked ones included
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because of erasure the cast to T is not checked at runtime, so the original throwable
        // propagates unchanged; the RuntimeException return type only lets callers write throw
        // rethrow(e) so the compiler treats the call as ending the method.
        throw (T) thrown;
    }
}
