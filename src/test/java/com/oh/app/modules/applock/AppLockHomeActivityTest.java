package com.oh.app.modules.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.oh.app.modules.applock.AppLockScreens.*;

import android.content.pm.ApplicationInfo;
import android.widget.TextView;

import com.oh.app.R;
import com.oh.app.common.TestApps;
import com.oh.app.modules.applock.main.AppLockHomeActivity;
import com.quarivik.supercleaner.ui.AppIconLoader2;
import com.quarivik.supercleaner.ui.AppLockItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app lock home lists the apps in two groups and moves an app to the other group when it is tapped. */
@RunWith(RobolectricTestRunner.class)
public class AppLockHomeActivityTest {
    private static final String CHAT = "com.example.chat";
    private static final String MAIL = "com.example.mail";

    @Before
    public void setUp() {
        AppLockScreens.reset();
        ApplicationInfo chat = TestApps.install(CHAT);
        // the loader keeps the launchable apps for the process; other tests of this JVM may have filled it first
        AppIconLoader2.INSTANCE.ensureLoaded();
        AppIconLoader2.appCache.put(CHAT, chat);
        AppIconLoader2.appCache.put(MAIL, TestApps.install(MAIL));
    }

    @Test
    public void anAppWhoseLockChangedMovesToTheOtherGroupAndIsCounted() {
        // Not made visible: binding an item view loads its lock animation, whose asset name is hidden (empty)
        AppLockHomeActivity activity = Robolectric.buildActivity(AppLockHomeActivity.class).create().start().resume().get();
        TextView count = activity.findViewById(R.id.app_lock_home_header_lock_count_text_view);
        assertEquals("0", count.getText().toString());
        AppLockItem chat = null;
        for (AppLockItem item : activity.lockedSection.getSubItems()) {
            if (CHAT.equals(item.packageName)) {
                chat = item;
            }
        }
        assertTrue(chat != null);

        // what the item tells the screen when its lock animation ends
        chat.listener.onLockChanged(chat, CHAT, false);
        idle(400);
        assertFalse(activity.lockedSection.getSubItems().contains(chat));
        assertTrue(activity.unlockedSection.getSubItems().contains(chat));
        assertEquals("1", count.getText().toString());

        chat.listener.onLockChanged(chat, CHAT, true);
        idle(400);
        assertTrue(activity.lockedSection.getSubItems().contains(chat));
        assertEquals("0", count.getText().toString());
    }

    @Test
    public void appsListedByTheLoadTaskAlsoMoveWhenTheirLockChanges() {
        AppLockHomeActivity activity = Robolectric.buildActivity(AppLockHomeActivity.class).create().start().resume().get();
        // the screen lists the apps through its load task when the app loader has not loaded yet (a fresh
        // process); the loader is process-wide and loaded here, so the task is run as the screen starts it
        activity.lockedSection.children.clear();
        new AppLockHomeActivity.LoadAppsTask(activity).executeOnExecutor(Runnable::run, (Object[]) new Void[0]);
        idle(0);
        AppLockItem chat = null;
        AppLockItem mail = null;
        for (AppLockItem item : activity.lockedSection.getSubItems()) {
            chat = CHAT.equals(item.packageName) ? item : chat;
            mail = MAIL.equals(item.packageName) ? item : mail;
        }
        assertTrue(chat != null && mail != null && chat.listener != null);

        chat.listener.onLockChanged(chat, CHAT, false);
        idle(400);
        assertTrue(activity.unlockedSection.getSubItems().contains(chat));
        assertTrue(activity.lockedSection.getSubItems().contains(mail));
        assertEquals("1", ((TextView) activity.findViewById(R.id.app_lock_home_header_lock_count_text_view)).getText().toString());
    }
}
