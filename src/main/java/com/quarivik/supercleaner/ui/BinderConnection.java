/*
 * Tracks a bound service connection and reports connect and disconnect events to a single listener
 * on the handler's thread. The framework's ServiceConnection callbacks and the binder death
 * recipient both lead into notifyConnected and notifyDisconnected. The compare-and-set on
 * connected lets each transition fire only once, even if death and disconnection arrive together.
 * Both notify methods dereference handler, so it must be assigned before the service connects.
 */
package com.quarivik.supercleaner.ui;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

public class BinderConnection {

    /**
     * True between a delivered connect event and the next disconnect; it keeps either event from
     * being sent twice in a row.
     */
    public AtomicBoolean connected = new AtomicBoolean(false);

    /**
     * Live service binder, set only after linkToDeath succeeds and cleared on disconnect.
     */
    public IBinder binder;
    public ServiceListener listener;
    public Handler handler;

    public IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            Thread.currentThread().getName();
            notifyDisconnected();
        }
    };

    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                // Because linking comes first, a failure here leaves binder unset and no connect
                // event is sent.
                service.linkToDeath(deathRecipient, 0);

                binder = service;

                notifyConnected();
            } catch (Exception e) {
                e.printStackTrace();

                StringDecoder.decode(new byte[]{}, new byte[]{});
                String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + e;
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String message = StringDecoder.decode(new byte[]{}, new byte[]{})
                    + name + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + Thread.currentThread().getName();
            notifyDisconnected();
        }
    };

    /**
     * The finally block runs notifyDisconnected even when the early return fires or unbinding
     * throws, so the listener still hears a disconnect if the connection was marked connected.
     */
    public void unbind() {
        try {
            if (serviceConnection == null
                    || binder == null
                    || AppContext.context == null) {
                return;
            } else {
                AppContext.context.unbindService(serviceConnection);
            }
        } catch (Throwable e) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + e;
        } finally {
            notifyDisconnected();
        }
    }

    public final void notifyDisconnected() {
        // Only the call that flips connected from true to false goes on, so death and
        // onServiceDisconnected arriving together produce one callback.
        if (!connected.compareAndSet(true, false)) return;

        try {
            // Any error from unlinking is ignored, so binder is still cleared and the listener is
            // still notified.
            binder.unlinkToDeath(deathRecipient, 0);
        } catch (Exception e) {
        }

        binder = null;
        // The listener is always notified on the handler's looper
        if (handler.getLooper() == Looper.myLooper()) {

            if (listener != null) listener.onDisconnected();

        } else {

            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) listener.onDisconnected();
                }
            });
        }

    }

    public final void notifyConnected() {
        if (!connected.compareAndSet(false, true)) return;

        // The listener is always notified on the handler's looper
        if (handler.getLooper() == Looper.myLooper()) {
            if (listener != null) listener.onConnected(binder);
        } else {

            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) listener.onConnected(binder);
                }
            });
        }
    }


    public interface ServiceListener {

        void onConnected(IBinder service);

        void onDisconnected();
    }
}
