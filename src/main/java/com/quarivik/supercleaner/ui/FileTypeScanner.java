package com.quarivik.supercleaner.ui;

import android.os.Handler;
import android.os.Looper;

import com.oh.clean.data.FileTypeInfo;

// Client of the clean service's space scan: the service reports each file by type, then the scan ends once.
public final class FileTypeScanner {
    public interface Listener {
        void onFileFound(FileTypeInfo fileTypeInfo);

        void onFinished();
    }

    public final Handler handler;
    public final Handler callbackHandler;
    public FileTypeCallback.Stub task;
    public boolean released;

    public FileTypeScanner(Handler callbackHandler) {
        this.callbackHandler = callbackHandler;
        this.handler = new Handler(Looper.getMainLooper());
    }

    public FileTypeScanner(Handler callbackHandler, int flags) {
        this((flags & 1) != 0 ? null : callbackHandler);
    }

    // Ends the scan once, whether by the service's end, an error or the timeout.
    public static final void runScan(FileTypeScanner scanner, ScanGuard guard, Listener listener) {
        if (scanner.released || guard.done) {
            return;
        }
        guard.done = true;
        scanner.handler.removeCallbacksAndMessages(null);
        scanner.task = null;
        if (scanner.callbackHandler != null) {
            scanner.callbackHandler.post(listener::onFinished);
        } else {
            listener.onFinished();
        }
    }

    public static final void onTimeout(Runnable runnable) {
        runnable.run();
    }
}
