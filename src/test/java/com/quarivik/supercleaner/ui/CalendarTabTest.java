package com.quarivik.supercleaner.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.oh.app.R;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.io.FileNotFoundException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The calendar tab (HostFragment builds a CalendarCardView). MainActivity, which hosts it, stops in onCreate on a
 * hidden tab colour, so a plain BaseDialogActivity hosts it here; the card itself stops after building its month
 * view, on the hidden name of its day-texts asset, so the host keeps the card its inflater builds into.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarTabTest {

    public static class Host extends BaseDialogActivity {
        CalendarCardView card;

        @Override
        public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
            if (parent instanceof CalendarCardView) {
                card = (CalendarCardView) parent;
            }
            return super.onCreateView(parent, name, context, attrs);
        }
    }

    @Test
    public void calendarTabShowsThisMonth() {
        Host activity = Robolectric.buildActivity(Host.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        Exception stop = null;
        try {
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HostFragment()).commitNow();
        } catch (Exception e) {
            stop = e;
        }
        assertTrue(String.valueOf(stop), stop instanceof FileNotFoundException);
        MaterialCalendarView month = (MaterialCalendarView) activity.card.findViewById(R.id.calendarView);
        CalendarDay today = CalendarDay.today();
        assertEquals(today.getYear(), month.getCurrentDate().getYear());
        assertEquals(today.getMonth(), month.getCurrentDate().getMonth());
        activity.card.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        assertTrue(month.getMeasuredWidth() > 0);
    }
}
