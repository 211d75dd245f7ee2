package com.quarivik.supercleaner.ui;

import android.os.RemoteException;

/** Run on the service manager's thread when the guide closes: stops the session's permission run. */
public final class UpdateEvent implements Runnable {
    public final ScanSession session;

    public UpdateEvent(ScanSession session) {
        this.session = session;
    }

    @Override
    public void run() {
        IAntivirusService service = RemoteServiceManager.InstanceHolder.INSTANCE.service;
        if (service != null && session.running.get()) {
            try {
                service.clearAll();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        session.running.set(false);
    }
}
