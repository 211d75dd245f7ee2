package com.oh.app.modules.wifisecurity.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public final class PointerView extends AppCompatImageView {

    public final int alpha;
    /** The rotation that points the needle at the gauge's zero. */
    public float baseRotation = -135f;

    public PointerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.alpha = 224;
    }
}
