package com.quarivik.supercleaner.ui;

import com.prolificinteractive.materialcalendarview.format.WeekDayFormatter;

public class WeekdayNames implements WeekDayFormatter {

    /** Names of the weekdays provided by this instance. */
    public final CharSequence[] values;

    /**
     * Create an instance with specific names for each weekday.
     *
     * @param monthNames names of the weekdays
     */
    public WeekdayNames(CharSequence[] monthNames) {
        if (monthNames == null) {
            throw new IllegalArgumentException("Cannot be null");
        }
        if (monthNames.length != 7) {
            throw new IllegalArgumentException("Array must contain exactly 7 elements");
        }
        values = monthNames;
    }

    @Override public CharSequence format(int dayOfWeek) {
        return values[dayOfWeek - 1];
    }
}
