/*
 * Tests the permission request screen. It lists the special permissions the app needs, shows a
 * request button on each row still missing along with a count, and sends the user to the system
 * page with a guide screen on top. Once nothing is missing, it closes with a toast. The first
 * three tests grant everything except drawing over other apps and then check what the screen asks
 * for. The screen rechecks on resume, so pause().resume() stands for coming back from the settings
 * page. The last test checks that the manifest asks for the notification permission.
 */
package com.oh.app.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oh.app.common.R;
import com.oh.app.view.BottomButtonLayout;
import com.quarivik.supercleaner.ui.EventTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PermissionScreensTest {

    /** Grants every special permission but drawing over other apps (which also covers background starts). */
    private static Application grantAllButOverlay() {
        Application app = RuntimeEnvironment.getApplication();
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        // Usage access is an app op, not a runtime permission, so it is allowed on the app-ops
        // shadow for this app's uid and package.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(),
                AppOpsManager.MODE_ALLOWED);
        // Notification access counts as granted once this app's listener component appears in the
        // secure enabled_notification_listeners setting.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/com.oh.app.modules.notificationorganizer.NotificationOrganizerService");
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        // With overlays off, exactly one row is left for the screen to ask for.
        ShadowSettings.setCanDrawOverlays(false);
        EventTracker.INSTANCE.flush();
        return app;
    }

    private static int rowsAsking(PermissionRequestActivity activity) {
        ViewGroup list = activity.findViewById(R.id.ll_permissions);
        int asking = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            // A row counts as asking only while its own request button is visible.
            if (list.getChildAt(i).findViewById(R.id.btnRequestPermission).getVisibility() == View.VISIBLE) {
                asking++;
            }
        }
        return asking;
    }

    private static String count(PermissionRequestActivity activity) {
        return ((TextView) activity.findViewById(R.id.tv_permission_count)).getText().toString();
    }

    @Test
    public void requestScreenAsksForWhatIsMissingAndClosesOnceAllIsGranted() {
        Application app = grantAllButOverlay();
        ActivityController<PermissionRequestActivity> controller =
                Robolectric.buildActivity(PermissionRequestActivity.class).setup();
        PermissionRequestActivity activity = controller.get();

        // only what drawing over other apps decides is still asked for (starting screens from the background)
        assertEquals(1, rowsAsking(activity));
        assertEquals("1", count(activity));

        // "request": the system's overlay page opens
        ((BottomButtonLayout) activity.findViewById(R.id.btn_request_permission)).getFlashButton().performClick();
        // Each request starts two activities, so both are taken off the record before the next
        // click is checked.
        shadowOf(app).getNextStartedActivity(); // the guide over the settings page (last started)
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(app).getNextStartedActivity().getAction());


        // back without allowing it: the screen stays and still asks
        controller.pause().resume();
        // Coming back with overlays still off keeps the screen open and the row asking.
        assertFalse(activity.isFinishing());
        assertEquals(1, rowsAsking(activity));

        // asked again, allowed this time: the screen checks the row, reports and closes
        ((BottomButtonLayout) activity.findViewById(R.id.btn_request_permission)).getFlashButton().performClick();
        shadowOf(app).getNextStartedActivity(); // the guide over the settings page (last started)
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(app).getNextStartedActivity().getAction());
        ShadowSettings.setCanDrawOverlays(true);
        // With overlays allowed, the resume finds nothing missing, so the count reads 0, the
        // screen finishes and a toast shows.
        controller.pause().resume();
        assertEquals(0, rowsAsking(activity));
        assertEquals("0", count(activity));
        assertTrue(activity.isFinishing());
        assertTrue(ShadowToast.shownToastCount() > 0);
    }

    @Test
    public void askingOpensTheGuideOverTheSettingsPage() {
        Application app = grantAllButOverlay();
        PermissionRequestActivity request = Robolectric.buildActivity(PermissionRequestActivity.class).setup().get();
        ((BottomButtonLayout) request.findViewById(R.id.btn_request_permission)).getFlashButton().performClick();
        // the guide comes over the settings page (the last started comes first) and names the switch to turn on
        Intent guide = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(app).getNextStartedActivity().getAction());
        // Sets up the guide from the captured intent; it stays open until touched.
        PermissionGuideActivity activity = Robolectric.buildActivity(PermissionGuideActivity.class, guide).setup().get();
        assertEquals("Find \"Open screens from the background\" and turn it on",
                ((TextView) activity.findViewById(R.id.tv_desc)).getText().toString());
        assertFalse(activity.isFinishing());

        View touch = activity.findViewById(R.id.touch_view);
        // A single ACTION_DOWN at (1, 1) on the touch view is enough to close the guide.
        touch.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSecondStartStillAsksForUsageAccess() {
        Application app = grantAllButOverlay();
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        // Ignored usage access counts as missing, so it is asked for again.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(),
                AppOpsManager.MODE_IGNORED);
        // Two setups in a row both count two, so the first start leaves nothing behind that hides
        // the usage access row.
        for (int start = 0; start < 2; start++) {
            // usage access and starting screens from the background
            assertEquals("2", count(Robolectric.buildActivity(PermissionRequestActivity.class).setup().get()));
        }
    }

    @Test
    public void theNotificationPermissionTheScreensAskForIsDeclared() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // requestedPermissions is filled only when GET_PERMISSIONS is passed.
        String[] declared = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        assertTrue(Arrays.asList(declared).contains("android.permission.POST_NOTIFICATIONS"));
    }
}
