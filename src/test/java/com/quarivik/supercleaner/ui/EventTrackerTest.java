/*
 * Tests EventTracker's permission checks and requests. Usage access is set through the shadow
 * AppOpsManager and the overlay permission through ShadowSettings. The tracker is a shared
 * singleton, so setUp flushes it before each test. A request for a missing permission should open
 * a guide and the settings page, then report once when refresh runs. A request for a permission
 * already held should report at once.
 */
package com.quarivik.supercleaner.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;

import com.oh.app.permission.PermissionGuideActivity;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class EventTrackerTest {
    private Application app;
    private final EventTracker tracker = EventTracker.INSTANCE;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Runs before each test, since the singleton keeps its state from one test to the next.
        tracker.flush();
    }

    private void setUsageAccess(int mode) {
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        // Sets the usage-stats app op for this app's own uid and package.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), mode);
    }

    @Test
    public void checksUsageAccessAndOverlayAndGuideSteps() {
        setUsageAccess(AppOpsManager.MODE_IGNORED);
        assertEquals(EventTracker.PermissionResult.DENIED,
                EventTracker.checkPermissionDefault(tracker, app, EventTracker.Event.USAGE_ACCESS, null, 4));
        // FIRST reports READY even while usage access is denied.
        assertEquals(EventTracker.PermissionResult.READY,
                EventTracker.request$default(tracker, app, EventTracker.Event.FIRST, null, 4));
        setUsageAccess(AppOpsManager.MODE_ALLOWED);
        assertEquals(EventTracker.PermissionResult.GRANTED,
                EventTracker.getPermissionState(tracker, app, EventTracker.Event.USAGE_ACCESS, null, 4));

        ShadowSettings.setCanDrawOverlays(false);
        // OVERLAY_WINDOW and SYSTEM_ALERT_WINDOW both follow setCanDrawOverlays.
        assertEquals(EventTracker.PermissionResult.DENIED, tracker.check(app, EventTracker.Event.OVERLAY_WINDOW));
        ShadowSettings.setCanDrawOverlays(true);
        assertEquals(EventTracker.PermissionResult.GRANTED, tracker.check(app, EventTracker.Event.SYSTEM_ALERT_WINDOW));

        // SHOW_WAIT needs no permission.
        assertEquals(EventTracker.PermissionResult.NOT_NEEDED, tracker.check(app, EventTracker.Event.SHOW_WAIT));
    }

    @Test
    public void requestOpensTheSettingsPageAndReportsWhenTheUserIsBack() {
        setUsageAccess(AppOpsManager.MODE_IGNORED);
        List<EventTracker.Event> answered = new ArrayList<>();

        // answered::add records each event the tracker reports back.
        tracker.requestPermission(app, EventTracker.Event.USAGE_ACCESS, answered::add);
        // the guide over the settings page was started last
        assertEquals(PermissionGuideActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity takes the most recent intent first, so this second call yields
        // the settings page, which was started before the guide.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, opened.getAction());
        // Nothing is reported while the settings page is open.
        assertEquals(0, answered.size());

        tracker.refresh();
        assertEquals(1, answered.size());
        // A second refresh adds nothing, so a request reports only once.
        tracker.refresh();
        assertEquals(1, answered.size());

        // a permission that is granted already reports at once and opens nothing
        setUsageAccess(AppOpsManager.MODE_ALLOWED);
        tracker.requestPermission(app, EventTracker.Event.USAGE_ACCESS, answered::add);
        // The callback runs during requestPermission itself, taking the count to 2.
        assertEquals(2, answered.size());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
