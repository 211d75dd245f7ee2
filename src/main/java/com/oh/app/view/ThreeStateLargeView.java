/*
 * An image checkbox with an enlarged touch area: onMeasure grows the measured size by dpToPx(16)
 * on each axis and pads every side by dpToPx(8). The state field chooses the drawable in setState:
 * 0 is selected, 1 is unselected, 2 is middle, and any other value is drawn as unselected. Each
 * click first runs cycleState and then any listener the caller passed to setOnClickListener. If no
 * listener is set, onMeasure installs one that only cycles the state.
 */
package com.oh.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.quarivik.supercleaner.ui.AnimUtils;
import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.StringDecoder;
import com.oh.app.common.R;

import java.util.LinkedHashMap;

/**
 * This is an {@link AppCompatImageView} that serves as large clickable icon that shows three possible
 * states.
 */
public final class ThreeStateLargeView extends AppCompatImageView {
    /**
     * Starts at 1 (unselected). Assign it through setState so the image stays in step with the
     * value.
     */
    public int state;
    /**
     * The caller's listener. While it is null, every measure pass installs the default toggle
     * listener.
     */
    public OnClickListener clickListener;

    public ThreeStateLargeView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Preconditions.checkNotNullParameter(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNullParameter(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        new LinkedHashMap();
        this.state = 1;
        this.setState(1);
    }

    public static final void toggleOnClick(ThreeStateLargeView view, View v) {
        Preconditions.checkNotNullParameter(view, StringDecoder.decode(new byte[]{}, new byte[]{}));
        view.cycleState();
    }

    /**
     * The state is cycled before the listener runs, so the listener reads the new value through
     * getState.
     */
    public static final void toggleWithListener(ThreeStateLargeView view, OnClickListener listener, View v) {
        Preconditions.checkNotNullParameter(view, StringDecoder.decode(new byte[]{}, new byte[]{}));
        view.cycleState();
        if (listener != null) {
            listener.onClick(v);
        }

    }

    public final void setState(int state) {
        this.state = state;
        int resId;
        switch(state) {
        case 0:
            resId = R.drawable.svg_check_box_selected;
            break;
        case 1:
            resId = R.drawable.svg_check_box_unselected;
            break;
        case 2:
            resId = R.drawable.svg_check_box_middle;
            break;
        default:
            resId = R.drawable.svg_check_box_unselected;
        }

        this.setImageResource(resId);
    }

    /**
     * The extra size is added after the base measurement, so the padding set below fits inside the
     * enlarged bounds instead of shrinking the image's own measured area.
     */
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = this.getMeasuredWidth();
        int extraWidth = AnimUtils.dpToPx(16);
        int height = this.getMeasuredHeight();
        this.setMeasuredDimension(width + extraWidth, height + AnimUtils.dpToPx(16));
        this.setPadding(AnimUtils.dpToPx(8), AnimUtils.dpToPx(8), AnimUtils.dpToPx(8), AnimUtils.dpToPx(8));
        // Uses super.setOnClickListener so clickListener stays null. Because of that, the default
        // toggle is reinstalled on each measure pass until a caller sets a listener.
        if (this.clickListener == null) {
            OnClickListener toggleListener = (v) -> {
                toggleOnClick(ThreeStateLargeView.this, v);
            };
            super.setOnClickListener(toggleListener);
        }

    }

    /**
     * The caller's listener is wrapped rather than installed directly, so the state always cycles
     * first. Passing null still installs a wrapper that only cycles.
     */
    public void setOnClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
        OnClickListener wrapperListener = (v) -> {
            toggleWithListener(ThreeStateLargeView.this, clickListener, v);
        };
        super.setOnClickListener(wrapperListener);
    }

    /**
     * Clicks never lead to the middle state; only an explicit setState(2) shows it. From middle,
     * one click goes to selected.
     */
    public final void cycleState() {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        Preconditions.stringPlus(StringDecoder.decode(new byte[]{}, new byte[]{}), this.state);
        // unselected or middle becomes selected, anything else becomes unselected
        switch(this.state) {
        case 0:
        default:
            this.setState(1);
            break;
        case 1:
        case 2:
            this.setState(0);
        }

    }

    public final int getState() {
        return this.state;
    }
}
