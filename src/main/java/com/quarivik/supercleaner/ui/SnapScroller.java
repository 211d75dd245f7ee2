/*
 * Smooth scroller for a RecyclerView that, once the target view is laid out, moves it into the
 * layout manager's padded area with a decelerating motion. onTargetFound takes a snap side from
 * the sign of each component of the target vector and measures the horizontal and vertical offsets
 * through calculateDtToFit. It then turns their straight-line distance into a duration from a
 * speed cached per instance, and hands the negated offsets to the action. That speed depends on
 * the screen density read in the constructor.
 */
package com.quarivik.supercleaner.ui;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class SnapScroller extends LinearSmoothScroller {

    public final LinearInterpolator linearInterpolator;

    public final DecelerateInterpolator decelerateInterpolator;

    public final DisplayMetrics displayMetrics;

    public SnapScroller(Context context) {

        super(context);

        this.linearInterpolator = new LinearInterpolator();

        this.decelerateInterpolator = new DecelerateInterpolator();

        // The speed is computed lazily on the first calculateTimeForDistance call.
        this.hasSpeedCalculated = false;

        this.pendingDx = 0;

        this.pendingDy = 0;

        this.displayMetrics = context.getResources().getDisplayMetrics();

    }

    public PointF targetVector;

    /**
     * Milliseconds per pixel, meaningful only once hasSpeedCalculated is true.
     */
    public float millisecondsPerPixel;

    public boolean hasSpeedCalculated;

    public int pendingDx;

    public int pendingDy;

    /**
     * Example: at densityDpi 480 this gives 25 / 480, about 0.052 ms per pixel, so higher
     * densities cover more pixels per millisecond.
     */
    public float calculateSpeedPerPixel(DisplayMetrics metrics) {
        /*
         * 25 ms per inch, converted to ms per pixel for the screen density.
         */
        return 25.0F / metrics.densityDpi;
    }

    public int calculateTimeForDistance(int dt) {
        /*
         * Time in ms for the given distance; the speed is computed once and cached.
         */
        final float absDt = Math.abs(dt);
		// Both branches use the same formula; the first call also stores the speed for later
		// calls. Example: 1000 px at 0.052 ms per pixel gives ceil(52.1) = 53 ms.
		if(!hasSpeedCalculated){
			final float millisecondsPerPixel = calculateSpeedPerPixel(displayMetrics);

			this.millisecondsPerPixel = millisecondsPerPixel;

			hasSpeedCalculated = true;

			return (int) Math.ceil(absDt * millisecondsPerPixel);
		}else{
			return (int) Math.ceil(absDt * millisecondsPerPixel);
		}

    }

    /*
     * Distance needed to fit the view into the box; snap preference -1 aligns the starts,
     * 1 aligns the ends, 0 moves only as far as needed.
     */
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {

        // Example with a view spanning 10..60 in a box spanning 0..50: -1 gives -10 and 1 gives
        // -10. Preference 0 also gives -10, because the start fits but the end overhangs. A view
        // spanning 5..20 in the same box gives 0 under preference 0.
        switch (snapPreference) {
          default:
            throw new IllegalArgumentException("snap preference should be one of the constants defined in SmoothScroller, starting with SNAP_");
          case -1:
		    return boxStart - viewStart;
          case 0:
		    final int dtStart = boxStart - viewStart;
            if (dtStart > 0) {
                return dtStart;
            }

            final int dtEnd = boxEnd - viewEnd;
            if (dtEnd < 0) {
                return dtEnd;
            }
            return 0;
          case 1:
            return boxEnd - viewEnd;
        }
		
    }

    @Override
    public void onTargetFound(View targetView, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {
        final int dx;

        // The sign of the target vector's x becomes the horizontal snap preference: positive
        // aligns ends, negative aligns starts, and zero or a missing vector moves only as far as
        // needed.
        final PointF targetVector1 = this.mTargetVector;
        if (targetVector1 == null || targetVector1.x == 0) {
            dx = 0;
        } else {
            dx = targetVector1.x > 0 ? 1 : -1;
        }

        int dx2 = getHorizontalScrollOffset(targetView, dx);
        int dy2 = getVerticalScrollOffset(targetView, getVerticalDirection());
        // The Euclidean length sets the duration, so a diagonal move takes as long as a straight
        // one of the same length.
        final int distance = (int) Math.sqrt(dx2 * dx2 + dy2 * dy2);
        final int time = calculateTimeForDistance(distance);
        // Dividing by 0.3356 stretches the duration about threefold; for 53 ms this gives
        // ceil(157.9) = 158 ms.
        final int timeSteps = (int) Math.ceil(time / 0.3356);

		// When the view already fits, distance and time are zero and the action is left unchanged.
		if( timeSteps > 0 ){
			// Offsets are negated because calculateDtToFit returns how far the view must move,
			// while the action takes the scroll amount, which runs the other way.
			action.update(-dx2, -dy2, timeSteps, decelerateInterpolator);
		}
        
    }

	/*
	 * Calculate how much we need to scroll in vertical direction
	 */
	public int getVerticalScrollOffset(View targetView, int dy0) {
		
		/*
		 * LayoutManager.
		 */
		final RecyclerView.LayoutManager layoutManager = getLayoutManager();
		// Without a layout manager, or with one that cannot scroll vertically, there is no
		// vertical offset.
		if (layoutManager == null) {
			return 0;
		}
		
		if( ! layoutManager.canScrollVertically() ){
			return 0;
		}

        // Margins widen the view's decorated bounds, and the container is the layout manager's
        // area inside its padding. The cast requires RecyclerView.LayoutParams.
        final RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) targetView.getLayoutParams();

        final int top = layoutManager.getDecoratedTop(targetView) - lp.topMargin;
        final int bottom = layoutManager.getDecoratedBottom(targetView) + lp.bottomMargin;
        final int containerTop = layoutManager.getPaddingTop();
        final int containerBottom = layoutManager.getHeight() - layoutManager.getPaddingBottom();

        return calculateDtToFit(top, bottom, containerTop, containerBottom, dy0);

    }
	
	/*
	 * How much we need to scroll in horizontal direction
	 */
	public int getHorizontalScrollOffset(View targetView, int dx0) {
		
		/*
		 * LayoutManager.
		 */
		final RecyclerView.LayoutManager layoutManager = getLayoutManager();
		if (layoutManager == null) {
			return 0;
		}
		
		if(! layoutManager.canScrollHorizontally() ){
			return 0;
		}
		
		// Same measurement as the vertical case, using left and right margins and the horizontal
		// padding.
		final RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) targetView.getLayoutParams();
        final int left = layoutManager.getDecoratedLeft(targetView) - lp.leftMargin;
        final int right = layoutManager.getDecoratedRight(targetView) + lp.rightMargin;
        final int containerLeft = layoutManager.getPaddingLeft();
        final int containerRight = layoutManager.getWidth() - layoutManager.getPaddingRight();

        return calculateDtToFit(left, right, containerLeft, containerRight, dx0);
		
    }

    /*
     * Direction of scroll.
     */
    public int getVerticalDirection() {


        // The sign of the target vector's y, used as the vertical snap preference; it is 0 when
        // there is no vector or no vertical component.
        final PointF targetVector1 = this.mTargetVector;
        if (targetVector1 == null || targetVector1.y == 0) {
            return 0;
        }
        return targetVector1.y > 0 ? 1 : -1;
    }

}
