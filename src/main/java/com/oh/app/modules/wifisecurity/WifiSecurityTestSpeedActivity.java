/*
 * Runs a Wi-Fi speed test screen with a dial gauge. onCreate binds the labels, gauge, pointer and
 * six degree dots, and attaches AngleProgressListener to the arc. It then queues two background
 * jobs: runSpeedTest and readStability. runSpeedTest downloads from several URLs at once and
 * samples the bytes received every 100 ms for 50 steps. Each average speed goes to the UI through
 * SpeedUpdater and is appended to WifiNetworkUtils.timestamps. The UploadPhase that follows
 * replays those samples. readStability parses the output of an external command and hands values
 * to StabilityUpdater. speedToAngle converts speeds into gauge angles.
 */
package com.oh.app.modules.wifisecurity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.quarivik.supercleaner.ui.BackgroundExecutor;
import com.quarivik.supercleaner.ui.BaseDialogActivity;
import com.quarivik.supercleaner.ui.Callback;
import com.quarivik.supercleaner.ui.CollectionUtils;
import com.quarivik.supercleaner.ui.HashUtils;
import com.quarivik.supercleaner.ui.Host;
import com.quarivik.supercleaner.ui.LambdaBase;
import com.quarivik.supercleaner.ui.ListUtils;
import com.quarivik.supercleaner.ui.LongRange;
import com.quarivik.supercleaner.ui.PingUpdater;
import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.Random2;
import com.quarivik.supercleaner.ui.SpeedInterceptor;
import com.quarivik.supercleaner.ui.SpeedLabel;
import com.quarivik.supercleaner.ui.SpeedTestCallback;
import com.quarivik.supercleaner.ui.StatusBarHelper;
import com.quarivik.supercleaner.ui.StringDecoder;
import com.quarivik.supercleaner.ui.StringUtils;
import com.quarivik.supercleaner.ui.TraceUtil;
import com.quarivik.supercleaner.ui.Unit;
import com.quarivik.supercleaner.ui.WifiNetworkUtils;
import com.oh.app.R;
import com.oh.app.modules.wifisecurity.view.ArcView;
import com.oh.app.modules.wifisecurity.view.PointerView;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class WifiSecurityTestSpeedActivity extends BaseDialogActivity {
    /**
     * This is the last speed accepted by SpeedUpdater.showSpeed.
     */
    public long currentSpeed;
    public SpeedLabel uploadLabels;
    /**
     * This is the last value written by StabilityUpdater.showStability.
     */
    public long stabilityValue;
    /**
     * During the upload replay, this is overwritten on every step, so afterwards it holds only the
     * final sample plus its random extra.
     */
    public long totalBytes;
    public SpeedLabel dashLabels;
    public SpeedLabel downloadLabels;
    public ArcView arcView;
    /**
     * kiloScale is 1024 and megaScale is 1024*1024. Both are set in the constructor and are the
     * unit boundaries in speedToAngle.
     */
    public final long kiloScale;
    public final long megaScale;
    /**
     * This is the 1-based 45-degree band last applied to the dots. It starts at 1 and is read and
     * written only by AngleProgressListener.
     */
    public int speedSection;
    public final Handler handler;
    /**
     * Holds dot views 1 to 6 in layout order. AngleProgressListener relies on list position
     * index-1 matching dot number.
     */
    public final ArrayList<View> degreeDots;

    /**
     * Blocks its thread for roughly 5 s of sampling plus the whole upload replay, so onCreate runs
     * it on the background executor. It must not run on the UI thread, because every view update
     * goes through runOnUiThread.
     */
    public static final void runSpeedTest(WifiSecurityTestSpeedActivity speedActivity) {
        try {
            Preconditions.checkNotNullParameter(speedActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
            WifiNetworkUtils utils = WifiNetworkUtils.INSTANCE;
            // UploadPhase is invoked directly at the end of runSpeedTest, so its sleeps and loop
            // run on the same background thread right after sampling.
            final class UploadPhase extends LambdaBase implements Callback<Unit> {
                /**
                 * Posted to the UI thread. It drops the dash label to 0 and sends the arc back to
                 * the angle for speed 0, which is 0 degrees, this time with the true flag.
                 */
                public static final void resetGauge(WifiSecurityTestSpeedActivity activity) {
                    Preconditions.checkNotNullParameter(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (activity.isFinishing()) {
                        return;
                    }
                    SpeedLabel labels = activity.dashLabels;
                    if (labels == null) {
                        Preconditions.throwNpe(StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        throw null;
                    }
                    labels.setSpeed(0L, true);
                    ArcView view = activity.arcView;
                    if (view == null) {
                        Preconditions.throwNpe(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        throw null;
                    }
                    view.animateTo(WifiSecurityTestSpeedActivity.speedToAngle(activity, 0L), true);
                }

                @Override
                public Unit invoke() {
                    try {
                        // The reset happens 800 ms after sampling ends. A further 1000 ms passes
                        // before the progress colour changes and the replay starts.
                        Thread.sleep(800L);
                        WifiSecurityTestSpeedActivity activity = speedActivity;
                        activity.runOnUiThread(() -> resetGauge(activity));
                        Thread.sleep(1000L);
                        WifiSecurityTestSpeedActivity uploadActivity = speedActivity;
                        ArcView view = uploadActivity.arcView;
                        if (view == null) {
                            Preconditions.throwNpe(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            throw null;
                        }
                        view.setProgressColor(Color.parseColor(StringDecoder.decode(new byte[]{},
                                new byte[]{})));
                        WifiNetworkUtils networkUtils = WifiNetworkUtils.INSTANCE;
                        SpeedTestCallback callback = new SpeedTestCallback(uploadActivity);
                        if (networkUtils == null) {
                            throw null;
                        }
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        Preconditions.checkNotNullParameter(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Replays the measured samples with a random extra amount each step.
                        for (Long sample : WifiNetworkUtils.timestamps) {
                            Thread.sleep(100L);
                            long sampleValue = sample;
                            // The random extra is drawn from 200*1024 to 300*1024 inclusive of the
                            // range bounds.
                            LongRange range = new LongRange(204800L, 307200L);
                            Random2.RandomDefault random = Random2.Companion;
                            Preconditions.checkNotNullParameter(range, "<this>");
                            Preconditions.checkNotNullParameter(random, "random");
                            long extra;
                            try {
                                extra = CollectionUtils.randomInRange(random, range);
                            } catch (IllegalArgumentException e) {
                                // An invalid range from randomInRange surfaces as
                                // NoSuchElementException instead of IllegalArgumentException.
                                throw new NoSuchElementException(e.getMessage());
                            }
                            // The sum is stored in the local bytes so that the posted lambda shows
                            // this step's value and not a later one.
                            long bytes = uploadActivity.totalBytes = Long.valueOf(sampleValue + extra).longValue();
                            uploadActivity.runOnUiThread(() -> PingUpdater.showPing(uploadActivity, bytes));
                        }
                        // Runs after every stored sample has been replayed, on this same
                        // background thread.
                        callback.invoke();
                        return Unit.INSTANCE;
                    } catch (Throwable undeclared$) {
                        throw rethrow$(undeclared$);
                    }
                }

                public UploadPhase() {
                    super(0);
                }

                private <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
                    throw (T) thrown;
                }
            }
            Callback callback = new UploadPhase();
            if (utils == null) {
                throw null;
            }
            Preconditions.checkNotNullParameter(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Set<String> urls = WifiNetworkUtils.testUrls;
            Preconditions.checkNotNullParameter(urls, "<this>");
            // The candidate URLs are shuffled, so the four taken differ between runs. If testUrls
            // has fewer than four entries, fewer requests are made.
            List list = ListUtils.toMutableList(urls);
            Collections.shuffle(list);
            Iterable picked = ListUtils.take(list, 4);
            ArrayList requests = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(picked, 10));
            for (String url : (Iterable<String>) picked) {
                Request.Builder builder = new Request.Builder();
                builder.url(url);
                requests.add(builder.build());
            }
            // A concurrent map is used because the interceptor records byte counts from the
            // request threads while the loop below reads values() every 100 ms.
            Map<Host, Long> receivedBytes = new ConcurrentHashMap<>();
            SpeedInterceptor interceptor = new SpeedInterceptor(receivedBytes);
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            Preconditions.checkParameterIsNotNull(interceptor, "interceptor");
            clientBuilder.addNetworkInterceptor(interceptor);
            OkHttpClient client = clientBuilder.build();
            ArrayList calls = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(requests, 10));
            for (Request request : (ArrayList<Request>) requests) {
                calls.add(client.newCall(request));
            }
            for (Call call : (ArrayList<Call>) calls) {
                // Each call runs on its own new thread through WifiNetworkUtils.AsyncRequest. This
                // loop does not wait for any of them.
                new Thread(() -> WifiNetworkUtils.AsyncRequest(call)).start();
            }
            // Clearing before sampling means the upload replay iterates only this run's 50 values.
            WifiNetworkUtils.timestamps.clear();
            int next;
            // The loop runs step 1 to 50 with 100 ms sleeps, so elapsed time at each step is
            // step*0.1 s.
            for (int step = 1; step < 51; step = next) {
                next = step + 1;
                Thread.sleep(100L);
                long total = 0L;
                Iterable values = receivedBytes.values();
                Preconditions.checkNotNullExpressionValue(values,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                for (Long value : (Iterable<Long>) values) {
                    Preconditions.checkNotNullExpressionValue(value, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    total += value;
                }
                Preconditions.checkValue(StringDecoder.decode(new byte[]{},
                        new byte[]{}), total);
                // This is the average rate since the start: bytes divided by elapsed seconds. For
                // example, 512000 bytes at step 5 (0.5 s) gives 1024000. The float arithmetic
                // loses precision once totals grow large.
                long speed = (long) (total * 1.0F / (step * 0.1F));
                long longValue = Long.valueOf(speed).longValue();
                speedActivity.runOnUiThread(() -> SpeedUpdater.showSpeed(speedActivity, longValue));
                if (WifiNetworkUtils.INSTANCE == null) {
                    throw null;
                }
                // One value is added per step, so timestamps ends with 50 entries in step order.
                WifiNetworkUtils.timestamps.add(Long.valueOf(speed));
            }
            // Cancelling stops the downloads once the 50 samples are taken. Calls that already
            // finished are unaffected.
            for (Call call : (ArrayList<Call>) calls) {
                call.cancel();
            }
            // Runs the upload phase synchronously. runSpeedTest returns only after the replay and
            // SpeedTestCallback are done.
            callback.invoke();
        } catch (Throwable undeclared$) {
            // InterruptedException from Thread.sleep is rethrown unchecked, so it ends the
            // background job.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Starts an external process and reads its standard output line by line until the stream ends.
     * Each matching line yields one integer, which is posted to StabilityUpdater. Any exception
     * silently ends the method, including an exec failure, a missing delimiter or a non-numeric
     * value.
     */
    public static final void readStability(WifiSecurityTestSpeedActivity activity, TextView view) {
        Preconditions.checkNotNullParameter(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (WifiNetworkUtils.INSTANCE == null) {
            throw null;
        }
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String commandArgs = StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            Process process = Runtime.getRuntime()
                    .exec(Preconditions.checkValue(StringDecoder.decode(new byte[]{},
                    new byte[]{}), commandArgs));
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    return;
                }
                if (StringUtils.contains$default(line, StringDecoder.decode(new byte[]{}, new byte[]{}), false, 2)) {
                    // The value starts one character past the first delimiter after the marker and
                    // ends at the next delimiter. If the end delimiter is absent, indexOf gives -1
                    // and substring throws, which ends the loop through the empty catch.
                    int start = StringUtils.indexOf$default(line, StringDecoder.decode(new byte[]{}, new byte[]{}), 0, false, 6);
                    int valueStart = StringUtils.indexOf$default(line, StringDecoder.decode(new byte[]{}, new byte[]{}), start, false, 4) + 1;
                    String value = line.substring(valueStart,
                            StringUtils.indexOf$default(line, StringDecoder.decode(new byte[]{}, new byte[]{}), valueStart, false, 4));
                    Preconditions.checkNotNullExpressionValue(value,
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Integer.parseInt limits readings to int range. Text that is out of range or
                    // not a number throws and ends reading.
                    long longValue = Long.valueOf(Integer.parseInt(value)).longValue();
                    activity.runOnUiThread(() -> StabilityUpdater.showStability(activity, longValue, view));
                }
            }
        } catch (Throwable e) {}
    }

    // Maps a speed onto the gauge angle, one 45-degree segment per speed range.
    public static final float speedToAngle(WifiSecurityTestSpeedActivity activity, long speed) {
        // The breakpoints are 0 to 450*1024 mapped onto 0 to 135 degrees, up to 1 MiB onto 135 to
        // 180, up to 5 MiB onto 180 to 225, and up to 10 MiB onto 225 to 270. Anything negative or
        // above 10 MiB returns 270. For example, 230400 gives 67.5 and 3 MiB gives 180 +
        // 2097152*45/4194304 = 202.5.
        int inRange = 1;
        float angle;
        if ((0L <= speed && speed <= 450 * activity.kiloScale ? 1 : 0) != 0) {
            angle = speed * 135.0F / (450 * activity.kiloScale);
        } else {
            long kiloSteps = 450;
            long lowerBound = activity.kiloScale * kiloSteps + 1L;
            if ((speed <= activity.megaScale * 1L && lowerBound <= speed ? 1 : 0) != 0) {
                long start = kiloSteps * activity.kiloScale;
                angle = (speed - start) * 45.0F / (activity.megaScale * 1L - start) + 135.0F;
            } else {
                long mega = activity.megaScale;
                long midSteps = 5;
                float offset;
                float delta;
                if ((speed <= mega * midSteps && mega * 1L + 1L <= speed ? 1 : 0) != 0) {
                    offset = 180.0F;
                    long megaBytes = activity.megaScale;
                    long start = 1L * megaBytes;
                    delta = (speed - start) * 45.0F / (midSteps * megaBytes - start);
                } else {
                    long megaBytes = activity.megaScale;
                    long topSteps = 10;
                    if ((speed > megaBytes * topSteps || midSteps * megaBytes + 1L > speed ? 0 : inRange) == 0) {
                        return 270.0F;
                    }
                    offset = 225.0F;
                    long upperMegaBytes = activity.megaScale;
                    long start = midSteps * upperMegaBytes;
                    // This band is computed in long arithmetic before widening to float, so it
                    // moves in whole degrees. For example, 7.5 MiB gives 2621440*45/5242880 = 22,
                    // so the angle is 247, not 247.5.
                    delta = (speed - start) * 45 / (topSteps * upperMegaBytes - start);
                }
                angle = delta + offset;
            }
        }
        return angle;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_wifi_security_test_speed);
        StatusBarHelper helper = StatusBarHelper.Companion.getInstance(this);
        helper.setTransparent();
        helper.setLightMode();
        StatusBarHelper.Companion helperCompanion = StatusBarHelper.Companion;
        ViewGroup group = (ViewGroup) findViewById(R.id.root_view);
        StatusBarHelper.Companion paddingCompanion = StatusBarHelper.Companion;
        // The status bar is made transparent above, so the root is padded by its height to keep
        // content below it.
        group.setPadding(0, StatusBarHelper.statusBarHeight, 0, 0);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // Add order defines dot numbering for AngleProgressListener, so dot 1 must be added first.
        degreeDots.add(findViewById(R.id.degree_dot_view_1));
        degreeDots.add(findViewById(R.id.degree_dot_view_2));
        degreeDots.add(findViewById(R.id.degree_dot_view_3));
        degreeDots.add(findViewById(R.id.degree_dot_view_4));
        degreeDots.add(findViewById(R.id.degree_dot_view_5));
        degreeDots.add(findViewById(R.id.degree_dot_view_6));
        View view = findViewById(R.id.arc_view);
        Preconditions.checkNotNullExpressionValue(view,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        arcView = (ArcView) view;
        View dashNumView = findViewById(R.id.dash_speed_num_label);
        Preconditions.checkNotNullExpressionValue(dashNumView,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        TextView dashNumLabel = (TextView) dashNumView;
        View dashUnitView = findViewById(R.id.dash_speed_unit_label);
        Preconditions.checkNotNullExpressionValue(dashUnitView,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        TextView dashUnitLabel = (TextView) dashUnitView;
        dashLabels = new SpeedLabel(dashNumLabel, dashUnitLabel);
        View downloadNumView = findViewById(R.id.download_speed_num_label);
        Preconditions.checkNotNullExpressionValue(downloadNumView,
                StringDecoder.decode(new byte[]{},
                new byte[]{}));
        TextView downloadNumLabel = (TextView) downloadNumView;
        View downloadUnitView = findViewById(R.id.download_speed_unit_label);
        Preconditions.checkNotNullExpressionValue(downloadUnitView,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        TextView downloadUnitLabel = (TextView) downloadUnitView;
        downloadLabels = new SpeedLabel(downloadNumLabel, downloadUnitLabel);
        View uploadNumView = findViewById(R.id.upload_speed_num_label);
        Preconditions.checkNotNullExpressionValue(uploadNumView,
                StringDecoder.decode(new byte[]{},
                new byte[]{}));
        TextView uploadNumLabel = (TextView) uploadNumView;
        View uploadUnitView = findViewById(R.id.upload_speed_unit_label);
        Preconditions.checkNotNullExpressionValue(uploadUnitView,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        TextView uploadUnitLabel = (TextView) uploadUnitView;
        uploadLabels = new SpeedLabel(uploadNumLabel, uploadUnitLabel);
        PointerView pointerView = (PointerView) findViewById(R.id.dash_pointer);
        ArcView gauge = arcView;
        if (gauge == null) {
            Preconditions.throwNpe(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        // The listener is attached before the test is queued, so gauge movement from the first
        // samples already reaches the pointer and dots.
        gauge.setAngleProgressListener(new AngleProgressListener(pointerView, this));
        BackgroundExecutor backgroundExecutor = BackgroundExecutor.INSTANCE;
        // The test sleeps and blocks on network sampling, so it runs on the shared background
        // executor rather than the UI thread.
        BackgroundExecutor.executor.execute(() -> runSpeedTest(this));
        TextView stabilityView = (TextView) findViewById(R.id.stability_title_view);
        // The label starts at a stability of 0 until the first parsed value is posted.
        String string = getResources().getString(R.string.wifi_security_speed_test_stability_text, Integer.valueOf(0));
        stabilityView.setText(new SpannableString(string));
        BackgroundExecutor stabilityExecutor = BackgroundExecutor.INSTANCE;
        // The stability reading is queued on the same executor as the speed test. It updates
        // stabilityView independently of the gauge.
        BackgroundExecutor.executor.execute(() -> readStability(this, stabilityView));
        TraceUtil.trace(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public WifiSecurityTestSpeedActivity() {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        kiloScale = 1024L;
        megaScale = 1048576L;
        // Starting at section 1 means no dot is re-dimmed until the first angle at or above 45
        // degrees.
        speedSection = 1;
        handler = new Handler();
        degreeDots = new ArrayList<>();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // When the item resolves to the toolbar's home button, the screen closes. The super call
        // still runs in every case.
        if (HashUtils.getItemId(new byte[]{}, new byte[]{}, item) == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * T is inferred as an unchecked type at each call site, so a checked Throwable escapes without
     * a throws clause. The method never returns normally, and callers write throw rethrow$(...)
     * only to satisfy the compiler.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
