/*
 * Drives a native app-cache scan over the external storage root and reports to a JunkListener. The
 * constructor captures the application context, the storage path and a scan handle of -1. runScan
 * creates a native scan, starts it with a ScanAppCacheCallback, cancels it by the stored handle
 * and then calls listener.onError with null. Each native call is wrapped on its own, so one that
 * throws does not stop the later steps.
 */
package com.quarivik.supercleaner.ui;

import android.content.Context;
import android.os.Environment;

import com.oh.clean.NativeUtils;
import com.oh.clean.data.AppJunkInfo;
import com.oh.clean.data.CleanError;

import java.util.regex.Pattern;

public final class JunkScanner {
    public long scanHandle;
    public final PackageFilter cleaner;
    public final String cacheDir;
    public final Context context;
    public final Pattern pattern;
    public final JunkListener listener;

    static {
        StringDecoder.decode(new byte[0], new byte[0]);
    }

    public JunkScanner(PackageFilter cleaner, JunkListener listener) {
        Preconditions.checkNotNull(cleaner, StringDecoder.decode(new byte[0], new byte[0]));
        Preconditions.checkNotNull(listener, StringDecoder.decode(new byte[0], new byte[0]));
        this.cleaner = cleaner;
        this.listener = listener;
        Context context = AppContext.context;
        Preconditions.checkExpressionNotNull(context, StringDecoder.decode(new byte[0], new byte[0]));
        this.context = context;
        pattern = Pattern.compile(StringDecoder.decode(new byte[0], new byte[0]));
        String cacheDir = Environment.getExternalStorageDirectory().getPath();
        this.cacheDir = Preconditions.requireValue(cacheDir, StringDecoder.decode(new byte[0], new byte[0]));
        // -1 marks that no native scan handle exists yet.
        scanHandle = -1L;
    }

    public static final void runScan(JunkScanner junkScanner) {
        Preconditions.checkNotNull(junkScanner, StringDecoder.decode(new byte[0], new byte[0]));
        NativeUtils nativeUtils = NativeUtils.INSTANCE;
        String cacheDir = Preconditions.requireValue(junkScanner.cacheDir, StringDecoder.decode(new byte[0], new byte[0]));
        Preconditions.checkNotNull(cacheDir, StringDecoder.decode(new byte[0], new byte[0]));
        long handle = -1L;
        try {
            handle = nativeUtils.nativeCreateScanAppCache(cacheDir, 5);
        } catch (Throwable ignored) {
        }
        // If creation threw, the handle stays -1, and that value is still stored and passed to the
        // start and cancel calls.
        junkScanner.scanHandle = handle;
        NativeUtils nativeUtils2 = NativeUtils.INSTANCE;
        ScanAppCacheCallback cleanRecyclerView = new ScanAppCacheCallback(junkScanner);
        Preconditions.checkNotNull(cleanRecyclerView, StringDecoder.decode(new byte[0], new byte[0]));
        try {
            nativeUtils2.nativeStartScanAppCache(handle, cleanRecyclerView);
        } catch (Throwable ignored) {
        }
        NativeUtils nativeUtils3 = NativeUtils.INSTANCE;
        long handle2 = junkScanner.scanHandle;
        try {
            nativeUtils3.nativeCancelScanAppCache(handle2);
        } catch (Throwable ignored) {
        }
        // onError is reached with a null error whether or not any native call succeeded.
        junkScanner.listener.onError(null);
    }

    public interface JunkListener {
        void onJunkFound(AppJunkInfo junkInfo);

        void onError(CleanError error);
    }
}
