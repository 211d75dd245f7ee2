/*
 * Robolectric test of the self-lock screen's pattern check. It saves the keyword "01258", opens
 * LockSelfActivity and draws patterns on its pattern view. A short prefix and a same-length
 * pattern that differs in one cell must leave the screen open with LockState.lockTime still zero.
 * Only the pattern 0, 1, 2, 5, 8 finishes it with RESULT_OK and a positive lock time.
 */
package com.oh.app.modules.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.oh.app.modules.applock.AppLockScreens.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oh.app.R;
import com.oh.app.modules.applock.lockscreen.LockSelfActivity;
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

/** The lock screen lets only the saved password through. */
@RunWith(RobolectricTestRunner.class)
public class LockSelfActivityTest {
    @Before
    public void setUp() {
        // Runs before every test because HistoryStore and LockState are reached through static
        // members, which outlive a single test in the same JVM.
        AppLockScreens.reset();
    }


    @Test
    public void lockScreenLetsOnlyTheSavedPatternThrough() {
        HistoryStore.setSavedKeyword("01258");
        // setup() drives create, start and resume, so the pattern view exists and is visible
        // before anything is drawn.
        LockSelfActivity activity = Robolectric.buildActivity(LockSelfActivity.class).setup().get();
        LockPatternView pattern = activity.findViewById(R.id.lock_self_lock_pattern_view);
        assertEquals(View.VISIBLE, pattern.getVisibility());

        // The first three cells of the saved pattern on their own are not enough to unlock.
        draw(pattern, 0, 1, 2);
        assertFalse(activity.isFinishing());
        // This pattern has the right length and the right ends but differs at the fourth cell (4
        // instead of 5), so it must be rejected too.
        draw(pattern, 0, 1, 2, 4, 8);
        assertFalse(activity.isFinishing());
        // A failed attempt must not record an unlock time.
        assertEquals(0L, LockState.lockTime);

        // Cells 0, 1, 2, 5, 8 spell the saved keyword "01258", so this draw is the one that
        // unlocks.
        draw(pattern, 0, 1, 2, 5, 8);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(LockState.lockTime > 0L);
    }

}
