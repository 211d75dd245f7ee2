/*
 * A TextView that applies a custom typeface named by the typeface_name XML attribute. The
 * constructor reads that name, prepends a prefix from StringDecoder, and asks FontLoader for the
 * typeface. The typeface is applied only when the loader returns one; otherwise the inherited font
 * stays.
 */
package com.oh.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.quarivik.supercleaner.ui.FontLoader;
import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.StringDecoder;
import com.oh.app.common.R;

import java.util.LinkedHashMap;

/**
 * This is an {@link AppCompatTextView} that supports custom typeface.
 */
public final class TypefaceTextView extends AppCompatTextView {
    public TypefaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Preconditions.checkNotNullParameter(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNullParameter(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        new LinkedHashMap();
        // Skipped in the layout editor preview and when the view is created without attributes, so
        // no font loading happens in those cases.
        if (!this.isInEditMode() && attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TypefaceTextView);
            String fontName = a.getString(R.styleable.TypefaceTextView_typeface_name);
            // Recycled straight after reading, because only the name string is needed from it.
            a.recycle();
            if (fontName != null) {
                FontLoader fontLoader = FontLoader.INSTANCE;
                Typeface typeface = FontLoader.loadTypeface(Preconditions.stringPlus(StringDecoder.decode(new byte[]{}, new byte[]{}), fontName));
                // A null result from the loader leaves the default typeface in place instead of
                // failing construction.
                if (typeface != null) {
                    this.setTypeface(typeface);
                }
            }
        }

    }

}
