package com.quarivik.supercleaner.ui;

import android.os.Handler;
import android.os.Looper;

/**
 * Listens to the battery monitor ({@link PowerMonitor}) for the home screen's battery card:
 * whatever changes (level, charging, temperature, screen, remaining time), the card is redrawn
 * on the main thread.
 */
public final class CleanerCallback extends ICleanService.ServiceStub {
    public final HomeTopBatteryItem item;
    public final HomeTopBatteryItem.ViewHolder viewHolder;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public CleanerCallback(HomeTopBatteryItem item, HomeTopBatteryItem.ViewHolder viewHolder) {
        this.item = item;
        this.viewHolder = viewHolder;
    }

    public void refresh() {
        mainHandler.post(() -> item.updateBatteryView(viewHolder.binding));
    }

    @Override
    public void setLimits(int limits, int limitsB) {
        refresh();
    }

    @Override
    public void setThresholds(int a, int b) {
        refresh();
    }

    @Override
    public void setMode(int mode) {
        refresh();
    }

    @Override
    public void setLevel(int level) {
        refresh();
    }

    @Override
    public void setInterval(int interval) {
        refresh();
    }

    @Override
    public void setRange(int a, int b) {
        refresh();
    }
}
