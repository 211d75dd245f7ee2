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

public final class CheckBoxLargeView extends AppCompatImageView {
    public boolean checked;
    public OnClickListener clickListener;

    public CheckBoxLargeView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Preconditions.checkParameterIsNotNull(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkParameterIsNotNull(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        new LinkedHashMap();
        this.setImageResource(R.drawable.svg_check_box_unselected);
    }

    public static final void toggleChecked(CheckBoxLargeView view, View v) {
        view.setChecked(!view.checked);
    }

    public static final void handleClick(CheckBoxLargeView view, OnClickListener listener, View v) {
        view.setChecked(!view.checked);
        if (listener != null) {
            listener.onClick(v);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.setMeasuredDimension(this.getMeasuredWidth() + AnimUtils.dpToPx(16), this.getMeasuredHeight() + AnimUtils.dpToPx(16));
        this.setPadding(AnimUtils.dpToPx(8), AnimUtils.dpToPx(8), AnimUtils.dpToPx(8), AnimUtils.dpToPx(8));

        // Without an external listener, a click just toggles the checked state
        if (this.clickListener == null) {
            super.setOnClickListener(it -> toggleChecked(this, it));
        }

    }

    public final void setChecked(boolean checked) {
        this.checked = checked;
        this.setImageResource(this.checked ? R.drawable.svg_check_box_selected : R.drawable.svg_check_box_unselected);
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        this.clickListener = listener;

        super.setOnClickListener(it -> handleClick(this, listener, it));
    }
}
