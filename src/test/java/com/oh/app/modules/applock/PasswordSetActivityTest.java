/*
 * Robolectric tests of changing the PIN from the app lock settings. Each test opens
 * PasswordSetActivity, clicks the option area and types two four-digit entries on the PIN
 * keyboard. It then checks HistoryStore's saved account and whether the screen finished. Matching
 * entries save the new PIN and close the screen. A different second entry leaves the old PIN,
 * keeps the screen open and shows the "not confirmed" subtitle at step 3.
 */
package com.oh.app.modules.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.oh.app.modules.applock.AppLockScreens.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oh.app.R;
import com.oh.app.modules.applock.main.PasswordSetActivity;
import com.oh.app.modules.applock.view.LockPatternView;
import com.oh.app.modules.applock.view.PINKeyboardView;
import com.quarivik.supercleaner.ui.HistoryStore;
import com.quarivik.supercleaner.ui.Preferences;
import com.quarivik.supercleaner.ui.LockState;
import com.quarivik.supercleaner.ui.SharedState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Changing the password from the app lock settings. */
@RunWith(RobolectricTestRunner.class)
public class PasswordSetActivityTest {
    @Before
    public void setUp() {
        // Runs before every test because HistoryStore is static and would otherwise carry a saved
        // PIN from one test into the next.
        AppLockScreens.reset();
    }


    @Test
    public void changingThePasswordSavesTheNewPin() {
        PasswordSetActivity activity = Robolectric.buildActivity(PasswordSetActivity.class).setup().get();
        // The option area is clicked before any key press; the PIN keyboard found next is the
        // input both entries go through.
        activity.findViewById(R.id.password_set_option_area).performClick();
        PINKeyboardView keyboard = activity.findViewById(R.id.password_set_pin_unlock_view);
        // The first entry sets the new PIN and the second, identical one confirms it.
        pressKeys(keyboard, "8642");
        pressKeys(keyboard, "8642");
        // The saved value is read only after idle(600), so any work the screen posts after the
        // confirmation has run first.
        idle(600);
        assertEquals("8642", HistoryStore.getSavedAccount());
        assertTrue(activity.isFinishing());
    }


    @Test
    public void aSecondPinThatDiffersIsNotSaved() {
        // A known old PIN is stored first so the test can show that a failed confirmation leaves
        // it in place.
        HistoryStore.setSavedAccount("0000");
        PasswordSetActivity activity = Robolectric.buildActivity(PasswordSetActivity.class).setup().get();
        activity.findViewById(R.id.password_set_option_area).performClick();
        PINKeyboardView keyboard = activity.findViewById(R.id.password_set_pin_unlock_view);
        TextView subtitle = activity.findViewById(R.id.password_set_subtitle_text);
        pressKeys(keyboard, "8642");
        // The confirmation "1111" differs from the first entry "8642", so nothing should be saved.
        pressKeys(keyboard, "1111");
        idle(600);
        // A mismatch moves the screen to step 3 instead of finishing it.
        assertEquals(3, activity.step);
        assertEquals(activity.getString(R.string.guide_password_set_msg_pin_not_confirmed), subtitle.getText().toString());
        assertEquals("0000", HistoryStore.getSavedAccount());
        assertFalse(activity.isFinishing());
    }
}
