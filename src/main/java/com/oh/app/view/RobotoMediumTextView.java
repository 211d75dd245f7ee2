/*
 * A text view that, on construction, sets its typeface with Typeface.create on a decoded family
 * name and style 0, which is Typeface.NORMAL.
 */
package com.oh.app.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.StringDecoder;

import java.util.LinkedHashMap;

public final class RobotoMediumTextView extends AppCompatTextView {
    public RobotoMediumTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Preconditions.checkNotNullParameter(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        new LinkedHashMap<>();
        setTypeface(Typeface.create(StringDecoder.decode(new byte[]{}, new byte[]{}), 0));
    }
}
