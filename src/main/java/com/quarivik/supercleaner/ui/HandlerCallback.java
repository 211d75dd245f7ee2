package com.quarivik.supercleaner.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

/**
 * Runs the messages of {@link RemoteServiceManager} on its own thread: 1 adds a listener (binding the accessibility
 * service's binder first if it is not bound yet), 3 the binder arrived, 4 it went away, 5 removes a listener.
 */
public final class HandlerCallback implements Handler.Callback {
    public final RemoteServiceManager manager;

    public HandlerCallback(RemoteServiceManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean handleMessage(Message msg) {
        RemoteServiceManager manager = this.manager;
        switch (msg.what) {
            case 1: {
                RemoteServiceManager.ConnectionCallback listener = (RemoteServiceManager.ConnectionCallback) msg.obj;
                if (!manager.listeners.contains(listener)) {
                    manager.listeners.add(listener);
                }
                if (manager.service != null) {
                    listener.onConnected(manager.service);
                } else if (manager.connectionState == 0) {
                    bind(manager);
                }
                return true;
            }
            case 3: {
                IAntivirusService service = IAntivirusService.Stub.asInterface((IBinder) msg.obj);
                if (service == null) {
                    manager.notifyDisconnected();
                    return true;
                }
                manager.service = service;
                manager.connectionState = 2;
                for (RemoteServiceManager.ConnectionCallback listener : manager.listeners) {
                    listener.onConnected(service);
                }
                return true;
            }
            case 4:
                manager.notifyDisconnected();
                return true;
            case 5:
                manager.listeners.remove(msg.obj);
                return true;
            default:
                return false;
        }
    }

    /** Binds the service of this app that answers the binder's interface; tells the listeners when it can't. */
    private static void bind(RemoteServiceManager manager) {
        Context context = AppContext.context;
        Intent intent = new Intent(IAntivirusService.Stub.DESCRIPTOR).setPackage(context.getPackageName());
        manager.connectionState = 1;
        boolean bound;
        try {
            bound = context.bindService(intent, manager.connection, Context.BIND_AUTO_CREATE);
        } catch (RuntimeException e) {
            bound = false;
        }
        if (!bound) {
            manager.notifyDisconnected();
        }
    }
}
