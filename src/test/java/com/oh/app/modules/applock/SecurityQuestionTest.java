/*
 * Robolectric test of the security question flow. SecurityQuestionSetActivity stores the answer
 * "Blue" and finishes. A separately built SecurityQuestionVerifyActivity must then read that
 * stored answer. A wrong answer starts nothing and keeps the verify screen open. The right answer
 * starts PasswordSetActivity so the password can be set again.
 */
package com.oh.app.modules.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.oh.app.modules.applock.AppLockScreens.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.oh.app.R;
import com.quarivik.supercleaner.ui.Preferences;
import com.oh.app.modules.applock.lockscreen.SecurityQuestionSetActivity;
import com.oh.app.modules.applock.lockscreen.SecurityQuestionVerifyActivity;
import com.oh.app.modules.applock.main.PasswordSetActivity;
import com.oh.app.modules.applock.view.LockPatternView;
import com.oh.app.modules.applock.view.PINKeyboardView;
import com.quarivik.supercleaner.ui.LockState;
import com.quarivik.supercleaner.ui.SharedState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The security question resets a forgotten password only with the right answer. */
@RunWith(RobolectricTestRunner.class)
public class SecurityQuestionTest {
    @Before
    public void setUp() {
        // Runs before every test so that nothing stored by an earlier test can stand in for the
        // answer saved here.
        AppLockScreens.reset();
    }


    @Test
    public void securityQuestionResetsThePasswordOnlyWithTheRightAnswer() {
        SecurityQuestionSetActivity set = Robolectric.buildActivity(SecurityQuestionSetActivity.class).setup().get();
        ((EditText) set.findViewById(R.id.edit_text_view)).setText("Blue");
        // The bottom button saves the typed answer, and idle(1100) gives the screen's delayed
        // close time to run before isFinishing is checked.
        set.findViewById(R.id.bottom_button).performClick();
        idle(1100);
        assertTrue(set.isFinishing());

        // The verify screen is a new activity, so the only way it knows "Blue" is through what the
        // set screen stored.
        SecurityQuestionVerifyActivity verify = Robolectric.buildActivity(SecurityQuestionVerifyActivity.class).setup().get();
        EditText answer = verify.findViewById(R.id.edit_text_view);
        // "Red" differs from the saved answer, so no activity may start and the screen must stay
        // open.
        answer.setText("Red");
        verify.findViewById(R.id.bottom_button).performClick();
        idle(600);
        assertNull(shadowOf(verify).getNextStartedActivity());
        assertFalse(verify.isFinishing());

        // The same field is reused: typing the right answer and pressing the button again must now
        // open the password screen.
        answer.setText("Blue");
        verify.findViewById(R.id.bottom_button).performClick();
        idle(600);
        Intent next = shadowOf(verify).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(PasswordSetActivity.class.getName(), next.getComponent().getClassName());
    }

}
