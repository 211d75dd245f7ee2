/*
 * A calculator screen: key presses build an expression string shown in the display, and "=" parses
 * and evaluates it with the nested Parser, then formats the double to 12 significant digits. onKey
 * keeps expression, display and replaceOnNextInput in step: after a result, a digit starts afresh
 * while an operator continues from the result. Seven function keys get their own listeners, set
 * after the generic ones so that they replace them.
 */
package com.oh.minitools.calculator;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.oh.minitools.R;
import com.quarivik.supercleaner.ui.BaseActivity;
import com.quarivik.supercleaner.ui.CalculatorButtonListener;
import com.quarivik.supercleaner.ui.CalculatorButtonListener2;
import com.quarivik.supercleaner.ui.CalculatorDigitListener;
import com.quarivik.supercleaner.ui.CalculatorKeyListener;
import com.quarivik.supercleaner.ui.CalculatorKeyListener2;
import com.quarivik.supercleaner.ui.CalculatorKeyListener3;
import com.quarivik.supercleaner.ui.CalculatorKeyListener4;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * Calculator of the mini tools. Keys 0-9 are digits, 10-13 the operators, 14 "=", 15 clear, 16 delete;
 * the function keys (18, 20, 22, 23, 24, 28, 29) have their own listeners, the others append their text.
 */
public class CalculatorActivity extends BaseActivity {

    /**
     * Indices into KEY_IDS and buttons, not view ids; onKey switches on them.
     */
    public static final int KEY_EQUALS = 14;
    public static final int KEY_CLEAR = 15;
    public static final int KEY_DELETE = 16;

    /**
     * Order matters: a key's position here is the number onKey receives and the index of its
     * Button in buttons.
     */
    public static final int[] KEY_IDS = {
            R.id.calculator_key_0, R.id.calculator_key_1, R.id.calculator_key_2, R.id.calculator_key_3, R.id.calculator_key_4,
            R.id.calculator_key_5, R.id.calculator_key_6, R.id.calculator_key_7, R.id.calculator_key_8, R.id.calculator_key_9,
            R.id.calculator_key_10, R.id.calculator_key_11, R.id.calculator_key_12, R.id.calculator_key_13, R.id.calculator_key_14,
            R.id.calculator_key_15, R.id.calculator_key_16, R.id.calculator_key_17, R.id.calculator_key_18, R.id.calculator_key_19,
            R.id.calculator_key_20, R.id.calculator_key_21, R.id.calculator_key_22, R.id.calculator_key_23, R.id.calculator_key_24,
            R.id.calculator_key_25, R.id.calculator_key_26, R.id.calculator_key_27, R.id.calculator_key_28, R.id.calculator_key_29
    };

