/*
 * Checks the relock setting screen. It opens with a navigation icon and with relock after app
 * close checked. Tapping the screen-off row checks that radio, unchecks the other and leaves 1 as
 * the saved level. Each test starts from the cleared lock state.
 */
package com.oh.app.modules.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.oh.app.modules.applock.AppLockScreens.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.oh.app.R;
import com.oh.app.modules.applock.main.AppLockSettingActivity;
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

/** The app lock settings: when to lock again. */
@RunWith(RobolectricTestRunner.class)
public class AppLockSettingActivityTest {
    @Before
    public void setUp() {
        // Starts from the cleared static lock state, so the checked default seen below is the
        // screen's own and not left by another test.
        AppLockScreens.reset();
    }


    @Test
    public void relockSettingSwitchesToScreenOff() {
        AppLockSettingActivity activity = Robolectric.buildActivity(AppLockSettingActivity.class).setup().get();
        assertNotNull(((Toolbar) activity.findViewById(R.id.toolbar)).getNavigationIcon());
        TextView screenOff = activity.findViewById(R.id.relock_after_screen_off_radio);
        TextView appClose = activity.findViewById(R.id.relock_after_app_close_radio);
        // The radios are plain views here, so they are cast to Checkable to read their state.
        assertTrue(((android.widget.Checkable) appClose).isChecked());

        // The tap lands on the group row, not on the radio. The row's click handling is therefore
        // what must update both radios and the saved level.
        activity.findViewById(R.id.relock_after_screen_off_group).performClick();
        assertTrue(((android.widget.Checkable) screenOff).isChecked());
        assertFalse(((android.widget.Checkable) appClose).isChecked());
        assertEquals(1, HistoryStore.getSavedLevel());
    }

}
