/*
 * Holds the views of one threat row of the antivirus result. They are looked up by id once, when
 * the holder is created, so binding code can use them directly.
 */
package com.quarivik.supercleaner.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.oh.app.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.viewholders.FlexibleViewHolder;

/** The row of a threat the antivirus found (layout item_antivirus_dangerous). */
public class DangerousItemHolder extends FlexibleViewHolder {
    public final ImageView iconView;
    public final View maskView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final Button actionButton;
    public final Button confirmButton;
    public final ImageView badgeView;

    public DangerousItemHolder(View view, FlexibleAdapter adapter) {
        super(view, adapter);
        // findViewById returns null for an id the inflated view lacks, so each field is null
        // unless the layout has that id.
        iconView = view.findViewById(R.id.icon_image_view);
        maskView = view.findViewById(R.id.mask_view);
        titleView = view.findViewById(R.id.title);
        subtitleView = view.findViewById(R.id.subtitle);
        // actionButton is bound to the view with id process_button.
        actionButton = view.findViewById(R.id.process_button);
        confirmButton = view.findViewById(R.id.confirm_button);
        badgeView = view.findViewById(R.id.badge_view);
    }
}
