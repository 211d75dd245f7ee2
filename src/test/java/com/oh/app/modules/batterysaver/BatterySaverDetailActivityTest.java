package com.oh.app.modules.batterysaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.widget.TextView;

import com.oh.app.R;
import com.oh.app.common.TestApps;
import com.quarivik.supercleaner.ui.AppIconLoader2;
import com.quarivik.supercleaner.ui.IgnoreListManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BatterySaverDetailActivityTest {

    @Test
    public void listsTheRunningAppsAndAsksForTheMissingPermissionsBeforeStoppingThem() {
        String drainer = "com.example.drainer";
        ApplicationInfo info = TestApps.install(drainer);
        // it runs: the list holds only running apps
        TestApps.setRunning(drainer);
        // the loader keeps the launchable apps for the process; another test of this JVM may have filled it first
        AppIconLoader2.INSTANCE.ensureLoaded();
        AppIconLoader2.appCache.put(drainer, info);
        IgnoreListManager.ignoreList.clear();

        BatterySaverDetailActivity activity = Robolectric.buildActivity(BatterySaverDetailActivity.class).setup().get();
        assertEquals(List.of(drainer), activity.highPowerSection.getSelectedNames());
        assertEquals(activity.getString(R.string.battery_saver_have_d_fast_power_consumption_app, 1),
                ((TextView) activity.findViewById(R.id.desc_label)).getText().toString());

        // without usage access the optimize screen is not opened: the permission dialog is
        activity.findViewById(R.id.save_battery_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
