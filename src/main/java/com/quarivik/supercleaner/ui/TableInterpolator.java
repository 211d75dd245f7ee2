/*
 * Interpolator that maps input through a table of samples spread evenly from 0 to 1, returning
 * exactly 0 and 1 at the ends.
 */
package com.quarivik.supercleaner.ui;

import android.view.animation.Interpolator;

public abstract class TableInterpolator implements Interpolator {
    public final float[] values;
    public final float step;

    public TableInterpolator(float[] values) {
        this.values = values;
        // Needs at least two values; with five values, step is 0.25.
        step = 1.0f / (values.length - 1);
    }

    @Override
    public float getInterpolation(float input) {
        if (input >= 1.0f) return 1.0f;
        if (input <= 0.0f) return 0.0f;
        // With five values and input 0.6, position is min(2, 3) = 2 and weight is (0.6 - 0.5) /
        // 0.25 = 0.4, so lerp gets samples 3 and 2. The cap at length - 2 keeps position + 1 in
        // range.
        int position = Math.min((int) ((values.length - 1) * input), values.length - 2);
        float quantized = position * step;
        float difference = input - quantized;
        float weight = difference / step;
        return HashUtils.lerp(values[position + 1], values[position], weight, values[position]);
    }
}
