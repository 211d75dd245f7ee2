/*
 * Abstract base for measuring a RecyclerView layout manager's children and padding along one axis.
 * A subclass supplies every measurement and the child offsetting, and this class only holds the
 * layout manager they read and a scratch rectangle.
 */
package com.quarivik.supercleaner.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Measures a layout manager's children along one axis; see {@link HorizontalOrientationHelper}
 * and {@link VerticalOrientationHelper}.
 */
public abstract class OrientationHelper {
    public final RecyclerView.LayoutManager layoutManager;
    /**
     * One Rect reused by subclasses for decorated bounds so that measuring does not allocate;
     * being one shared mutable instance, it holds only the latest measurement.
     */
    public final Rect tmpRect = new Rect();

    public OrientationHelper(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public abstract int getStartAfterPadding();

    public abstract int getEndAfterPadding();

    public abstract int getMode();

    public abstract int getModeInOther();

    public abstract int getRemainingSpace();

    public abstract int getEndPadding();

    public abstract int getTotalSpace();

    public abstract int getDecoratedMeasurement(View view);

    public abstract int getDecoratedMeasurementInOther(View view);

    public abstract int getDecoratedEnd(View view);

    public abstract int getDecoratedEndWithMargin(View view);

    public abstract int getDecoratedStart(View view);

    public abstract int getDecoratedStartWithMargin(View view);

    public abstract void offsetChildren(int amount);
}
