/*
 * A CoordinatorLayout behavior for an AppBarLayout that remembers whether the most recent nested
 * pre-scroll moved downward and uses that to set the sign of the next nested fling's vertical
 * velocity. onNestedPreScroll writes lastScrollDown on each scroll step, and onNestedFling reads
 * it. The fling result therefore depends on a pre-scroll having run first; before any pre-scroll
 * the flag is false and upward is assumed.
 */
package com.oh.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.StringDecoder;
import com.google.android.material.appbar.AppBarLayout;

/**
 * 记录最近一次滚动方向，并据此修正惯性滑动速度的方向
 */
public final class FlingBehavior extends AppBarLayout.Behavior {

    /**
     * Written only in onNestedPreScroll and true only when that step's dy was positive; a dy of
     * zero also leaves it false.
     */
    public boolean lastScrollDown;

    /**
     * No-argument constructor for creating the behavior in code.
     */
    public FlingBehavior(){
    }

    /**
     * Two-argument form that CoordinatorLayout uses when the behavior is named in a layout through
     * layout_behavior.
     */
    public FlingBehavior(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout childView, View targetView, float velocityX, float velocityY, boolean consumed){
        Preconditions.checkNotNull(coordinatorLayout, StringDecoder.decode(
                new byte[]{
                },
                new byte[]{
                }));
        Preconditions.checkNotNull(childView, StringDecoder.decode(
                new byte[]{
                },
                new byte[]{
                }));
        Preconditions.checkNotNull(targetView, StringDecoder.decode(
                new byte[]{
                },
                new byte[]{
                }));
        // Forces the velocity sign to agree with the last scroll direction: 1200 with
        // lastScrollDown false becomes -1200, -800 with lastScrollDown true becomes 800, and zero
        // is left unchanged.
        if(velocityY > 0.0F && !lastScrollDown || velocityY < 0.0F && lastScrollDown){
            velocityY = velocityY * -1;
        }
        // Only upward, negative flings on a RecyclerView enter here; getChildAt(0) returns null
        // when no children are attached, and the check that follows receives that value.
        if(targetView instanceof RecyclerView && velocityY < 0.0F){
            RecyclerView recyclerView = (RecyclerView)targetView;
            View firstChild = recyclerView.getChildAt(0);
            Preconditions.checkExpressionNotNull(firstChild, StringDecoder.decode(
                    new byte[]{
                    },
                    new byte[]{
                    }));
            RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(firstChild);
            if(viewHolder != null){
                viewHolder.getAdapterPosition();
            }
        }
        // The possibly sign-flipped velocityY, not the caller's value, goes to the stock
        // AppBarLayout fling handling.
        return super.onNestedFling(coordinatorLayout, childView, targetView, velocityX, velocityY, consumed);
    }


    /**
     * Nothing is written to consumed and the base pre-scroll is not invoked, so every scroll step
     * is left entirely to the target.
     */
    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed){
        Preconditions.checkNotNull(coordinatorLayout, StringDecoder.decode(
                new byte[]{
                },
                new byte[]{
                }));
        Preconditions.checkNotNull(child, StringDecoder.decode(
                new byte[]{
                },
                new byte[]{
                }));
        Preconditions.checkNotNull(target, StringDecoder.decode(
                new byte[]{
                },
                new byte[]{
                }));
        Preconditions.checkNotNull(consumed, StringDecoder.decode(
                new byte[]{
                },
                new byte[]{
                }));
        lastScrollDown = dy > 0;
    }

}
