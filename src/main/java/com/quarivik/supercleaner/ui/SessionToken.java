/*
 * Wraps a remote user's package name, pid and uid in an impl chosen by API level:
 * RemoteUserInfoApi28 on P and later, VersionedKey before. equals and hashCode delegate to the
 * impl, so two tokens match exactly when their impls do.
 */
package com.quarivik.supercleaner.ui;

import android.media.session.MediaSessionManager;
import android.os.Build;

public final class SessionToken {

    public ConfigMarker impl;

    public SessionToken(String mPackageName, int mPid, int mUid) {
        super();
        this.impl = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? new RemoteUserInfoApi28(mPackageName, mPid, mUid) : new VersionedKey(mPackageName, mPid, mUid));
    }

    public SessionToken(MediaSessionManager.RemoteUserInfo remoteUserInfo) {
        super();
        // MediaSessionManager.RemoteUserInfo exists only from API 28, so this constructor always
        // uses the API 28 impl.
        this.impl = new RemoteUserInfoApi28(remoteUserInfo);
    }

    @Override
    public boolean equals(Object object) {
        if(this == object) {
            return true;
        }
        if(!(object instanceof SessionToken)) {
            return false;
        }
        return this.impl.equals(((SessionToken)object).impl);
    }

    @Override
    public int hashCode() {
        return this.impl.hashCode();
    }

}
