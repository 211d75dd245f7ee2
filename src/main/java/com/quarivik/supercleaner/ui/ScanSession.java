/*
 * Runs a two-stage file scan that reports to a ScanCallback. runScan first queries the MediaStore
 * files table under rootPath, skips entries whose file is gone, removes duplicates by lowercased
 * path in seenPaths, and reports each remaining entry as a FileTypeInfo. It then creates a native
 * APK scan over external storage and starts it with a FileScanCallback. After that call returns,
 * it cancels the handle under sLock, resets scanHandle to -1 and calls onScanFinished(null).
 * Throwables from the query and the native calls are caught and ignored, so they do not stop the
 * later steps.
 */
package com.quarivik.supercleaner.ui;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;

import com.oh.clean.NativeUtils;
import com.oh.clean.data.CleanError;
import com.oh.clean.data.FileTypeInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ScanSession {

    public interface ScanCallback {
        void onFileFound(FileTypeInfo item);
        void onScanFinished(CleanError error);
    }

    public static final String mimeSelection = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String volumeName = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String dataColumn = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String sizeColumn = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String[] projection = {};

    public final ScanCallback callback;

    public final Context appContext;

    public final String rootPath;
    /**
     * 已经找到的文件集合（全小写）
     */
    public final List<String> seenPaths;

    /**
     * -1 means no native scan is open; runScan sets it to the created handle, then clears it back
     * under sLock.
     */
    public long scanHandle;

    public ScanSession(ScanCallback callback) {
        this.callback = callback;
        this.appContext = AppContext.context;
        this.rootPath = Environment.getExternalStorageDirectory().getPath() + StringDecoder.decode(new byte[]{}, new byte[]{});
        seenPaths = new ArrayList<>();
        scanHandle = -1;
    }

    public static final Companion sLock = new Companion();

    // The accessibility service's permission run (started by the acquire screen, followed on its handler).

    /** Told of the permission types that the service can turn on. */
    public interface Callback {
        void onResult(List list);
    }

    public interface ResultCallback extends Callback {
    }

    /** Follows a permission run: its steps, its end, or that one is already under way. */
    public interface ScanListener {
        void onItemsInserted(int start, int count);

        void onProgress(int done, int total);

        void onError(int code, boolean recoverable, String message);

        void onStarted();

        void onPhase(int phase);

        void onCompleted();
    }

    public static final ScanSession INSTANCE = new ScanSession(null);
    /**
     * Same object as INSTANCE.
     */
    public static final ScanSession instance = INSTANCE;

    public Handler handler;
    /** Whether a permission run is under way. */
    public final AtomicBoolean running = new AtomicBoolean(false);
    /**
     * Same AtomicBoolean object as running, so setting one sets the other.
     */
    public final AtomicBoolean active = running;

    public static final void runScan(ScanSession session) {
        // Cleared so that a second run reports files again rather than treating them as already
        // seen.
        session.seenPaths.clear();
        //快速扫描媒体库
        try {
            long start1 = System.currentTimeMillis();

            ContentResolver resolver = session.appContext.getContentResolver();
            Cursor dataCursor = null;
            // The last argument is the sort order, so rows come back ordered by dataColumn.
            dataCursor = resolver.query(MediaStore.Files.getContentUri(volumeName),
                    projection, StringDecoder.decode(new byte[]{}, new byte[]{}), new String[] {
                            session.rootPath + StringDecoder.decode(new byte[]{}, new byte[]{})
                    }, dataColumn);

            if (dataCursor != null) {
                // load data
                int dataColumnId = dataCursor.getColumnIndex(dataColumn);
                int sizeColumnId = dataCursor.getColumnIndex(sizeColumn);
                while (dataCursor.moveToNext()) {
                    String itemPath = dataCursor.getString(dataColumnId);

                    // filter
                    if (!new File(itemPath).exists()) {
                        // Rows whose file no longer exists on disk are skipped without being
                        // recorded.
                        continue;
                    }
                    String lowerCasePath = itemPath.toLowerCase(Locale.CHINA);
                    if (!session.seenPaths.contains(lowerCasePath)) {
                        session.seenPaths.add(lowerCasePath);
                        String foundMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + itemPath;
                        // construct item
                        FileTypeInfo item = new FileTypeInfo();
                        item.setTypeName(itemPath);
                        // The size column goes into fileCount and the file's last-modified time
                        // into totalSize, with dataSize set to 0 and typeId to 5.
                        item.fileCount = dataCursor.getLong(sizeColumnId);
                        item.typeId = 5;
                        item.dataSize = 0;
                        item.totalSize = new File(itemPath).lastModified();
                        session.callback.onFileFound(item);
                    }
                }
                dataCursor.close();
                String elapsedMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + (System.currentTimeMillis() - start1);
            }
        } catch (Throwable e) {

        }

        long start2 = System.currentTimeMillis();
        //开始扫描apk
        Progress progress = new Progress();
        final NativeUtils utils = NativeUtils.INSTANCE;
        String external = Environment.getExternalStorageDirectory().getPath();
        long handle = -1L;
        try {
            // If creation throws, handle stays -1 and that value is still stored and passed to
            // start.
            handle = utils.nativeCreateScanApk(external, 8);
        } catch (Throwable e) {
        }
        session.scanHandle = handle;
        String createMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + handle;

        FileScanCallback scanCallback = new FileScanCallback(progress, session);
        try {
            // Whatever state the native scan is in when this returns, the block below cancels it.
            utils.nativeStartScanApk(handle, scanCallback);
        } catch (Throwable e) {
        }

        // The check and the reset happen together inside the block, so they are not split by any
        // other code that synchronizes on sLock.
        synchronized (sLock) {
            if (session.scanHandle != -1) {
                try {
                    utils.nativeCancelScanApk(session.scanHandle);
                } catch (Throwable e) {
                }
                session.scanHandle = -1;
            }
        }

        String finishMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + (System.currentTimeMillis() - start2);

        // The error is always null, even when earlier steps failed, because those failures were
        // swallowed.
        session.callback.onScanFinished(null);

    }

    /**
     * Has no members; runScan uses its single instance, sLock, only as a monitor.
     */
    public static final class Companion {
    }
}
