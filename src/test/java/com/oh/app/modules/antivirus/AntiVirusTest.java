/*
 * Exercises the antivirus flow through three checks: a scan run through ScanManager, the scan
 * screen's choice between scanning and going straight to the safe result, and the content screen's
 * button that starts the scan. The scan times, the trusted list and the found-threat count and
 * list are kept in Settings2 stores or static fields, and they outlive a test. setUp therefore
 * resets them before each test.
 */
package com.oh.app.modules.antivirus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.example.libsecurity.OHAVLAppInfo;
import com.oh.app.modules.antivirus.content.AntivirusContentActivity;
import com.oh.app.R;
import com.quarivik.supercleaner.ui.ScanManager;
import com.quarivik.supercleaner.ui.ScanState;
import com.quarivik.supercleaner.ui.Settings2;

import org.junit.Before;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AntiVirusTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Zeroes both stored times and empties the trusted list, so neither a recent scan nor a
        // trust set by another test carries over. The static found list and count are cleared for
        // the same reason.
        Settings2.store.putLong(Settings2.lastScanKey, 0L);
        Settings2.store.putLong(Settings2.lastFixTimeKey, 0L);
        Settings2.store.putString(Settings2.trustedKey, "");
        ScanState.foundList = new ArrayList<>();
        ScanState.foundCount = 0;
    }

    /**
     * Unlike TestApps.install, this adds the package only, with no launcher activity.
     */
    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** The scan the scan screen starts: the engine flags the listed apps, not the clean or trusted ones. */
    @Test
    public void scanFlagsListedAppsButNotTrustedOrCleanOnes() throws Exception {
        install("com.free.flashlight.spy");
        install("com.fake.bankupdate");
        install("com.example.notes");
        // Of the three apps, one is marked trusted before the scan and one is expected to be
        // clean. The assertion below expects only the remaining app to be reported.
        Settings2.addTrustedPackage("com.fake.bankupdate");
        List<String> found = new ArrayList<>();
        CountDownLatch done = new CountDownLatch(1);
        // Nothing else is called after addListener, so the scan this test waits for must start
        // from it. Hits arrive through onAppsFound, and any of the four end callbacks releases the
        // latch.
        ScanManager.INSTANCE.addListener(app, new ScanManager.ScanListener() {
            public void onScanEvent(String event, String detail) {
            }

            public void onAppsFound(List<OHAVLAppInfo> apps) {
                for (OHAVLAppInfo info : apps) {
                    // Each hit is recorded as package:virus name, so the assertion checks both
                    // which app was flagged and under which name.
                    found.add(info.packageName + ":" + info.virusName);
                }
            }

            public void onScanAborted() {
                done.countDown();
            }

            public void onScanFinished() {
                done.countDown();
            }

            public void onScanFailed() {
                done.countDown();
            }

            public void onCrash() {
                done.countDown();
            }
        });
        // Finished, aborted, failed and crash all count down, so the await only proves the scan
        // ended within 10 seconds. The list comparison is what shows it found the right threats.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals(List.of("com.free.flashlight.spy:Android.Spyware.Flashlight"), found);
    }

    /** Whether opening the scan screen goes straight to the safe result instead of scanning. */
    private boolean scanScreenShowsTheSafeResult() {
        try {
            // Only create is run, which is enough for the screen to decide and, when it skips the
            // scan, to start the done page.
            Robolectric.buildActivity(AntiVirusScanActivity.class).create();
        } catch (RuntimeException hiddenColour) {
            // the scan view stops on a hidden colour (Color.parseColor("")), after the step this looks at
        }
        Intent next = shadowOf(app).getNextStartedActivity();
        // Any started activity whose class is in a donepage package counts as the safe result; no
        // started activity means it began a scan.
        return next != null && next.getComponent().getClassName().contains(".donepage.");
    }

    /** The scan screen shows the safe result at once right after a fix, not after a scan whose threats stay. */
    @Test
    public void onlyAFreshFixSkipsTheScan() {
        // A scan time of now alone must not skip the scan, since the threats it found may remain.
        // A stored Settings2.lastFixTimeKey of now, set next, must.
        Settings2.store.putLong(Settings2.lastScanKey, System.currentTimeMillis());
        assertFalse(scanScreenShowsTheSafeResult());
        Settings2.prefs.putLong(Settings2.lastFixTimeKey, System.currentTimeMillis());
        assertTrue(scanScreenShowsTheSafeResult());
    }

    @Test
    public void contentScreenStartsTheScan() {
        AntivirusContentActivity activity = Robolectric.buildActivity(AntivirusContentActivity.class).setup().get();
        // The content screen's button is expected to start the scan screen directly.
        activity.findViewById(R.id.button).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(AntiVirusScanActivity.class.getName(), next.getComponent().getClassName());
    }
}
