/*
 * Builds the battery monitor content provider under Robolectric with the authority the manifest
 * uses. It then checks that creating the provider puts its context in PrefsManager.appContext, and
 * that a call with its call method name returns a bundle holding PowerMonitor.Instance as the
 * binder.
 */
package com.oh.batterymonitor;

import static org.junit.Assert.assertSame;

import android.os.Bundle;

import com.quarivik.supercleaner.ui.PowerMonitor;
import com.quarivik.supercleaner.ui.PrefsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MonitorProviderTest {

    @Test
    public void handsOutTheBatteryMonitorBinder() {
        // the provider as the manifest registers it; a caller asks it for the monitor's binder
        MonitorProvider provider = Robolectric.buildContentProvider(MonitorProvider.class)
                .create("com.oh.app.batterymonitor").get();
        // assertSame compares references, so the stored context must be the provider's own object,
        // not just an equal one.
        assertSame(provider.getContext(), PrefsManager.appContext);
        Bundle result = provider.call(MonitorProvider.callMethod, null, null);
        assertSame(PowerMonitor.Instance, result.getBinder(MonitorProvider.binderKey));
    }
}
