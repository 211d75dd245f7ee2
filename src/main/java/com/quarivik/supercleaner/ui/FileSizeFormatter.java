package com.quarivik.supercleaner.ui;

import java.util.Locale;

/** Formats a byte count for display: "512 B", "1.5 KB", "12.3 MB", "120 GB". */
public final class FileSizeFormatter {
    public static final FileSizeFormatter INSTANCE = new FileSizeFormatter();
    public static final FileSizeFormatter instance = INSTANCE;

    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    private FileSizeFormatter() {
    }

    /**
     * @param bytes     the size in bytes (negative counts as 0)
     * @param withSpace whether a space stands between the number and the unit
     */
    public String format(long bytes, boolean withSpace) {
        double value = Math.max(bytes, 0L);
        int unit = 0;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        String number;
        if (unit == 0 || value >= 100) {
            number = String.valueOf(Math.round(value));
        } else {
            number = String.format(Locale.US, "%.1f", value);
        }
        return number + (withSpace ? " " : "") + UNITS[unit];
    }
}
