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

    @Before
    public void setUp() {
        AppLockScreens.reset();
        ApplicationInfo chat = TestApps.install(CHAT);
        // the loader keeps the launchable apps for the process; other tests of this JVM may have filled it first
        AppIconLoader2.INSTANCE.ensureLoaded();
        AppIconLoader2.appCache.put(CHAT, chat);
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
}
