/*
 * Checks that the activity stays open after onCreate and finishes once its window reaches the
 * pre-draw pass.
 */
package com.oh.app.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class KeyguardDismissActivityTest {

    @Test
    public void closesItselfOnceItHasBeenDrawn() {
        ActivityController<KeyguardDismissActivity> controller = Robolectric.buildActivity(KeyguardDismissActivity.class).create();
        assertFalse(controller.get().isFinishing());
        controller.start().resume().visible();
        // Dispatches the pre-draw pass by hand to simulate the first frame; idling the main looper
        // then runs any work it posted.
        controller.get().getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
        ShadowLooper.idleMainLooper();
        assertTrue(controller.get().isFinishing());
    }
}
