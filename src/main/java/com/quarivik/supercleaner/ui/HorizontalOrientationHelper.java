/*
 * Answers the start, end, size and mode queries of OrientationHelper for the horizontal axis of a
 * RecyclerView layout manager, so shared layout code can measure, place and scroll children along
 * x without checking orientation. Start means the left edge and end means the right edge, sizes
 * come from the width, and the "in other" queries use the height. The transformed-bounding-box
 * queries overwrite the tmpRect inherited from the base class on every call.
 */
package com.quarivik.supercleaner.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class HorizontalOrientationHelper extends OrientationHelper {
    public HorizontalOrientationHelper(RecyclerView.LayoutManager layoutManager) {
        super(layoutManager);
    }

    @Override
    public int getStartAfterPadding() {
        return this.layoutManager.getPaddingLeft();
    }

    @Override
    public int getEndAfterPadding() {
        // End boundary inside the padding: for width 1080 and right padding 40 this returns 1040.
        return this.layoutManager.getWidth() - this.layoutManager.getPaddingRight();
    }

    @Override
    public int getMode() {
        return this.layoutManager.getWidthMode();
    }

    @Override
    public int getModeInOther() {
        return this.layoutManager.getHeightMode();
    }

    @Override
    public int getRemainingSpace() {
        // Usable width between both paddings, for example 1080 - 40 - 40 = 1000.
        return this.layoutManager.getWidth() - this.layoutManager.getPaddingLeft() - this.layoutManager.getPaddingRight();
    }

    @Override
    public int getEndPadding() {
        return this.layoutManager.getPaddingRight();
    }

    @Override
    public int getTotalSpace() {
        return this.layoutManager.getWidth();
    }

    @Override
    public int getDecoratedMeasurement(View view) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Decorated width plus both horizontal margins, which is the full space a child takes
        // along this axis.
        return this.layoutManager.getDecoratedMeasuredWidth(view) + layoutParams.leftMargin + layoutParams.rightMargin;
    }

    @Override
    public int getDecoratedMeasurementInOther(View view) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        return this.layoutManager.getDecoratedMeasuredHeight(view) + layoutParams.topMargin + layoutParams.bottomMargin;
    }

    @Override
    public int getDecoratedEnd(View view) {
        // The second argument includes decoration insets, and the transformed box means a scaled
        // or translated child reports its visual right edge rather than its laid-out one.
        this.layoutManager.getTransformedBoundingBox(view, true, this.tmpRect);
        return this.tmpRect.right;
    }

    @Override
    public int getDecoratedEndWithMargin(View view) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        return this.layoutManager.getDecoratedRight(view) + layoutParams.rightMargin;
    }

    @Override
    public int getDecoratedStart(View view) {
        this.layoutManager.getTransformedBoundingBox(view, true, this.tmpRect);
        return this.tmpRect.left;
    }

    @Override
    public int getDecoratedStartWithMargin(View view) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Subtracting the left margin moves the start outward, so margins count as part of the
        // child's extent.
        return this.layoutManager.getDecoratedLeft(view) - layoutParams.leftMargin;
    }

    @Override
    public void offsetChildren(int amount) {
        this.layoutManager.offsetChildrenHorizontal(amount);
    }
}
