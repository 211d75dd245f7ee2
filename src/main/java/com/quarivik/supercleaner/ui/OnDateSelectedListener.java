/*
 * Callback for MaterialCalendarView date changes, receiving the widget, the day and whether it is
 * now selected.
 */
package com.quarivik.supercleaner.ui;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public interface OnDateSelectedListener {

    void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected);

}
