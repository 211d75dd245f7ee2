package com.quarivik.supercleaner.ui;

import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.oh.batterymonitor.MonitorProvider;

/**
 * Holds this process's link to the battery monitor: its binder is handed out by
 * {@link MonitorProvider}'s call method and kept in {@link #cleaner} once fetched.
 */
public final class ServiceHolder {

    public static final ServiceHolder INSTANCE = new ServiceHolder();

    public static volatile CleanerService cleaner;

    private ServiceHolder() {
    }

    /** Fetches the monitor's binder if this process has none yet. */
    public synchronized void connect() {
        if (cleaner != null) {
            return;
        }
        try {
            Uri uri = MonitorProvider.Companion.getContentUri();
            Bundle result = AppContext.context.getContentResolver().call(uri, MonitorProvider.callMethod, null, null);
            IBinder binder = result == null ? null : result.getBinder(MonitorProvider.binderKey);
            if (binder != null) {
                cleaner = CleanerService.Stub.asInterface(binder);
            }
        } catch (RuntimeException e) {
            Log.w("ServiceHolder", "battery monitor not reachable", e);
        }
    }
}
