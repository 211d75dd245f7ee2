package com.quarivik.supercleaner.ui;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Connection to the clean service: keeps the bound service in {@link UnitValue} and then runs
 * the call that was waiting for it.
 */
public final class ServiceConnectionAdapter implements ServiceConnection {

    private final Callback<?> pending;

    public ServiceConnectionAdapter(Callback<?> pending) {
        this.pending = pending;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        UnitValue.set(RemoteCleanService.Stub.asInterface(binder));
        pending.invoke();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        UnitValue.set(null);
    }
}
