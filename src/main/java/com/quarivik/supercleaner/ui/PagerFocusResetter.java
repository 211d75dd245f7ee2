package com.quarivik.supercleaner.ui;

import androidx.viewpager2.widget.ViewPager2;

public class PagerFocusResetter extends ViewPager2.e {
    public final ViewPager2 pager;

    @Override
    public void ㅛ(int state) {
        this.pager.clearFocus();
        if (this.pager.hasFocus()) {
            this.pager.㛇.requestFocus(2);
        }

    }

    public PagerFocusResetter(ViewPager2 pager) {
        super();
        this.pager = pager;
    }
}
