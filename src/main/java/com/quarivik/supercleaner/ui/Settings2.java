package com.quarivik.supercleaner.ui;

import java.util.HashSet;
import java.util.Set;

/**
 * Antivirus settings: when the last scan and fix ran, which of the two privacy risks (clipboard, browsing
 * history) the user has dealt with, and the packages the user trusts (left out of scans).
 */
public final class Settings2 {
    public static final String prefsName = "antivirus";
    public static final String lastScanKey = "last_scan_time";
    public static final String lastFixTimeKey = "last_fix_time";
    public static final String flagKey = "threat_found";
    public static final String clipboardSafeKey = "clipboard_safe";
    public static final String historySafeKey = "history_safe";
    public static final String trustedKey = "trusted_packages";
    public static final MmkvStore store = MmkvStore.Companion.get(prefsName);
    public static final MmkvStore prefs = store;

    private Settings2() {
    }

    /** A fix of all the issues found is trusted this long; after that a new scan is due. */
    public static final long RESCAN_INTERVAL = 5 * 60 * 1000L;

    /** True when a new scan is due (false right after a fix; a scan whose issues stay unfixed does not count). */
    public static boolean isScanDone() {
        return System.currentTimeMillis() - store.getLong(lastFixTimeKey, 0L) > RESCAN_INTERVAL;
    }

    /** True when the clipboard risk is dealt with. */
    public static boolean isAutoScan() {
        return store.getBoolean(clipboardSafeKey, false);
    }

    /** True when the browsing-history risk is dealt with. */
    public static boolean isRealtimeOn() {
        return store.getBoolean(historySafeKey, false);
    }

    public static boolean isPrivacyScanned() {
        return isRealtimeOn();
    }

    public static boolean isTrojanScanned() {
        return isRealtimeOn();
    }

    public static boolean isPrivacyDone() {
        return isRealtimeOn();
    }

    public static void setVirusDone(boolean safe) {
        store.putBoolean(clipboardSafeKey, safe);
    }

    public static void setFlagA(boolean safe) {
        setVirusDone(safe);
    }

    public static void setTrojanDone(boolean safe) {
        store.putBoolean(historySafeKey, safe);
    }

    public static void setFlagB(boolean safe) {
        setTrojanDone(safe);
    }

    public static Set<String> getTrustedPackages() {
        Set<String> trusted = new HashSet<>();
        for (String name : store.getString(trustedKey, "").split(",")) {
            if (!name.isEmpty()) {
                trusted.add(name);
            }
        }
        return trusted;
    }

    public static void addTrustedPackage(String packageName) {
        Set<String> trusted = getTrustedPackages();
        trusted.add(packageName);
        store.putString(trustedKey, String.join(",", trusted));
    }
}
