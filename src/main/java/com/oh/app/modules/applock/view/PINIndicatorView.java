/*
 * Collects up to four typed digits and shows them as a row of round dots built in the constructor.
 * addDigit and deleteDigit edit the digits and return the state to normal; setIndicatorState lets
 * the caller mark a result; every change ends in refresh, which repaints all dots from the digits
 * and the state. The listener is called from addDigit the moment the fourth digit lands, and the
 * digits stay until the next key starts over.
 */
package com.oh.app.modules.applock.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The four dots above the PIN keyboard. It collects the digits and hands the PIN on once four are in.
 * States: 2 right, 3 wrong, 5 done; anything else is the normal input state.
 */
public final class PINIndicatorView extends LinearLayout {

    public static final int PIN_LENGTH = 4;

    public interface OnPINFinishedListener {
        void onPINFinished(String pin);
    }

    /**
     * Never longer than PIN_LENGTH, because addDigit empties a full entry before appending.
     */
    public final StringBuilder digits = new StringBuilder();
    public final View[] dots = new View[PIN_LENGTH];
    public OnPINFinishedListener listener;
    public int state;

    public PINIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // 14 dp turned into pixels; at density 2 each dot is 28 px with 14 px margins on both
        // sides.
        int size = (int) (14 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < PIN_LENGTH; i++) {
            View dot = new View(context);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, params);
            dots[i] = dot;
        }
        // Paints the initial hollow dots before any digit is typed.
        refresh();
    }

    public final void setOnPINFinishedListener(OnPINFinishedListener listener) {
        this.listener = listener;
    }

    public final void addDigit(int digit) {
        // A new entry starts after a wrong or complete one
        if (state == 3 || digits.length() >= PIN_LENGTH) {
            digits.setLength(0);
        }
        state = 0;
        digits.append(digit);
        refresh();
        // Fires only on exactly the fourth digit; the next key starts a fresh entry holding just
        // that digit.
        if (digits.length() == PIN_LENGTH && listener != null) {
            listener.onPINFinished(digits.toString());
        }
    }

    public final void deleteDigit() {
        // After a wrong or full entry, delete clears the whole entry rather than one digit; with
        // no digits it changes nothing but the state.
        if (state == 3 || digits.length() >= PIN_LENGTH) {
            digits.setLength(0);
        } else if (digits.length() > 0) {
            digits.setLength(digits.length() - 1);
        }
        state = 0;
        refresh();
    }

    public final void clear() {
        digits.setLength(0);
        state = 0;
        refresh();
    }

    /**
     * Only states 2 and 3 get their own color and force all dots filled; any other value, 5
     * included, draws like normal input.
     */
    public final void setIndicatorState(int state) {
        this.state = state;
        refresh();
    }

    public final void refresh() {
        int color;
        switch (state) {
            case 2:
                color = 0xFF2EB872;
                break;
            case 3:
                color = 0xFFE53935;
                break;
            default:
                color = 0xFF3D7BF7;
                break;
        }
        for (int i = 0; i < PIN_LENGTH; i++) {
            // Each dot gets a new drawable on every refresh, so the dots share no drawable state.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            // In states 2 and 3 all four dots are filled whatever was typed. Otherwise the first
            // digits.length() dots are filled and the rest are 2 dp rings in the same color.
            if (i < digits.length() || state == 2 || state == 3) {
                drawable.setColor(color);
            } else {
                drawable.setColor(0);
                drawable.setStroke((int) (2 * getResources().getDisplayMetrics().density), color);
            }
            dots[i].setBackground(drawable);
        }
    }
}
