package com.oh.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.quarivik.supercleaner.ui.ColorCompat;
import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.StringDecoder;
import com.oh.app.common.R;

import java.util.LinkedHashMap;

public final class BottomButtonLayout extends FrameLayout {
    public boolean positive;
    public FlashButton flashButton;
    public View shadowView;

    public BottomButtonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        Preconditions.checkParameterIsNotNull(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        new LinkedHashMap();
        View view = LayoutInflater.from(context).inflate(R.layout.common_bottom_button_layout, this, true);
        View child = view.findViewById(R.id.flash_button);
        Preconditions.checkNotNull(child, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.setFlashButton((FlashButton) child);
        child = view.findViewById(R.id.button_shadow_view);
        Preconditions.checkNotNull(child, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.shadowView = child;
        this.updateState();
    }

    public final void updateState() {
        if (this.positive) {
            this.getFlashButton().setTextColor(ColorCompat.getColor(this.getContext(), R.color.white_color));
            this.getFlashButton().setBackgroundResource(R.drawable.primary_button_green);
            this.getFlashButton().setClickable(true);
            this.getFlashButton().startFlash();
            View view = this.shadowView;
            if (view == null) {
                Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            view.setVisibility(View.VISIBLE);
        } else {
            this.getFlashButton().setTextColor(ColorCompat.getColor(this.getContext(), R.color.black_36_transparent));
            this.getFlashButton().setBackgroundResource(R.drawable.primary_button_gray);
            this.getFlashButton().setClickable(false);
            this.getFlashButton().animating = false;
            View view = this.shadowView;
            if (view == null) {
                Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            view.setVisibility(View.GONE);
        }

    }

    public final FlashButton getFlashButton() {
        FlashButton button = this.flashButton;
        if (button == null) {
            Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return button;
    }

    public final void setFlashButton(FlashButton button) {
        Preconditions.checkParameterIsNotNull(button, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.flashButton = button;
    }

    public final void setPositive(boolean positive) {
        this.positive = positive;
        this.updateState();
    }
}
