/*
 * Draws fast-scroll thumbs and tracks over a RecyclerView and turns drags on a thumb into
 * scrolling. On each scroll, the scroll listener recomputes whether each axis can scroll and where
 * its thumb sits; onDrawOver then paints the bars by translating the canvas. The touch callbacks
 * hit-test the thumbs and call scrollBy while dragging. Two state machines work together: state
 * (hidden, visible, dragging) drives hide timers through setState, and animationState follows
 * fadeAnimator, whose 0..1 value becomes the vertical drawables' alpha.
 */
package com.quarivik.supercleaner.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class FastScrollDecorator extends RecyclerView.ItemDecoration implements RecyclerView.OnItemTouchListener {
    private static final int DRAG_NONE = 0;
    private static final int DRAG_X = 1;
    private static final int DRAG_Y = 2;
    private static final int STATE_HIDDEN = 0;
    private static final int STATE_VISIBLE = 1;
    private static final int STATE_DRAGGING = 2;
    private static final int ANIMATION_STATE_OUT = 0;
    private static final int ANIMATION_STATE_FADING_IN = 1;
    private static final int ANIMATION_STATE_IN = 2;
    private static final int ANIMATION_STATE_FADING_OUT = 3;
    private static final int SHOW_HIDE_ANIMATION_DEFAULT_DURATION = 500;
    private static final int HIDE_DELAY_AFTER_VISIBLE_DEFAULT_DURATION = 1500;
    private static final int HIDE_DELAY_AFTER_DRAGGING_DEFAULT_DURATION = 1200;
    public static final int[] STATE_PRESSED = new int[]{android.R.attr.state_pressed};
    public static final int[] STATE_EMPTY = new int[]{};
    /**
     * Bar thicknesses in pixels, fixed at construction from the drawables and the default
     * thickness.
     */
    public final int verticalThumbWidth;
    public final int verticalTrackWidth;
    public final int horizontalThumbHeight;
    public final int horizontalTrackHeight;
    public final StateListDrawable verticalThumbDrawable;
    public final Drawable verticalTrackDrawable;
    public final StateListDrawable horizontalThumbDrawable;
    public final Drawable horizontalTrackDrawable;
    /**
     * A view dimension smaller than this makes that axis count as not scrollable, so no bar is
     * drawn for it.
     */
    public final int minimumScrollRange;
    /**
     * Inset applied at both ends of the drag area, so touches are clamped to [edgeOffset, size -
     * edgeOffset].
     */
    public final int edgeOffset;
    public RecyclerView recyclerView;
    public int viewWidth = 0;
    public int viewHeight = 0;
    public boolean isVerticalScrollable = false;
    public boolean isHorizontalScrollable = false;
    /**
     * Thumb position is the thumb's centre in view pixels, not its top or left edge; lengths are
     * in pixels too.
     */
    public int verticalThumbPosition;
    public int verticalThumbLength;
    public int horizontalThumbPosition;
    public int horizontalThumbLength;
    public int state = STATE_HIDDEN;
    public int dragAxis = DRAG_NONE;
    /**
     * Reused [start, end] arrays for the drag area, rewritten on every move instead of allocated.
     */
    public final int[] verticalDragBounds = new int[2];
    public final int[] horizontalDragBounds = new int[2];
    public float lastTouchX;
    public float lastTouchY;
    /**
     * The animated value is the visible fraction, 0 fully hidden and 1 fully shown; fade-in and
     * fade-out share this one animator.
     */
    public final ValueAnimator fadeAnimator = ValueAnimator.ofFloat(0f, 1f);
    public int animationState = ANIMATION_STATE_OUT;
    /**
     * Runs after a delay posted by setState. From FADING_IN it falls through after cancelling, so
     * a half-finished fade-in turns straight into a fade-out.
     */
    public final Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            switch (animationState) {
                case ANIMATION_STATE_FADING_OUT:
                case ANIMATION_STATE_OUT:
                default:
                    return;
                case ANIMATION_STATE_FADING_IN:
                    fadeAnimator.cancel();
                case ANIMATION_STATE_IN:
                    animationState = ANIMATION_STATE_FADING_OUT;
                    // Starting from the current value avoids a jump: a fade-in cancelled at 0.4
                    // fades out from 0.4 to 0 rather than from 1.
                    fadeAnimator.setFloatValues((float) fadeAnimator.getAnimatedValue(), 0f);
                    fadeAnimator.setDuration(SHOW_HIDE_ANIMATION_DEFAULT_DURATION);
                    fadeAnimator.start();
            }
        }
    };

    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            final int scrollOffsetX = recyclerView.computeHorizontalScrollOffset();
            final int scrollOffsetY = recyclerView.computeVerticalScrollOffset();
            final int scrollRangeX = FastScrollDecorator.this.recyclerView.computeHorizontalScrollRange();
            final int scrollRangeY = FastScrollDecorator.this.recyclerView.computeVerticalScrollRange();
            // An axis is scrollable only when the content is longer than the view and the view is
            // at least minimumScrollRange along that axis.
            isVerticalScrollable = scrollRangeY - viewHeight > 0 && viewHeight >= minimumScrollRange;
            isHorizontalScrollable = scrollRangeX - viewWidth > 0 && viewWidth >= minimumScrollRange;
            if (!isVerticalScrollable && !isHorizontalScrollable) {
                if (state != STATE_HIDDEN) {
                    setState(STATE_HIDDEN);
                }
                return;
            }
            if (isVerticalScrollable) {
                // Example: viewHeight 1000, range 4000, offset 1500 gives centre
                // 1000*(1500+500)/4000 = 500 and length min(1000, 250) = 250, so the thumb spans
                // 375..625. At offset 0 the centre is 125 and the thumb spans 0..250.
                verticalThumbPosition = (int) (viewHeight * (scrollOffsetY + viewHeight / 2f) / scrollRangeY);
                verticalThumbLength = Math.min(viewHeight, viewHeight * viewHeight / scrollRangeY);
            }
            if (isHorizontalScrollable) {
                horizontalThumbPosition = (int) (viewWidth * (scrollOffsetX + viewWidth / 2f) / scrollRangeX);
                horizontalThumbLength = Math.min(viewWidth, viewWidth * viewWidth / scrollRangeX);

            }
            // A drag is left in the dragging state; otherwise re-entering VISIBLE restarts the
            // hide timer, so continuous scrolling keeps the bars on screen.
            if (state == STATE_HIDDEN || state == STATE_VISIBLE) {
                setState(STATE_VISIBLE);
            }
        }
    };

    public FastScrollDecorator(@NonNull RecyclerView recyclerView,
                               @NonNull StateListDrawable verticalThumbDrawable,
                               @NonNull Drawable verticalTrackDrawable,
                               @NonNull StateListDrawable horizontalThumbDrawable,
                               @NonNull Drawable horizontalTrackDrawable,
                               int defaultThickness, int scrollbarMinimumRange,
                               int margin
                               ) {
        this.verticalThumbDrawable = verticalThumbDrawable;
        this.verticalTrackDrawable = verticalTrackDrawable;
        this.horizontalThumbDrawable = horizontalThumbDrawable;
        this.horizontalTrackDrawable = horizontalTrackDrawable;
        // Each size is at least defaultThickness; a drawable without an intrinsic size reports -1,
        // so the default wins.
        verticalThumbWidth = Math.max(defaultThickness, verticalThumbDrawable.getIntrinsicWidth());
        verticalTrackWidth = Math.max(defaultThickness, verticalTrackDrawable.getIntrinsicWidth());
        horizontalThumbHeight = Math.max(defaultThickness, horizontalThumbDrawable.getIntrinsicWidth());
        horizontalTrackHeight = Math.max(defaultThickness, horizontalTrackDrawable.getIntrinsicWidth());

        this.minimumScrollRange = scrollbarMinimumRange;
        this.edgeOffset = margin;

        this.verticalThumbDrawable.setAlpha(255);
        this.verticalTrackDrawable.setAlpha(255);

        fadeAnimator.addListener(new FadeAnimatorListener());
        fadeAnimator.addUpdateListener(new AlphaUpdateListener());
        // Attaching registers the decoration, touch listener and scroll listener, so constructing
        // the object is enough to make it active.
        attachToRecyclerView(recyclerView);
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The first draw also takes this branch when the view has a non-zero size, since viewWidth
        // and viewHeight start at 0. Nothing is drawn in the frame that records a new size.
        if (viewWidth != recyclerView.getWidth() || viewHeight != recyclerView.getHeight()) {
            viewWidth = recyclerView.getWidth();
            viewHeight = recyclerView.getHeight();
            // Hide the fast scroller when the view changes size.
            setState(STATE_HIDDEN);
            return;
        }

        // Bars are also drawn while fading in or out, at the alpha set by AlphaUpdateListener.
        if (animationState == ANIMATION_STATE_OUT) { // 完全不可见
            return;
        }

        // Drawables are bounded at the origin and placed by translating the canvas; the
        // translation at the end undoes both moves so the horizontal bar starts from the same
        // origin.
        if (isVerticalScrollable) {
            final int verticalThumbLeft = viewWidth - verticalThumbWidth;
            final int verticalThumbTop = verticalThumbPosition - verticalThumbLength / 2;
            verticalThumbDrawable.setBounds(0, 0, verticalThumbWidth, verticalThumbLength);
            verticalTrackDrawable.setBounds(0, 0, verticalTrackWidth, viewHeight);

            final boolean isLayoutRTL = ViewUtils.getLayoutDirection(recyclerView) == 1;
            // In right-to-left layouts the track stays at x = 0. The thumb is translated by its
            // width and mirrored with scale(-1, 1), so its 0..width span lands on the left edge.
            // The second scale restores the canvas.
            if (isLayoutRTL) {
                verticalTrackDrawable.draw(canvas);
                canvas.translate(verticalThumbWidth, verticalThumbTop);
                canvas.scale(-1, 1);
                verticalThumbDrawable.draw(canvas);
                canvas.scale(-1, 1);
            } else {
                canvas.translate(verticalThumbLeft, 0);
                verticalTrackDrawable.draw(canvas);
                canvas.translate(0, verticalThumbTop);
                verticalThumbDrawable.draw(canvas);
            }

            // Reverses the earlier translations: (left, 0) then (0, top) in left-to-right layouts,
            // or (width, top) in right-to-left ones.
            canvas.translate(-(isLayoutRTL ? verticalThumbWidth : verticalThumbLeft), -verticalThumbTop);
        }

        if (isHorizontalScrollable) {
            // The horizontal bar runs along the bottom edge, and its thumb is placed by centre
            // like the vertical one.
            final int horizontalThumbTop = viewHeight - horizontalThumbHeight;
            final int horizontalThumbLeft = horizontalThumbPosition - horizontalThumbLength / 2;
            horizontalThumbDrawable.setBounds(0, 0, horizontalThumbLength, horizontalThumbHeight);
            horizontalTrackDrawable.setBounds(0, 0, viewWidth, horizontalTrackHeight);

            canvas.translate(0, horizontalThumbTop);
            horizontalTrackDrawable.draw(canvas);
            canvas.translate(horizontalThumbLeft, 0);
            horizontalThumbDrawable.draw(canvas);
            canvas.translate(-horizontalThumbLeft, -horizontalThumbTop);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent ev) {
        if (state == STATE_VISIBLE) {
            boolean verticalTouching = isInVerticalThumb(ev.getX(), ev.getY());
            boolean horizontalTouching = isInHorizontalThumb(ev.getX(), ev.getY());
            if (ev.getAction() == MotionEvent.ACTION_DOWN && (verticalTouching || horizontalTouching)) {
                if (horizontalTouching) {
                    dragAxis = DRAG_X;
                    lastTouchX = (int) ev.getX();
                } else if (verticalTouching) {
                    dragAxis = DRAG_Y;
                    lastTouchY = (int) ev.getY();
                }
                setState(STATE_DRAGGING);
                return true;
            }
        } else if (state == STATE_DRAGGING) {
            return true;
        }
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView parent, @NonNull MotionEvent event) {
        if (state == STATE_HIDDEN) {
            return;
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            boolean verticalTouching = isInVerticalThumb(event.getX(), event.getY());
            boolean hoirzontalTouching = isInHorizontalThumb(event.getX(), event.getY());
            if (!verticalTouching && !hoirzontalTouching) {
                return;
            }
            if (hoirzontalTouching) {
                dragAxis = DRAG_X;
                lastTouchX = (int) event.getX();
            } else if (verticalTouching) {
                dragAxis = DRAG_Y;
                lastTouchY = (int) event.getY();
            }
            setState(STATE_DRAGGING);
        } else if (event.getAction() == MotionEvent.ACTION_UP && state == STATE_DRAGGING) {
            lastTouchY = 0;
            lastTouchX = 0;
            setState(FastScrollDecorator.STATE_VISIBLE);
            dragAxis = DRAG_NONE;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && state == STATE_DRAGGING) {
            // Keeps the bars faded in during the drag; this has no effect if they are already in
            // or fading in.
            show();
            if (dragAxis == DRAG_X) {
                float eventX = event.getX();
                int[] bounds = horizontalDragBounds;
                // Example: width 1080 and edgeOffset 20 give bounds [20, 1060], so a touch at 1075
                // is treated as 1060.
                bounds[0] = edgeOffset;
                bounds[1] = viewWidth - edgeOffset;
                float barMoveX = Math.max(horizontalDragBounds[0], Math.min(horizontalDragBounds[1], eventX));
                // movement too small, don't do anything
                if (Math.abs(horizontalThumbPosition - barMoveX) < 2) {
                    return;
                }
                int scrollRangeX = recyclerView.computeHorizontalScrollRange();
                int scrollOffset = recyclerView.computeHorizontalScrollOffset();
                int scrollTo = computeScrollDelta(lastTouchX, barMoveX, horizontalDragBounds, scrollRangeX, scrollOffset, viewWidth);
                if (scrollTo != 0) {
                    recyclerView.scrollBy(scrollTo, 0);
                }
                // Updated only after scrolling, so the next move's delta is measured from this
                // point.
                lastTouchX = barMoveX;
            }

            if (dragAxis == DRAG_Y) {
                float eventY = event.getY();
                int[] bounds = verticalDragBounds;
                bounds[0] = edgeOffset;
                bounds[1] = viewHeight - edgeOffset;
                float barMoveY = Math.max(verticalDragBounds[0], Math.min(verticalDragBounds[1], eventY));
                // movement too small, don't do anything
                if (Math.abs(verticalThumbPosition - barMoveY) < 2) {
                    return;
                }
                int scrollRangeY = recyclerView.computeVerticalScrollRange();
                int scrollOffset = recyclerView.computeVerticalScrollOffset();
                int scrollTo = computeScrollDelta(lastTouchY, barMoveY, verticalDragBounds, scrollRangeY, scrollOffset, viewHeight);
                if (scrollTo != 0) {
                    recyclerView.scrollBy(0, scrollTo);
                }
                lastTouchY = barMoveY;
            }
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // Do nothing
    }

    /**
     * The incoming state is compared with the stored one before the field is overwritten at the
     * end. Entering dragging shows the pressed thumb and cancels any pending hide. Leaving
     * dragging schedules a hide after 1200 ms; entering visible schedules one after 1500 ms.
     * HIDDEN only invalidates and does not start a fade.
     */
    public void setState(int state) {
        if (state == STATE_DRAGGING && this.state != STATE_DRAGGING) {
            verticalThumbDrawable.setState(STATE_PRESSED);
            cancelHideTask();
        }

        if (state == STATE_HIDDEN) {
            // 立刻隐藏
            recyclerView.invalidate();
        } else {
            show();
        }

        if (this.state == STATE_DRAGGING && state != STATE_DRAGGING) {
            verticalThumbDrawable.setState(STATE_EMPTY);
            cancelHideTask();
            recyclerView.postDelayed(hideTask, HIDE_DELAY_AFTER_DRAGGING_DEFAULT_DURATION);
        } else if (state == STATE_VISIBLE) {
            cancelHideTask();
            recyclerView.postDelayed(hideTask, HIDE_DELAY_AFTER_VISIBLE_DEFAULT_DURATION);
        }
        this.state = state;
    }

    /**
     * Maps thumb movement to content movement in proportion. Example: range 4000, viewSize 1000
     * and bounds [20, 980] give scrollable 3000 and span 960. A move from 500 to 596 returns
     * 3000*96/960 = 300. At offset 2800 the target 3100 is not below 3000, so 0 is returned and
     * nothing scrolls rather than stopping at the end.
     */
    public final int computeScrollDelta(float lastTouch, float touch, int[] dragBounds, int scrollRange, int scrollOffset, int viewSize) {
        final int dragBarClickableRange = dragBounds[1] - dragBounds[0];

        // A zero span, when the view size equals twice edgeOffset, would make the ratio below
        // infinite or NaN.
        if (dragBarClickableRange == 0) {
            return 0;
        }

        int scrollableRangeX = scrollRange - viewSize;
        int scrollTo = (int) (scrollableRangeX * ((touch - lastTouch) / dragBarClickableRange));
        scrollTo += scrollOffset;
        if (scrollTo < scrollableRangeX && scrollTo >= 0) {
            // Returns the delta, not the target position; scrollTo above is used only for the
            // range check.
            return (int) (scrollableRangeX * ((touch - lastTouch) / dragBarClickableRange));
        } else {
            return 0;
        }
    }

    // 绑定到RecyclerView
    private void attachToRecyclerView(@Nullable RecyclerView rv) {
        // Unregistering from the previous view before registering on the new one keeps the
        // decorator from being attached to two views.
        if (recyclerView == rv) {
            return;
        }
        if (recyclerView != null) {
            destroyCallbacks();
        }
        recyclerView = rv;
        if (recyclerView != null) {
            setupCallbacks();
        }
    }

    // 解除与RecyclerView的绑定
    private void destroyCallbacks() {
        recyclerView.removeItemDecoration(this);
        recyclerView.removeOnItemTouchListener(this);
        recyclerView.removeOnScrollListener(scrollListener);

        cancelHideTask();
    }

    private void setupCallbacks() {
        recyclerView.addItemDecoration(this);
        recyclerView.addOnItemTouchListener(this);
        recyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * Removes a pending hideTask; recyclerView must already be set.
     */
    public final void cancelHideTask() {
        recyclerView.removeCallbacks(hideTask);
    }

    /**
     * Hit area is the bottom strip of horizontalThumbHeight between centre minus and centre plus
     * half the thumb length.
     */
    public boolean isInHorizontalThumb(float x, float y) {
        return y >= viewHeight - horizontalThumbHeight
                && x >= horizontalThumbPosition - horizontalThumbLength / 2
                && x <= horizontalThumbLength / 2 + horizontalThumbPosition;
    }

    public boolean isInVerticalThumb(float x, float y) {
        boolean isLayoutRTL = ViewUtils.getLayoutDirection(recyclerView) == 1;
        // The x test depends on layout direction, matching where onDrawOver puts the vertical
        // thumb; the y test uses centre ± half length.
        return (isLayoutRTL ? x <= verticalThumbWidth / 2 : x >= viewWidth - verticalThumbWidth)
                && y >= verticalThumbPosition - verticalThumbLength / 2
                && y <= verticalThumbLength / 2 + verticalThumbPosition;
    }

    // 淡入显示滚动条
    public void show() {
        // FADING_OUT cancels and falls through to OUT; both then fade in from the current value
        // over 500 ms. When already in or fading in, nothing changes.
        switch (animationState) {
            case ANIMATION_STATE_FADING_OUT:
                // 动画正在进行时，取消
                fadeAnimator.cancel();
            case ANIMATION_STATE_OUT:
                break;
            case ANIMATION_STATE_FADING_IN:
            case ANIMATION_STATE_IN:
            default:
                return;
        }
        animationState = ANIMATION_STATE_FADING_IN;
        fadeAnimator.setFloatValues((float) fadeAnimator.getAnimatedValue(), 1f);
        fadeAnimator.setDuration(500);
        fadeAnimator.setStartDelay(0);
        fadeAnimator.start(); // 开启新的动画
    }

    /**
     * Animator.cancel calls onAnimationCancel before onAnimationEnd, so the flag makes the end
     * handling skip once for a cancelled fade that is being replaced.
     */
    public class FadeAnimatorListener extends AnimatorListenerAdapter {
        public boolean canceled = false;

        @Override
        public void onAnimationEnd(Animator animation) {
            if (canceled) { // 动画取消
                canceled = false;
                return;
            }
            // A finished fade ending at 0 was a fade-out, so the bars become fully hidden; any
            // other value means a fade-in completed.
            if (((float) fadeAnimator.getAnimatedValue()) == 0f) {
                animationState = ANIMATION_STATE_OUT;
                setState(STATE_HIDDEN);
            } else {
                animationState = ANIMATION_STATE_IN;
                recyclerView.invalidate();
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            canceled = true;
        }
    }

    public class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            // Maps the fraction to 0..255; for example, 0.5 gives alpha 127 after truncation.
            final int alpha = (int) ((float) valueAnimator.getAnimatedValue() * 255);
            verticalThumbDrawable.setAlpha(alpha);
            verticalTrackDrawable.setAlpha(alpha);
            recyclerView.invalidate();
        }
    }
}
