package com.quarivik.supercleaner.ui;

public final class LockRequestListener implements AppColorCache.ColorListener {

    @Override
    public void onChanged(String str) {
        if (str.length() == 0) {
            return;
        }
        AppLockManager.instance.addToWhitelist(str);
    }
}
