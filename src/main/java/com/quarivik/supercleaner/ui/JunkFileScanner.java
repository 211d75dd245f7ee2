/*
 * Collects junk-file candidates for a ScanListener in two passes, both run by the static scan
 * method. The first pass queries the media store with arguments built from the external storage
 * root, reports each path once through onJunkFound and records the lower-cased paths in
 * scannedPaths. The second pass creates a native scan on the external storage directory, stores
 * its handle in scanHandle, starts it with a progress callback that shares a one-element size
 * total, then cancels it by handle. The end of the run is reported by calling onScanError with
 * null.
 */
package com.quarivik.supercleaner.ui;

import android.content.Context;
import android.database.Cursor;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.Formatter;

import com.oh.clean.NativeUtils;
import com.oh.clean.data.AppJunkInfo;
import com.oh.clean.data.CleanError;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class JunkFileScanner {
  /**
   * Holds -1 until scan stores the result of nativeCreateScanJunkFile, and it is still -1 after
   * scan if that call throws.
   */
  public long scanHandle;

  public final ScanListener listener;
  public final Context context;
  public final String rootPath;
  /**
   * Lower-cased paths already reported in the current run; scan clears it at the start of each
   * run.
   */
  public final List<String> scannedPaths;

  public JunkFileScanner(ScanListener scanListener) {
    Preconditions.checkNotNullParameter(scanListener, StringDecoder.decode(new byte[]{}, new byte[]{}));

    this.scanHandle = -1L;
    this.scannedPaths = new ArrayList();
    this.listener = scanListener;

    // AppContext.context must already be set when the constructor runs; a null value fails the
    // check below.
    Context value = AppContext.context;
    Preconditions.checkNotNullExpressionValue(value, StringDecoder.decode(new byte[]{}, new byte[]{}));

    this.context = value;
    this.rootPath = Preconditions.logTiming(Environment.getExternalStorageDirectory().getPath(),
        StringDecoder.decode(new byte[]{}, new byte[]{}));
  }

  public static final void scan(JunkFileScanner target)
  {
     JunkFileScanner scanner = target;

    long startQuery = System.currentTimeMillis();

    Preconditions.checkNotNullParameter(scanner, StringDecoder.decode(new byte[]{}, new byte[]{}));

    // Clearing first stops paths from an earlier run from suppressing reports in this one.
    scanner.scannedPaths.clear();

    // Files from the media store below the root path, deduplicated by lower-cased path
    Cursor cursor = scanner.context.getContentResolver().query(MediaStore.Files.getContentUri(volumeName),
        new String[]{dataColumn, sizeColumn}, StringDecoder.decode(new byte[]{}, new byte[]{}),
        new String[]{Preconditions.logTiming(scanner.rootPath, StringDecoder.decode(new byte[]{}, new byte[]{})),
            Preconditions.logTiming(scanner.rootPath, StringDecoder.decode(new byte[]{}, new byte[]{}))},
        dataColumn);
    
    // A null cursor skips the media pass and its timing log, but the native pass still runs.
    if (cursor != null) {

      int column_index_DATA = cursor.getColumnIndex(dataColumn);
      int column_index_SIZE = cursor.getColumnIndex(sizeColumn);
      while (cursor.moveToNext()){
         String path = cursor.getString(column_index_DATA);

         Preconditions.checkNotNullExpressionValue(path, StringDecoder.decode(new byte[]{}, new byte[]{}));
         Locale locale = Locale.CHINA;
         
         Preconditions.checkNotNullExpressionValue(locale, StringDecoder.decode(new byte[]{}, new byte[]{}));

         String lowerPath = path.toLowerCase(locale);
         
         Preconditions.checkNotNullExpressionValue(lowerPath, StringDecoder.decode(new byte[]{}, new byte[]{}));
      
        // Only the first row of each case-insensitive group is reported; for example,
        // /sdcard/A.log followed by /sdcard/a.log reports just the first.
        if(!(scanner.scannedPaths.contains(lowerPath))){
                scanner.scannedPaths.add(lowerPath);
                long fileSize = cursor.getLong(column_index_SIZE);

                // Package and label are set empty for media store hits, and the report keeps the
                // original-case path, not lowerPath.
                String labelString = "";
                String pkgString = "";
                AppJunkInfo junkInfo = new AppJunkInfo();
                
                junkInfo.setPackageName(pkgString);

                junkInfo.setLabel(labelString);

                String nameString = StringDecoder.decode(new byte[]{}, new byte[]{});
                junkInfo.setFileName(nameString);

                junkInfo.fileSize = fileSize;

                junkInfo.setFilePath(path);

                scanner.listener.onJunkFound(junkInfo);
        }
      }

      cursor.close();

      Preconditions.logTiming(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis() - startQuery);
      
    }
    long JunkFileScanningTime = System.currentTimeMillis();

    // One-element array handed to ScanProgressCallback; its slot is what gets formatted into the
    // size log after the native pass.
    final long[] totalSize = {0};

    NativeUtils nativeUtils0 = NativeUtils.INSTANCE;
    String externalpathPATH = Environment.getExternalStorageDirectory().getPath();

    Preconditions.checkNotNullExpressionValue(externalpathPATH, StringDecoder.decode(new byte[]{}, new byte[]{}));

    Preconditions.checkNotNullParameter(externalpathPATH, StringDecoder.decode(new byte[]{}, new byte[]{}));
    // If handle creation throws, this -1 is still stored in scanHandle and passed to the start and
    // cancel calls.
    long s = -1L;

    // Each native call is wrapped separately, so a Throwable in one step does not stop the later
    // steps or the final listener call.
    try {
    s = nativeUtils0.nativeCreateScanJunkFile(externalpathPATH, 8);
    } 
    catch (java.lang.Throwable e1) {
      
    }
   
    scanner.scanHandle = s;

    NativeUtils nativeUtils1 = NativeUtils.INSTANCE;

    ScanProgressCallback progressCallback = new ScanProgressCallback(totalSize, scanner);

    Preconditions.checkNotNullParameter(progressCallback, StringDecoder.decode(new byte[]{}, new byte[]{}));

    try {
      nativeUtils1.nativeStartScanJunkFile(s, progressCallback);
    } catch (java.lang.Throwable e2) {
      
    }

    // Cancel is called with the stored handle once the start call returns, whether or not the
    // earlier native calls succeeded.
    NativeUtils nativeUtils2 = NativeUtils.INSTANCE;
    try {
      nativeUtils2.nativeCancelScanJunkFile(scanner.scanHandle);
    } catch (java.lang.Throwable e3Throwable) {
      
    }

    Preconditions.logTiming(StringDecoder.decode(new byte[]{}, new byte[]{}),
        android.text.format.Formatter.formatFileSize(scanner.context, totalSize[0]));

    Preconditions.logTiming(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis()
      - JunkFileScanningTime);

    scanner.listener.onScanError((CleanError)null);
    
  }

  /**
   * Volume name passed to MediaStore.Files.getContentUri.
   */
  public static final String volumeName = StringDecoder.decode(new byte[]{}, new byte[]{});
  public static final String defaultFilter = StringDecoder.decode(new byte[]{}, new byte[]{});
  /**
   * Column read as each row's path; the query also sorts by it.
   */
  public static final String dataColumn = StringDecoder.decode(new byte[]{}, new byte[]{});
  /**
   * Column read with getLong as each row's fileSize.
   */
  public static final String sizeColumn = StringDecoder.decode(new byte[]{}, new byte[]{});

  /**
   * Media store hits arrive through onJunkFound on the thread that called scan, and the run ends
   * with an onScanError call.
   */
  public interface ScanListener {

    void onScanError(CleanError error);

    void onJunkFound(AppJunkInfo junkInfo);
  }

}
