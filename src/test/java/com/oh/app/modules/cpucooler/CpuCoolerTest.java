/*
 * Checks the CPU cooler's detail screen. Two installed apps are marked running, a battery
 * broadcast sets the temperature, and the scan's cache is filled from CleanableItemRegistry. The
 * test then lays out the list and reads the temperature from the summary row. It unselects the
 * last app row, presses the cool button and waits until ShadowStoppedApps has recorded the apps
 * that were stopped. The expected list is the two packages minus the one that was unselected.
 */
package com.oh.app.modules.cpucooler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.common.ShadowStoppedApps;
import com.oh.app.common.TestApps;
import com.oh.app.view.BottomButtonLayout;
import com.quarivik.supercleaner.ui.CleanableItem;
import com.quarivik.supercleaner.ui.CleanableItemRegistry;
import com.quarivik.supercleaner.ui.CpuDetailCache;
import com.quarivik.supercleaner.ui.CpuDetailItem;

import eu.davidea.flexibleadapter.FlexibleAdapter;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * ShadowStoppedApps replaces the framework calls that stop apps and records each package in its
 * stopped list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowStoppedApps.class)
public class CpuCoolerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void coolingListsTheRunningAppsAndTemperatureAndStopsTheSelectedOnes() throws Exception {
        TestApps.install("com.example.heavygame");
        TestApps.install("com.example.notes");
        TestApps.setRunning("com.example.heavygame", "com.example.notes");
        // The battery temperature extra is in tenths of a degree Celsius, so 452 should show as
        // 45.2°C; the broadcast is sticky so that a receiver registered later still reads it.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TEMPERATURE, 452));

        // What the CPU scan keeps for the list (CpuScanActivity fills it from the running apps).
        CpuDetailCache.items.clear();
        for (CleanableItem item : CleanableItemRegistry.getItems()) {
            CpuDetailCache.items.add(new CpuDetailItem(item.id, item));
        }

        CpuDetailActivity detail = Robolectric.buildActivity(CpuDetailActivity.class).setup().get();
        RecyclerView list = detail.findViewById(R.id.recycler_view);
        // Without a measure and layout pass, the RecyclerView creates no child views and
        // getChildAt would return null.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        TextView temperature = list.getChildAt(0).findViewById(R.id.temperature_label);
        // Child 0 is the summary row that holds the temperature label.
        assertEquals("45.2°C", temperature.getText().toString());

        // the rows after the summary list the apps, all selected; the user unselects the last one
        assertEquals(3, list.getChildCount());
        // Reads the package at row 2 before the click, because the click changes only its
        // selection, not its position.
        String kept = ((CpuDetailItem) ((FlexibleAdapter<?>) list.getAdapter()).getItem(2)).key;
        list.getChildAt(2).performClick();

        // Clears what earlier runs recorded, so that only this cooling is checked.
        ShadowStoppedApps.stopped.clear();
        ((BottomButtonLayout) detail.findViewById(R.id.bottom_button_layout)).getFlashButton().performClick();
        // The stops happen off the main thread; this waits up to 50 × 20 ms for the first one to
        // be recorded.
        for (int i = 0; i < 50 && ShadowStoppedApps.stopped.isEmpty(); i++) {
            Thread.sleep(20);
        }
        // A further 100 ms lets the remaining stops land after the first.
        Thread.sleep(100);
        List<String> expected = new ArrayList<>(List.of("com.example.heavygame", "com.example.notes"));
        expected.remove(kept);
        // The two running packages minus the unselected one, in the order they were installed and
        // set running.
        assertEquals(expected, ShadowStoppedApps.stopped);
    }
}
