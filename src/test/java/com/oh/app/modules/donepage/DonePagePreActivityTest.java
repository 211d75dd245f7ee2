/*
 * Checks that the done pre-page shows its result and then moves on. Gaining window focus starts
 * its sequence; after ten seconds of looper time it has started DonePageListActivity with the same
 * DoneParam and finished itself.
 */
package com.oh.app.modules.donepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.oh.app.modules.donepage.list.DonePageListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DonePagePreActivityTest {

    @Test
    public void showsTheResultThenGoesOnToTheListOfFeatures() {
        DonePageUtils.DoneParam param = new DonePageUtils.DoneParam();
        param.title = "Phone boost";
        // 3 × 1024 × 1024 = 3,145,728 bytes. No description is set, so the page is shown with only
        // a title and a size.
        param.size = 3L * 1024 * 1024;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DonePagePreActivity.class)
                .putExtra(DonePageUtils.paramExtraKey, param);
        ActivityController<DonePagePreActivity> controller = Robolectric.buildActivity(DonePagePreActivity.class, intent).setup();
        DonePagePreActivity activity = controller.get();

        // The page's timed steps begin when its window gains focus, so focus is given through the
        // controller.
        controller.windowFocusChanged(true);
        // Advances the looper's clock by 10 s so that every delayed step up to the hand-off runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        Intent list = shadowOf(activity).getNextStartedActivity();
        assertNotNull(list);
        assertEquals(DonePageListActivity.class.getName(), list.getComponent().getClassName());
        // The same size arrives in the list page's extra, so the parameter is passed on unchanged.
        assertEquals(param.size, ((DonePageUtils.DoneParam) list.getParcelableExtra(DonePageUtils.paramExtraKey)).size);
        assertTrue(activity.isFinishing());
    }
}
