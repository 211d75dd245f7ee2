/*
 * Formats dates with a pattern and locale chosen through getInstance. Each instance keeps one
 * SimpleDateFormat and reuses it for every call.
 */
package com.quarivik.supercleaner.ui;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats dates with a pattern in a locale.
 */
public final class DateFormatter {
    public final SimpleDateFormat format;

    public DateFormatter(SimpleDateFormat format) {
        this.format = format;
    }

    public static DateFormatter getInstance(String pattern, Locale locale) {
        return new DateFormatter(new SimpleDateFormat(pattern, locale));
    }

    /**
     * SimpleDateFormat is not synchronized, so one instance must not format from several threads
     * at once.
     */
    public String format(Date date) {
        return format.format(date);
    }
}
