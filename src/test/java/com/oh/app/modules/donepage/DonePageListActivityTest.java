/*
 * Checks that the done list page shows the freed size and the description it is given. A DoneParam
 * goes in under paramExtraKey, and the size view is found among the app bar's children. The view's
 * text is compared with FileSizeFormatter's output for the same byte count.
 */
package com.oh.app.modules.donepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import com.oh.app.R;
import com.oh.app.modules.donepage.list.DonePageListActivity;
import com.quarivik.supercleaner.ui.FileSizeFormatter;
import com.quarivik.supercleaner.ui.SizeDoneView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DonePageListActivityTest {

    @Test
    public void showsTheSizeTheCleanFreed() {
        DonePageUtils.DoneParam param = new DonePageUtils.DoneParam();
        param.title = "Junk clean";
        param.desc = "cleaned";
        // 5 × 1024 × 1024 = 5,242,880 bytes.
        param.size = 5L * 1024 * 1024;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DonePageListActivity.class)
                .putExtra(DonePageUtils.paramExtraKey, param);
        DonePageListActivity activity = Robolectric.buildActivity(DonePageListActivity.class, intent).setup().get();

        ViewGroup header = activity.findViewById(R.id.app_bar_layout);
        // Searches the app bar's direct children for the size view; if several matched, the last
        // one would be kept.
        SizeDoneView sizeView = null;
        for (int i = 0; i < header.getChildCount(); i++) {
            if (header.getChildAt(i) instanceof SizeDoneView) {
                sizeView = (SizeDoneView) header.getChildAt(i);
            }
        }
        assertTrue(sizeView != null);
        // The expected text comes from the same formatter and flag, so the check does not depend
        // on how the size is rounded or which unit is shown.
        assertEquals(FileSizeFormatter.INSTANCE.format(param.size, true), sizeView.valueView.getText().toString());
        assertEquals("cleaned", sizeView.descView.getText().toString());
    }
}
