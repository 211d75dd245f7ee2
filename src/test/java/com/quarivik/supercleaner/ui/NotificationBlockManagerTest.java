package com.quarivik.supercleaner.ui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import com.oh.app.modules.notificationorganizer.NotificationOrganizerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class NotificationBlockManagerTest {

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 3; i++) {
            ShadowLooper.idleMainLooper();
            while (BackgroundExecutor.executor.getActiveCount() > 0 || !BackgroundExecutor.executor.getQueue().isEmpty()) {
                Thread.sleep(10);
            }
        }
    }

    @Test
    public void aKeptNotificationRefreshesTheOrganizersBar() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/" + NotificationOrganizerService.class.getName());
        // the bar asks for the notification service under a hidden name, which decodes to ""
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        ((ShadowContextImpl) Shadow.extract(app.getBaseContext())).setSystemService("", manager);
        // the bar as it stands at start, taken away to see it come back
        assertNotNull(BlockedNotificationBar.INSTANCE);
        settle();
        manager.cancelAll();

        // the organizer reads a posted notification's title under hidden names (the extras field, the view
        // ids), so it keeps none; the test starts right behind that block, at the step accept() posts
        // once it has kept a notification
        BlockedAppInfo kept = new BlockedAppInfo();
        kept.packageName = "com.example.chat";
        Method deleteRecord = NotificationBlockManager.instance.notificationListener.getClass()
                .getMethod("deleteRecord", BlockedAppInfo.class);
        deleteRecord.setAccessible(true);
        settle();
        assertNull(shadowOf(manager).getNotification(17061));
        deleteRecord.invoke(null, kept);
        settle();
        assertNotNull(shadowOf(manager).getNotification(17061));
        // androidx keeps the enabled listeners in a static cache, which later tests of this JVM would read
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", "");
        NotificationManagerCompat.getEnabledListenerPackages(app);
    }
}
