/*
 * Holds a LinearLayout and a TextView as a pair of references fixed once in the constructor.
 */
package com.quarivik.supercleaner.ui;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class LayoutViewHolder {
    public final LinearLayout layout;
    public final TextView textView;

    public LayoutViewHolder(LinearLayout linearLayout, TextView textView2) {
        this.layout = linearLayout;
        this.textView = textView2;
    }
}
