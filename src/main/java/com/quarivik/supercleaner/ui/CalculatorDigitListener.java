/*
 * Click handler for a calculator screen. Each click appends one button's text to the activity's
 * expression, shows the new expression in the display with the cursor at its end, and then sets
 * replaceOnNextInput to false.
 */
package com.quarivik.supercleaner.ui;

import android.view.View;
import android.widget.Button;

import com.oh.minitools.calculator.CalculatorActivity;

public class CalculatorDigitListener implements View.OnClickListener {

    public final Button[] digitButtons;
    public final CalculatorActivity activity;

    @Override
    public void onClick(View view) {
        CalculatorActivity activity = this.activity;
        // Reads button index 29 whatever view was clicked, so the array needs at least 30 entries
        // or this throws ArrayIndexOutOfBoundsException.
        activity.expression = activity.expression + this.digitButtons[29].getText();
        CalculatorActivity activity2 = this.activity;
        activity2.display.setText(activity2.expression);
        CalculatorActivity activity3 = this.activity;
        activity3.display.setSelection(activity3.expression.length());
        this.activity.replaceOnNextInput = false;
    }

    public CalculatorDigitListener(CalculatorActivity calculatorActivity, Button[] buttonArr) {
        this.activity = calculatorActivity;
        this.digitButtons = buttonArr;
    }
}
