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
import com.oh.app.modules.applock.main.AppLockSettingActivity;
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

/** The app lock settings: when to lock again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class AppLockSettingActivityTest {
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
    public void relockSettingSwitchesToScreenOff() {
        AppLockSettingActivity activity = Robolectric.buildActivity(AppLockSettingActivity.class).setup().get();
        TextView screenOff = activity.findViewById(R.id.relock_after_screen_off_radio);
        TextView appClose = activity.findViewById(R.id.relock_after_app_close_radio);
        assertTrue(((android.widget.Checkable) appClose).isChecked());

        activity.findViewById(R.id.relock_after_screen_off_group).performClick();
        assertTrue(((android.widget.Checkable) screenOff).isChecked());
        assertFalse(((android.widget.Checkable) appClose).isChecked());
        assertEquals(1, HistoryStore.getSavedLevel());
    }

}
