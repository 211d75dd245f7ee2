/*
 * Checks that the device info screen shows the manufacturer and model joined by a space, and an
 * Android line that ends with the SDK level.
 */
package com.oh.app.modules.deviceinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Build;
import android.widget.TextView;

import com.oh.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoActivityTest {

    @Test
    public void showsTheDeviceFactsAndroidReports() {
        // Robolectric's build values are set before the activity is built, because the screen
        // reads them when it is created.
        ShadowBuild.setManufacturer("Acme");
        ShadowBuild.setModel("Phone 7");
        DeviceInfoActivity activity = Robolectric.buildActivity(DeviceInfoActivity.class).setup().get();
        assertEquals("Acme Phone 7", ((TextView) activity.findViewById(R.id.device_model_label)).getText().toString());
        // Only the end of the line is checked, so the version text before "(API n)" may take any
        // form.
        assertTrue(((TextView) activity.findViewById(R.id.device_android_label)).getText().toString()
                .endsWith("(API " + Build.VERSION.SDK_INT + ")"));
    }
}
