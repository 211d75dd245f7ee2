package com.quarivik.supercleaner.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

@SuppressLint("ViewConstructor")
public class CenteredLabelView extends AppCompatTextView {

    public DayValue model;
    public DayNameProvider textFormatter = DayNameProvider.DEFAULT;

    public CenteredLabelView(Context context, DayValue model) {
        super(context, null);
        setGravity(Gravity.CENTER);
        setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
        this.model = model;
        setText(textFormatter.format(model));
    }

}
