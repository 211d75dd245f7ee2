package com.quarivik.supercleaner.ui;

import android.content.Context;
import android.util.Log;

import com.example.libsecurity.OHAVLAppInfo;
import com.example.libsecurity.OHAVLEngine;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the antivirus engine over the installed apps (those the user trusts left out) on a background thread
 * and reports to the listener that started the scan.
 */
public final class ScanManager {
    public static final ScanManager INSTANCE = new ScanManager();
    private static final String TAG = "ScanManager";

    public interface ScanListener {
        void onScanEvent(String event, String detail);

        void onAppsFound(List<OHAVLAppInfo> apps);

        void onScanAborted();

        void onScanFinished();

        void onScanFailed();

        void onCrash();
    }

    private ScanManager() {
    }

    /** Starts a scan whose results go to the listener. */
    public void addListener(Context context, ScanListener listener) {
        Context appContext = context.getApplicationContext();
        new Thread(() -> scan(appContext, listener), "antivirus-scan").start();
    }

    static void scan(Context context, ScanListener listener) {
        OHAVLEngine engine;
        try {
            engine = OHAVLEngine.fromAssets(context);
        } catch (IOException e) {
            Log.w(TAG, "definitions unreadable", e);
            listener.onScanFailed();
            return;
        }
        try {
            List<OHAVLAppInfo> found = engine.scanInstalled(context, Settings2.getTrustedPackages());
            Settings2.store.putBoolean(Settings2.flagKey, !found.isEmpty());
            listener.onAppsFound(new ArrayList<>(found));
            listener.onScanFinished();
        } catch (RuntimeException e) {
            Log.e(TAG, "scan crashed", e);
            listener.onCrash();
        }
    }
}
