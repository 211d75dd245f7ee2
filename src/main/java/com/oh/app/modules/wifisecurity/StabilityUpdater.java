/*
 * Shows a stability reading in a caller-supplied TextView. readStability posts each parsed value
 * to showStability on the UI thread. showStability records the value on the activity and formats
 * it into the stability string resource. If the activity is finishing, it returns before changing
 * anything.
 */
package com.oh.app.modules.wifisecurity;

import android.widget.TextView;

import com.quarivik.supercleaner.ui.ActionCallback;
import com.quarivik.supercleaner.ui.LambdaBase;
import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.StringDecoder;
import com.quarivik.supercleaner.ui.Unit;
import com.oh.app.R;

public final class StabilityUpdater extends LambdaBase implements ActionCallback<Long, Unit> {
    public static final void showStability(WifiSecurityTestSpeedActivity activity, long value, TextView view) {
        Preconditions.checkNotNullParameter(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (activity.isFinishing()) {
            return;
        }
        // The field is set before the text, so it always matches the last text written.
        activity.stabilityValue = value;
        view.setText(activity.getResources()
                .getString(R.string.wifi_security_speed_test_stability_text, Long.valueOf(value)));
    }

    @Override
    public Unit invoke(Long value) {
        return Unit.INSTANCE;
    }

    protected StabilityUpdater() {
        super(0);
    }
}
