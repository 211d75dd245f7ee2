/*
 * Checks that the clipboard manager records each new copied text and cleans only the ticked ones.
 * Two texts are put on the clipboard, each followed by a window-focus change, which is when the
 * activity reads the clipboard. One row is ticked and the clean button is pressed, and the result
 * is read back from ClipboardHelper's stored items.
 */
package com.oh.app.modules.clipboard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Looper;

import com.oh.app.modules.clipboard.data.ClipboardItemInfo;
import com.quarivik.supercleaner.ui.ClipboardHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ClipboardManagerActivityTest {

    @Test
    public void theManagerListsTheCopiedTextsAndCleansOnlyTheTickedOne() {
        Application app = RuntimeEnvironment.getApplication();
        // the helper asks for the clipboard service under a hidden name, which decodes to ""
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        ((ShadowContextImpl) Shadow.extract(app.getBaseContext())).setSystemService("", clipboard);

        ClipboardManagerActivity activity = Robolectric.buildActivity(ClipboardManagerActivity.class).setup().get();
        // Each copy is followed by a focus change so that the activity sees both texts one after
        // the other; a single focus change after both copies would find only the second.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "first copy"));
        activity.onWindowFocusChanged(true);
        clipboard.setPrimaryClip(ClipData.newPlainText("", "second copy"));
        activity.onWindowFocusChanged(true);
        // Drains queued main-thread work so that both rows exist before they are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.clipboardItems.size());

        // newest first: tick the older copy and clean
        activity.clipboardItems.get(1).viewHolder.itemView.findViewById(com.oh.app.R.id.check_image_view).performClick();
        activity.bottomButtonLayout.getFlashButton().performClick();
        // Advances the main looper's clock by 2 s so that delayed steps of the clean run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        List<String> left = new ArrayList<>();
        for (ClipboardItemInfo info : ClipboardHelper.INSTANCE.getClipboardInfo().items) {
            left.add(info.content);
        }
        // Only the unticked copy is left in the helper's stored items.
        assertEquals(List.of("second copy"), left);
    }
}
