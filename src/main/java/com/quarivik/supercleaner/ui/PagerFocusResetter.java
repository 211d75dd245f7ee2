/*
 * On every page selection, clears focus from a ViewPager2 and, if it still holds focus, moves
 * focus to its first child.
 */
package com.quarivik.supercleaner.ui;

import androidx.viewpager2.widget.ViewPager2;

public class PagerFocusResetter extends ViewPager2.OnPageChangeCallback {
    public final ViewPager2 pager;

    @Override
    public void onPageSelected(int state) {
        this.pager.clearFocus();
        if (this.pager.hasFocus()) {
            // 2 is View.FOCUS_FORWARD.
            this.pager.getChildAt(0).requestFocus(2);
        }

    }

    public PagerFocusResetter(ViewPager2 pager) {
        super();
        this.pager = pager;
    }
}
