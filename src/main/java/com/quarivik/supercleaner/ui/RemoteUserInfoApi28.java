/*
 * Wraps the platform's MediaSessionManager.RemoteUserInfo, either built from package, pid and uid
 * or taken as given, and hands equality and hashing to it.
 */
package com.quarivik.supercleaner.ui;

import android.media.session.MediaSessionManager;

/**
 * The identity of a media session's remote user on API 28 and up.
 */
public class RemoteUserInfoApi28 implements ConfigMarker {
    public final MediaSessionManager.RemoteUserInfo info;

    public RemoteUserInfoApi28(String packageName, int pid, int uid) {
        this.info = new MediaSessionManager.RemoteUserInfo(packageName, pid, uid);
    }

    public RemoteUserInfoApi28(MediaSessionManager.RemoteUserInfo info) {
        this.info = info;
    }

    @Override
    public boolean equals(Object obj) {
        // Only another wrapper can be equal; a bare RemoteUserInfo never is.
        return this == obj || (obj instanceof RemoteUserInfoApi28 && info.equals(((RemoteUserInfoApi28) obj).info));
    }

    @Override
    public int hashCode() {
        return info.hashCode();
    }
}
