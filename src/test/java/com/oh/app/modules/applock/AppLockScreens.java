/*
 * Helpers shared by the app lock tests. reset clears the static lock state and points Preferences
 * at the test application, and idle advances the main looper by a set time. pressKeys uses
 * findText to type a PIN by clicking keys found by their text, and draw feeds a touch gesture
 * across pattern cells. Tests call reset before each run because that state is static and would
 * otherwise carry over.
 */
package com.oh.app.modules.applock;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oh.app.modules.applock.view.LockPatternView;
import com.oh.app.modules.applock.view.PINKeyboardView;
import com.quarivik.supercleaner.ui.LockState;
import com.quarivik.supercleaner.ui.Preferences;
import com.quarivik.supercleaner.ui.SharedState;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** What the app lock tests share: a clean lock state, idling, typing a PIN and drawing a pattern. */
final class AppLockScreens {
    private AppLockScreens() {
    }

    /**
     * appContext is set first, so stores opened later in the test use this test's application.
     */
    static void reset() {
        Preferences.appContext = RuntimeEnvironment.getApplication();
        SharedState.entries.clear();
        SharedState.text = "";
        SharedState.level = 0;
        LockState.lockTime = 0L;
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Each digit's key is looked up by its visible text anywhere under the keyboard. A digit with
     * no matching key makes findText return null, and the click then throws.
     */
    static void pressKeys(PINKeyboardView keyboard, String digits) {
        for (char digit : digits.toCharArray()) {
            findText(keyboard, String.valueOf(digit)).performClick();
        }
    }

    /**
     * Searches depth-first in child order, starting with the view itself, and returns the first
     * TextView whose text equals the string exactly, or null if none does.
     */
    static View findText(View view, String text) {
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

    static void draw(LockPatternView view, int... cells) {
        // Laying the view out as 300 by 300 gives the cell centres coordinates. Without a layout,
        // centerX and centerY would have no size to work from.
        view.layout(0, 0, 300, 300);
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            // One down on the first cell, then one move per further cell 1 ms apart, then an up on
            // the last cell, so for cells 0, 1, 2, 5 that is down, three moves and an up. An empty
            // cells array throws at the last-cell lookup.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + i, action,
                    view.centerX(cells[i]), view.centerY(cells[i]), 0));
        }
        int last = cells[cells.length - 1];
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + cells.length, MotionEvent.ACTION_UP,
                view.centerX(last), view.centerY(last), 0));
    }
}
