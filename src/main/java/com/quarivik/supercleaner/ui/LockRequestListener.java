/*
 * Forwards each non-empty package name reported by AppColorCache to AppLockManager.addToWhitelist
 * and ignores empty names.
 */
package com.quarivik.supercleaner.ui;

public final class LockRequestListener implements AppColorCache.ColorListener {

    @Override
    public void onChanged(String packageName) {
        if (packageName.length() == 0) {
            return;
        }
        AppLockManager.instance.addToWhitelist(packageName);
    }
}
