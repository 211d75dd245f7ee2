/*
 * Manages a connection to an IAntivirusService by sending every event to one HandlerThread.
 * Listener additions and removals and the ServiceConnection callbacks become messages handled by
 * HandlerCallback. notifyDisconnected resets the cached service and state and informs each
 * registered callback. One instance is created lazily through InstanceHolder.
 */
package com.quarivik.supercleaner.ui;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RemoteServiceManager {

    public interface ConnectionCallback {
        void onConnected(IAntivirusService service);
        void onDisconnected();
    }

    /**
     * Mutable holder for a single callback reference.
     */
    public static class ListenerRef {
        public ConnectionCallback listener;
    }

    /**
     * Volatile, so threads reading it see the latest write; notifyDisconnected resets it to 0.
     */
    public volatile int connectionState = 0;
    /**
     * Copy-on-write, so notifyDisconnected iterates a snapshot and a callback may change the list
     * without a ConcurrentModificationException.
     */
    public final List<ConnectionCallback> listeners = new CopyOnWriteArrayList<>();

    public Handler handler;
    public IAntivirusService service;
    /**
     * These callbacks only post messages, with code 3 carrying the binder and code 4 marking the
     * disconnect; the handler thread does the work.
     */
    public ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            handler.sendMessage(handler.obtainMessage(3, binder));
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            handler.sendMessage(handler.obtainMessage(4));
        }
    };

    /**
     * The thread is started first because getLooper returns null for a thread that was never
     * started.
     */
    private RemoteServiceManager() {
        HandlerThread handlerThread =
                new HandlerThread(StringDecoder.decode(new byte[]{},
                        new byte[]{})
                );
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper(), new HandlerCallback(this));
    }

    /**
     * The instance is built on first access to INSTANCE, and class initialisation guarantees that
     * happens once.
     */
    public static class InstanceHolder {
        public static final RemoteServiceManager INSTANCE = new RemoteServiceManager();
    }

    public final void notifyDisconnected() {
        this.service = null;
        this.connectionState = 0;

        for (ConnectionCallback listener : listeners) {
            if (listener != null) {
                listener.onDisconnected();
            }
        }
    }

    public synchronized void removeListener(ConnectionCallback listener) {
        StringDecoder.decode(new byte[]{},
                new byte[]{});
        // Codes 5 and 1 carry the listener as the message object. The actual list change happens
        // later on the handler thread, after these methods return.
        handler.sendMessage(handler.obtainMessage(5, listener));
    }

    public synchronized void addListener(ConnectionCallback listener) {
        handler.sendMessage(handler.obtainMessage(1, listener));
    }

    /** Runs the task on this manager's thread. */
    public void post(Runnable task) {
        handler.post(task);
    }

}
