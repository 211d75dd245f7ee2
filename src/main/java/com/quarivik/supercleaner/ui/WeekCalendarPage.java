/*
 * Shows a single week as a calendar page. Every day counts as in range, and addWeekDays adds seven
 * consecutive days starting at the given date. The page has one row, or two when other dates are
 * shown.
 */
package com.quarivik.supercleaner.ui;

import android.annotation.SuppressLint;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.util.Collection;

@SuppressLint({"ViewConstructor"})
public class WeekCalendarPage extends CalendarPageView {

    @Override
    public boolean isInRange(CalendarDay day) {
        return true;
    }

    @Override
    public void addWeekDays(Collection<DayDecorator> dayDecorators, CalendarDate date) {
        CalendarDate days = date;
        int day = 0;
        // The loop adds the start date and then six more dates, each one day after the previous,
        // for seven days in total.
        while (day < 7) {
            addDay(dayDecorators, days);
            CalendarDate nextDays = days.plusDays(1L);
            ++day;
            days = nextDays;
        }
    }

    @Override
    public int getRowCount() {
        if (showOtherDates) {
            return 2;
        }
        return 1;
    }

    public WeekCalendarPage(MaterialCalendarView view, CalendarDay firstViewDay, CalendarState state, boolean showOtherDates) {
        super(view, firstViewDay, state, showOtherDates);
    }

}
