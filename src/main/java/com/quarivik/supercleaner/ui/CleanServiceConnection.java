package com.quarivik.supercleaner.ui;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/** Binds the clean service: records it once connected, then runs the call that waited for it. */
public final class CleanServiceConnection implements ServiceConnection {

    public final Callback<?> pendingCall;

    public CleanServiceConnection(Callback<?> pendingCall) {
        this.pendingCall = pendingCall;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        UnitValue.set(RemoteCleanService.Stub.asInterface(binder));
        if (pendingCall != null) {
            pendingCall.invoke();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        UnitValue.set(null);
    }
}
