/*
 * Pager adapter whose pages are a fixed list of views: each page is the list's view at that
 * position, added to the pager when shown and removed when dropped.
 */
package com.quarivik.supercleaner.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

// A pager over ready-made page views, one page each.
public final class PageViewAdapter extends PagerAdapter {
    public final List<View> pageViews;

    public PageViewAdapter(List<View> pageViews) {
        this.pageViews = pageViews;
    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so identity is the match.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = pageViews.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
