/*
 * Click handler for a calculator screen: on any click it rebuilds the activity's expression from
 * its current value and the label of buttons[20], then shows the result in the display.
 */
package com.quarivik.supercleaner.ui;

import android.view.View;
import android.widget.Button;

import com.oh.minitools.calculator.CalculatorActivity;

public class CalculatorKeyListener implements View.OnClickListener {
    public final CalculatorActivity activity;
    public final Button[] buttons;

    public CalculatorKeyListener(CalculatorActivity activity, Button[] buttons) {
        this.activity = activity;
        this.buttons = buttons;
    }

    @Override
    public void onClick(View view) {
        activity.expression = HashUtils.hash(new byte[]{35}, new byte[]{},
                new StringBuilder().append(activity.expression).append((Object) buttons[20].getText()));
        activity.display.setText(activity.expression);
        // Puts the cursor after the last character so that further input appears at the end.
        activity.display.setSelection(activity.expression.length());
        activity.replaceOnNextInput = false;
    }
}
