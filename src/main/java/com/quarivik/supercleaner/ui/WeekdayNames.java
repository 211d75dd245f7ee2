package com.quarivik.supercleaner.ui;

public class WeekdayNames implements DayNameProvider {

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

    @Override public CharSequence getDayName(CalendarState state) {
        return values[state.getDayIndex() - 1];
    }
}
