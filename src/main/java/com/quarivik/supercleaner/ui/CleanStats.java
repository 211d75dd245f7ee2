package com.quarivik.supercleaner.ui;

/** The app manager's clean record: where it is kept, the size of the last APK clean and of all of them. */
public final class CleanStats {
    public static final String preferenceId = "app_manager";
    public static final String lastCleanedKey = "last_cleaned_size";
    public static final String totalCleanedKey = "total_cleaned_size";

    private CleanStats() {
    }
}
