/*
 * Pages a MaterialCalendarView one month per page. createSource builds a DefaultCalendarRange that
 * maps each page index to a month counted from the first day of the minimum month. createView,
 * getPosition and isValidItem then build and locate SixWeekMonthView pages through that range.
 */
package com.quarivik.supercleaner.ui;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public class CalendarAdapter extends CalendarPagerAdapter {
    public CalendarAdapter(MaterialCalendarView view) {
        super(view);
    }

    @Override
    public CalendarDayList createSource(CalendarDay min, CalendarDay max) {
        return new DefaultCalendarRange(min, max);
    }

    @Override
    public CalendarMonthView createView(int position) {
        return new SixWeekMonthView(calendarView, monthSource.getItem(position), calendarView.getFirstDayOfWeek(), selectionEnabled);
    }

    @Override
    public int getPosition(CalendarMonthView object) {
        // The cast relies on isValidItem admitting only SixWeekMonthView objects; the position is
        // the month offset of the view's day from the range start.
        return monthSource.indexOf(((SixWeekMonthView) object).day);
    }

    @Override
    public boolean isValidItem(Object object) {
        return object instanceof SixWeekMonthView;
    }

    public static class DefaultCalendarRange implements CalendarDayList {
        public final CalendarDay startDay;
        public final int monthCount;

        public DefaultCalendarRange(CalendarDay start, CalendarDay end) {
            // Moving to day 1 makes every day of the start month map to index 0.
            startDay = new CalendarDay(start.Ꮆ.year, start.Ꮆ.month, 1);
            // indexOf reads startDay, so startDay must be assigned first; the +1 counts both end
            // months, so January to March gives index 2 and three pages.
            monthCount = indexOf(end) + 1;
        }

        @Override
        public int getCount() {
            return monthCount;
        }

        @Override
        public CalendarDay getItem(int index) {
            return CalendarDay.㦡(startDay.Ꮆ.plusMonths(index));
        }

        @Override
        public int indexOf(CalendarDay item) {
            // Whole months between the first days of both months
            CalendarDate firstDate = startDay.Ꮆ.withDayOfMonth(1);
            CalendarDate secondDate = item.Ꮆ.withDayOfMonth(1);
            MonthDifference periodUntil = MonthDifference.between(firstDate, secondDate);
            // Folds years into months, so 1 year and 2 months gives 14; the long result is
            // narrowed to int.
            return (int) (periodUntil.years * 12L + periodUntil.months);
        }
    }
}
