/*
 * Compound view that inflates a widget layout into itself and exposes a memory circle with its
 * title label. setPercent sends a percentage to the circle and writes the same number into the
 * label through a formatted string resource, and setCircleAlpha fades both together. Each setter
 * checks the circle first, then the label, and calls Preconditions.throwUninitialized if either
 * field has been cleared.
 */
package com.quarivik.supercleaner.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.oh.app.R;
import com.oh.app.modules.appwidget.view.MemCircleView;

public final class MemoryCircleWidget extends ConstraintLayout {
    public TextView titleLabel;
    public MemCircleView circleView;

    public MemoryCircleWidget(Context context) {
        super(context);

        Preconditions.checkNotNullParameter(context, SquirrelState.decode(new byte[]{}, new byte[]{}));

        // attachToRoot is true, so the inflated children join this layout and the lookups below
        // search this view's own tree.
        View inflate = LayoutInflater.from(context).inflate(R.layout.app_widget_home_view_proxy, this, true);
        View findViewById = inflate.findViewById(R.id.title_label);
        Preconditions.checkNotNullExpressionValue(findViewById, SquirrelState.decode(new byte[]{}, new byte[]{}));
        this.titleLabel = (TextView) findViewById;
        View findViewById2 = inflate.findViewById(R.id.circle_view);
        Preconditions.checkNotNullExpressionValue(findViewById2, SquirrelState.decode(new byte[]{}, new byte[]{}));
        this.circleView = (MemCircleView) findViewById2;
    }

    /**
     * E.g. 42 sets the circle to 42 and the label to percent_value formatted with 42. The circle
     * is updated before the label is checked, so a cleared label still leaves the circle changed.
     */
    public final void setPercent(int percent) {
        MemCircleView memCircleView = this.circleView;
        if (memCircleView != null) {
            memCircleView.setPercent(percent);
            TextView textView = this.titleLabel;
            if (textView != null) {
                textView.setText(getContext().getString(R.string.percent_value, Integer.valueOf(percent)));
            } else {
                Preconditions.throwUninitialized(SquirrelState.decode(new byte[]{}, new byte[]{}));
                // throw null ends the branch abruptly in case throwUninitialized returns.
                throw null;
            }
        } else {
            Preconditions.throwUninitialized(SquirrelState.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
    }

    /**
     * Gives the circle and the label the same alpha so they fade as one.
     */
    public final void setCircleAlpha(float alpha) {
        MemCircleView memCircleView = this.circleView;
        if (memCircleView != null) {
            memCircleView.setAlpha(alpha);
            TextView textView = this.titleLabel;
            if (textView != null) {
                textView.setAlpha(alpha);
            } else {
                Preconditions.throwUninitialized(SquirrelState.decode(new byte[]{}, new byte[]{}));
                throw null;
            }
        } else {
            Preconditions.throwUninitialized(SquirrelState.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
    }
}
