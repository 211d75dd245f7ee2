/*
 * Persists a keyword history and several single settings in a multi-process Preferences store. The
 * history is one JSON array of objects, each pairing a text key with a timestamp. loadHistory
 * parses it into an insertion-ordered LinkedHashMap, and saveHistory writes a whole map back as a
 * new array. addHistory runs a full load, update and save cycle. The other getters and setters
 * each read or write one preference. Every method except loadHistory, saveHistory and
 * containsHistoryEntry is synchronized on the class.
 */
package com.quarivik.supercleaner.ui;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HistoryStore {
    /**
     * Decoded once at class load: historyKey names the preference holding the JSON, and textKey
     * and timeKey name the fields inside each entry.
     */
    public static final String historyKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String textKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String timeKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Builds a fresh map on every call, ordered as entries appear in the stored array; a missing
     * or empty preference gives an empty map.
     */
    public static LinkedHashMap<String, Long> loadHistory() {
        LinkedHashMap<String, Long> historyMap = new LinkedHashMap<>();
        String historyJson = Preferences.Companion.getMultiProcess(StringDecoder.decode(new byte[]{}, new byte[]{})).getString(historyKey, "");
        if ((historyJson != null ? historyJson : "").length() == 0) {
            return historyMap;
        }
        try {
            // Any exception, whether from parsing or from a checkValid call, is caught below, and
            // the entries gathered up to that point are returned.
            JSONArray jsonArray = new JSONArray(historyJson);
            int length = jsonArray.length();
            for (int index = 0; index < length; index++) {
                // Elements that are not objects give null here and are skipped.
                JSONObject jsonObject = jsonArray.optJSONObject(index);
                if (jsonObject != null) {
                    // A missing text field yields an empty string and a missing or non-numeric
                    // time yields 0; a repeated key keeps the later time but stays at its first
                    // position, because LinkedHashMap put does not move an existing key.
                    String key = jsonObject.optString(textKey);
                    Long time = Long.valueOf(jsonObject.optLong(timeKey));
                    // Two special entries are only kept while their feature is enabled
                    if (Preconditions.isPrefixed(key, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        // With the flag off the entry is left out of the map, and the next
                        // saveHistory of that map, for example from addHistory, drops it from
                        // storage as well.
                        if (FeatureFlags.isHistoryEnabled()) {
                            Preconditions.checkValid(key, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            historyMap.put(key, time);
                        }
                    } else if (Preconditions.isPrefixed(key, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        if (FeatureFlags.isSearchEnabled()) {
                            Preconditions.checkValid(key, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            historyMap.put(key, time);
                        }
                    } else {
                        // Keys matching neither prefix are kept whatever the flags say.
                        Preconditions.checkValid(key, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        historyMap.put(key, time);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return historyMap;
    }

    /**
     * Replaces the stored history with the map in its iteration order; an entry that fails to
     * serialize is logged and left out while the rest are still written.
     */
    public static void saveHistory(LinkedHashMap<String, Long> historyMap) {
        JSONArray jsonArray = new JSONArray();
        for (String key : historyMap.keySet()) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(textKey, key);
                Long time = historyMap.get(key);
                jsonObject.put(timeKey, time);
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Preferences multiProcess = Preferences.Companion.getMultiProcess(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String historyKeyValue = historyKey;
        String historyJson = jsonArray.toString();
        Preconditions.checkValid(historyJson, StringDecoder.decode(new byte[]{}, new byte[]{}));
        multiProcess.putString(historyKeyValue, historyJson);
    }

    /**
     * Scans the raw stored text instead of parsing it; the keyword counts as present only where it
     * appears enclosed in double quotes.
     */
    public static boolean containsHistoryEntry(String keyword) {
        CharSequence value = Preferences.Companion.getMultiProcess(StringDecoder.decode(new byte[]{}, new byte[]{})).getString(historyKey, "");
        if (value == null) {
            value = "";
        }
        // Keys are stored as quoted JSON strings
        return value.length() > 0 && StringUtils.contains(value, "\"" + keyword + "\"", false, 2);
    }

    /**
     * Each of these readers parses the stored JSON again on every call; getHistoryList keeps the
     * stored order.
     */
    public static synchronized int getHistorySize() {
        return loadHistory().size();
    }

    public static synchronized ArrayList<String> getHistoryList() {
        return new ArrayList<>(loadHistory().keySet());
    }

    public static synchronized LinkedHashMap<String, Long> getHistoryMap() {
        return loadHistory();
    }

    /**
     * An empty list writes nothing; otherwise the whole history is loaded, updated and saved back
     * in one synchronized call.
     */
    public static synchronized void addHistory(ArrayList<String> keywords) {
        Preconditions.checkNotNull(keywords, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (keywords.isEmpty()) {
            return;
        }
        LinkedHashMap<String, Long> historyMap = loadHistory();
        // An existing keyword gets the new time but keeps its earlier place in the order; each key
        // takes its own currentTimeMillis reading.
        for (String key : keywords) {
            Preconditions.checkValid(key, StringDecoder.decode(new byte[]{}, new byte[]{}));
            historyMap.put(key, Long.valueOf(System.currentTimeMillis()));
        }
        saveHistory(historyMap);
    }

    public static synchronized boolean hasHistoryEntry(String keyword) {
        Preconditions.checkNotNull(keyword, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // An empty keyword returns false without reading preferences.
        return keyword.length() != 0 ? containsHistoryEntry(keyword) : false;
    }

    /**
     * True only when both the saved account and the saved path are non-empty.
     */
    public static synchronized boolean isConfigured() {
        return getSavedAccount().length() > 0 && getSavedPath().length() > 0;
    }

    public static synchronized String getSavedPath() {
        String path;
        // A null from getString becomes an empty string, so callers such as isConfigured can call
        // length() directly; getSavedAccount, getSavedKeyword and getSavedToken do the same.
        path = Preferences.Companion.getMultiProcess(StringDecoder.decode(new byte[]{}, new byte[]{})).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        if (path == null) {
            path = "";
        }
        return path;
    }

    public static synchronized void setSavedPath(String path) {
        Preconditions.checkNotNull(path, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preferences.Companion.getMultiProcess(StringDecoder.decode(new byte[]{}, new byte[]{})).putString(StringDecoder.decode(new byte[]{}, new byte[]{}), path);
    }

    public static synchronized String getSavedAccount() {
        String account;
        account = Preferences.Companion.getMultiProcess(StringDecoder.decode(new byte[]{}, new byte[]{})).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        if (account == null) {
            account = "";
        }
        return account;
    }

    public static synchronized void setSavedAccount(String account) {
        Preconditions.checkNotNull(account, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preferences.Companion.getMultiProcess(StringDecoder.decode(new byte[]{}, new byte[]{})).putString(StringDecoder.decode(new byte[]{}, new byte[]{}), account);
    }

    public static synchronized int getSavedLevel() {
        // Returns 2 when no level has been saved.
        return Preferences.Companion.getMultiProcess(StringDecoder.decode(new byte[]{}, new byte[]{})).getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
    }

    public static synchronized void setSavedLevel(int level) {
        Preferences.Companion.getMultiProcess(StringDecoder.decode(new byte[]{}, new byte[]{})).putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), level);
    }

    public static synchronized int getSavedMode() {
        // Returns 101 when no mode has been saved.
        return Preferences.Companion.getMultiProcess(StringDecoder.decode(new byte[]{}, new byte[]{})).getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 101);
    }

    public static synchronized void setSavedMode(int mode) {
        Preferences.Companion.getMultiProcess(StringDecoder.decode(new byte[]{}, new byte[]{})).putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), mode);
    }

    public static synchronized String getSavedKeyword() {
        String keyword;
        keyword = Preferences.Companion.getMultiProcess(StringDecoder.decode(new byte[]{}, new byte[]{})).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        if (keyword == null) {
            keyword = "";
        }
        return keyword;
    }

    public static synchronized void setSavedKeyword(String keyword) {
        Preconditions.checkNotNull(keyword, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preferences.Companion.getMultiProcess(StringDecoder.decode(new byte[]{}, new byte[]{})).putString(StringDecoder.decode(new byte[]{}, new byte[]{}), keyword);
    }

    public static synchronized long getSavedTime() {
        return Preferences.Companion.getMultiProcess(StringDecoder.decode(new byte[]{}, new byte[]{})).getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
    }

    public static synchronized void setSavedTime(long time) {
        Preferences.Companion.getMultiProcess(StringDecoder.decode(new byte[]{}, new byte[]{})).putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), time);
    }

    public static synchronized void setAutoRefresh(boolean autoRefresh) {
        Preferences.Companion.getMultiProcess(StringDecoder.decode(new byte[]{}, new byte[]{})).putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), autoRefresh);
    }

    public static synchronized boolean isFlagEnabled() {
        return Preferences.Companion.getMultiProcess(StringDecoder.decode(new byte[]{}, new byte[]{})).getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    public static synchronized void setFlagEnabled(boolean flag) {
        Preferences.Companion.getMultiProcess(StringDecoder.decode(new byte[]{}, new byte[]{})).putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), flag);
    }

    public static synchronized boolean isRetryPending() {
        // An unset state reads as -1, which reaches the default branch and returns false.
        int state = Preferences.Companion.getMultiProcess(StringDecoder.decode(new byte[]{-109, -32, -120, -7, -111, -7, -122, -11, -114, -49, -99, -32, -116, -49, -112, -1, -97, -5}, new byte[]{})).getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
        // Only states 101 and 102 count, each when its own stored value is non-empty
        switch (state) {
            case 101:
                String savedValue = Preferences.Companion.getMultiProcess(StringDecoder.decode(new byte[]{}, new byte[]{})).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                // A null string is treated as empty, so it returns false.
                if ((savedValue != null ? savedValue : "").length() > 0) {
                    return true;
                }
                return false;
            case 102:
                String otherValue = Preferences.Companion.getMultiProcess(StringDecoder.decode(new byte[]{}, new byte[]{})).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                if ((otherValue != null ? otherValue : "").length() > 0) {
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    public static synchronized String getSavedToken() {
        String token;
        token = Preferences.Companion.getMultiProcess(StringDecoder.decode(new byte[]{}, new byte[]{})).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        if (token == null) {
            token = "";
        }
        return token;
    }
}
