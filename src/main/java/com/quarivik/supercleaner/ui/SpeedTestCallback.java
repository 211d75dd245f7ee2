/*
 * When invoked from any thread, switches to the activity's UI thread and opens the done page with
 * the activity's measured values and the speed-test title. It then closes the activity.
 */
package com.quarivik.supercleaner.ui;

import com.oh.app.R;
import com.oh.app.modules.donepage.DonePageUtils;
import com.oh.app.modules.wifisecurity.WifiSecurityTestSpeedActivity;

/** Ends the speed test: the done page shows the download and upload speeds measured. */
public final class SpeedTestCallback implements Callback<Unit> {
    public final WifiSecurityTestSpeedActivity activity;

    public SpeedTestCallback(WifiSecurityTestSpeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        activity.runOnUiThread(() -> {
            // An activity that is already closing opens no done page.
            if (activity.isFinishing()) {
                return;
            }
            DonePageUtils.DoneParam param = new DonePageUtils.DoneParam();
            param.title = activity.getString(R.string.wifi_security_speed_test_title);
            param.netDownloadSpeed = activity.currentSpeed;
            param.netUploadSpeed = activity.totalBytes;
            DonePageUtils.INSTANCE.start(activity, param, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Closes the test screen once the done page has been started.
            activity.finish();
        });
        return Unit.INSTANCE;
    }
}
