package com.quarivik.supercleaner.ui;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

/** Head of the done page after a battery save: the time gained and what was done. */
public final class TimeDoneView extends LinearLayout {
    public final TextView timeView;
    public final TextView titleView;

    public TimeDoneView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        timeView = new TextView(context);
        timeView.setTextSize(40);
        titleView = new TextView(context);
        titleView.setTextSize(16);
        addView(timeView);
        addView(titleView);
    }

    public final void setTitle(String title) {
        titleView.setText(title);
    }

    /** The time in milliseconds, shown as hours and minutes. */
    public final void setTime(long time) {
        long minutes = TimeUnit.MILLISECONDS.toMinutes(time);
        timeView.setText(minutes >= 60 ? (minutes / 60) + " h " + (minutes % 60) + " min" : minutes + " min");
    }
}
