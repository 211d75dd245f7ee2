/*
 * Builds an AlertDialog around a four-column grid of 48 dp square swatches, one for each PALETTE
 * entry, then shows it and returns it. The swatch whose colour equals initialColor gets a 4 dp
 * outline and the others get 1 dp. A click dismisses the dialog. If the activity implements
 * OnColorSelectedListener, the click also passes it dialogId, the swatch's index in PALETTE and
 * its colour.
 */
package com.quarivik.supercleaner.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.GridLayout;
import android.view.View;

import com.oh.minitools.R;

/**
 * Colour chooser of the marquee settings: a palette of swatches; the one picked is handed to the
 * activity, which implements {@link OnColorSelectedListener}.
 */
public final class ColorPickerDialog {

    public interface OnColorSelectedListener {
        void onColorSelected(int dialogId, int position, int color);
    }

    public static final int[] PALETTE = {
            Color.WHITE, Color.BLACK, Color.RED, 0xFFFF9800, Color.YELLOW, Color.GREEN,
            Color.CYAN, Color.BLUE, 0xFF9C27B0, Color.MAGENTA, Color.GRAY, 0xFF795548
    };

    public static AlertDialog show(Activity activity, int dialogId, int initialColor, boolean withAlpha, int initialTab) {
        float density = activity.getResources().getDisplayMetrics().density;
        int size = (int) (48 * density);
        int margin = (int) (6 * density);
        GridLayout grid = new GridLayout(activity);
        grid.setColumnCount(4); // one palette page, whatever tab is asked for
        grid.setPadding(margin * 2, margin * 2, margin * 2, margin * 2);
        // The dialog is created before the swatches so that each click listener can dismiss it.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.minitools_color_picker_title)
                .setView(grid)
                .create();
        for (int i = 0; i < PALETTE.length; i++) {
            final int position = i;
            // Without withAlpha the alpha byte is forced to 0xFF; every PALETTE entry is already
            // opaque, so both branches give the same colour, and an initialColor that is not fully
            // opaque matches no swatch.
            int color = withAlpha ? PALETTE[i] : PALETTE[i] | 0xFF000000;
            GradientDrawable swatch = new GradientDrawable();
            swatch.setColor(color);
            // the current colour is outlined
            swatch.setStroke((int) ((color == initialColor ? 4 : 1) * density), Color.DKGRAY);
            View view = new View(activity);
            view.setBackground(swatch);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(margin, margin, margin, margin);
            grid.addView(view, params);
            // The listener captures position and color, so the colour reported is the one drawn.
            view.setOnClickListener(v -> {
                dialog.dismiss();
                if (activity instanceof OnColorSelectedListener) {
                    ((OnColorSelectedListener) activity).onColorSelected(dialogId, position, color);
                }
            });
        }
        dialog.show();
        return dialog;
    }
}
