/*
 * Keeps a list of package names whose notifications are blocked, stored as one delimited string in
 * the static `preferences` store, and answers queries about the blocked notifications from the
 * last seven days. Reads go through the content resolver against BlockedNotificationProvider URIs,
 * using an SQL selection that buildSelection makes from the stored list. refreshBlockedState
 * instead queries NotificationTable directly and hands a count and a package string to
 * saveSnapshot on the main thread. Changes to the enabled flag or to the package list notify
 * provider URIs so observers can re-query. The list is seeded on first read from installed
 * packages found in CANDIDATES, plus the app's own package.
 */
package com.quarivik.supercleaner.ui;

import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.oh.app.modules.notificationorganizer.blocked.BlockedNotificationProvider;

import java.util.ArrayList;

/**
 * Holds no instance state: every member is static and shares `preferences`, so behaviour depends
 * only on what is stored there and on the provider.
 */
public final class BlockedNotificationManager {
    public static final String KEY_BLOCKED_ONLY = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Names a separate store that saveSnapshot opens with openStore; the count and package string
     * it writes land there, not in `preferences`.
     */
    public static final String SETTINGS_STORE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_BLOCKED_PACKAGE_LIST = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_BLOCKED_ENABLED = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_AUTO_CLEAR_NOTIFICATIONS = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String EXTRA_BLOCKED_CACHE_STORE = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * These finals are assigned in the static block below, which finishes before any static method
     * can read them.
     */
    public static final String KEY_BLOCKED_COUNT;
    public static final String KEY_BLOCKED_HASH;
    public static final String KEY_BLOCKED_CACHE_FIRST;
    public static final String KEY_BLOCKED_UPDATE_TIME;
    /**
     * Used both to join the list when saving and to split it when loading, so a package name that
     * contains this delimiter would come back as several entries.
     */
    public static final String BLOCKED_PACKAGE_LIST_SPLIT;
    /**
     * Consulted only when the stored list is empty, to choose which installed packages start out
     * blocked.
     */
    public static final ArrayList<String> CANDIDATES;
    /**
     * Shared store for the enabled flag, the package list, the auto-clear flag and the update
     * timestamp, obtained once when the class initialises.
     */
    public static final MmkvStore preferences;

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        KEY_BLOCKED_COUNT = StringDecoder.decode(new byte[]{}, new byte[]{});
        KEY_BLOCKED_HASH = StringDecoder.decode(new byte[]{}, new byte[]{});
        KEY_BLOCKED_CACHE_FIRST = StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        KEY_BLOCKED_UPDATE_TIME = StringDecoder.decode(new byte[]{}, new byte[]{});
        BLOCKED_PACKAGE_LIST_SPLIT = StringDecoder.decode(new byte[]{}, new byte[]{});

        // 默认屏蔽列表的候选包名
        ArrayList<String> candidates = new ArrayList<>();
        // Only membership is tested later (contains), so the order and any duplicates here do not
        // change the seeded list.
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        candidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The field refers to this same list object, so anything added to CANDIDATES later affects
        // any seeding that follows.
        CANDIDATES = candidates;

