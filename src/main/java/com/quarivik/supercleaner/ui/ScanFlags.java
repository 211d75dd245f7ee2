package com.quarivik.supercleaner.ui;

/** Whether the clipboard privacy risk has been dealt with (see Settings2). */
public final class ScanFlags {
    private ScanFlags() {
    }

    public static boolean isVirusScanned() {
        return Settings2.isAutoScan();
    }
}
