package com.oh.app.modules.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oh.app.R;
import com.quarivik.supercleaner.ui.AppContext;
import com.quarivik.supercleaner.ui.Preferences;
import com.oh.app.modules.applock.guide.GuidePasswordSetActivity;
import com.oh.app.modules.applock.main.AppLockHomeActivity;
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

/** The guide sets the first password: PIN or pattern, entered twice alike. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class GuidePasswordSetTest {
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
    public void guidePinSetTwiceOpensTheAppLockHome() {
        SharedState.entries.add("com.example.chat");
        GuidePasswordSetActivity activity = Robolectric.buildActivity(GuidePasswordSetActivity.class).setup().get();
        activity.findViewById(R.id.guide_password_set_option_area).performClick();
        PINKeyboardView keyboard = activity.findViewById(R.id.guide_password_set_pin_unlock_view);

        pressKeys(keyboard, "1357");
        assertEquals(3, activity.step);
        pressKeys(keyboard, "1357");
        assertEquals(4, activity.step);
        assertEquals("1357", SharedState.text);
        assertEquals(102, SharedState.level);

        idle(600);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppLockHomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void guideRefusesASecondPinThatDiffersAndStartsOverAfterTwoMismatches() {
        GuidePasswordSetActivity activity = Robolectric.buildActivity(GuidePasswordSetActivity.class).setup().get();
        activity.findViewById(R.id.guide_password_set_option_area).performClick();
        PINKeyboardView keyboard = activity.findViewById(R.id.guide_password_set_pin_unlock_view);
        TextView subtitle = activity.findViewById(R.id.guide_password_set_subtitle_text);

        pressKeys(keyboard, "1357");
        pressKeys(keyboard, "2468");
        assertEquals(3, activity.step);
        assertEquals(activity.getString(R.string.guide_password_set_msg_pin_not_confirmed), subtitle.getText().toString());
        idle(600);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("", SharedState.text);

        pressKeys(keyboard, "9999");
        assertEquals(1, activity.step);
        TextView title = activity.findViewById(R.id.guide_password_set_title_text);
        assertEquals(activity.getString(R.string.guide_password_set_title_pin_first), title.getText().toString());
    }

    @Test
    public void guidePatternNeedsFourDotsAndTheSamePatternTwice() {
        GuidePasswordSetActivity activity = Robolectric.buildActivity(GuidePasswordSetActivity.class).setup().get();
        LockPatternView pattern = activity.findViewById(R.id.guide_password_set_lock_pattern_view);

        draw(pattern, 0, 1, 2);
        assertEquals(1, activity.step);
        draw(pattern, 0, 1, 2, 5);
        assertEquals(3, activity.step);
        draw(pattern, 0, 4, 8, 5);
        assertEquals(3, activity.step);
        draw(pattern, 0, 1, 2, 5);
        assertEquals(4, activity.step);
        assertEquals("0125", SharedState.text);
        assertEquals(101, SharedState.level);
    }

}
