/*
 * Click listener that appends the label of button 24 to the calculator's expression, then shows
 * the new text with the cursor placed at its end.
 */
package com.quarivik.supercleaner.ui;

import android.view.View;
import android.widget.Button;

import com.oh.minitools.calculator.CalculatorActivity;

public class CalculatorButtonListener2 implements View.OnClickListener {
    public final CalculatorActivity activity;
    public final Button[] buttons;

    public CalculatorButtonListener2(CalculatorActivity activity, Button[] buttons) {
        this.activity = activity;
        this.buttons = buttons;
    }

    @Override
    public void onClick(View view) {
        // Index 24 means the buttons array must hold at least 25 entries. The label is read at
        // click time, so relabelling that button changes what gets appended.
        activity.expression += buttons[24].getText();
        activity.display.setText(activity.expression);
        activity.display.setSelection(activity.expression.length());
        // Clearing this flag makes the next input extend the expression rather than replace it.
        activity.replaceOnNextInput = false;
    }
}
