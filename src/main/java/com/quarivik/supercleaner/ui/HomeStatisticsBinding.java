/*
 * Holds direct references to the statistics card's views so code can set them without looking them
 * up by id. It only stores what its constructor is given.
 */
package com.quarivik.supercleaner.ui;

import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.oh.app.view.TypefaceTextView;

/**
 * The views of the home screen's statistics card (layout home_statistics_item).
 */
public final class HomeStatisticsBinding {
    public final CardView root;
    public final TypefaceTextView coolTimes;
    public final TypefaceTextView healthTimes;
    /**
     * A plain TextView, unlike the three counters, which are typeface text views.
     */
    public final TextView labelAvailable;
    public final TypefaceTextView saveTimes;

    public HomeStatisticsBinding(CardView root, TypefaceTextView coolTimes, TypefaceTextView healthTimes, TextView labelAvailable, TypefaceTextView saveTimes) {
        this.root = root;
        this.coolTimes = coolTimes;
        this.healthTimes = healthTimes;
        this.labelAvailable = labelAvailable;
        this.saveTimes = saveTimes;
    }
}
