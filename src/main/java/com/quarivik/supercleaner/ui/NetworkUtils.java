/*
 * Reports whether the device has a connected active network. It looks up a system service, casts
 * it to ConnectivityManager and asks for its active NetworkInfo. A SecurityException during the
 * lookup returns false, and so does having no active network.
 */
package com.quarivik.supercleaner.ui;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtils {
    public static final boolean isNetworkConnected(Context context) {
        Preconditions.checkNotNull(context,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        NetworkInfo activeNetworkInfo;
        ConnectivityManager connectivityManager;
        try {
            Object systemService = context.getSystemService(StringDecoder.decode(
                    new byte[]{}, new byte[]{}));
            // A null service throws NullPointerException here instead of returning false; only
            // SecurityException is caught.
            if (systemService == null) {
                throw new NullPointerException(StringDecoder.decode(
                        new byte[]{}, new byte[]{}));
            }
            connectivityManager = (ConnectivityManager) systemService;
        } catch (SecurityException unused) {
            return false;
        }
        activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null) {
            return activeNetworkInfo.isConnected();
        }
        return false;
    }
}
