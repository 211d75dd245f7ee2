/*
 * Runs a blocking scan of external storage through native code and reports completion to a
 * listener. runScan creates a native scan space for the storage root and stores its handle on the
 * scanner. It then starts the scan with a callback that shares the total-size array, cancels the
 * space, logs the formatted size and elapsed time, and finally calls onError(null) as the
 * completion signal. Each native call swallows its own failures, so the listener is called even
 * when the scan could not run.
 */
package com.quarivik.supercleaner.ui;

import android.content.Context;
import android.os.Environment;
import android.text.format.Formatter;

import com.oh.clean.NativeUtils;
import com.oh.clean.data.CleanError;
import com.oh.clean.data.FileTypeInfo;

public final class StorageScanner {

    public static final String LOG_TAG = StringDecoder.decode(new byte[] {}, new byte[] {});

    public final ScanListener listener;

    public final Context context;

    /**
     * -1 means no native scan space exists yet or creating one failed.
     */
    public long scanSpaceHandle;

    public StorageScanner(ScanListener scanListener) {
        Preconditions.checkNotNull(scanListener, StringDecoder.decode(new byte[] {}, new byte[] {}));
        this.listener = scanListener;
        Context appContext = AppContext.context;
        Preconditions.checkNotNullExpressionValue(appContext, StringDecoder.decode(new byte[] {}, new byte[] {}));
        this.context = appContext;
        this.scanSpaceHandle = -1L;
    }

    public static final void runScan(StorageScanner storageScanner) {
        Preconditions.checkNotNull(storageScanner, StringDecoder.decode(new byte[] {}, new byte[] {}));
        long startTime = System.currentTimeMillis();
        // One-element array so the callback can write into the total that is logged after the
        // scan.
        long[] totalSize = {0};
        NativeUtils nativeUtilsInstance = NativeUtils.INSTANCE;
        String path = Environment.getExternalStorageDirectory().getPath();
        Preconditions.checkNotNullExpressionValue(path, StringDecoder.decode(new byte[] {}, new byte[] {}));
        Preconditions.checkNotNull(path, StringDecoder.decode(new byte[] {}, new byte[] {}));
        long handle = -1;
        try {
            handle = nativeUtilsInstance.nativeCreateScanSpace(path, 8);
        } catch (Throwable e) {
        }
        storageScanner.scanSpaceHandle = handle;
        ScanSpaceCallback callback = new ScanSpaceCallback(totalSize, storageScanner);
        Preconditions.checkNotNull(callback, StringDecoder.decode(new byte[] {}, new byte[] {}));
        try {
            // Receives -1 as the handle if creation failed; a failure here is swallowed as well.
            NativeUtils.INSTANCE.nativeStartScanSpace(handle, callback);
        } catch (Throwable e) {
        }
        try {
            // Cancel goes through the stored handle right after the start call returns, whether or
            // not the start succeeded.
            NativeUtils.INSTANCE.nativeCancelScanSpace(storageScanner.scanSpaceHandle);
        } catch (Throwable e) {
        }
        Preconditions.log(StringDecoder.decode(new byte[] {}, new byte[] {}), Formatter.formatFileSize(storageScanner.context, totalSize[0]));
        Preconditions.log(StringDecoder.decode(new byte[] {}, new byte[] {}), System.currentTimeMillis() - startTime);
        // A null error signals completion, delivered on the thread that called runScan.
        storageScanner.listener.onError(null);
    }

    public interface ScanListener {
        void onError(CleanError cleanError);

        void onFileFound(FileTypeInfo fileTypeInfo);
    }
}
