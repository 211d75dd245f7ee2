package com.quarivik.supercleaner.ui;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Utility class that checks whether specific permissions are granted by querying system content providers,
 * AppOps, or legacy mechanisms depending on SDK version.
 * State codes: 0 allowed, 1 not allowed, 2 and 3 undetermined.
 */
public class PermissionChecker2 {

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    // Permission keys used to select how the state is checked
    public static final String KEY_USAGE_STATS = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_POP_UP = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_AUTO_START = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_BACKGROUND = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_BATTERY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_WRITE_SETTINGS = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_OVERLAY = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Queries a content provider for the row of this package.
     *
     * @return 0 if the stored value is 0, 1 if it is not, 2 if no row could be read
     */
    public static int queryUsageStatsState() {
        // Provider URI
        Uri usageStatsUri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Select clause to filter rows by package name
        String selection = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Selection arguments, here the current package name
        String[] selectionArgs = new String[]{AppContext.context.getPackageName()};
        Cursor cursor = null;
        try {
            // Query the provider
            cursor = AppContext.context.getContentResolver()
                    .query(usageStatsUri, null, selection, selectionArgs, null);
            // Move to first row
            if (cursor != null && cursor.moveToFirst()) {
                int stateValue = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})));
                return stateValue == 0 ? 0 : 1;
            } else {
                // No cursor or no rows
                return 2;
            }
        } catch (Exception e) {
            return 2;
        } finally {
            // Ensure cursor is closed
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Checks the state of the requested permission using various methods,
     * including AppOps, Content Providers, Settings, or Android version specific APIs.
     *
     * @param key permission key string
     * @return permission state code
     */
    public static int checkPermissionState(String key) {
        // Return 3 if key is null or empty
        if (TextUtils.isEmpty(key)) {
            return 3;
        }

        int result;

        // Special case for auto start permission which uses EventReporter check
        if (KEY_AUTO_START.equals(key)) {
            EventReporter reporter = new EventReporter(AppContext.context);
            return reporter.shouldReport() ? 0 : 1;
        }

        // Handle permissions by key
        if (KEY_USAGE_STATS.equals(key)) {
            if (PermissionStates.states.isRestricted()) {
                return 2;
            }
            // Use AppOps, mapping a failed lookup to 2
            if (PermissionStates.states.usesAppOpCheck()) {
                result = checkAppOpState(KEY_USAGE_STATS);
                if (result == 3) result = 2;

            } else if (PermissionStates.states.usesContentProvider()) {
                // Use content provider check on some devices
                Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String selection = StringDecoder.decode(new byte[]{}, new byte[]{});
                String[] selectionArgs = new String[]{AppContext.context.getPackageName()};
                Cursor cursor = null;
                try {
                    cursor = AppContext.context.getContentResolver()
                            .query(uri, null, selection, selectionArgs, null);
                    if (cursor == null) {
                        // Fall back to the second provider query
                        result = queryNotificationState();
                    } else if (cursor.moveToFirst()) {
                        int value = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode(new byte[]{},
                                new byte[]{})));
                        result = value != 0 ? 1 : 0;
                    } else {
                        result = 2;
                    }
                } catch (Exception e) {
                    // Fall back to the second provider query on exception
                    result = queryNotificationState();
                }
                if (cursor != null) {
                    cursor.close();
                }

            } else if (PermissionStates.states.usesSettingsCheck()) {
                result = 2;

            } else {
                // Default check via AppOps
                result = checkAppOpState(KEY_USAGE_STATS);
            }
            return result;
        }

        if (KEY_POP_UP.equals(key)) {
            if (!PermissionStates.states.isRestricted()) {
                // Query via content provider if required
                if (PermissionStates.states.usesContentProvider()) {
                    Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String selection = StringDecoder.decode(new byte[]{}, new byte[]{});
                    String[] selectionArgs = new String[]{AppContext.context.getPackageName()};
                    Cursor cursor = null;
                    try {
                        cursor = AppContext.context.getContentResolver()
                                .query(uri, null, selection, selectionArgs, null);
                        if (cursor != null && cursor.moveToFirst()) {
                            int value = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})));
                            result = value != 0 ? 1 : 0;
                        } else if (cursor != null) {
                            result = 2;
                        } else {
                            result = 0;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        result = 2;
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                    return result;

                } else if (PermissionStates.states.usesSettingsCheck()) {
                    return 3;

                } else if (PermissionStates.states.usesAppOpCheck()) {
                    // Use AppOps check, mapping a failed lookup to 2
                    result = checkAppOpState(KEY_POP_UP);
                    return result == 3 ? 2 : result;
                }
            }
            return checkAppOpState(KEY_POP_UP);
        }

        if (KEY_BACKGROUND.equals(key)) {
            // Determined by the device state flags only
            return PermissionStates.states.usesAppOpCheck() || PermissionStates.states.usesContentProvider()
                    ? 2
                    : 3;
        }

        if (KEY_BATTERY.equals(key)) {
            // Battery key always reports state 2
            return 2;
        }

        if (KEY_OVERLAY.equals(key)) {
            // Overlay permission state determined by content provider, Settings or AppOps
            if (PermissionStates.states.usesContentProvider() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String selection = StringDecoder.decode(new byte[]{}, new byte[]{});
                String[] selectionArgs = new String[]{AppContext.context.getPackageName()};
                Cursor cursor = null;
                try {
                    cursor = AppContext.context.getContentResolver()
                            .query(uri, null, selection, selectionArgs, null);
                    if (cursor == null || !cursor.moveToFirst()) {
                        result = queryUsageStatsState();
                    } else {
                        int val = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})));
                        result = val != 0 ? 1 : 0;
                    }
                } catch (Exception e) {
                    result = queryUsageStatsState();
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (Settings.canDrawOverlays(AppContext.context)) {
                        result = 0;
                    } else {
                        result = 1;
                    }
                } else {
                    // The outcome of these brand comparisons is not used
                    if (!Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    result = checkAppOpState(KEY_OVERLAY);
                }
            }
            return result;
        }

        if (KEY_WRITE_SETTINGS.equals(key)) {
            // Check via AppOps
            result = checkAppOpState(KEY_WRITE_SETTINGS);
            return result;
        }

        // Unknown key
        return 3;
    }

    /**
     * Queries a content provider for a row matching this package.
     *
     * @return 0 if a row exists, 1 if not, 2 if the query failed
     */
    public static int queryNotificationState() {
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String selection = StringDecoder.decode(new byte[]{}, new byte[]{});
        String[] selectionArgs = new String[]{AppContext.context.getPackageName()};
        Cursor cursor = null;
        try {
            cursor = AppContext.context.getContentResolver()
                    .query(uri, null, selection, selectionArgs, null);
            if (cursor == null) {
                return 2;
            }
            return cursor.moveToNext() ? 0 : 1;
        } catch (Exception e) {
            e.printStackTrace();
            return 2;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Uses reflection to query AppOps service for the given operation state of this app.
     *
     * @param permissionOpName suffix of the operation field name
     * @return 0 if allowed, 1 if not, 2 without AppOps service, 3 if reflection fails
     */
    public static int checkAppOpState(String permissionOpName) {
        Context context = AppContext.context;
        // Get AppOpsManager service
        AppOpsManager opsManager = (AppOpsManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (opsManager == null) {
            return 2;
        }
        Class<?> clazz = opsManager.getClass();
        try {
            // Get the integer value of the operation
            Field opField = clazz.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}) + permissionOpName);
            int opValue = (Integer) opField.get(Integer.class);
            Method method = clazz.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.TYPE, Integer.TYPE, String.class);
            int mode = (Integer) method.invoke(opsManager, opValue, android.os.Process.myUid(), context.getPackageName());
            // Map mode result to permission state
            return mode == AppOpsManager.MODE_ALLOWED ? 0 : 1;
        } catch (Throwable e) {
            // If reflection fails
            return 3;
        }
    }

    /**
     * Checks if the app has the overlay permission.
     *
     * @return true if overlay permission granted, false otherwise
     */
    public static boolean hasOverlayPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(AppContext.context);
        }
        boolean granted = false;
        try {
            AppOpsManager appOpsManager = (AppOpsManager) AppContext.context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int result;
            if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.M) {
                Method checkOp = appOpsManager.getClass().getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.TYPE, Integer.TYPE, String.class);
                result = (Integer) checkOp.invoke(appOpsManager, 24, Binder.getCallingUid(), AppContext.context.getPackageName());
            } else {
                result = ((AppOpsManager) AppContext.context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).checkOp(StringDecoder.decode(new byte[]{}, new byte[]{}), Binder.getCallingUid(), AppContext.context.getPackageName());
            }
            granted = (result == AppOpsManager.MODE_ALLOWED);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return granted;
    }

    /**
     * Checks an AppOps operation for this app; on API 21 without a matching activity it reports allowed.
     *
     * @return true if allowed, false if denied or on error
     */
    public static boolean isAppOpsAllowed() {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            Intent settingsIntent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
            boolean hasSettingsActivity = AppContext.context.getPackageManager()
                    .queryIntentActivities(settingsIntent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
            if (!hasSettingsActivity) {
                return true;
            }
        }
        try {
            ApplicationInfo appInfo = AppContext.context.getPackageManager()
                    .getApplicationInfo(AppContext.context.getPackageName(), 0);
            AppOpsManager appOpsManager = (AppOpsManager) AppContext.context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int mode = appOpsManager.checkOpNoThrow(StringDecoder.decode(new byte[]{}, new byte[]{}), appInfo.uid, appInfo.packageName);
            return mode == AppOpsManager.MODE_ALLOWED;
        } catch (Exception ignored) {
            return false;
        }
    }

    /**
     * Returns true if the app permission is denied by AppOps.
     */
    public static boolean isAppOpsDenied() {
        return !isAppOpsAllowed();
    }

    /**
     * Returns true if the overlay permission is denied.
     */
    public static boolean isOverlayDenied() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return !hasOverlayPermission();
        } else {
            // Below API 23 this never reports denied
            return false;
        }
    }

    /**
     * Opens the application details settings page for the current app.
     *
     * @param context caller context
     * @return true if successfully started settings UI
     */
    public static boolean openAppSettings(Context context) {
        try {
            Intent intent = new Intent();
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null));
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
            return true;
        } catch (Exception ignored) {
            return false;
        }
    }
}
