/*
 * Pushes one measured download speed onto the screen. The work is done in the static showSpeed,
 * which the sampling loop posts to the UI thread. showSpeed stores the speed on the activity and
 * writes it to both the dash and download labels. It then animates the arc to the angle that
 * speedToAngle gives for that speed. invoke itself does nothing and only returns Unit.
 */
package com.oh.app.modules.wifisecurity;

import com.quarivik.supercleaner.ui.ActionCallback;
import com.quarivik.supercleaner.ui.LambdaBase;
import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.SpeedLabel;
import com.quarivik.supercleaner.ui.StringDecoder;
import com.quarivik.supercleaner.ui.Unit;
import com.oh.app.modules.wifisecurity.view.ArcView;

public final class SpeedUpdater extends LambdaBase implements ActionCallback<Long, Unit> {
    public static final void showSpeed(WifiSecurityTestSpeedActivity activity, long speed) {
        Preconditions.checkNotNullParameter(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Samples keep arriving from the background loop after the screen starts closing. This
        // check drops them so that views are not updated during or after finish.
        if (activity.isFinishing()) {
            return;
        }
        // currentSpeed is updated before the labels, so it holds the last value accepted even if a
        // label is missing and the method throws.
        activity.currentSpeed = speed;
        SpeedLabel dashLabels = activity.dashLabels;
        if (dashLabels == null) {
            Preconditions.throwNpe(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            throw null;
        }
        dashLabels.setSpeed(speed, false);
        SpeedLabel downloadLabels = activity.downloadLabels;
        if (downloadLabels == null) {
            Preconditions.throwNpe(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        downloadLabels.setSpeed(speed, false);
        ArcView view = activity.arcView;
        if (view == null) {
            Preconditions.throwNpe(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        // AngleProgressListener was attached to this ArcView in onCreate.
        view.animateTo(WifiSecurityTestSpeedActivity.speedToAngle(activity, speed), false);
    }

    @Override
    public Unit invoke(Long speed) {
        return Unit.INSTANCE;
    }

    protected SpeedUpdater() {
        super(0);
    }
}
