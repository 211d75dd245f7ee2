package com.quarivik.supercleaner.ui;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.oh.app.modules.callassistant.data.BlackListData;
import com.oh.app.modules.callassistant.data.BlockedData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The call assistant's settings and data: which calls are blocked, the blacklist and the blocked calls,
 * kept in one persistent store. The code reaches some keys under several names.
 */
public final class CallSettings {

    public static final CallSettings INSTANCE = new CallSettings();

    public static final String PREFS_NAME = "call_assistant";
    public static final String STORE_ID = PREFS_NAME;

    /** Calls from numbers on the blacklist are blocked. */
    public static final String KEY_TIP_CHECKED = "block_black_list";
    public static final String KEY_BLOCK_ENABLED = KEY_TIP_CHECKED;
    /** Calls from unknown numbers are blocked. */
    public static final String KEY_UNKNOWN_BLOCKED = "block_unknown";
    /** Calls from numbers that are not in the contacts are blocked. */
    public static final String KEY_NON_CONTACT_BLOCKED = "block_non_contact";
    public static final String KEY_CHECK_CALLER = KEY_NON_CONTACT_BLOCKED;
    /** Every call is blocked. */
    public static final String KEY_ALL_BLOCKED = "block_all";
    public static final String KEY_BLOCK_ALL = KEY_ALL_BLOCKED;
    /** A report is shown after each call. */
    public static final String KEY_ASSISTANT_ENABLED = "call_report_enabled";
    public static final String KEY_RECORD_CALLS = KEY_ASSISTANT_ENABLED;

    public static final String KEY_BLACK_LIST_DATA = "black_list";
    public static final String KEY_BLOCKED_DATA = "blocked_calls";
    public static final String KEY_GUIDE_SHOWN = "guide_shown";

    private static final String TAG = "CallSettings";

    private CallSettings() {
    }

    private static MmkvStore store() {
        return MmkvStore.factory.get(STORE_ID);
    }

    private static BlackListData loadBlackList() {
        return store().getParcelable(KEY_BLACK_LIST_DATA, BlackListData.class, new BlackListData());
    }

    public List<BlackListData.Item> getBlackList() {
        return loadBlackList().items;
    }

    public List<BlackListData.Item> getBlacklist() {
        return getBlackList();
    }

    public boolean isBlackListed(String number) {
        for (BlackListData.Item item : getBlackList()) {
            if (TextUtils.equals(item.number, number)) {
                return true;
            }
        }
        return false;
    }

    /** Adds the numbers to the blacklist; a number already on it only takes the new label. */
    public synchronized void addToBlackList(List<BlackListData.Item> items) {
        BlackListData data = loadBlackList();
        for (BlackListData.Item item : items) {
            BlackListData.Item existing = null;
            for (BlackListData.Item old : data.items) {
                if (TextUtils.equals(old.number, item.number)) {
                    existing = old;
                    break;
                }
            }
            if (existing == null) {
                data.items.add(new BlackListData.Item(item.number, item.label));
            } else {
                existing.label = item.label;
            }
        }
        store().putParcelable(KEY_BLACK_LIST_DATA, data);
    }

    public void setBlackList(List<BlackListData.Item> items) {
        addToBlackList(items);
    }

    public synchronized void removeFromBlackList(Collection<String> numbers) {
        BlackListData data = loadBlackList();
        ArrayList<BlackListData.Item> removed = new ArrayList<>();
        for (BlackListData.Item item : data.items) {
            if (numbers.contains(item.number)) {
                removed.add(item);
            }
        }
        if (!removed.isEmpty()) {
            data.items.removeAll(removed);
            store().putParcelable(KEY_BLACK_LIST_DATA, data);
        }
    }

    public void removeNumbers(Collection<String> numbers) {
        removeFromBlackList(numbers);
    }

    public List<BlockedData.Item> getBlockedItems() {
        return store().getParcelable(KEY_BLOCKED_DATA, BlockedData.class, new BlockedData()).items;
    }

    /** Adds a blocked call to the record. */
    public synchronized void addBlockedItem(BlockedData.Item item) {
        BlockedData data = store().getParcelable(KEY_BLOCKED_DATA, BlockedData.class, new BlockedData());
        data.items.add(0, item);
        store().putParcelable(KEY_BLOCKED_DATA, data);
    }

    public boolean isUnknownBlocked() {
        return store().getBoolean(KEY_UNKNOWN_BLOCKED, false);
    }

    public void setGuideShown(boolean shown) {
        store().putBoolean(KEY_GUIDE_SHOWN, shown);
    }

    /** Whether a name starts with a letter (shown as its initial). */
    public boolean isAlphabetic(char c) {
        return Character.isLetter(c);
    }

    public boolean isInitialChar(char c) {
        return isAlphabetic(c);
    }

    /**
     * The permissions the call assistant needs that are not granted yet; only those it cannot work
     * without when {@code requiredOnly}.
     */
    public List<String> getUngrantedPermissions(Context context, boolean requiredOnly) {
        ArrayList<String> wanted = new ArrayList<>();
        wanted.add(Manifest.permission.READ_PHONE_STATE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            wanted.add(Manifest.permission.ANSWER_PHONE_CALLS);
        }
        if (!requiredOnly) {
            wanted.add(Manifest.permission.READ_CONTACTS);
            wanted.add(Manifest.permission.READ_CALL_LOG);
        }
        ArrayList<String> ungranted = new ArrayList<>();
        for (String permission : wanted) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                ungranted.add(permission);
            }
        }
        return ungranted;
    }

    /** Writes the user's answer on a result card to the log. */
    public void record(String result) {
        Log.d(TAG, "result: " + result);
    }
}
