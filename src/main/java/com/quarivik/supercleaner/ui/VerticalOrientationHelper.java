/*
 * Maps the axis-neutral queries of OrientationHelper onto the vertical axis of a RecyclerView
 * layout manager: start means top, end means bottom, size means height, and the other axis is
 * width. Every method reads the layout manager at call time, so results follow its current size
 * and padding.
 */
package com.quarivik.supercleaner.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The {@link OrientationHelper} of the vertical axis.
 */
public final class VerticalOrientationHelper extends OrientationHelper {
    public VerticalOrientationHelper(RecyclerView.LayoutManager layoutManager) {
        super(layoutManager);
    }

    @Override
    public int getStartAfterPadding() {
        return layoutManager.getPaddingTop();
    }

    @Override
    public int getEndAfterPadding() {
        // For example, a height of 1000 with bottom padding 40 gives 960, where the usable area
        // ends.
        return layoutManager.getHeight() - layoutManager.getPaddingBottom();
    }

    @Override
    public int getMode() {
        return layoutManager.getHeightMode();
    }

    @Override
    public int getModeInOther() {
        return layoutManager.getWidthMode();
    }

    @Override
    public int getRemainingSpace() {
        // Height less both paddings: 1000 - 20 - 40 = 940 for top padding 20 and bottom padding
        // 40.
        return layoutManager.getHeight() - layoutManager.getPaddingTop() - layoutManager.getPaddingBottom();
    }

    @Override
    public int getEndPadding() {
        return layoutManager.getPaddingBottom();
    }

    @Override
    public int getTotalSpace() {
        return layoutManager.getHeight();
    }

    @Override
    public int getDecoratedMeasurement(View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        // The decorated height includes item decoration insets, and adding both margins gives the
        // full vertical space the child takes.
        return layoutManager.getDecoratedMeasuredHeight(view) + params.topMargin + params.bottomMargin;
    }

    @Override
    public int getDecoratedMeasurementInOther(View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        return layoutManager.getDecoratedMeasuredWidth(view) + params.leftMargin + params.rightMargin;
    }

    @Override
    public int getDecoratedEnd(View view) {
        // Uses the transformed bounding box, so a child's scale or translation is counted; the
        // result is written to the inherited tmpRect, which the next such call overwrites.
        layoutManager.getTransformedBoundingBox(view, true, tmpRect);
        return tmpRect.bottom;
    }

    @Override
    public int getDecoratedEndWithMargin(View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        return layoutManager.getDecoratedBottom(view) + params.bottomMargin;
    }

    @Override
    public int getDecoratedStart(View view) {
        layoutManager.getTransformedBoundingBox(view, true, tmpRect);
        return tmpRect.top;
    }

    @Override
    public int getDecoratedStartWithMargin(View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        return layoutManager.getDecoratedTop(view) - params.topMargin;
    }

    @Override
    public void offsetChildren(int amount) {
        layoutManager.offsetChildrenVertical(amount);
    }
}
