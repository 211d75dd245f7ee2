/*
 * Forwards page callbacks to the pager it holds. A position that differs from pager.㬼 is stored
 * there and followed by pager.㚍.㕜(), and state 0 calls pager.㬼().
 */
package com.quarivik.supercleaner.ui;

import androidx.viewpager2.widget.ViewPager2;

public class ViewPagerPageListener extends ViewPager2.e {

    public final ViewPager2 pager;

    public ViewPagerPageListener(ViewPager2 pager) {
        this.pager = pager;
    }

    @Override
    public void ㅛ(int position) {
        if (pager.㬼 != position) {
            pager.㬼 = position;
            pager.㚍.㕜();
        }
    }

    @Override
    public void 㦡(int state) {
        if (state == 0) {
            pager.㬼();
        }
    }

}
