/*
 * Checks that an ended call opens the call report and that the report's menu can turn further
 * reports off. reportAfterCall sends a ringing and then an idle state to CallStateMonitor and
 * polls for a started activity. The test opens the report it gets, goes through its dialog and
 * menu to the close option, and then expects a second call to open nothing.
 */
package com.oh.app.modules.callassistant.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.oh.app.R;
import com.quarivik.supercleaner.ui.CallStateMonitor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CallReportActivityTest {

    /**
     * Polls 50 times at 20 ms, about 1 s of real time, instead of draining the looper, and returns
     * null if nothing was started in that time.
     */
    private static Intent reportAfterCall(String number) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        CallStateMonitor.INSTANCE.handleCallState(TelephonyManager.CALL_STATE_RINGING, number);
        CallStateMonitor.INSTANCE.handleCallState(TelephonyManager.CALL_STATE_IDLE, number);
        Intent started = null;
        for (int i = 0; i < 50 && started == null; i++) {
            Thread.sleep(20);
            started = shadowOf(app).getNextStartedActivity();
        }
        return started;
    }

    @Test
    public void anEndedCallOpensTheReportWhoseMenuTurnsFurtherReportsOff() throws InterruptedException {
        Intent report = reportAfterCall("5550501");
        assertEquals(CallReportActivity.class.getName(), report.getComponent().getClassName());

        CallReportActivity activity = Robolectric.buildActivity(CallReportActivity.class, report).setup().get();
        // The report shows its dialog once its window gains focus, so focus is given by hand.
        activity.onWindowFocusChanged(true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's settings view opens the activity's menu popup, whose close option turns
        // reports off and finishes the screen.
        dialog.findViewById(R.id.setting_view).performClick();
        activity.menuPopup.getContentView().findViewById(R.id.close_view).performClick();
        assertTrue(activity.isFinishing());

        // Once reports are off, the next ended call starts nothing, so this call waits the full
        // second and gets null.
        assertNull(reportAfterCall("5550502"));
    }
}
