/*
 * Formats the title of each MaterialCalendarView CalendarDay from its date. The work goes through
 * one DateFormatter, created at construction with the device's default locale.
 */
package com.quarivik.supercleaner.ui;

import com.prolificinteractive.materialcalendarview.format.TitleFormatter;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.util.Locale;

public class DayTitleFormatter implements TitleFormatter {
    public final DateFormatter formatter;

    public DayTitleFormatter() {
        formatter = DateFormatter.getInstance("", Locale.getDefault());
    }

    @Override
    public String format(CalendarDay day) {
        return formatter.format(day.getDate());
    }
}
