/*
 * Corner size that adds a fixed offset to another CornerSize's result and never goes below zero.
 */
package com.quarivik.supercleaner.ui;

import com.google.android.material.shape.CornerSize;
import android.graphics.RectF;

import java.util.Arrays;

public final class OffsetCornerSize implements CornerSize
{
    public final CornerSize wrapped;
    public final float offset;

    /**
     * Wrapping OffsetCornerSize(2, base) with offset 3 gives offset 5 around base directly, so
     * equals and hashCode compare the flattened form.
     */
    public OffsetCornerSize(float offset, CornerSize other) {
        // Collapse nested wrappers into a single offset
        while (other instanceof OffsetCornerSize) {
            offset += ((OffsetCornerSize)other).offset;
            other = ((OffsetCornerSize)other).wrapped;
        }
        this.wrapped = other;
        this.offset = offset;
    }

    @Override
    public boolean equals(final Object obj) {
        return this == obj || (obj instanceof OffsetCornerSize && this.wrapped.equals(((OffsetCornerSize)obj).wrapped) && this.offset == ((OffsetCornerSize)obj).offset);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[] { this.wrapped, this.offset });
    }

    @Override
    public float getCornerSize(final RectF rectF) {
        // Clamped at zero: a wrapped size of 4 with offset -6 gives 0, not -2.
        return Math.max(0.0f, this.wrapped.getCornerSize(rectF) + this.offset);
    }
}
