/*
 * Callback that moves the thumbnail strip's layout manager and the ViewPager to one index.
 * CompleteShowActivity's NavigationAdapter invokes it when a thumbnail is tapped.
 */
package com.oh.app.modules.photovideoclean;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quarivik.supercleaner.ui.ActionCallback;
import com.quarivik.supercleaner.ui.LambdaBase;
import com.quarivik.supercleaner.ui.Unit;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

/**
 * Moves both the thumbnail strip and the pager to the clicked position.
 */
public final class ScrollToPositionAction extends LambdaBase implements ActionCallback<Integer, Unit> {
    
    public final DiscreteScrollView scrollView;

    public final ViewPager viewPager;

    public ScrollToPositionAction(DiscreteScrollView view, ViewPager viewPager) {
        super(1);
        scrollView = view;
        this.viewPager = viewPager;
    }

    @Override
    public Unit invoke(Integer position) {

        // Unboxing happens here, so a null position throws NullPointerException before either view
        // moves.
        int index = position;
        
        RecyclerView.LayoutManager layoutManager;
        DiscreteScrollView discreteScrollView = scrollView;
        // The strip moves only when it has a layout manager, and the pager then moves whether or
        // not the strip did.
        if (discreteScrollView != null && (layoutManager = discreteScrollView.getLayoutManager()) != null) {
            layoutManager.scrollToPosition(index);
        }
        ViewPager viewPager = this.viewPager;
        if (viewPager != null) {
            viewPager.setCurrentItem(index);
        }
        return Unit.INSTANCE;
    }
}
