/*
 * Delivers timeouts on the main thread. A message with what 0 carries a TimeoutToken whose weakly
 * held listener gets onTimeout(2). Before that call, the handler removes other queued messages
 * tied to the same token. The handling runs while holding lock.
 */
package com.quarivik.supercleaner.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class TimeoutManager {
    public static class TimeoutToken {
        /**
         * Weak reference so a token waiting in the message queue does not keep its listener alive;
         * a collected listener is skipped silently.
         */
        public WeakReference<TimeoutListener> callbackRef;
    }

    public interface TimeoutListener {
        void onTimeout(int reason);
    }

    public static TimeoutManager instance;
    public final Handler    handler;
    public final Object     lock;

    public TimeoutManager() {
        super();
        this.lock = new Object();
        this.handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Only what 0 is handled here; returning false leaves other messages to the
                // handler's normal handling.
                if (msg.what != 0) {
                    return false;
                }
                TimeoutManager manager = TimeoutManager.this;
                TimeoutToken token = (TimeoutToken) msg.obj;
                synchronized (manager.lock) {
                    if (token != null) {
                        TimeoutListener onTimeoutListener = token.callbackRef.get();
                        if (onTimeoutListener != null) {
                            // Clears remaining messages whose obj is this token before notifying,
                            // so a queued duplicate cannot fire again.
                            manager.handler.removeCallbacksAndMessages(token);
                            onTimeoutListener.onTimeout(2);
                        }
                    }
                    // what-0 messages are reported as handled even when the token or listener is
                    // null.
                    return true;
                }
            }
        });
    }

}
