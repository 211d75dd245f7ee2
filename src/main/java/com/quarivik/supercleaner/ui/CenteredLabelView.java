/*
 * A centered text view showing model through textFormatter.
 */
package com.quarivik.supercleaner.ui;

import com.prolificinteractive.materialcalendarview.format.WeekDayFormatter;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

@SuppressLint("ViewConstructor")
public class CenteredLabelView extends AppCompatTextView {

    public int model;
    public WeekDayFormatter textFormatter = WeekDayFormatter.DEFAULT;

    public CenteredLabelView(Context context, int model) {
        super(context, null);
        setGravity(Gravity.CENTER);
        setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
        this.model = model;
        // The text is formatted once, here, with the default formatter; assigning model or
        // textFormatter afterwards does not refresh it.
        setText(textFormatter.format(model));
    }

}
