package com.quarivik.supercleaner.ui;

/** Fills the done page's description (see HashUtils.setDescription). */
public final class DoneRecords {
    private DoneRecords() {
    }

    public static void appendRecord(byte[] data, byte[] key, String checked, Object param, String desc) {
        HashUtils.setDescription(data, key, checked, param, desc);
    }
}
