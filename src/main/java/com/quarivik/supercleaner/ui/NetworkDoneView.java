/*
 * Builds three TextViews in code, stacked vertically, centred and padded by 24dp. The setters
 * format numbers into them. Download speed is shown first, in larger text, then upload speed, then
 * delay.
 */
package com.quarivik.supercleaner.ui;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Head of the done page after a speed test: delay, download and upload speed. */
public final class NetworkDoneView extends LinearLayout {
    public final TextView delayView;
    public final TextView downloadView;
    public final TextView uploadView;

    public NetworkDoneView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // 24dp in pixels, truncated.
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        delayView = new TextView(context);
        downloadView = new TextView(context);
        // setTextSize with one argument uses sp.
        downloadView.setTextSize(32);
        uploadView = new TextView(context);
        // The order of addView sets the order on screen, even though delayView is created first.
        addView(downloadView);
        addView(uploadView);
        addView(delayView);
    }

    public final void setNetDelayTime(long millis) {
        // For example, 45 shows as "45 ms".
        delayView.setText(millis + " ms");
    }

    /** Bytes per second. */
    public final void setNetDownloadSpeed(long speed) {
        // FileSizeFormatter formats the byte count, and the text gets a down arrow in front and
        // "/s" after it.
        downloadView.setText("↓ " + FileSizeFormatter.INSTANCE.format(speed, true) + "/s");
    }

    public final void setNetUploadSpeed(long speed) {
        uploadView.setText("↑ " + FileSizeFormatter.INSTANCE.format(speed, true) + "/s");
    }
}
