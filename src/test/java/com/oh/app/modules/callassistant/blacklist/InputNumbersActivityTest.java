/*
 * Checks the call blacklist from input to blocking. Numbers typed into InputNumbersActivity reach
 * CallSettings' blacklist, and CallStateMonitor, fed phone states by hand, records a blocked call
 * only when the ringing number and the block mode call for one. Each test types numbers through
 * typeNumber and then reads the results back from the CallSettings singleton. The second test
 * changes the block mode by writing straight into the MmkvStore that holds the settings.
 */
package com.oh.app.modules.callassistant.blacklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.telephony.TelephonyManager;

import com.oh.app.modules.callassistant.data.BlockedData;
import com.oh.app.modules.callassistant.home.CallAssistantActivity;
import com.quarivik.supercleaner.ui.CallAssistantBlockFragment;
import com.quarivik.supercleaner.ui.CallSettings;
import com.quarivik.supercleaner.ui.CallStateMonitor;
import com.quarivik.supercleaner.ui.MmkvStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InputNumbersActivityTest {

    /**
     * Builds a fresh input screen for each number, so every call goes through the whole
     * create-to-resume cycle before the text is set.
     */
    private static InputNumbersActivity typeNumber(String number) {
        InputNumbersActivity activity = Robolectric.buildActivity(InputNumbersActivity.class).setup().get();
        activity.numberInput.setText(number);
        // The OK handler is static and is called here with a null view, so the test relies on it
        // not reading its view argument.
        InputNumbersActivity.onOkClick(activity, null);
        return activity;
    }

    @Test
    public void aTypedNumberIsBlockedWhenItRingsAndAnotherIsNot() {
        // default settings: the block-mode tab shows blacklist blocking on
        CallAssistantActivity home = Robolectric.buildActivity(CallAssistantActivity.class).setup().get();
        assertTrue(((CallAssistantBlockFragment) home.fragments.get(1)).adapter.getItem(0).checked);
        // The screen finishing is the sign that the number was accepted.
        assertTrue(typeNumber("5550101").isFinishing());
        typeNumber("5550102");
        // Two distinct numbers give a blacklist of exactly 2.
        assertEquals(2, CallSettings.INSTANCE.getBlackList().size());

        // The blacklisted number rings and then goes idle, which ends that call before an unlisted
        // number rings.
        CallStateMonitor.INSTANCE.handleCallState(TelephonyManager.CALL_STATE_RINGING, "5550101");
        CallStateMonitor.INSTANCE.handleCallState(TelephonyManager.CALL_STATE_IDLE, "5550101");
        CallStateMonitor.INSTANCE.handleCallState(TelephonyManager.CALL_STATE_RINGING, "5550199");

        List<BlockedData.Item> blocked = CallSettings.INSTANCE.getBlockedItems();
        // Only 5550101 is recorded; 5550199 is not on the list and all-blocking is off, so its
        // ringing leaves no entry.
        assertEquals(1, blocked.size());
        assertEquals("5550101", blocked.get(0).number);
        // A number typed by hand carries no name, so its label is the number itself.
        assertEquals("5550101", blocked.get(0).label);
    }

    @Test
    public void noCallIsBlockedWhileBlockingIsOffAndEveryCallWhenAllAreBlocked() {
        // Writes to the same store and keys that CallSettings reads, which lets the test switch
        // block modes without the UI.
        MmkvStore store = MmkvStore.factory.get(CallSettings.PREFS_NAME);
        store.putBoolean(CallSettings.KEY_TIP_CHECKED, false);
        typeNumber("5550201");
        CallStateMonitor.INSTANCE.handleCallState(TelephonyManager.CALL_STATE_RINGING, "5550201");
        // With the block switch off, even a blacklisted number that rings is not recorded.
        assertTrue(CallSettings.INSTANCE.getBlockedItems().isEmpty());

        store.putBoolean(CallSettings.KEY_TIP_CHECKED, true);
        store.putBoolean(CallSettings.KEY_ALL_BLOCKED, true);
        // The number goes idle before the next ring so that the ring counts as a new call.
        CallStateMonitor.INSTANCE.handleCallState(TelephonyManager.CALL_STATE_IDLE, "5550201");
        CallStateMonitor.INSTANCE.handleCallState(TelephonyManager.CALL_STATE_RINGING, "5550299");
        // With all-blocking on, a number that was never listed is blocked and recorded as the
        // first entry.
        assertEquals("5550299", CallSettings.INSTANCE.getBlockedItems().get(0).number);
    }

    @Test
    public void aNumberTypedTwiceStaysOnceAndRemovingItUnblocksIt() {
        typeNumber("5550301");
        typeNumber("5550301");
        // A number added twice is stored once.
        assertEquals(1, CallSettings.INSTANCE.getBlackList().size());
        CallSettings.INSTANCE.removeFromBlackList(java.util.Collections.singletonList("5550301"));
        assertTrue(CallSettings.INSTANCE.getBlackList().isEmpty());
    }
}
