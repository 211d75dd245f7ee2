/*
 * Header view that shows network delay, download speed and upload speed, and draws a four-point
 * signal gauge from the download speed. The constructor inflates the header layout into itself and
 * caches three labels, three bars and four points; every setter relies on that cache. Each setter
 * first stores the raw value, readable back through the matching getter, then writes the label
 * text; setNetDownloadSpeed also lights the gauge. Every cached view is checked before use, and a
 * missing one makes the call end in Preconditions.fail.
 */
package com.quarivik.supercleaner.cn;

import com.quarivik.supercleaner.ui.StringDecoder;
import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.FileSizeFormatter;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oh.app.R;

@SuppressLint("")
public final class WifiHeaderView extends RelativeLayout {

    /**
     * Raw values as last stored by the setters, before any formatting.
     */
    public long netDelayTime;
    public long netDownloadSpeed;
    public long netUploadSpeed;

    /**
     * Filled once by the constructor; the setters check each one before use.
     */
    public TextView netDelayLabel;
    public TextView netDownloadLabel;
    public TextView netUploadLabel;

    /**
     * Bars made visible in turn as the download speed crosses each threshold.
     */
    public View signActiveView1;
    public View signActiveView2;
    public View signActiveView3;

    /**
     * Gauge points; each one the current speed reaches gets the enabled circle background.
     */
    public View signPointView1;
    public View signPointView2;
    public View signPointView3;
    public View signPointView4;

    public WifiHeaderView(Context context) {
        super(context);

        Preconditions.checkNotNull(context, StringDecoder.decode(new byte[]{}, new byte[]{}));

        // With attachToRoot true, the layout's views become children of this view and the returned
        // root is this view, so the lookups below search its own subtree.
        View root = LayoutInflater.from(context).inflate(R.layout.done_page_wifi_header, this, true);

        View delayView = root.findViewById(R.id.net_delay_label);
        // Each lookup is checked for null before the cast and store, so a layout lacking an id
        // fails here rather than in a later setter.
        Preconditions.checkExpressionNotNull(delayView, StringDecoder.decode(new byte[]{}, new byte[]{}));
        netDelayLabel = (TextView) delayView;

        View child = root.findViewById(R.id.net_download_label);
        Preconditions.checkExpressionNotNull(child, StringDecoder.decode(new byte[]{}, new byte[]{}));
        netDownloadLabel = (TextView) child;

        child = root.findViewById(R.id.net_upload_label);
        Preconditions.checkExpressionNotNull(child, StringDecoder.decode(new byte[]{}, new byte[]{}));
        netUploadLabel = (TextView) child;

        child = root.findViewById(R.id.sign_active_view_1);
        Preconditions.checkExpressionNotNull(child, StringDecoder.decode(new byte[]{}, new byte[]{}));
        signActiveView1 = child;

        View signView = root.findViewById(R.id.sign_active_view_2);
        Preconditions.checkExpressionNotNull(signView, StringDecoder.decode(new byte[]{}, new byte[]{}));
        signActiveView2 = signView;

        signView = root.findViewById(R.id.sign_active_view_3);
        Preconditions.checkExpressionNotNull(signView, StringDecoder.decode(new byte[]{}, new byte[]{}));
        signActiveView3 = signView;

        signView = root.findViewById(R.id.sign_point_view_1);
        Preconditions.checkExpressionNotNull(signView, StringDecoder.decode(new byte[]{}, new byte[]{}));
        signPointView1 = signView;

        signView = root.findViewById(R.id.sign_point_view_2);
        Preconditions.checkExpressionNotNull(signView, StringDecoder.decode(new byte[]{}, new byte[]{}));
        signPointView2 = signView;

        signView = root.findViewById(R.id.sign_point_view_3);
        Preconditions.checkExpressionNotNull(signView, StringDecoder.decode(new byte[]{}, new byte[]{}));
        signPointView3 = signView;

        signView = root.findViewById(R.id.sign_point_view_4);
        Preconditions.checkExpressionNotNull(signView, StringDecoder.decode(new byte[]{}, new byte[]{}));
        signPointView4 = signView;
    }

