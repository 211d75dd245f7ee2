/*
 * Locates a RecyclerView and a CoordinatorLayout among the layout's descendants and uses them to
 * decide when to take over a vertical drag. The search runs in the constructor and again after
 * each child is added, and it stores the views it finds in fields. onInterceptTouchEvent follows
 * the first pointer from press to move. It claims the gesture when the list is scrolled to its
 * end, its last visible item ends above the coordinator's bottom edge, and the finger has moved up
 * past the touch slop. onTouchEvent then consumes the moves.
 */
package com.oh.app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.StringDecoder;

import java.util.LinkedHashMap;

public final class OverScrollLayout extends RelativeLayout {
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Reusable buffers for getLocationOnScreen, refilled on qualifying moves so that no array is
     * created per event.
     */
    public final int[] coordinatorLocation;
    public View coordinatorLayout;
    /**
     * Id of the pointer that began the gesture. It is set on ACTION_DOWN, and -1 means none.
     */
    public int activePointerId = -1;
    public final int[] recyclerLocation;
    public RecyclerView recyclerView;
    /**
     * That pointer's Y at ACTION_DOWN in this view's coordinates, or -1 if its index wasn't found.
     */
    public float startY;
    /**
     * Minimum upward travel in pixels before a drag is claimed, taken from the system's scaled
     * touch slop.
     */
    public int touchSlop;

    public OverScrollLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Preconditions.checkNotNullParameter(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        new LinkedHashMap<>();
        this.recyclerLocation = new int[2];
        this.coordinatorLocation = new int[2];
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The layout has no children while its constructor runs, so these searches find nothing
        // here. The add overrides repeat them.
        findRecyclerView(this);
        findCoordinatorLayout(this);
    }

    /**
     * Every ViewGroup.addView overload ends in this method, so both references are refreshed after
     * any child is added that way.
     */
    @Override
    public void addView(View view, int index, ViewGroup.LayoutParams layoutParams) {
        super.addView(view, index, layoutParams);
        findRecyclerView(this);
        findCoordinatorLayout(this);
    }

    @Override
    public boolean addViewInLayout(View view, int index, ViewGroup.LayoutParams layoutParams, boolean preventRequestLayout) {
        boolean added = super.addViewInLayout(view, index, layoutParams, preventRequestLayout);
        findRecyclerView(this);
        findCoordinatorLayout(this);
        return added;
    }

    // Takes over an upward drag once the list can't scroll further and its item ends above the coordinator's bottom.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        Preconditions.checkNotNullParameter(motionEvent, StringDecoder.decode(new byte[]{}, new byte[]{}));
        switch (motionEvent.getAction()) {
            // Action 0 is ACTION_DOWN, 1 ACTION_UP and 2 ACTION_MOVE.
            case 0: {
                this.activePointerId = motionEvent.getPointerId(0);
                int pointerIndex = motionEvent.findPointerIndex(this.activePointerId);
                this.startY = pointerIndex >= 0 ? motionEvent.getY(pointerIndex) : -1.0f;
                break;
            }
            case 1:
                this.activePointerId = -1;
                return false;
            case 2: {
                // Moves with no recorded pointer, or whose pointer is absent from the event, are
                // never intercepted.
                if (this.activePointerId == -1) {
                    return false;
                }
                int pointerIndex = motionEvent.findPointerIndex(this.activePointerId);
                float y;
                if (pointerIndex < 0) {
                    y = -1.0f;
                } else {
                    y = motionEvent.getY(pointerIndex);
                }
                if (y == -1.0f) {
                    return false;
                }
                boolean atBottom = false;
                RecyclerView recycler = this.recyclerView;
                if (recycler != null && this.coordinatorLayout != null) {
                    Preconditions.checkNotNull(recycler);
                    // canScrollVertically(1) returning false means the list can't scroll further
                    // down.
                    if (!recycler.canScrollVertically(1)) {
                        RecyclerView recycler2 = this.recyclerView;
                        Preconditions.checkNotNull(recycler2);
                        RecyclerView.LayoutManager layoutManager = recycler2.getLayoutManager();
                        if (layoutManager != null && layoutManager instanceof LinearLayoutManager) {
                            View item = layoutManager.findViewByPosition(((LinearLayoutManager) layoutManager).findLastVisibleItemPosition());
                            if (item != null) {
                                item.getLocationOnScreen(this.recyclerLocation);
                                View coordinator = this.coordinatorLayout;
                                Preconditions.checkNotNull(coordinator);
                                coordinator.getLocationOnScreen(this.coordinatorLocation);
                                // An item on screen at y 1200 with height 100 ends at 1300. A
                                // coordinator at y 0 with height 1600 ends at 1600, so 1300 < 1600
                                // sets atBottom.
                                int itemBottom = item.getHeight() + this.recyclerLocation[1];
                                View coordinator2 = this.coordinatorLayout;
                                Preconditions.checkNotNull(coordinator2);
                                if (itemBottom < coordinator2.getHeight() + this.coordinatorLocation[1]) {
                                    atBottom = true;
                                }
                            }
                        }
                    }
                }
                // startY - y is upward travel. Pressed at 500 and now at 490 gives 10, which beats
                // a slop of 8. Returning true sends the rest of the gesture to onTouchEvent.
                if (atBottom && this.startY - y > this.touchSlop) {
                    return true;
                }
                break;
            }
            default:
                break;
        }
        return false;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Only moves are consumed, so an intercepted drag is swallowed without scrolling anything.
        // Returning false on ACTION_DOWN means a gesture that no child takes is not delivered here
        // afterwards.
        Preconditions.checkNotNullParameter(motionEvent, StringDecoder.decode(new byte[]{}, new byte[]{}));
        switch (motionEvent.getAction()) {
            case 2:
                return true;
            default:
                return false;
        }
    }

    /**
     * Walks the view tree depth-first and stores any RecyclerView it reaches in recyclerView. It
     * returns true only when the view passed in is itself one.
     */
    public final boolean findRecyclerView(View view) {
        if (view instanceof RecyclerView) {
            this.recyclerView = (RecyclerView) view;
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return true;
        }
        if (view instanceof ViewGroup) {
            int childCount = ((ViewGroup) view).getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = ((ViewGroup) view).getChildAt(i);
                Preconditions.checkNotNullExpressionValue(childAt, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (findRecyclerView(childAt)) {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Walks the tree the same way for a CoordinatorLayout, storing it in coordinatorLayout. It
     * returns true only when the view passed in is itself one.
     */
    public final boolean findCoordinatorLayout(View view) {
        if (view instanceof CoordinatorLayout) {
            this.coordinatorLayout = view;
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return true;
        }
        if (view instanceof ViewGroup) {
            int childCount = ((ViewGroup) view).getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = ((ViewGroup) view).getChildAt(i);
                Preconditions.checkNotNullExpressionValue(childAt, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (findCoordinatorLayout(childAt)) {
                    return false;
                }
            }
        }
        return false;
    }
}
