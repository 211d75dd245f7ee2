/*
 * Click handler for one calculator button. It appends the text of buttons[18] to the activity's
 * expression, passes the result through HashUtils.appendDecoded, and shows it with the cursor at
 * the end.
 */
package com.quarivik.supercleaner.ui;

import android.view.View;
import android.widget.Button;

import com.oh.minitools.calculator.CalculatorActivity;

public class CalculatorButtonListener implements View.OnClickListener {
    public final CalculatorActivity activity;
    public final Button[] buttons;

    public CalculatorButtonListener(CalculatorActivity calculatorActivity, Button[] buttonArr) {
        activity=calculatorActivity;
        buttons=buttonArr;
    }

    @Override
    public void onClick(View view) {
        StringBuilder builder = new StringBuilder().append(activity.expression).append((Object) buttons[18].getText());
        activity.expression = HashUtils.appendDecoded(new byte[]{-128}, new byte[]{-88, -34}, builder);
        activity.display.setText(activity.expression);
        // Places the cursor after the last character so that further input appears at the end.
        activity.display.setSelection(activity.expression.length());
        activity.replaceOnNextInput = false;
    }

}
