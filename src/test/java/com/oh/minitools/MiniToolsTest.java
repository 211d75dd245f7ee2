/*
 * Drives the mini-tool screens under Robolectric. The calculator is worked by clicking its buttons
 * by label, and the ruler through its tick iterator and unit switch. The marquee settings are
 * worked through the colour dialog, and the calendar detail through intent extras. The level gets
 * sensor events handed straight to the activity. Each test builds its own activity and reads the
 * results back from views or public fields.
 */
package com.oh.minitools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.oh.minitools.calculator.CalculatorActivity;
import com.oh.minitools.calendar.CalendarDetailActivity;
import com.oh.minitools.levelmeter.LevelActivity;
import com.oh.minitools.levelmeter.LevelView;
import com.oh.minitools.marquee.MarqueeActivity;
import com.oh.minitools.ruler.RulerActivity;
import com.oh.minitools.ruler.RulerView;
import com.quarivik.supercleaner.ui.RulerTickIterator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class MiniToolsTest {

    /**
     * For each space-separated token, clicks the first button whose label matches. A token with no
     * matching label is skipped silently, so a mistyped key shows up as a wrong result, not as an
     * error here.
     */
    private static void press(CalculatorActivity activity, String keys) {
        for (String key : keys.split(" ")) {
            for (int i = 0; i < activity.buttons.length; i++) {
                // Labels must match exactly, so keys are written with the buttons' own characters,
                // such as "×", "÷" and "⌫", not "*" or "/".
                if (activity.buttons[i].getText().toString().equals(key)) {
                    activity.buttons[i].performClick();
                    break;
                }
            }
        }
    }

    @Test
    public void calculatorKeysGiveTheResult() {
        CalculatorActivity activity = Robolectric.buildActivity(CalculatorActivity.class).setup().get();
        EditText display = activity.findViewById(R.id.calculator_display);

        // Multiplication goes first: 3 × 2 = 6, then 12 + 6 = 18. Working strictly left to right
        // would give 30.
        press(activity, "1 2 + 3 × 2 =");
        assertEquals("18", display.getText().toString());

        // keys with listeners of their own: sin, √, ^, π, "."
        press(activity, "C sin 3 0 + √ 1 6 + 2 ^ 3 + 0 . 5 =");
        // Traced: sin 30 = 0.5 in degrees, √16 = 4, 2 ^ 3 = 8, then 0.5 + 4 + 8 + 0.5 = 13.
        // Getting 13 shows that sin takes degrees and that √ applies to the number after it.
        assertEquals("13", display.getText().toString());
        press(activity, "C 2 π =");
        // "2 π" with no operator between is expected to act as 2 × π. The expected text goes
        // through the activity's own format, so the test does not fix the number of decimals.
        assertEquals(CalculatorActivity.format(2 * Math.PI), display.getText().toString());
    }

    @Test
    public void calculatorRules() {
        CalculatorActivity activity = Robolectric.buildActivity(CalculatorActivity.class).setup().get();
        EditText display = activity.findViewById(R.id.calculator_display);

        // after a result a digit starts over, an operator goes on from the result
        press(activity, "4 + 4 = 7");
        // The 7 typed after the result 8 replaces it instead of being appended, which would give
        // 87.
        assertEquals("7", display.getText().toString());
        press(activity, "= × 3 =");
        // "=" on the lone 7 keeps 7, and "× 3" then works on it: 7 × 3 = 21.
        assertEquals("21", display.getText().toString());
        // a result shown in powers of ten goes on into the next calculation
        press(activity, "C 1 0 0 0 0 0 0 0 × 1 0 0 0 0 0 0 0 0 = × 2 =");
        // 10,000,000 × 100,000,000 = 10^15. The following "× 2" has to read that result back from
        // its exponent form, so the display shows 2E+15.
        assertEquals("2E+15", display.getText().toString());

        // brackets, percent, delete
        press(activity, "C ( 1 + 2 ) × 5 0 % =");
        // (1 + 2) = 3 and 50 % counts as 0.5, so 3 × 0.5 = 1.5.
        assertEquals("1.5", display.getText().toString());
        press(activity, "C 9 9 ⌫ ÷ 3 =");
        // ⌫ drops the second 9, leaving 9 ÷ 3 = 3.
        assertEquals("3", display.getText().toString());

        // what can't be worked out says so and starts over
        press(activity, "C 1 ÷ 0 =");
        assertEquals(activity.getString(R.string.minitools_calculator_error), display.getText().toString());
        // After an error the stored expression is emptied, so the next key starts a fresh
        // calculation.
        assertEquals("", activity.expression);
        // evaluate is static and returns null for input it cannot work out, such as a trailing
        // operator or a number with two decimal points.
        assertNull(CalculatorActivity.evaluate("2 +"));
        assertNull(CalculatorActivity.evaluate("1.2.3"));
    }

    @Test
    public void rulerShowsRealUnits() {
        RulerActivity activity = Robolectric.buildActivity(RulerActivity.class).setup().get();
        RulerView ruler = activity.findViewById(R.id.ruler_view);
        // ydpi is the vertical density, since the ruler's ticks are laid out down the screen.
        float ydpi = activity.getResources().getDisplayMetrics().ydpi;

        assertEquals(RulerView.UNIT_TYPE_CM, ruler.getUnitType());
        // There are 2.54 cm to the inch, so the pixels per centimetre are ydpi / 2.54. At 160 dpi
        // that is about 62.99.
        assertEquals(ydpi / 2.54f, ruler.unitConfig.getPixelsPerUnit(), 0.001f);
        // the tick of 1 cm lies one centimetre of screen below the top
        RulerTickIterator ticks = new RulerTickIterator(ruler.unitConfig, 10_000);
        RulerView.ScaleUnit.Tick tick;
        // Advances until the first tick whose value is at least 1.
        do {
            tick = (RulerView.ScaleUnit.Tick) ticks.next();
        } while (tick.value < 1f);
        // position is an int, so the expected offset is truncated the same way: at 160 dpi, 62.99
        // becomes 62.
        assertEquals((int) (ydpi / 2.54f), tick.position);

        activity.findViewById(R.id.tv_change).performClick();
        assertEquals(RulerView.UNIT_TYPE_INCH, ruler.getUnitType());
        // In inches one unit spans exactly ydpi pixels.
        assertEquals(ydpi, ruler.unitConfig.getPixelsPerUnit(), 0.001f);
    }

    private static void pickColor(MarqueeActivity activity, int colorView, int position) {
        // Clicking a colour view opens a dialog. The latest dialog's view is taken as the palette,
        // and its child at the given index is clicked.
        activity.findViewById(colorView).performClick();
        ViewGroup palette = (ViewGroup) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        palette.getChildAt(position).performClick();
    }

    @Test
    public void marqueeSettingsPreviewTheTypedTextInTheChosenColors() {
        MarqueeActivity activity = Robolectric.buildActivity(MarqueeActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_content)).setText("Hello");
        // The asserts below need palette index 2 to give red and index 7 to give blue.
        pickColor(activity, R.id.foreground_color, 2);
        pickColor(activity, R.id.background_color, 7);

        TextView preview = activity.findViewById(R.id.tv_preview);
        // The preview follows the typed text and both chosen colours without any save step.
        assertEquals("Hello", preview.getText().toString());
        assertEquals(Color.RED, preview.getCurrentTextColor());
        assertEquals(Color.BLUE, ((ColorDrawable) preview.getBackground()).getColor());
    }

    @Test
    public void calendarDetailShowsTheDay() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CalendarDetailActivity.class)
                .putExtra(CalendarDetailActivity.EXTRA_DATE, "20240704")
                .putExtra(CalendarDetailActivity.EXTRA_TITLE, "A title")
                .putExtra(CalendarDetailActivity.EXTRA_DESC, "What happened");
        // The date extra is shown exactly as passed, with no reformatting.
        Activity activity = Robolectric.buildActivity(CalendarDetailActivity.class, intent).setup().get();
        assertEquals("20240704", ((TextView) activity.findViewById(R.id.tv_date)).getText().toString());
        assertEquals("A title", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("What happened", ((TextView) activity.findViewById(R.id.tv_desc)).getText().toString());
    }

    @Test
    public void levelShowsTheTilt() {
        // the sensor service is asked for under a hidden name, so the screen gets no sensor manager and
        // cannot resume; the readings are handed to it here as the sensors would
        LevelActivity activity = Robolectric.buildActivity(LevelActivity.class).create().get();
        LevelView level = activity.findViewById(R.id.gv_hv);
        // Fixing the centre at (300, 300) gives the bubble a known reference point, so the offset
        // check below does not depend on a layout pass.
        level.center.set(300f, 300f);
        float g = SensorManager.GRAVITY_EARTH;
        // tilted 30 degrees to the right, flat front to back
        activity.onSensorChanged(SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD))
                .setValues(new float[]{0f, 20f, -40f}).build());
        // A 30° roll with no pitch: x = −g·sin 30° = −0.5g, y = 0 and z = g·cos 30° ≈ 0.866g.
        activity.onSensorChanged(SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
                .setValues(new float[]{-g * 0.5f, 0f, g * (float) Math.cos(Math.toRadians(30))}).build());

        // The angles are in radians. abs leaves the sign of the roll open, and half a degree
        // allows for float error.
        assertEquals(30.0, Math.toDegrees(Math.abs(level.rollAngle)), 0.5);
        assertEquals(0.0, Math.toDegrees(level.pitchAngle), 0.5);
        assertTrue(level.bubblePosition.x != level.center.x);
        assertTrue(!level.isLevel);
        // The label may round down to 29 and may carry a minus sign, so it accepts 29, 30, −29 or
        // −30.
        assertTrue(((TextView) activity.findViewById(R.id.tvv_horz)).getText().toString().matches("-?(29|30)"));
    }
}
