/*
 * Walks the notification organizer's guide screen through its whole flow. A click on its button
 * alone leaves the organizer off and starts nothing. Once the notification listener setting names
 * the organizer's service, the organizer turns on and the guide starts itself again. Its next
 * pause and resume then opens the list of kept notifications and finishes the guide.
 */
package com.oh.app.modules.notificationorganizer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.oh.app.R;
import com.quarivik.supercleaner.ui.BlockedNotificationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class OrganizerGuideActivityTest {

    @Test
    public void theGuideWaitsForNotificationAccessThenTurnsTheOrganizerOnAndOpensTheKeptList() throws InterruptedException {
        // The enabled flag is static, so it is forced off first; the later true check then shows
        // that the grant turned it on.
        BlockedNotificationManager.setEnabled(false);
        ActivityController<OrganizerGuideActivity> controller = Robolectric.buildActivity(OrganizerGuideActivity.class).setup();
        OrganizerGuideActivity guide = controller.get();

        guide.findViewById(R.id.flash_button).performClick();
        // Three seconds of main-looper time pass with no access granted, so the guide must still
        // be waiting.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertFalse(BlockedNotificationManager.isEnabled());
        assertNull(shadowOf(guide).getNextStartedActivity());

        // the user grants the organizer access to the notifications in the system settings
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), "enabled_notification_listeners",
                "com.oh.app/com.oh.app.modules.notificationorganizer.NotificationOrganizerService");
        // One second of main-looper time lets the guide notice the changed setting before the
        // checks below.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(BlockedNotificationManager.isEnabled());
        // The first intent after the grant targets the guide itself; only the pause and resume
        // below lead on to the blocked list.
        assertEquals(OrganizerGuideActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());

        controller.pause().resume();
        Intent opened = shadowOf(guide).getNextStartedActivity();
        assertEquals(OrganizerBlockedActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(guide.isFinishing());

        OrganizerBlockedActivity blocked = Robolectric.buildActivity(OrganizerBlockedActivity.class, opened).setup().get();
        // Polls up to 50 times, 20 ms apart, running main-looper work in between, because the
        // empty view shows only after that work has run; nothing is blocked, so the list ends
        // empty.
        for (int i = 0; i < 50 && blocked.emptyView.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(View.VISIBLE, blocked.emptyView.getVisibility());
    }
}
