package com.oh.bb.mmkv;

import static org.junit.Assert.assertEquals;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.quarivik.supercleaner.ui.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ValueNotifyProviderTest {

    @Test
    public void aWrittenValueIsAnnouncedToWhoWatchesItsKey() {
        Robolectric.buildContentProvider(ValueNotifyProvider.class).create("com.oh.app.mmkv.notify");
        List<Uri> changes = new ArrayList<>();
        ContentObserver observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                changes.add(uri);
            }
        };
        // another part of the app (or another process) watches the key through the provider's address
        Preferences.factory.registerObserver("battery_state", "last_level", observer);

        Preferences.factory.open("battery_state").putInt("last_level", 87);
        ShadowLooper.idleMainLooper();

        assertEquals(1, changes.size());
        assertEquals(87, Preferences.factory.open("battery_state").getInt("last_level", 0));
    }
}