    public final long getNetDelayTime() {
        return netDelayTime;
    }

    public final long getNetDownloadSpeed() {
        return netDownloadSpeed;
    }

    public final long getNetUploadSpeed() {
        return netUploadSpeed;
    }

    /**
     * Stores the value, then shows it as a plain decimal number followed by a fixed suffix.
     */
    public final void setNetDelayTime(long value) {
        this.netDelayTime = value;

        TextView label = netDelayLabel;
        if (label != null) {
            StringBuilder text = new StringBuilder();

            text.append(value);
            text.append(StringDecoder.decode(new byte[]{}, new byte[]{}));

            label.setText(text.toString());
        } else {
            Preconditions.fail(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
    }

    /**
     * Shows the formatted speed and lights the gauge. The gauge is only ever turned on: nothing
     * here hides a bar or resets a point, so levels lit by an earlier, higher value stay lit after
     * a call with a lower one.
     */
    public final void setNetDownloadSpeed(long value) {
        this.netDownloadSpeed = value;

        TextView label = netDownloadLabel;
        if (label == null) {
            Preconditions.fail(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        // FileSizeFormatter turns the raw value into display text, with false as its second
        // argument, and a fixed suffix is appended after it.
        label.setText(Preconditions.concat(FileSizeFormatter.INSTANCE.format(value, false), StringDecoder.decode(new byte[]{}, new byte[]{})));

        // Each higher speed range activates one more signal level
        View lastPoint;
        // Below 524288 (512 × 1024) only the first point is lit and no bar changes.
        if (0L <= value && value < 524288L) {
            lastPoint = signPointView1;
            if (lastPoint == null) {
                Preconditions.fail(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            }
        } else if (value < 1048576L && 524288 <= value) {
            View active = signActiveView1;
            if (active == null) {
                Preconditions.fail(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            }
            active.setVisibility(View.VISIBLE);

            lastPoint = signPointView2;
            if (lastPoint == null) {
                Preconditions.fail(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            }
        } else if (value < 1572864L && 1048576 <= value) {
            View active = signActiveView1;
            if (active == null) {
                Preconditions.fail(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            }
            active.setVisibility(View.VISIBLE);

            active = signActiveView2;
            if (active == null) {
                Preconditions.fail(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            }
            active.setVisibility(View.VISIBLE);

            View point = signPointView2;
            if (point == null) {
                Preconditions.fail(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            }
            point.setBackgroundResource(R.drawable.done_page_wifi_enable_circle_sign);

            lastPoint = signPointView3;
            if (lastPoint == null) {
                Preconditions.fail(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            }
        } else {
            View active = signActiveView1;
            if (active == null) {
                Preconditions.fail(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            }
            active.setVisibility(View.VISIBLE);

            active = signActiveView2;
            if (active == null) {
                Preconditions.fail(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            }
            active.setVisibility(View.VISIBLE);

            active = signActiveView3;
            if (active == null) {
                Preconditions.fail(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            }
            active.setVisibility(View.VISIBLE);

            View point = signPointView2;
            if (point == null) {
                Preconditions.fail(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            }
            point.setBackgroundResource(R.drawable.done_page_wifi_enable_circle_sign);

            point = signPointView3;
            if (point == null) {
                Preconditions.fail(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            }
            point.setBackgroundResource(R.drawable.done_page_wifi_enable_circle_sign);

            lastPoint = signPointView4;
            if (lastPoint == null) {
                Preconditions.fail(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            }
        }
        // Shared final step: lastPoint is the highest point each branch reaches, so it is lit here
        // rather than inside every branch.
        lastPoint.setBackgroundResource(R.drawable.done_page_wifi_enable_circle_sign);
    }

    /**
     * Same pattern as the download label, but with no gauge update.
     */
    public final void setNetUploadSpeed(long value) {
        this.netUploadSpeed = value;

        TextView label = netUploadLabel;
        if (label != null) {
            label.setText(Preconditions.concat(FileSizeFormatter.INSTANCE.format(value, false), StringDecoder.decode(new byte[]{}, new byte[]{})));
        } else {
            Preconditions.fail(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
    }
}
