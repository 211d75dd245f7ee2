package com.quarivik.supercleaner.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import java.util.List;

/** Whether the CPU cooler has work to do: not cooled lately, how hot the device runs, which apps run. */
public final class CpuCoolerState {
    /** Above this (in degrees Celsius) the device counts as overheated and gets a full scan. */
    static final float OVERHEAT_CELSIUS = 40f;

    /** The running apps the last CPU scan found. */
    public static final List<CleanableItem> runningItems = CpuDetailCache.infos;

    private CpuCoolerState() {
    }

    /** Cooling is worth offering unless the CPU was cooled a short while ago. */
    public static boolean isCooling() {
        return !PopupShowTracker.isRecentlyShown();
    }

    /** The battery temperature, the one the system reports to apps, in degrees Celsius. */
    public static float temperature() {
        Intent battery = AppContext.context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return 0f;
        }
        return battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f;
    }

    public static boolean isOverheated() {
        return temperature() >= OVERHEAT_CELSIUS;
    }
}
