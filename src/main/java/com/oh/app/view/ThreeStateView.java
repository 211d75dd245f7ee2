/*
 * A three-state checkbox image whose unchecked look can use a white variant, chosen by the
 * is_white_unchecked XML attribute. setState maps 0, 1 and 2 to the selected, unchecked and middle
 * drawables. The constructor starts in state 1 with the plain unselected drawable.
 */
package com.oh.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.StringDecoder;
import com.oh.app.common.R;

import java.util.LinkedHashMap;

/**
 * This is an {@link AppCompatImageView} that serves as icon that shows three possible
 * states.
 */
public final class ThreeStateView extends AppCompatImageView {
    public int state;
    public boolean whiteUnchecked;

    public ThreeStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Preconditions.checkNotNullParameter(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        new LinkedHashMap();
        this.state = 1;
        // Set before whiteUnchecked is read, so the plain image shows even when the white flag
        // will be true. The white variant appears only after a call to setState.
        this.setImageResource(R.drawable.svg_check_box_unselected);
        // The attribute defaults to false when it is absent. The TypedArray is recycled once the
        // flag has been copied.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ThreeStateView);
        this.whiteUnchecked = a.getBoolean(R.styleable.ThreeStateView_is_white_unchecked, false);
        a.recycle();
    }

    public final void setState(int state) {
        this.state = state;
        int resId;
        switch(state) {
        case 0:
            resId = R.drawable.svg_check_box_selected;
            break;
        case 1:
        // Values outside 0 to 2 are drawn as unchecked but are still stored in state exactly as
        // given.
        default:
            resId = this.whiteUnchecked ? R.drawable.svg_check_box_unselected_white : R.drawable.svg_check_box_unselected;
            break;
        case 2:
            resId = R.drawable.svg_check_box_middle;
        }

        this.setImageResource(resId);
    }

    public final int getState() {
        return this.state;
    }
}
