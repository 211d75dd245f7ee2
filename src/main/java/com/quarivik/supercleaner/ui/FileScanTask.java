/*
 * Receives the clean service's scan callbacks and passes each found file to the listener, on
 * callbackHandler when the scanner has one, otherwise on the calling thread; an error just runs
 * finish.
 */
package com.quarivik.supercleaner.ui;

import com.oh.clean.data.CleanError;
import com.oh.clean.data.FileTypeInfo;

// The callback the clean service calls during a space scan; it hands each file on to the scanner's listener.
public final class FileScanTask extends FileTypeCallback.Stub {
    public final FileTypeScanner scanner;
    public final ScanGuard guard;
    public final FileTypeScanner.Listener listener;
    public final Runnable finish;

    public FileScanTask(FileTypeScanner scanner, ScanGuard guard, FileTypeScanner.Listener listener, Runnable finish) {
        this.scanner = scanner;
        this.guard = guard;
        this.listener = listener;
        this.finish = finish;
    }

    @Override
    public void onFileFound(FileTypeInfo fileTypeInfo) {
        // Files arriving after the scanner was released or the scan already ended are dropped.
        if (scanner.released || guard.done) {
            return;
        }
        if (scanner.callbackHandler != null) {
            scanner.callbackHandler.post(() -> listener.onFileFound(fileTypeInfo));
        } else {
            listener.onFileFound(fileTypeInfo);
        }
    }

    @Override
    public void onError(CleanError error) {
        finish.run();
    }
}
