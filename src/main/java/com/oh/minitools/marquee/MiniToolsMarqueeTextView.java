/*
 * Text view that always reports itself focused, so focus-dependent TextView behavior such as
 * marquee scrolling runs without real focus.
 */
package com.oh.minitools.marquee;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.StringDecoder;

public final class MiniToolsMarqueeTextView extends AppCompatTextView {

    public MiniToolsMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        Preconditions.checkNotNull(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public boolean isFocused() {
        // Returning true regardless of actual focus keeps the scrolling going.
        return true;
    }
}
