/*
 * Month view that fills six rows of seven days, 42 cells, from the given start date. A day belongs
 * to the month when its Ꮆ month equals monthDay's.
 */
package com.quarivik.supercleaner.ui;

import android.annotation.SuppressLint;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.util.Collection;

@SuppressLint("ViewConstructor")
public class SixWeekMonthView extends CalendarMonthView {

    public SixWeekMonthView(
            MaterialCalendarView view,
            CalendarDay firstViewDay,
            CalendarState state,
            boolean showOutOfRangeDays) {
        super(view, firstViewDay, state, showOutOfRangeDays);
    }

    @Override
    public void populateDays(Collection<DayDecorator> outOfRange, CalendarDate cal) {
        for (int r = 0; r < 6; r++) {
            for (int c = 0; c < 7; c++) {
                // Each cell is added and then cal moves one day on, so the grid covers 42
                // consecutive days whatever the month's length.
                addDay(outOfRange, cal);
                cal = cal.plusDays(1);
            }
        }
    }

    @Override
    public int getWeekCount() {
        // Gives 6 weeks, or 7 when showExtraWeek is true.
        return showExtraWeek ? 7 : 6;
    }

    @Override
    public boolean isInMonth(CalendarDay date) {
        return date.Ꮆ.month == monthDay.Ꮆ.month;
    }

}
