/*
 * Grants usage access, notification-listener access and the notification permission, and leaves
 * the overlay permission denied. It checks that the activity asks for the overlay setting, and
 * that once overlay is granted and the activity resumes it finishes and starts MainActivity.
 */
package com.oh.app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;

import com.oh.app.R;
import com.oh.app.main.MainActivity;
import com.quarivik.supercleaner.ui.EventTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class PermissionAcquireActivityTest {

    @Test
    public void asksForWhatIsDeniedAndGoesHomeOnceAllIsGranted() {
        Application app = RuntimeEnvironment.getApplication();
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(),
                AppOpsManager.MODE_ALLOWED);
        // Lists the app's notification listener service among the enabled ones, as the system
        // setting records it when that access is granted.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/com.oh.app.modules.notificationorganizer.NotificationOrganizerService");
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        ShadowSettings.setCanDrawOverlays(false);
        EventTracker.INSTANCE.flush();

        ActivityController<PermissionAcquireActivity> controller =
                Robolectric.buildActivity(PermissionAcquireActivity.class).setup();
        PermissionAcquireActivity activity = controller.get();
        assertFalse(activity.isFinishing());

        // The click should lead to the overlay settings, the only permission still denied here.
        activity.findViewById(R.id.open_button).performClick();
        shadowOf(app).getNextStartedActivity(); // the guide over the settings page (last started)
        // The second intent polled must carry the overlay settings action.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(app).getNextStartedActivity().getAction());

        ShadowSettings.setCanDrawOverlays(true);
        // A pause and resume after overlay is granted is enough for the activity to finish.
        controller.pause().resume();
        assertTrue(activity.isFinishing());
        Intent home = shadowOf(activity).getNextStartedActivity();
        // Skips other started intents until one names MainActivity; if none does, home ends as
        // null and the test fails.
        while (home != null && !MainActivity.class.getName().equals(home.getComponent().getClassName())) {
            home = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
    }
}
