/*
 * Takes an alpha value and a flag, writes the number as text into a field reached through the
 * control view, and calls the control view's setAlpha only when the flag is true.
 */
package com.quarivik.supercleaner.ui;

import net.mm2d.color.chooser.ControlView;

/**
 * Shows the alpha value on the control and, when flagged, applies it.
 */
public final class AlphaChangeListener extends Lambda implements ResultCallback<Integer, Boolean, Unit> {

    public final ControlView controlView;

    public AlphaChangeListener(final ControlView controlView) {
        super(2);
        this.controlView = controlView;
    }

    @Override
    public Object invoke(Object value, Object applyValue) {
        final int alpha = ((Number) value).intValue();
        final boolean force = (Boolean) applyValue;
        controlView.ן.㬼.setText(String.valueOf(alpha));
        if (force) {
            controlView.setAlpha(alpha);
        }
        return Unit.INSTANCE;
    }
}
