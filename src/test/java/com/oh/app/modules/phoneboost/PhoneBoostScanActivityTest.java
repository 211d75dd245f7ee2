package com.oh.app.modules.phoneboost;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.oh.app.common.ShadowStoppedApps;
import com.oh.app.common.TestApps;
import com.quarivik.supercleaner.ui.CleanableItem;
import com.quarivik.supercleaner.ui.CleanableItemRegistry;
import com.quarivik.supercleaner.ui.IgnoreListManager;
import com.quarivik.supercleaner.ui.Progress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowStoppedApps.class)
public class PhoneBoostScanActivityTest {

    @Test
    public void boostStopsEveryRunningAppItListsAndNoOther() {
        Application app = RuntimeEnvironment.getApplication();
        // six launchable apps, five of them running: more than the four whose icons fly
        List<String> running = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            TestApps.install("com.example.app" + i);
            if (i < 5) {
                running.add("com.example.app" + i);
            }
        }
        TestApps.setRunning(running.toArray(new String[0]));
        IgnoreListManager.ignoreList.clear();
        ShadowStoppedApps.stopped.clear();

        // onCreate reads the memory through MemoryUtils.readMemInfo, which asks for the activity manager under a
        // hidden service name and stops there; this starts right behind that block: the apps onCreate lists and
        // the step it hands them to, which flies their icons and stops them.
        PhoneBoostScanActivity activity = Robolectric.buildActivity(PhoneBoostScanActivity.class).get();
        List<CleanableItem> items = CleanableItemRegistry.getItems();
        List<String> listed = new ArrayList<>();
        for (CleanableItem item : items) {
            listed.add(item.packageName);
        }
        Collections.sort(listed);
        assertEquals(running, listed);
        PhoneBoostScanActivity.collectIconsAndStart(items, new ArrayList<>(), new FrameLayout(app), activity,
                60, 50, new Progress(), new TextView(app));

        List<String> stopped = new ArrayList<>(ShadowStoppedApps.stopped);
        Collections.sort(stopped);
        assertEquals(running, stopped);
    }
}
