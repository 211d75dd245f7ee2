package com.quarivik.supercleaner.ui;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.RecyclerView;

public class SnapScroller extends RecyclerView.w {

    public final LinearInterpolator linearInterpolator;

    public final DecelerateInterpolator decelerateInterpolator;

    public final DisplayMetrics displayMetrics;

    public SnapScroller(Context context) {

        super();

        this.linearInterpolator = new LinearInterpolator();

        this.decelerateInterpolator = new DecelerateInterpolator();

        this.hasSpeedCalculated = false;

        this.pendingDx = 0;

        this.pendingDy = 0;

        this.displayMetrics = context.getResources().getDisplayMetrics();

    }

    public PointF targetVector;

    public float millisecondsPerPixel;

    public boolean hasSpeedCalculated;

    public int pendingDx;

    public int pendingDy;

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
    public void ࠁ(View targetView, RecyclerView.x state, RecyclerView.w.a action) {
        final int dx;

        final PointF targetVector1 = this.targetVector;
        if (targetVector1 == null || targetVector1.x == 0) {
            dx = 0;
        } else {
            dx = targetVector1.x > 0 ? 1 : -1;
        }

        int dx2 = getHorizontalScrollOffset(targetView, dx);
        int dy2 = getVerticalScrollOffset(targetView, getVerticalDirection());
        final int distance = (int) Math.sqrt(dx2 * dx2 + dy2 * dy2);
        final int time = calculateTimeForDistance(distance);
        final int timeSteps = (int) Math.ceil(time / 0.3356);

		if( timeSteps > 0 ){
			action.Ꮆ(-dx2, -dy2, timeSteps, decelerateInterpolator);
		}
        
    }

	/*
	 * Calculate how much we need to scroll in vertical direction
	 */
	public int getVerticalScrollOffset(View targetView, int dy0) {
		
		/*
		 * LayoutManager.
		 */
		final RecyclerView.m layoutManager = ㅛ;
		if (layoutManager == null) {
			return 0;
		}
		
		if( ! layoutManager.㑭() ){
			return 0;
		}

        final RecyclerView.n lp = (RecyclerView.n) targetView.getLayoutParams();

        final int top = layoutManager.㮃(targetView) - lp.topMargin;
        final int bottom = layoutManager.㬛(targetView) + lp.bottomMargin;
        final int containerTop = layoutManager.ζ();
        final int containerBottom = layoutManager.㭎 - layoutManager.ˉ();

        return calculateDtToFit(top, bottom, containerTop, containerBottom, dy0);

    }
	
	/*
	 * How much we need to scroll in horizontal direction
	 */
	public int getHorizontalScrollOffset(View targetView, int dx0) {
		
		/*
		 * LayoutManager.
		 */
		final RecyclerView.m layoutManager = ㅛ;
		if (layoutManager == null) {
			return 0;
		}
		
		if(! layoutManager.ጧ() ){
			return 0;
		}
		
		final RecyclerView.n lp = (RecyclerView.n) targetView.getLayoutParams();
        final int left = layoutManager.ᓂ(targetView) - lp.leftMargin;
        final int right = layoutManager.㸱(targetView) + lp.rightMargin;
        final int containerLeft = layoutManager.ᑃ();
        final int containerRight = layoutManager.㕜 - layoutManager.㨗();

        return calculateDtToFit(left, right, containerLeft, containerRight, dx0);
		
    }

    /*
     * Direction of scroll.
     */
    public int getVerticalDirection() {


        final PointF targetVector1 = this.targetVector;
        if (targetVector1 == null || targetVector1.y == 0) {
            return 0;
        }
        return targetVector1.y > 0 ? 1 : -1;
    }

}
