/*
 * Chooses a snap target for a RecyclerView and computes the x and y offsets needed to bring that
 * child's decorated center onto the container center. findSnapView measures along the vertical
 * axis when the layout can scroll vertically, and horizontally otherwise.
 * calculateDistanceToFinalSnap measures each scrollable axis separately and returns 0 for an axis
 * that cannot scroll. An orientation helper is cached for each axis and rebuilt when the layout
 * manager changes.
 */
package com.quarivik.supercleaner.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

// Snaps the child whose center is closest to the center of the list.
public class CenterSnapHelper extends SnapHelper {
    public OrientationHelper verticalHelper;
    public OrientationHelper horizontalHelper;


    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToCenter(targetView, getHorizontalHelper(layoutManager));
        } else {
            out[0] = 0;
        }

        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToCenter(targetView, getVerticalHelper(layoutManager));
        } else {
            out[1] = 0;
        }

        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        OrientationHelper helper;
        if (layoutManager.canScrollVertically()) {
            helper = getVerticalHelper(layoutManager);
        } else if (layoutManager.canScrollHorizontally()) {
            helper = getHorizontalHelper(layoutManager);
        } else {
            return null;
        }

        return findCenterView(layoutManager, helper);
    }

    public final int distanceToCenter(View targetView, OrientationHelper helper) {
        // A positive result means the child's center lies past the container's center. Example:
        // decorated start 100 and measurement 50 give a child center of 125; padding start 0 and
        // remaining space 200 give a container center of 100, so the result is 25.
        int childCenter = helper.getDecoratedStart(targetView) + (helper.getDecoratedMeasurement(targetView) / 2);
        int containerCenter = helper.getStartAfterPadding() + helper.getRemainingSpace() / 2;
        return childCenter - containerCenter;
    }

    public final OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        // The cached helper is reused only while it was built for this same layout manager object,
        // which is compared by reference; a different manager gets a fresh helper.
        if (verticalHelper == null || verticalHelper.layoutManager != layoutManager) {
            verticalHelper = new VerticalOrientationHelper(layoutManager);
        }
        return verticalHelper;
    }

    public final OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        if (horizontalHelper == null || horizontalHelper.layoutManager != layoutManager) {
            horizontalHelper = new HorizontalOrientationHelper(layoutManager);
        }
        return horizontalHelper;
    }

    public final View findCenterView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        int childCount = layoutManager.getChildCount();
        // With no laid-out children there is nothing to snap to.
        if (childCount == 0) {
            return null;
        }

        View closestChild = null;
        int containerCenter = helper.getStartAfterPadding() + helper.getRemainingSpace() / 2;
        // The Integer.MAX_VALUE start lets the first child set the initial best, and the strict
        // less-than keeps the earlier child on a tie.
        int absClosest = Integer.MAX_VALUE;
        for (int i = 0; i < childCount; i++) {
            View child = layoutManager.getChildAt(i);
            int childCenter = helper.getDecoratedStart(child) + (helper.getDecoratedMeasurement(child) / 2);
            int absDistance = Math.abs(childCenter - containerCenter);

            if (absDistance < absClosest) {
                absClosest = absDistance;
                closestChild = child;
            }
        }
        return closestChild;
    }
}