        // 第二份包名列表，构建后没有被使用
        ArrayList<String> unusedCandidates = new ArrayList<>();
        unusedCandidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        unusedCandidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        unusedCandidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        unusedCandidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        unusedCandidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        unusedCandidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        unusedCandidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        unusedCandidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        unusedCandidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        unusedCandidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        unusedCandidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        unusedCandidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        unusedCandidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        unusedCandidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        unusedCandidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        unusedCandidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        unusedCandidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        unusedCandidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        unusedCandidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        unusedCandidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        unusedCandidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        unusedCandidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        unusedCandidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        unusedCandidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        unusedCandidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        unusedCandidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        unusedCandidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        unusedCandidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        unusedCandidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        unusedCandidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        unusedCandidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        unusedCandidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        unusedCandidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        unusedCandidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        unusedCandidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        unusedCandidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        unusedCandidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        unusedCandidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        unusedCandidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        unusedCandidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        unusedCandidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        unusedCandidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        unusedCandidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        unusedCandidates.add(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Assigned last in the block, so nothing earlier in the static initialiser may touch
        // `preferences`.
        preferences = MmkvStore.Companion.getStore(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns false until setEnabled has stored a value.
     */
    public static final boolean isEnabled() {
        return preferences.getBoolean(KEY_BLOCKED_ENABLED, false);
    }

    /**
     * Returns one string per row from the provider's item URI, filtered by buildSelection and by
     * the single argument TimeUtils.daysAgo(7), which binds to the selection's placeholder. With
     * true the selection is a fixed string and the stored list is not read. With false the list is
     * loaded, which may seed it.
     */
    public static final ArrayList<String> queryBlockedPackages(boolean onlyUnblockedPackages) {
        ArrayList<String> list = new ArrayList<>();
        Cursor cursor;
        try {
            // The projection is an empty array, so the columns returned are up to the provider.
            cursor = AppContext.context.getContentResolver().query(
                    BlockedNotificationProvider.URIS.getItemUri(AppContext.context),
                    new String[]{},
                    buildSelection(onlyUnblockedPackages),
                    new String[]{String.valueOf(TimeUtils.daysAgo(7))},
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            // The failure is logged and then treated like a null cursor, so callers get an empty
            // list rather than an exception.
            Preconditions.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
            e.printStackTrace();
            cursor = null;
        }

        // ContentResolver.query may return null, for example when the provider cannot be reached;
        // that case also yields an empty list.
        if (cursor == null) {
            return list;
        }
        try {
            // No catch surrounds this loop, so an exception while reading a row propagates to the
            // caller after finally closes the cursor.
            while (cursor.moveToNext()) {
                list.add(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{}))));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * Stores the flag first, so observers of the base URI that re-query on the change already read
     * the new value.
     */
    public static final void setEnabled(boolean enabled) {
        preferences.putBoolean(KEY_BLOCKED_ENABLED, enabled);
        AppContext.context.getContentResolver().notifyChange(BlockedNotificationProvider.URIS.getBaseUri(AppContext.context), null);
        // The cache-first flag is only ever set to true here, when enabling while
        // FeatureGuide.shouldShow is true. Disabling never clears it.
        if (enabled && FeatureGuide.shouldShow(AppContext.context)) {
            preferences.putBoolean(KEY_BLOCKED_CACHE_FIRST, true);
        }
    }

    /**
     * Uses the same selection and seven-day argument as the list queries, but against the notify
     * URI, and reads one integer from the first row. Returns 0 on a thrown query, a null cursor or
     * an empty result.
     */
    public static final int queryBlockedCount(boolean onlyUnblockedPackages) {
        Cursor cursor;
        try {
            cursor = AppContext.context.getContentResolver().query(
                    BlockedNotificationProvider.URIS.getNotifyUri(AppContext.context),
                    new String[]{},
                    buildSelection(onlyUnblockedPackages),
                    new String[]{String.valueOf(TimeUtils.daysAgo(7))},
                    null);
        } catch (Exception e) {
            e.printStackTrace();
            Preconditions.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
            cursor = null;
        }

        if (cursor == null) {
            return 0;
        }
        try {
            // moveToFirst is false for an empty cursor, giving 0. Returning from inside try still
            // runs the finally block, so the cursor is closed on every path.
            return cursor.moveToFirst()
                    ? cursor.getInt(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    : 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * Builds one BlockedAppInfo per row from the notify URI. A null projection asks for all
     * columns, and the fixed sort string decides the list order. Null string columns become "" so
     * the setters never receive null.
     */
    public static final ArrayList<BlockedAppInfo> queryBlockedNotifications(boolean onlyUnblockedPackages) {
        ArrayList<BlockedAppInfo> list = new ArrayList<>();
        Cursor cursor;
        try {
            cursor = AppContext.context.getContentResolver().query(
                    BlockedNotificationProvider.URIS.getNotifyUri(AppContext.context),
                    null,
                    buildSelection(onlyUnblockedPackages),
                    new String[]{String.valueOf(TimeUtils.daysAgo(7))},
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            e.printStackTrace();
            Preconditions.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
            cursor = null;
        }

        if (cursor == null) {
            return list;
        }
        try {
            while (cursor.moveToNext()) {
                // A row is added only after all of its fields are read, so a row whose read throws
                // is left out entirely.
                BlockedAppInfo notification = new BlockedAppInfo();
                String packageName = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})));
                if (packageName == null) {
                    packageName = "";
                }
                notification.setPackageName(packageName);
                notification.postTime = cursor.getLong(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})));
                String title = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})));
                if (title == null) {
                    title = "";
                }
                notification.setTitle(title);
                String text = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})));
                if (text == null) {
                    text = "";
                }
                notification.setText(text);
                notification.id = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})));
                String key = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})));
                if (key == null) {
                    key = "";
                }
                notification.setKey(key);
                list.add(notification);
            }
        } catch (Exception e) {
            // Logged and swallowed: rows read before the failure are still returned, so callers
            // may get a partial list.
            e.printStackTrace();
            Preconditions.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * Runs the refresh on BackgroundExecutor. The action itself later runs on the main thread,
     * posted by refreshBlockedState through saveSnapshot.
     */
    public static final void refreshBlockedStateAsync(Runnable action) {
        BackgroundExecutor.executor.execute(() -> refreshBlockedState(action));
    }

    /**
     * Read-modify-write of the stored list: duplicates are ignored, and nothing is written or
     * notified when the package is already present. On a fresh store, loadBlockedPackages seeds
     * first, so the saved value holds the seeds plus this package.
     */
    public static final void addBlockedPackage(String packageName) {
        ArrayList<String> blockedPackages = loadBlockedPackages();
        if (!blockedPackages.contains(packageName)) {
            blockedPackages.add(packageName);
            preferences.putString(KEY_BLOCKED_PACKAGE_LIST, TextUtils.join(BLOCKED_PACKAGE_LIST_SPLIT, blockedPackages));
            // Both the list URI and the provider URI are notified after the write, so any observer
            // that re-reads sees the new list.
            AppContext.context.getContentResolver().notifyChange(BlockedNotificationProvider.URIS.getListUri(AppContext.context), null);
            AppContext.context.getContentResolver().notifyChange(BlockedNotificationProvider.URIS.getProviderUri(AppContext.context), null);
        }
    }

    /**
     * ArrayList.remove(Object) removes the first matching entry and returns false when there is
     * none; then nothing is saved or notified. If this empties the list, the stored value becomes
     * "" and the next loadBlockedPackages seeds it again.
     */
    public static final void removeBlockedPackage(String packageName) {
        ArrayList<String> blockedPackages = loadBlockedPackages();
        if (blockedPackages.remove(packageName)) {
            preferences.putString(KEY_BLOCKED_PACKAGE_LIST, TextUtils.join(BLOCKED_PACKAGE_LIST_SPLIT, blockedPackages));
            AppContext.context.getContentResolver().notifyChange(BlockedNotificationProvider.URIS.getListUri(AppContext.context), null);
            AppContext.context.getContentResolver().notifyChange(BlockedNotificationProvider.URIS.getProviderUri(AppContext.context), null);
        }
    }

    /**
     * 读取屏蔽列表，列表为空时用已安装的候选应用初始化
     */
    public static final ArrayList<String> loadBlockedPackages() {
        ArrayList<String> list = new ArrayList<>();
        String content = "";
        // getString may return null; the null check keeps content as "" in that case.
        String stored = preferences.getString(KEY_BLOCKED_PACKAGE_LIST, "");
        if (stored != null) {
            content = stored;
        }
        // An empty stored value, whether never written or emptied by a removal, takes the seeding
        // path.
        if (TextUtils.isEmpty(content)) {
            // Seed order follows the order of AppIconLoader2's package list, filtered to names in
            // CANDIDATES. For example, installed [x, y, z] with only y and z in CANDIDATES gives
            // [y, z].
            for (String packageName : AppIconLoader2.INSTANCE.getPackages()) {
                if (CANDIDATES.contains(packageName)) {
                    list.add(packageName);
                }
            }
            // The app's own package is appended when it is not already a seed, so a seeded list
            // always has at least one entry and later reads take the split path.
            if (!list.contains(AppContext.context.getPackageName())) {
                list.add(AppContext.context.getPackageName());
            }
            // Saved at once, so seeding happens only while the stored value stays empty.
            preferences.putString(KEY_BLOCKED_PACKAGE_LIST, TextUtils.join(BLOCKED_PACKAGE_LIST_SPLIT, list));
            return list;
        }
        ArrayList<String> result = new ArrayList<>();
        // Splits on the same delimiter that join used, so a saved list of [a, b] loads back as [a,
        // b] as long as neither name contains the delimiter.
        result.addAll(StringUtils.split$default(content, new String[]{BLOCKED_PACKAGE_LIST_SPLIT}, false, 0, 6));
        return result;
    }

    /**
     * 把屏蔽列表中的包名拼接成 sql 查询条件
     */
    public static final String buildSelection(boolean onlyUnblockedPackages) {
        // The true branch returns a constant and skips loadBlockedPackages, so it never seeds or
        // writes the store.
        if (onlyUnblockedPackages) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // May seed and write the stored list as a side effect of building a query.
        ArrayList<String> blockedPackages = loadBlockedPackages();
        String selection = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (!blockedPackages.isEmpty()) {
            // The first package is quoted and appended once before the loop, and the loop then
            // appends every package, the first included. For [a, b] the text grows from base to
            // base'a', then adds separator a', then separator b'.
            selection = selection + "'" + blockedPackages.get(0) + "'";
        }
        // Package names go into the SQL text as they are, with no escaping, so they must not
        // contain a single quote.
        for (String packageName : blockedPackages) {
            selection = HashUtils.builder(selection)
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .append(packageName)
                    .append('\'')
                    .toString();
        }
        // Callers receive the value returned by this call, not `selection` directly.
        return Preconditions.logError(selection, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Runs two queries directly on NotificationTable with one selection and the seven-day
     * argument: the first reads a count, the second reads one column per row. Each failure falls
     * back to 0 or to the rows read so far. The results are then posted to the main looper for
     * saveSnapshot.
     */
    public static final void refreshBlockedState(Runnable action) {
        // Built once and reused, so both queries filter by the same package list even if it
        // changes between them.
        String selection = buildSelection(false);

        Cursor cursor;
        try {
            cursor = NotificationTable.instance.query(new String[]{}, selection,
                    new String[]{String.valueOf(TimeUtils.daysAgo(7))}, "", "", "",
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            e.printStackTrace();
            cursor = null;
        }

        // Remains 0 when the query threw or returned null, so the snapshot then records 0.
        int count = 0;
        if (cursor != null) {
            try {
                count = cursor.moveToFirst()
                        ? cursor.getInt(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})))
                        : 0;
            } catch (Exception e) {
                e.printStackTrace();
                count = 0;
            } finally {
                cursor.close();
            }
        }

        ArrayList<String> packages = new ArrayList<>();
        Cursor packageCursor;
        try {
            packageCursor = NotificationTable.instance.query(new String[]{}, selection,
                    new String[]{String.valueOf(TimeUtils.daysAgo(7))},
                    StringDecoder.decode(new byte[]{}, new byte[]{}), "",
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            e.printStackTrace();
            packageCursor = null;
        }

        if (packageCursor != null) {
            try {
                // Exceptions while reading rows are caught below, so `packages` keeps the names
                // read before the failure.
                while (packageCursor.moveToNext()) {
                    packages.add(packageCursor.getString(packageCursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{}))));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                packageCursor.close();
            }
        }

        // Joined with the same delimiter as the stored list, so the snapshot string can be split
        // the same way.
        String joined = TextUtils.join(BLOCKED_PACKAGE_LIST_SPLIT, packages);
        // The lambda needs an effectively final value, and `count` is reassigned above, so it is
        // copied here.
        int finalCount = count;
        // post returns at once, so the snapshot is written and the action runs only after this
        // method has returned, on the main thread.
        new Handler(Looper.getMainLooper()).post(() -> saveSnapshot(finalCount, joined, action));
    }

    /**
     * Plain write with no notification; the value is read back only by getTimestamp.
     */
    public static final void setTimestamp(long timestamp) {
        preferences.putLong(KEY_BLOCKED_UPDATE_TIME, timestamp);
    }

    /**
     * 存储 应用通知屏蔽 缓存数据
     */
    public static final void saveSnapshot(int count, String packages, Runnable action) {
        // Opens the store named SETTINGS_STORE rather than using `preferences`.
        MmkvStore store = MmkvStore.Companion.openStore(SETTINGS_STORE);
        store.putInt(KEY_BLOCKED_COUNT, count);
        store.putString(KEY_BLOCKED_HASH, packages);
        // Runs after both writes, so the action can read the new count and package string. A null
        // action throws NullPointerException after the values are already saved.
        action.run();
    }

    /**
     * Only stores the flag; unlike setEnabled it notifies no URI.
     */
    public static final void setAutoClear(boolean enabled) {
        preferences.putBoolean(KEY_AUTO_CLEAR_NOTIFICATIONS, enabled);
    }

    public static final long getTimestamp() {
        // -1 is returned when no timestamp has been stored, which callers can tell apart from a
        // stored time of 0 or later.
        return preferences.getLong(KEY_BLOCKED_UPDATE_TIME, -1L);
    }

    /**
     * 返回屏蔽列表的副本
     */
    public static final ArrayList<String> getBlockedPackagesCopy() {
        ArrayList<String> list = new ArrayList<>();
        // Goes through loadBlockedPackages, so calling this on an empty store also seeds and saves
        // the list.
        list.addAll(loadBlockedPackages());
        return list;
    }
}
