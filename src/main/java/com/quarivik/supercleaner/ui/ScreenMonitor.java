/*
 * Keeps one process-wide registry of screen-state callbacks, each paired with the handler it is
 * called on. The first register call installs a single broadcast receiver for screen on and off.
 * Each later broadcast is fanned out by posting one task per registered callback to that
 * callback's handler, in registration order. The map and the registered flag are both guarded by
 * the instance's lock, which the receiver also takes.
 */
package com.quarivik.supercleaner.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import java.util.LinkedHashMap;
import java.util.Map;

/** Tells its callbacks, each on its own handler, when the screen turns on or off. */
public final class ScreenMonitor {

    public interface ScreenCallback {
        void onScreenStateChanged(boolean screenOn);
    }

    public static final ScreenMonitor instance = new ScreenMonitor();

    /**
     * Registering the same callback again replaces its handler and keeps its place in the order.
     */
    private final Map<ScreenCallback, Handler> callbacks = new LinkedHashMap<>();
    private boolean receiverRegistered;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any action other than screen on, screen off included, is reported as false.
            boolean screenOn = Intent.ACTION_SCREEN_ON.equals(intent.getAction());
            synchronized (ScreenMonitor.this) {
                for (Map.Entry<ScreenCallback, Handler> entry : callbacks.entrySet()) {
                    ScreenCallback callback = entry.getKey();
                    // The callback runs later on its own handler, not while this lock is held.
                    entry.getValue().post(() -> callback.onScreenStateChanged(screenOn));
                }
            }
        }
    };

    private ScreenMonitor() {
    }

    public synchronized void register(ScreenCallback callback, Handler handler) {
        callbacks.put(callback, handler);
        // The receiver is registered only once; later calls just add to the map.
        if (!receiverRegistered) {
            IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            AppContext.context.registerReceiver(receiver, filter);
            receiverRegistered = true;
        }
    }
}
