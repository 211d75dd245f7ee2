/*
 * A vertical, centered layout with a large value line and a smaller description line. setSize and
 * setDegree store their value and redraw the value line. A non-negative size wins over the degree,
 * and -1 means unset. The description is set separately.
 */
package com.quarivik.supercleaner.ui;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Head of the done page after a clean: the space freed (or the degrees cooled) and what was done. */
public final class SizeDoneView extends LinearLayout {
    public final TextView valueView;
    public final TextView descView;
    public long size = -1L;
    public int degree = -1;

    public SizeDoneView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // 24 dp in pixels, e.g. 72 px at density 3.
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        valueView = new TextView(context);
        valueView.setTextSize(40);
        descView = new TextView(context);
        descView.setTextSize(16);
        addView(valueView);
        addView(descView);
    }

    public final void setSize(long size) {
        this.size = size;
        showValue();
    }

    public final void setDegree(int degree) {
        this.degree = degree;
        showValue();
    }

    public final void setDesc(String desc) {
        descView.setText(desc);
    }

    private void showValue() {
        // After setDegree(5) and then setSize(1024), the size is shown and the degree is ignored.
        if (size >= 0) {
            valueView.setText(FileSizeFormatter.INSTANCE.format(size, true));
        } else if (degree >= 0) {
            valueView.setText(degree + "°C");
        } else {
            valueView.setText("");
        }
        // While both values are still -1, the value line is removed from the layout.
        valueView.setVisibility(size >= 0 || degree >= 0 ? VISIBLE : GONE);
    }
}
