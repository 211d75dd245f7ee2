/*
 * Drives the app lock guide through setting the first password, either a PIN or a pattern. The
 * pattern view is used directly, while tapping the option area first brings up PIN entry.
 * activity.step shows progress: 1 for the first entry, 3 for the confirming one and 4 once both
 * match. The 600 ms idles let the guide finish before the saved value and the next screen are
 * read.
 */
package com.oh.app.modules.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.oh.app.modules.applock.AppLockScreens.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.oh.app.R;
import com.oh.app.modules.applock.guide.GuidePasswordSetActivity;
import com.oh.app.modules.applock.main.AppLockHomeActivity;
import com.oh.app.modules.applock.view.LockPatternView;
import com.oh.app.modules.applock.view.PINKeyboardView;
import com.quarivik.supercleaner.ui.HistoryStore;
import com.quarivik.supercleaner.ui.SharedState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The guide sets the first password: PIN or pattern, entered twice alike. */
@RunWith(RobolectricTestRunner.class)
public class GuidePasswordSetTest {
    @Before
    public void setUp() {
        AppLockScreens.reset();
    }

    @Test
    public void guidePinSetTwiceIsSavedAndOpensTheAppLockHome() {
        GuidePasswordSetActivity activity = Robolectric.buildActivity(GuidePasswordSetActivity.class).setup().get();
        activity.findViewById(R.id.guide_password_set_option_area).performClick();
        PINKeyboardView keyboard = activity.findViewById(R.id.guide_password_set_pin_unlock_view);

        // The first PIN moves the guide to step 3 and the same PIN again moves it to 4. Only then
        // does the idle let it save the PIN, start the app lock home and finish.
        pressKeys(keyboard, "1357");
        assertEquals(3, activity.step);
        pressKeys(keyboard, "1357");
        assertEquals(4, activity.step);

        idle(600);
        assertEquals("1357", HistoryStore.getSavedAccount());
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

        // A second PIN that differs keeps step 3 and shows the not-confirmed message. No screen
        // starts and SharedState.text stays as reset left it.
        pressKeys(keyboard, "1357");
        pressKeys(keyboard, "2468");
        assertEquals(3, activity.step);
        assertEquals(activity.getString(R.string.guide_password_set_msg_pin_not_confirmed), subtitle.getText().toString());
        idle(600);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("", SharedState.text);

        // Another entry that matches nothing sends the guide back to step 1 with the first-PIN
        // title, so the user starts over.
        pressKeys(keyboard, "9999");
        assertEquals(1, activity.step);
        TextView title = activity.findViewById(R.id.guide_password_set_title_text);
        assertEquals(activity.getString(R.string.guide_password_set_title_pin_first), title.getText().toString());
    }

    @Test
    public void guidePatternNeedsFourDotsAndTheSamePatternTwice() {
        GuidePasswordSetActivity activity = Robolectric.buildActivity(GuidePasswordSetActivity.class).setup().get();
        LockPatternView pattern = activity.findViewById(R.id.guide_password_set_lock_pattern_view);

        // Three dots are refused and leave step 1. Four dots are accepted and move to 3. A
        // different four-dot pattern leaves it at 3, and the first pattern again completes it.
        draw(pattern, 0, 1, 2);
        assertEquals(1, activity.step);
        draw(pattern, 0, 1, 2, 5);
        assertEquals(3, activity.step);
        draw(pattern, 0, 4, 8, 5);
        assertEquals(3, activity.step);
        draw(pattern, 0, 1, 2, 5);
        assertEquals(4, activity.step);
        idle(600);
        // The pattern is saved as its cell indices in drawing order, so cells 0, 1, 2, 5 become
        // "0125".
        assertEquals("0125", HistoryStore.getSavedPath());
    }
}
