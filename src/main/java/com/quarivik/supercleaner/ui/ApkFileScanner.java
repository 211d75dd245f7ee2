/*
 * Starts an APK scan on the clean service and passes what it reports to a Listener. setListener
 * registers a callback stub with the service, using the cached service in UnitValue when there is
 * one and binding to CleanService otherwise. It also arms a 60-second timeout on the main-thread
 * handler. Found files and the end of the scan go through deliver. The end comes from a service
 * error, a failed start or the timeout, and the per-run guard lets only the first of these
 * through.
 */
package com.quarivik.supercleaner.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.oh.clean.CleanService;
import com.oh.clean.data.CleanError;
import com.oh.clean.data.FileTypeInfo;

// Client of the clean service's APK scan: the service reports each APK file on storage, then the scan ends once.
public final class ApkFileScanner {
    public interface Listener {
        void onFileTypeFound(FileTypeInfo fileInfo);

        void onScanFinished();
    }

    public final Handler handler;
    public final Handler callbackHandler;
    public FileTypeCallback.Stub scanCallback;
    public boolean cancelled;

    public ApkFileScanner(Handler callbackHandler) {
        this.callbackHandler = callbackHandler;
        this.handler = new Handler(Looper.getMainLooper());
    }

    /** Starts the scan; the listener hears of each APK file found (path, size, time) and then of the end. */
    public final void setListener(Listener listener) {
        // Only one scan runs at a time: while a callback is registered, further calls do nothing,
        // and finish clears it.
        if (cancelled || scanCallback != null) {
            return;
        }
        CleanOptions guard = new CleanOptions();
        Runnable finish = () -> finish(this, guard, listener);
        FileTypeCallback.Stub callback = new FileTypeCallback.Stub() {
            @Override
            public void onFileFound(FileTypeInfo fileInfo) {
                // Files reported after the scan has ended are dropped rather than passed on.
                if (!cancelled && !guard.finished) {
                    deliver(() -> listener.onFileTypeFound(fileInfo));
                }
            }

            @Override
            public void onError(CleanError error) {
                finish.run();
            }
        };
        scanCallback = callback;
        ActionCallback<RemoteCleanService, Unit> start = service -> {
            if (service != null) {
                try {
                    service.addStateListener(callback);
                    return Unit.INSTANCE;
                } catch (Exception e) {
                    // the scan ends below
                }
            }
            finish.run();
            return Unit.INSTANCE;
        };
        RemoteCleanService service = UnitValue.service;
        if (service != null) {
            start.invoke(service);
        } else {
            Context context = AppContext.context;
            context.bindService(new Intent(context, CleanService.class),
                    new CleanServiceConnection(new InvokeWithUnit(start)), Context.BIND_AUTO_CREATE);
        }
        // 60000 ms is one minute; if nothing has ended the scan by then, finish runs from here.
        handler.postDelayed(finish, 60000L);
    }

    private void deliver(Runnable runnable) {
        if (callbackHandler != null) {
            callbackHandler.post(runnable);
        } else {
            // With no callback handler, the listener runs on whichever thread reported the event.
            runnable.run();
        }
    }

    // Ends the scan once, whether by the service's end, an error or the timeout.
    public static final void finish(ApkFileScanner scanner, CleanOptions guard, Listener listener) {
        if (scanner.cancelled || guard.finished) {
            return;
        }
        guard.finished = true;
        // Removes every pending message of the main handler, the timeout included, and clears
        // scanCallback so that setListener can start a new scan.
        scanner.handler.removeCallbacksAndMessages(null);
        scanner.scanCallback = null;
        scanner.deliver(listener::onScanFinished);
    }
}
