/*
 * Read access to an indexed sequence of calendar days, by position or by day.
 */
package com.quarivik.supercleaner.ui;

import com.prolificinteractive.materialcalendarview.CalendarDay;

public interface CalendarDayList {

    int getCount();

    CalendarDay getItem(int index);

    int indexOf(CalendarDay day);
}
