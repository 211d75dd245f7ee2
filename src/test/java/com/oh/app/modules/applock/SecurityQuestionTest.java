package com.oh.app.modules.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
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
import com.quarivik.supercleaner.ui.AppContext;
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
import org.robolectric.annotation.Config;

import java.time.Duration;

/** The security question resets a forgotten password only with the right answer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class SecurityQuestionTest {
    @Before
    public void setUp() {
        Preferences.appContext = RuntimeEnvironment.getApplication();
        SharedState.entries.clear();
        SharedState.text = "";
        SharedState.level = 0;
        LockState.lockTime = 0L;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void pressKeys(PINKeyboardView keyboard, String digits) {
        for (char digit : digits.toCharArray()) {
            findText(keyboard, String.valueOf(digit)).performClick();
        }
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void draw(LockPatternView view, int... cells) {
        view.layout(0, 0, 300, 300);
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + i, action,
                    view.centerX(cells[i]), view.centerY(cells[i]), 0));
        }
        int last = cells[cells.length - 1];
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + cells.length, MotionEvent.ACTION_UP,
                view.centerX(last), view.centerY(last), 0));
    }


    @Test
    public void securityQuestionResetsThePasswordOnlyWithTheRightAnswer() {
        SecurityQuestionSetActivity set = Robolectric.buildActivity(SecurityQuestionSetActivity.class).setup().get();
        ((EditText) set.findViewById(R.id.edit_text_view)).setText("Blue");
        set.findViewById(R.id.bottom_button).performClick();
        idle(1100);
        assertTrue(set.isFinishing());

        SecurityQuestionVerifyActivity verify = Robolectric.buildActivity(SecurityQuestionVerifyActivity.class).setup().get();
        EditText answer = verify.findViewById(R.id.edit_text_view);
        answer.setText("Red");
        verify.findViewById(R.id.bottom_button).performClick();
        idle(600);
        assertNull(shadowOf(verify).getNextStartedActivity());
        assertFalse(verify.isFinishing());

        answer.setText("Blue");
        verify.findViewById(R.id.bottom_button).performClick();
        idle(600);
        Intent next = shadowOf(verify).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(PasswordSetActivity.class.getName(), next.getComponent().getClassName());
    }

}
