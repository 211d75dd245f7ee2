/*
 * Shows a total minute count as separate hour and minute labels inside an inflated layout.
 * setMinute splits the value by division and remainder by 60 and writes both labels at once, and
 * getMinute returns the stored total.
 */
package com.oh.app.modules.batterysaver.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.StringDecoder;
import com.oh.app.R;

public final class FormatTimeView extends ConstraintLayout {
    /**
     * Raw total in minutes as last passed to setMinute; it is not reduced to any range.
     */
    public int minute;

    public View contentView;

    public FormatTimeView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Preconditions.checkParameterNotNull(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkParameterNotNull(context, StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The layout is inflated with this view as parent and attached, so the hour and minute
        // labels become its children.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_format_time_view, this, true);
        Preconditions.checkNotNull(view, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.contentView = view;
    }

    /**
     * Values above 9 are printed with String.valueOf, and smaller ones, including 0 and negatives,
     * go through Preconditions.format with a decoded pattern.
     */
    public final void setMinute(int value) {
        this.minute = value;
        // For example, 135 gives hourBit 2 and minuteBit 15; a negative total such as -75 gives -1
        // and -15 under Java's division and remainder.
        int minuteBit = this.minute % 60;
        int hourBit = this.minute / 60;
        ((TextView) this.contentView.findViewById(R.id.hour_label)).setText(hourBit > 9 ? String.valueOf(hourBit) : Preconditions.format(StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.valueOf(hourBit)));
        ((TextView) this.contentView.findViewById(R.id.minute_label)).setText(minuteBit > 9 ? String.valueOf(minuteBit) : Preconditions.format(StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.valueOf(minuteBit)));
    }

    public final int getMinute() {
        return this.minute;
    }
}