    /**
     * The text being built, kept apart from the display so that an error message shown there never
     * becomes part of the input.
     */
    public String expression = "";
    public EditText display;
    public Button[] buttons = new Button[KEY_IDS.length];
    // set when the display shows a result: the next digit starts a new expression
    public boolean replaceOnNextInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculator);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        display = findViewById(R.id.calculator_display);
        // The soft keyboard stays hidden, so the EditText changes only through the keys.
        display.setShowSoftInputOnFocus(false);
        for (int i = 0; i < KEY_IDS.length; i++) {
            buttons[i] = findViewById(KEY_IDS[i]);
            final int key = i;
            // The index is copied to a final local so the lambda captures this key's value rather
            // than the loop counter.
            buttons[i].setOnClickListener(v -> onKey(key));
        }
        // A view holds one click listener, so these seven replace the onKey lambda set in the loop
        // above.
        buttons[18].setOnClickListener(new CalculatorButtonListener(this, buttons));
        buttons[20].setOnClickListener(new CalculatorKeyListener(this, buttons));
        buttons[22].setOnClickListener(new CalculatorKeyListener2(this, buttons));
        buttons[23].setOnClickListener(new CalculatorKeyListener3(this, buttons));
        buttons[24].setOnClickListener(new CalculatorButtonListener2(this, buttons));
        buttons[28].setOnClickListener(new CalculatorKeyListener4(this, buttons));
        buttons[29].setOnClickListener(new CalculatorDigitListener(this, buttons));
    }

    public final void onKey(int key) {
        switch (key) {
            case KEY_EQUALS:
                String result = evaluate(expression);
                // The result is stored in plain notation because the Parser reads only digits and
                // dots; a display value such as 1.23456789012E+15 would stop at the E. A failed
                // evaluation leaves the expression empty while the display shows the error text.
                expression = result == null ? "" : new BigDecimal(result).toPlainString();
                display.setText(result == null ? getString(R.string.minitools_calculator_error) : result);
                // Marks the display as showing a result, which the default branch below reads.
                replaceOnNextInput = true;
                break;
            case KEY_CLEAR:
                expression = "";
                display.setText(expression);
                replaceOnNextInput = false;
                break;
            case KEY_DELETE:
                // Deleting from an empty expression does nothing; one press removes one character,
                // so a token such as sin takes three presses.
                if (!expression.isEmpty()) {
                    expression = expression.substring(0, expression.length() - 1);
                }
                display.setText(expression);
                replaceOnNextInput = false;
                break;
            default:
                // Only digit keys (0-9) discard a shown result; an operator key after "=" with
                // result 8 gives "8+", continuing the calculation.
                if (replaceOnNextInput && key <= 9) {
                    expression = "";
                }
                // The button's own label is the appended token, so the Parser has to accept
                // exactly the labels used in the layout.
                expression += buttons[key].getText();
                display.setText(expression);
                replaceOnNextInput = false;
                break;
        }
        // Keeps the cursor at the end after every key.
        display.setSelection(display.getText().length());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /** The value of the expression as shown on the display, or null when it can't be worked out. */
    public static String evaluate(String text) {
        try {
            Parser parser = new Parser(text);
            double value = parser.parseExpression();
            // Trailing text the parser did not consume, for example "2)" stopping at the bracket,
            // counts as an error, as do 1÷0 (Infinity) and 0÷0 or √−1 (NaN).
            if (parser.pos < text.length() || Double.isNaN(value) || Double.isInfinite(value)) {
                return null;
            }
            return format(value);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Rounds to 12 significant digits so binary noise disappears: 0.1+0.2 gives
     * 0.30000000000000004, which rounds to 0.300000000000 and strips to 0.3.
     */
    public static String format(double value) {
        BigDecimal decimal = new BigDecimal(value).round(new MathContext(12)).stripTrailingZeros();
        // Zero is written directly as "0" whatever scale the rounding left.
        if (decimal.signum() == 0) {
            return "0";
        }
        // Magnitudes of 1e15 and above keep the short exponent form; smaller ones are spelled out,
        // so 123456.7 stays plain.
        return decimal.abs().compareTo(new BigDecimal("1e15")) >= 0 ? decimal.toString() : decimal.toPlainString();
    }

    /** Recursive-descent reading of the keys' text: + − × ÷ ^ %, brackets, √, sin/cos/tan (degrees), ln, log, π, e. */
    static final class Parser {
        final String text;
        /**
         * Read position in text; it only moves forward, through eat and the number scan in
         * parsePrimary.
         */
        int pos;

        Parser(String text) {
            this.text = text;
        }

        /**
         * Lowest precedence: a sum of terms, folded left to right, so 5−2−1 is 2. Both the minus
         * sign used on the keys and ASCII '-' are taken.
         */
        double parseExpression() {
            double value = parseTerm();
            while (true) {
                if (eat("+")) {
                    value += parseTerm();
                } else if (eat("−") || eat("-")) {
                    value -= parseTerm();
                } else {
                    return value;
                }
            }
        }

        double parseTerm() {
            double value = parsePower();
            while (true) {
                if (eat("×") || eat("*")) {
                    value *= parsePower();
                } else if (eat("÷") || eat("/")) {
                    value /= parsePower();
                } else if (startsOperand()) {
                    // An operand right after a value multiplies it, at the same level as ×;
                    // startsOperand only peeks, so parsePower still reads the token.
                    value *= parsePower(); // 2π, 3(4+1), 2sin30
                } else {
                    return value;
                }
            }
        }

        /**
         * The exponent binds to the right by recursion: 2^3^2 reads as 2^9 = 512. The base comes
         * from parseUnary, so −2^2 is (−2)^2 = 4.
         */
        double parsePower() {
            double base = parseUnary();
            if (eat("^")) {
                return Math.pow(base, parsePower());
            }
            return base;
        }

        /**
         * Leading minus signs nest (−−3 is 3); trailing percent signs each divide by 100, so 50%
         * is 0.5 and 200%% is 0.02.
         */
        double parseUnary() {
            if (eat("−") || eat("-")) {
                return -parseUnary();
            }
            double value = parsePrimary();
            while (eat("%")) {
                value /= 100;
            }
            return value;
        }

        double parsePrimary() {
            if (eat("(")) {
                double value = parseExpression();
                // The closing bracket is optional: "(2+3" gives 5. A stray ")" with no opener is
                // left unread and evaluate rejects it.
                eat(")"); // a bracket left open closes at the end
                return value;
            }
            if (eat("π")) {
                return Math.PI;
            }
            // Functions take only a unary operand, not a whole term: sin30+1 is sin(30°)+1 = 1.5
            // and √4^2 is (√4)^2 = 4.
            if (eat("√")) {
                return Math.sqrt(parseUnary());
            }
            if (eat("sin")) {
                return Math.sin(Math.toRadians(parseUnary()));
            }
            if (eat("cos")) {
                return Math.cos(Math.toRadians(parseUnary()));
            }
            if (eat("tan")) {
                return Math.tan(Math.toRadians(parseUnary()));
            }
            if (eat("ln")) {
                return Math.log(parseUnary());
            }
            if (eat("log")) {
                return Math.log10(parseUnary());
            }
            if (eat("e")) {
                return Math.E;
            }
            // Otherwise a number: a run of digits and dots, parsed as a whole by
            // Double.parseDouble.
            int start = pos;
            while (pos < text.length() && (Character.isDigit(text.charAt(pos)) || text.charAt(pos) == '.')) {
                pos++;
            }
            // Nothing matched, as with an operator that has no right side in "3+"; evaluate turns
            // this into an error result.
            if (start == pos) {
                throw new IllegalArgumentException("no operand at " + pos);
            }
            return Double.parseDouble(text.substring(start, pos));
        }

        /**
         * Peeks one character without moving pos; the letters are the first letters of sin, cos,
         * tan, ln and log. An s not followed by in makes parsePrimary throw.
         */
        boolean startsOperand() {
            if (pos >= text.length()) {
                return false;
            }
            char c = text.charAt(pos);
            return Character.isDigit(c) || c == '.' || c == '(' || c == 'π' || c == '√' || c == 'e'
                    || c == 's' || c == 'c' || c == 't' || c == 'l';
        }

        /**
         * Consumes the token only when text continues with it at pos; otherwise pos is unchanged,
         * so callers can try alternatives in turn.
         */
        boolean eat(String token) {
            if (text.startsWith(token, pos)) {
                pos += token.length();
                return true;
            }
            return false;
        }
    }
}
