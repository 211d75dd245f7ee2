/*
 * Checks the blocked-call history screen. It seeds the stored blocked-call data directly, opens
 * BlockHistoryActivity, counts the rows across its sections, marks one row selected and presses
 * remove. It then confirms through CallSettings that the removal was written back to storage.
 */
package com.oh.app.modules.callassistant.blocked;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.appcompat.widget.Toolbar;

import com.oh.app.R;
import com.oh.app.modules.callassistant.data.BlockedData;
import com.quarivik.supercleaner.ui.BlockedHistoryItem;
import com.quarivik.supercleaner.ui.CallSettings;
import com.quarivik.supercleaner.ui.MmkvStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BlockHistoryActivityTest {

    @Test
    public void listsTheBlockedCallsAndRemovesTheSelectedOneForGood() {
        BlockedData data = new BlockedData();
        data.items.add(new BlockedData.Item("5550401", "Spam", 1_700_000_000_000L));
        // One entry has an empty label and a time 100,000 ms after the other, so the two rows
        // differ in both name and time.
        data.items.add(new BlockedData.Item("5550402", "", 1_700_000_100_000L));
        MmkvStore.factory.get(CallSettings.STORE_ID).putParcelable(CallSettings.KEY_BLOCKED_DATA, data);

        BlockHistoryActivity activity = Robolectric.buildActivity(BlockHistoryActivity.class).setup().get();
        assertNotNull(((Toolbar) activity.findViewById(R.id.toolbar)).getNavigationIcon());
        int listed = 0;
        BlockedHistoryItem first = null;
        // The entries are grouped into sections, so the rows are summed across all sections; the
        // count of 2 then holds however the two times are grouped.
        for (int i = 0; i < activity.sections.size(); i++) {
            listed += activity.sections.get(i).subItems.size();
            // Keeps the first row of the first section, whichever entry the grouping put there.
            if (first == null) {
                first = activity.sections.get(i).subItems.get(0);
            }
        }
        assertEquals(2, listed);

        // Sets the selection flag directly instead of tapping the row.
        first.selected = true;
        activity.removeButton.performClick();

        List<BlockedData.Item> left = CallSettings.INSTANCE.getBlockedItems();
        assertEquals(1, left.size());
        // The row order depends on the grouping, so the expected survivor is whichever number was
        // not selected.
        assertEquals(first.item.number.equals("5550401") ? "5550402" : "5550401", left.get(0).number);
    }
}
