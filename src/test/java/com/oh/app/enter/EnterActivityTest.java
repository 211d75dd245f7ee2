package com.oh.app.enter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.oh.app.OptApplication;
import com.oh.app.R;
import com.oh.app.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The app's start: the first-start guide dialog, its answer remembered, then the home screen. */
@RunWith(RobolectricTestRunner.class)
public class EnterActivityTest {

    private static Dialog latestDialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /** The splash stays at least 800 ms of wall-clock time before it moves on. */
    private static Intent nextStarted() {
        try {
            Thread.sleep(900);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void agreeingOpensHomeAndIsRemembered() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof OptApplication);
        ActivityController<EnterActivity> controller = Robolectric.buildActivity(EnterActivity.class).setup();
        EnterActivity activity = controller.get();
        Dialog guide = latestDialog();
        assertTrue(guide.isShowing());
        guide.findViewById(R.id.agree_button).performClick();
        Intent next = nextStarted();
        if (next == null) {
            // a permission asked for earlier is still pending: the start goes on when the user comes back
            controller.pause().resume();
            next = nextStarted();
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // the next start shows no dialog and goes on to the home screen once its window has focus
        ShadowDialog.reset();
        ActivityController<EnterActivity> again = Robolectric.buildActivity(EnterActivity.class).setup();
        assertNull(latestDialog());
        again.windowFocusChanged(true);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void disagreeingAsksOnceMoreThenLeaves() {
        EnterActivity activity = Robolectric.buildActivity(EnterActivity.class).setup().get();
        Dialog guide = latestDialog();
        guide.findViewById(R.id.disagree_button).performClick();
        Dialog again = latestDialog();
        assertNotSame(guide, again);
        assertTrue(again.isShowing());
        assertFalse(activity.isFinishing());
        again.findViewById(R.id.disagree_button).performClick();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
