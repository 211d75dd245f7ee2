package com.quarivik.supercleaner.ui;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Asks the system for runtime permissions and remembers which of those asked are still not
 * granted, so a flow can wait for the user to come back before it goes on.
 */
public final class PermissionRequester {

    public static final PermissionRequester INSTANCE = new PermissionRequester();

    private final Set<String> pending = new LinkedHashSet<>();

    private PermissionRequester() {
    }

    /** Asks for the permissions (asking for none does nothing). */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        if (permissions.length == 0) {
            return;
        }
        synchronized (INSTANCE.pending) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    INSTANCE.pending.add(permission);
                }
            }
        }
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static void request(Activity activity, String[] permissions, int requestCode) {
        requestPermissions(activity, permissions, requestCode);
    }

    public static boolean shouldShowRationale(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    /** True while a permission asked for through this class is still not granted. */
    public boolean requestIfNeeded() {
        synchronized (pending) {
            pending.removeIf(permission -> ContextCompat.checkSelfPermission(AppContext.context, permission)
                    == PackageManager.PERMISSION_GRANTED);
            return !pending.isEmpty();
        }
    }
}
