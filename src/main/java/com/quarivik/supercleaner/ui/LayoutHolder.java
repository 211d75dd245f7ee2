/*
 * Holds eleven LinearLayout references, assigned once in the constructor and exposed as final
 * fields; it has no behavior beyond keeping them together.
 */
package com.quarivik.supercleaner.ui;

import android.widget.LinearLayout;

public final class LayoutHolder {
    public final LinearLayout firstLayout;
    public final LinearLayout secondLayout;
    public final LinearLayout thirdLayout;
    public final LinearLayout fourthLayout;
    public final LinearLayout fifthLayout;
    public final LinearLayout sixthLayout;
    public final LinearLayout seventhLayout;
    public final LinearLayout eighthLayout;
    public final LinearLayout ninthLayout;
    public final LinearLayout tenthLayout;
    public final LinearLayout eleventhLayout;

    /**
     * Each argument, null included, is stored as given in positional order, so swapping two
     * arguments silently swaps the layouts that the field names refer to.
     */
    public LayoutHolder(LinearLayout firstLayout, LinearLayout secondLayout, LinearLayout thirdLayout,
                 LinearLayout fourthLayout, LinearLayout fifthLayout, LinearLayout sixthLayout,
                 LinearLayout seventhLayout, LinearLayout eighthLayout, LinearLayout ninthLayout,
                 LinearLayout tenthLayout, LinearLayout eleventhLayout) {
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.fourthLayout = fourthLayout;
        this.fifthLayout = fifthLayout;
        this.sixthLayout = sixthLayout;
        this.seventhLayout = seventhLayout;
        this.eighthLayout = eighthLayout;
        this.ninthLayout = ninthLayout;
        this.tenthLayout = tenthLayout;
        this.eleventhLayout = eleventhLayout;
    }
}
