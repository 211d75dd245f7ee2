/*
 * Click handler that appends the text of button 23 to the calculator's expression. It then shows
 * the expression with the cursor at its end and sets replaceOnNextInput to false.
 */
package com.quarivik.supercleaner.ui;

import android.view.View;
import android.widget.Button;

import com.oh.minitools.calculator.CalculatorActivity;

public class CalculatorKeyListener3 implements View.OnClickListener{
    public final CalculatorActivity activity;
    public final Button[] numButtons;
    public CalculatorKeyListener3(CalculatorActivity activity,Button[] numButtons){
        this.activity = activity;
        this.numButtons = numButtons;
    }
    @Override
    public void onClick(View view){
        // numButtons must hold at least 24 buttons, or each click throws
        // ArrayIndexOutOfBoundsException.
        activity.expression += numButtons[23].getText();
        activity.display.setText(activity.expression);
        activity.display.setSelection(activity.expression.length());
        activity.replaceOnNextInput = false;
    }
}
