/*
 * Click handler for one calculator key. It extends the activity's expression with the text of a
 * fixed button, shows the result in the display with the cursor at the end, and clears the
 * activity's replace-on-next-input flag.
 */
package com.quarivik.supercleaner.ui;

import android.view.View;
import android.widget.Button;

import com.oh.minitools.calculator.CalculatorActivity;

public class CalculatorKeyListener2 implements View.OnClickListener {
    public final CalculatorActivity activity;
    public final Button[] digitButtons;

    /**
     * The array must hold at least 23 buttons, because index 22 is read on every click.
     */
    public CalculatorKeyListener2(CalculatorActivity activity, Button[] digitButtons) {
        this.activity = activity;
        this.digitButtons = digitButtons;
    }

    @Override
    public void onClick(View v) {
        // Appends the key's text to the expression and moves the cursor to its end.
        activity.expression = HashUtils.appendDecoded(new byte[]{0x0f}
                , new byte[]{0x27, 0x6e}
                , new StringBuilder().append(activity.expression).append(digitButtons[22].getText()));
        activity.display.setText(activity.expression);
        // The selection is set after setText, and its length comes from the new expression, so the
        // caret lands after the last character.
        activity.display.setSelection(activity.expression.length());
        activity.replaceOnNextInput = false;
    }
}
