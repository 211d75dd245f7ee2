package com.quarivik.supercleaner.ui;

import android.widget.TextView;

import java.util.Locale;

/** A speed shown as a number and a unit (bytes a second, shown in KB/s or MB/s). */
public final class SpeedLabel {
    public final TextView numberLabel;
    public final TextView unitLabel;

    public SpeedLabel(TextView numberLabel, TextView unitLabel) {
        this.numberLabel = numberLabel;
        this.unitLabel = unitLabel;
    }

    /** Shows the speed; with reset the number is cleared to a dash until the next measurement. */
    public void setSpeed(long bytesPerSecond, boolean reset) {
        if (reset) {
            numberLabel.setText("-");
            unitLabel.setText("KB/s");
            return;
        }
        if (bytesPerSecond >= 1024L * 1024L) {
            numberLabel.setText(String.format(Locale.US, "%.1f", bytesPerSecond / (1024f * 1024f)));
            unitLabel.setText("MB/s");
        } else {
            numberLabel.setText(String.valueOf(bytesPerSecond / 1024L));
            unitLabel.setText("KB/s");
        }
    }
}
