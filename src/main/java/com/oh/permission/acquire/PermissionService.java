package com.oh.permission.acquire;

/**
 * Asks the user for the permissions the app's features need; each permission is checked through
 * a {@link PermissionCheck}.
 */
public interface PermissionService {
    /** Tells whether one permission is granted. */
    interface PermissionCheck {
        boolean isGranted();
    }
}
