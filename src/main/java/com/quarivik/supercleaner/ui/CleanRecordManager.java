package com.quarivik.supercleaner.ui;

// Where the space clean records when files were last deleted.
public final class CleanRecordManager {
    public static final String lastDeleteTimeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final Preferences preferences = Preferences.Factory.getStore(StringDecoder.decode(new byte[]{}, new byte[]{}));

    private CleanRecordManager() {
    }
}
