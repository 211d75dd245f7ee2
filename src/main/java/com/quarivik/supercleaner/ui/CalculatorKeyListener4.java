/*
 * Click handler for a calculator key: it appends the text of keypadButtons[28] to the activity's
 * expression, shows the result with the cursor at its end, and clears replaceOnNextInput.
 */
package com.quarivik.supercleaner.ui;

import android.view.View;
import android.widget.Button;

import com.oh.minitools.calculator.CalculatorActivity;

// 按键监听
public class CalculatorKeyListener4 implements View.OnClickListener {

    public final CalculatorActivity activity;
    public final Button[] keypadButtons;


    public CalculatorKeyListener4(CalculatorActivity calculatorActivity,
                           Button[] buttons) {
        activity = calculatorActivity;
        keypadButtons = buttons;
    }

    @Override
    public void onClick(View v) {

        // Index 28 is used whichever view v was clicked, so the array needs at least 29 buttons.
        activity.expression += keypadButtons[28].getText();

        activity.display.setText(activity.expression);
        activity.display.setSelection(activity.expression.length());
        activity.replaceOnNextInput = false;

    }
}
