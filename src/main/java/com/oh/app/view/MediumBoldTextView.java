/*
 * Draws its text in a heavier weight by filling each glyph and also stroking its outline with a
 * width of AnimUtils.dpToPx(0.5f).
 */
package com.oh.app.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.quarivik.supercleaner.ui.AnimUtils;

public final class MediumBoldTextView extends AppCompatTextView {

    public MediumBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        getPaint().setStrokeWidth(AnimUtils.dpToPx(0.5f));
        getPaint().setAntiAlias(true);
        getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
    }
}
