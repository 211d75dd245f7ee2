package com.oh.app.modules.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.oh.app.R;
import com.oh.app.modules.applock.guide.GuidePasswordSetActivity;
import com.oh.app.modules.applock.lockscreen.LockSelfActivity;
import com.oh.app.modules.applock.lockscreen.SecurityQuestionSetActivity;
import com.oh.app.modules.applock.lockscreen.SecurityQuestionVerifyActivity;
import com.oh.app.modules.applock.main.AppLockHomeActivity;
import com.oh.app.modules.applock.main.AppLockSettingActivity;
import com.oh.app.modules.applock.main.PasswordSetActivity;
import com.oh.app.modules.applock.view.LockPatternView;
import com.oh.app.modules.applock.view.PINKeyboardView;
import com.quarivik.supercleaner.ui.HistoryStore;
import com.quarivik.supercleaner.ui.LockState;
import com.quarivik.supercleaner.ui.SharedState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** App lock: setting the password twice, the lock screen, the security question and the relock setting. */
@RunWith(RobolectricTestRunner.class)
public class AppLockTest {

    @Before
    public void setUp() {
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

    @Test
    public void lockScreenLetsOnlyTheSavedPatternThrough() {
        HistoryStore.setSavedKeyword("01258");
        LockSelfActivity activity = Robolectric.buildActivity(LockSelfActivity.class).setup().get();
        LockPatternView pattern = activity.findViewById(R.id.lock_self_lock_pattern_view);
        assertEquals(View.VISIBLE, pattern.getVisibility());

        draw(pattern, 0, 1, 2);
        assertFalse(activity.isFinishing());
        draw(pattern, 0, 1, 2, 4, 8);
        assertFalse(activity.isFinishing());
        assertEquals(0L, LockState.lockTime);

        draw(pattern, 0, 1, 2, 5, 8);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(LockState.lockTime > 0L);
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
