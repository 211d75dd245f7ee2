package com.quarivik.supercleaner.ui;

import android.os.RemoteException;

public final class ServiceStartAction extends Lambda implements Callback<Unit> {
    public static final ServiceStartAction INSTANCE = new ServiceStartAction();

    public ServiceStartAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        ConfigHolder configHolder = ConfigHolder.INSTANCE;
        AppState appState = AppState.INSTANCE;
        ServiceHolder.INSTANCE.connect();
        CleanerService cleanerService = ServiceHolder.cleaner;
        if (cleanerService != null) {
            try {
                Preconditions.requireNotNull(cleanerService);
                cleanerService.start();
            } catch (RemoteException e) {
                e.printStackTrace();
                Preconditions.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
            }
        }
        return Unit.INSTANCE;
    }
}
