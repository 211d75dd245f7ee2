// Stand-in for com.yarolegovich.discretescrollview.DiscreteScrollView (the library is not served): a horizontal
// RecyclerView that snaps its items to the centre, lets a transformer style each item by its distance from the
// centre and tells listeners which item is current. Written from its callers, only the members they use.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * Snaps items of a horizontal RecyclerView to the centre with a snap helper. After each scroll
 * step it passes every attached child to the transformer with its offset from the centre. When
 * scrolling stops it tells the listeners if a different adapter position has reached the centre.
 */
public class DiscreteScrollView extends RecyclerView {

    public interface OnItemChangedListener<T extends RecyclerView.ViewHolder> {
        void onCurrentItemChanged(@Nullable T viewHolder, int adapterPosition);
    }

    private final List<OnItemChangedListener<RecyclerView.ViewHolder>> itemChangedListeners = new ArrayList<>();
    private DiscreteScrollItemTransformer itemTransformer;
    private SnapHelper snapHelper;
    private int itemTransitionTimeMillis = 300;
    private int currentItem = NO_POSITION;

    public DiscreteScrollView(@NonNull Context context) {
        this(context, null);
    }

    public DiscreteScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscreteScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Always horizontal: the library also offers a vertical orientation and rejects any other
        // layout manager, while this stub lets setLayoutManager replace this one.
        setLayoutManager(new CenteringLayoutManager(context));
        setClipToPadding(false);
        setSlideOnFling(false);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                applyItemTransformation();
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    updateCurrentItem();
                }
            }
        });
    }

    public void setItemTransitionTimeMillis(int millis) {
        itemTransitionTimeMillis = millis;
    }

    /** With slide on fling a fling may pass several items; without it, it moves one item at most. */
    public void setSlideOnFling(boolean slideOnFling) {
        if (snapHelper != null) {
            snapHelper.attachToRecyclerView(null);
        }
        snapHelper = slideOnFling ? new LinearSnapHelper() : new PagerSnapHelper();
        snapHelper.attachToRecyclerView(this);
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        itemTransformer = transformer;
        applyItemTransformation();
    }

    @SuppressWarnings("unchecked")
    public void addOnItemChangedListener(@NonNull OnItemChangedListener<?> listener) {
        itemChangedListeners.add((OnItemChangedListener<RecyclerView.ViewHolder>) listener);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        currentItem = NO_POSITION;
        super.setAdapter(adapter);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Pad both ends by half the free space so the first and last items can reach the centre.
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        if (child != null) {
            int side = Math.max(0, (getWidth() - child.getWidth()) / 2);
            if (side != getPaddingLeft() || side != getPaddingRight()) {
                // Unlike the library, which centres items inside its layout manager, this stub
                // overwrites the view's left and right padding, so any padding set by callers is
                // lost.
                setPadding(side, getPaddingTop(), side, getPaddingBottom());
                return;
            }
        }
        applyItemTransformation();
        if (getScrollState() == SCROLL_STATE_IDLE) {
            updateCurrentItem();
        }
    }

    private View findCenterView() {
        int center = (getPaddingLeft() + getWidth() - getPaddingRight()) / 2;
        View closest = null;
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int distance = Math.abs((child.getLeft() + child.getRight()) / 2 - center);
            if (distance < best) {
                best = distance;
                closest = child;
            }
        }
        return closest;
    }

    private void applyItemTransformation() {
        if (itemTransformer == null) {
            return;
        }
        float center = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childCenter = (child.getLeft() + child.getRight()) / 2f;
            // The library clamps this value to the range -1 to 1, while this stub passes it
            // unclamped, so items two widths away get 2 or -2.
            float position = child.getWidth() == 0 ? 0f : (childCenter - center) / child.getWidth();
            itemTransformer.transformItem(child, position);
        }
    }

    private void updateCurrentItem() {
        View centerView = findCenterView();
        if (centerView == null) {
            return;
        }
        int position = getChildAdapterPosition(centerView);
        if (position == NO_POSITION || position == currentItem) {
            return;
        }
        currentItem = position;
        ViewHolder holder = getChildViewHolder(centerView);
        for (OnItemChangedListener<RecyclerView.ViewHolder> listener : new ArrayList<>(itemChangedListeners)) {
            listener.onCurrentItemChanged(holder, position);
        }
    }

    /** Horizontal list whose smooth scrolls take the item transition time per item. */
    private final class CenteringLayoutManager extends LinearLayoutManager {
        CenteringLayoutManager(Context context) {
            super(context, HORIZONTAL, false);
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, State state, int position) {
            LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
                @Override
                protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                    View child = getChildCount() > 0 ? getChildAt(0) : null;
                    int itemWidth = child == null || child.getWidth() == 0 ? displayMetrics.widthPixels : child.getWidth();
                    return (float) itemTransitionTimeMillis / itemWidth;
                }

                @Override
                public int calculateDxToMakeVisible(View view, int snapPreference) {
                    // Bring the item to the centre rather than to an edge.
                    LayoutManager manager = getLayoutManager();
                    if (manager == null) {
                        return 0;
                    }
                    int center = (manager.getPaddingLeft() + manager.getWidth() - manager.getPaddingRight()) / 2;
                    int viewCenter = (manager.getDecoratedLeft(view) + manager.getDecoratedRight(view)) / 2;
                    return center - viewCenter;
                }
            };
            scroller.setTargetPosition(position);
            startSmoothScroll(scroller);
        }
    }
}
