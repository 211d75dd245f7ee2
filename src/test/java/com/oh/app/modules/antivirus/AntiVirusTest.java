package com.oh.app.modules.antivirus;

import static org.junit.Assert.assertEquals;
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
import com.quarivik.supercleaner.ui.ScanState;
import com.quarivik.supercleaner.ui.Settings2;

import org.junit.Before;
import com.quarivik.supercleaner.ui.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
// Until OptApplication compiles, the app runs on its base class, which keeps the application reachable.
@Config(application = AppContext.class)
public class AntiVirusTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Settings2.store.putLong(Settings2.lastScanKey, 0L);
        Settings2.store.putString(Settings2.trustedKey, "");
        ScanState.foundList = new ArrayList<>();
        ScanState.foundCount = 0;
    }

    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.name = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** Runs the main looper (and lets the engine's thread run) until an activity is started or time is up. */
    private Intent runUntilNextActivity(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 10; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
        }
        return null;
    }

    @Test
    public void scanFlagsListedAppsButNotTrustedOrCleanOnes() throws Exception {
        install("com.free.flashlight.spy");
        install("com.fake.bankupdate");
        install("com.example.notes");
        Settings2.addTrustedPackage("com.fake.bankupdate");

        Robolectric.buildActivity(AntiVirusScanActivity.class).setup();
        Intent next = runUntilNextActivity(15);

        assertNotNull(next);
        assertEquals(AntiVirusDetailActivity.class.getName(), next.getComponent().getClassName());
        List<String> found = new ArrayList<>();
        for (OHAVLAppInfo info : ScanState.foundList) {
            found.add(info.packageName + ":" + info.virusName);
        }
        assertEquals(List.of("com.free.flashlight.spy:Android.Spyware.Flashlight"), found);
    }

    @Test
    public void detailTrustsAnAppTheUserKeeps() throws Exception {
        install("com.free.flashlight.spy");
        ScanState.foundList = new ArrayList<>(List.of(new OHAVLAppInfo("com.free.flashlight.spy", "Flashlight",
                "Android.Spyware.Flashlight", "Uploads contacts.", "2024-05-02")));
        ScanState.foundCount = 1;

        AntiVirusDetailActivity activity = Robolectric.buildActivity(AntiVirusDetailActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        android.view.View trust = null;
        for (int i = 0; i < list.getChildCount() && trust == null; i++) {
            trust = list.getChildAt(i).findViewById(R.id.add_trust_button);
        }
        assertNotNull(trust);
        trust.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertTrue(Settings2.getTrustedPackages().contains("com.free.flashlight.spy"));
        assertEquals(0, ScanState.foundCount);
    }

    @Test
    public void contentScreenStartsTheScan() {
        AntivirusContentActivity activity = Robolectric.buildActivity(AntivirusContentActivity.class).setup().get();
        activity.findViewById(R.id.button).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(AntiVirusScanActivity.class.getName(), next.getComponent().getClassName());
    }
}
