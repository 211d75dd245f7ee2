/*
 * Connection callback for the remote antivirus service. Once the service is connected, it sends
 * the stored package list to filterItems and hands the returned value to the ScanSession callback.
 */
package com.quarivik.supercleaner.ui;

import android.os.RemoteException;

import java.util.List;

public class PackageQueryCallback implements RemoteServiceManager.ConnectionCallback {
    public final ScanSession.Callback callback;
    public final List packages;

    /**
     * The ScanSession argument is not stored; only the callback and the package list are kept.
     */
    public PackageQueryCallback(ScanSession scanSession, ScanSession.Callback callback, List packages) {
        super();
        this.callback = callback;
        this.packages = packages;
    }

    @Override
    public void onConnected(IAntivirusService service) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            callback.onResult(service.filterItems(packages));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDisconnected() {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
