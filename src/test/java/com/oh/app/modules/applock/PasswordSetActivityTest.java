package com.oh.app.modules.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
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
import com.quarivik.supercleaner.ui.AppContext;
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
import org.robolectric.annotation.Config;

import java.time.Duration;

/** Changing the password from the app lock settings. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class PasswordSetActivityTest {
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
    public void changingThePasswordSavesTheNewPin() {
        PasswordSetActivity activity = Robolectric.buildActivity(PasswordSetActivity.class).setup().get();
        activity.findViewById(R.id.password_set_option_area).performClick();
        PINKeyboardView keyboard = activity.findViewById(R.id.password_set_pin_unlock_view);
        pressKeys(keyboard, "8642");
        pressKeys(keyboard, "8642");
        idle(600);
        assertEquals("8642", HistoryStore.getSavedAccount());
        assertTrue(activity.isFinishing());
    }


    @Test
    public void aSecondPinThatDiffersIsNotSaved() {
        HistoryStore.setSavedAccount("0000");
        PasswordSetActivity activity = Robolectric.buildActivity(PasswordSetActivity.class).setup().get();
        activity.findViewById(R.id.password_set_option_area).performClick();
        PINKeyboardView keyboard = activity.findViewById(R.id.password_set_pin_unlock_view);
        TextView subtitle = activity.findViewById(R.id.password_set_subtitle_text);
        pressKeys(keyboard, "8642");
        pressKeys(keyboard, "1111");
        idle(600);
        assertEquals(3, activity.step);
        assertEquals(activity.getString(R.string.guide_password_set_msg_pin_not_confirmed), subtitle.getText().toString());
        assertEquals("0000", HistoryStore.getSavedAccount());
        assertFalse(activity.isFinishing());
    }
}
