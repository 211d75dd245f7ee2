/*
 * Robolectric tests of the battery screens, all fed by one sticky ACTION_BATTERY_CHANGED broadcast
 * posted before each test. The tests cover several things. Battery time shows the level and after
 * its progress opens the detail screen with the time left worked out for three uses. Backing out
 * early opens nothing. The scan screen formats temperature and voltage, and the health screen
 * names the reported health. Another test replaces the broadcast to check the level is turned into
 * a percentage.
 */
package com.oh.app.modules.batterytime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.widget.TextView;

import com.oh.app.R;
import com.oh.app.modules.batteryhealth.BatteryHealthScanActivity;
import com.oh.app.modules.batteryscan.BatteryScanActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BatteryScreensTest {

    /**
     * Set before each test, because each Robolectric test gets its own application instance.
     */
    private Application app;

    @Before
    public void plantBattery() {
        // A sticky broadcast stays available, so a screen that registers for
        // ACTION_BATTERY_CHANGED gets these values at once without a live receiver.
        app = RuntimeEnvironment.getApplication();
        // what Android's sticky battery broadcast reports: 40 of 100, discharging, overheating
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 40)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_OVERHEAT)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 412)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 3850)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion"));
    }

    /**
     * Reads a TextView's current text as a String for direct comparison with expected strings.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void batteryTimeWorksOutTheTimeLeftAndOpensTheDetail() {
        // The level label is EXTRA_LEVEL over EXTRA_SCALE as a percentage: 40 of 100 gives "40%".
        BatteryTimeActivity activity = Robolectric.buildActivity(BatteryTimeActivity.class).setup().get();
        assertEquals("40%", text(activity, R.id.battery_level_label));

        // Three seconds of main looper time let the progress run to its end, which starts the
        // detail screen.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BatteryTimeDetailActivity.class.getName(), next.getComponent().getClassName());

        // The detail screen is built from the very intent the first screen started, so whatever it
        // carried is used.
        BatteryTimeDetailActivity detail = Robolectric.buildActivity(BatteryTimeDetailActivity.class, next).setup().get();
        // 40% of 1800, 2160 and 1440 minutes
        assertEquals("12 h 00 min", text(detail, R.id.time_in_use_label));
        // 40% of 2160 minutes is 864 minutes, which is 14 h 24 min.
        assertEquals("14 h 24 min", text(detail, R.id.time_screen_off_label));
        // 40% of 1440 minutes is 576 minutes, 9 h 36 min, with the hours padded to two digits.
        assertEquals("09 h 36 min", text(detail, R.id.time_video_label));
        assertEquals(app.getString(R.string.battery_status_discharging), text(detail, R.id.battery_status_label));
    }

    @Test
    public void leavingBeforeTheEndOpensNoDetail() {
        // the user backs out while the progress still runs
        ActivityController<BatteryTimeActivity> controller = Robolectric.buildActivity(BatteryTimeActivity.class).create();
        // Backing out while the progress still runs clears the ready flag, so the end of the
        // progress must not open the detail.
        controller.get().onBackPressed();
        assertFalse(controller.get().isReadyForDetail);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        // Even after the full three seconds have passed, no detail screen starts.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void batteryScanShowsWhatTheBatteryReports() {
        BatteryScanActivity activity = Robolectric.buildActivity(BatteryScanActivity.class).setup().get();
        assertEquals("40%", text(activity, R.id.battery_level_label));
        // EXTRA_TEMPERATURE is in tenths of a degree: 412 becomes "41.2 °C".
        assertEquals("41.2 \u00b0C", text(activity, R.id.battery_temperature_label));
        // EXTRA_VOLTAGE is already in millivolts and is shown as is.
        assertEquals("3850 mV", text(activity, R.id.battery_voltage_label));
        // The scan screen works out the in-use time the same way as the detail screen: 40% of 1800
        // minutes is 12 h 00 min.
        assertEquals("12 h 00 min", text(activity, R.id.time_in_use_label));
    }

    @Test
    public void healthScanNamesTheReportedHealth() {
        BatteryHealthScanActivity activity = Robolectric.buildActivity(BatteryHealthScanActivity.class).setup().get();
        // BATTERY_HEALTH_OVERHEAT is shown with the overheat string, and the technology extra is
        // shown verbatim.
        assertEquals(app.getString(R.string.battery_health_overheat), text(activity, R.id.battery_health_label));
        assertEquals("Li-ion", text(activity, R.id.battery_technology_label));
    }

    @Test
    public void scaleOtherThanAHundredIsTurnedIntoPercent() {
        // This sticky broadcast replaces the one from setup; level 3 with scale 4 must show as
        // 75%, not 3%.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 3)
                .putExtra(BatteryManager.EXTRA_SCALE, 4)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
        // Built without an extra, the detail screen reads the battery state itself from the sticky
        // broadcast.
        BatteryTimeDetailActivity detail = Robolectric.buildActivity(BatteryTimeDetailActivity.class).setup().get();
        assertEquals("75%", text(detail, R.id.battery_level_label));
        assertEquals(app.getString(R.string.battery_status_charging), text(detail, R.id.battery_status_label));
    }
}
