/*
 * Reads build constants, the runtime and system services once in onCreate and formats them into
 * six labels. Memory and storage share one "free of total" string resource, with byte counts
 * turned into readable sizes by Formatter. Nothing is refreshed while the screen stays open.
 */
package com.oh.app.modules.deviceinfo;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.widget.TextView;

import com.oh.app.R;
import com.quarivik.supercleaner.ui.BaseDialogActivity;

import java.util.Locale;

/**
 * Facts about the device, read from Android: maker and model, Android version, processor, memory,
 * storage and screen.
 */
public final class DeviceInfoActivity extends BaseDialogActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_info);
        ((TextView) findViewById(R.id.device_model_label)).setText(Build.MANUFACTURER + " " + Build.MODEL);
        ((TextView) findViewById(R.id.device_android_label)).setText(
                String.format(Locale.US, "Android %s (API %d)", Build.VERSION.RELEASE, Build.VERSION.SDK_INT));
        // The first ABI in the list is the device's preferred one; the length check avoids an
        // index error on an empty array.
        String abi = Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
        ((TextView) findViewById(R.id.device_cpu_label)).setText(
                getString(R.string.device_info_cpu_value, abi, Runtime.getRuntime().availableProcessors()));
        // getMemoryInfo fills this object in place; availMem and totalMem are in bytes.
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memory);
        ((TextView) findViewById(R.id.device_memory_label)).setText(getString(R.string.device_info_free_of_total,
                Formatter.formatFileSize(this, memory.availMem), Formatter.formatFileSize(this, memory.totalMem)));
        // StatFs on the data directory measures the internal partition that holds app data.
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        ((TextView) findViewById(R.id.device_storage_label)).setText(getString(R.string.device_info_free_of_total,
                Formatter.formatFileSize(this, stat.getAvailableBytes()), Formatter.formatFileSize(this, stat.getTotalBytes())));
        // Pixel sizes follow the current orientation, for example "1080 x 2400, 420 dpi".
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        ((TextView) findViewById(R.id.device_screen_label)).setText(
                String.format(Locale.US, "%d x %d, %d dpi", metrics.widthPixels, metrics.heightPixels, metrics.densityDpi));
    }
}
