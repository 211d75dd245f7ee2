/*
 * Builds a four-row table of text keys in code and passes each tap to one listener as an int.
 * Every key's click goes through onKeyClick, which drops the tap while touchable is false or no
 * listener is set.
 */
package com.oh.app.modules.applock.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

/**
 * Number pad of the PIN lock: keys 1-9 and 0 report their digit, the delete key reports -1.
 */
public final class PINKeyboardView extends TableLayout {

    public static final int KEY_DELETE = -1;

    public interface OnKeyboardClickListener {
        void onKeyboardClick(int key);
    }

    public OnKeyboardClickListener listener;
    public boolean touchable = true;

    public PINKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Integer.MIN_VALUE marks the blank bottom-left slot: it gets no text and no click, but it
        // still takes a column so that 0 sits in the middle.
        int[][] rows = {{1, 2, 3}, {4, 5, 6}, {7, 8, 9}, {Integer.MIN_VALUE, 0, KEY_DELETE}};
        for (int[] row : rows) {
            TableRow tableRow = new TableRow(context);
            for (int key : row) {
                TextView keyView = new TextView(context);
                keyView.setGravity(Gravity.CENTER);
                keyView.setTextSize(24f);
                // The 56 dp minimum height is turned into pixels.
                keyView.setMinHeight((int) (56 * getResources().getDisplayMetrics().density));
                if (key == KEY_DELETE) {
                    keyView.setText("\u232B");
                } else if (key >= 0) {
                    keyView.setText(String.valueOf(key));
                }
                if (key != Integer.MIN_VALUE) {
                    // Each lambda captures its own key, so each view reports its own value.
                    keyView.setOnClickListener(v -> onKeyClick(key));
                }
                // Width 0 with weight 1 splits each row into three equal columns.
                tableRow.addView(keyView, new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            }
            addView(tableRow);
        }
    }

    public final void onKeyClick(int key) {
        if (touchable && listener != null) {
            listener.onKeyboardClick(key);
        }
    }

    public final void setOnKeyboardClickListener(OnKeyboardClickListener listener) {
        this.listener = listener;
    }

    /**
     * Blocks taps at the listener step without disabling the key views, so they still receive
     * clicks.
     */
    public final void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }
}
