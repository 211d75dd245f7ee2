/*
 * A ViewPager that can be locked against swiping and that changes pages without the scroll
 * animation. The pagingEnabled flag is true after construction and gates both touch handling and
 * interception. While it is false, the pager neither claims gestures from its children nor drags
 * pages.
 */
package com.oh.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.StringDecoder;

import java.util.LinkedHashMap;

public final class SmoothViewPager extends ViewPager {
    public boolean pagingEnabled;

    /**
     * Forwards with smoothScroll set to false, so page changes made from code jump straight to the
     * target page.
     */
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, false);
    }

    public SmoothViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        Preconditions.checkNotNullParameter(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        new LinkedHashMap();
        this.pagingEnabled = true;
    }

    /**
     * With paging disabled, the base handler is never called, so no drag state is started and the
     * event is reported as unhandled.
     */
    public boolean onTouchEvent(MotionEvent event) {
        return this.pagingEnabled && super.onTouchEvent(event);
    }

    public boolean onInterceptTouchEvent(MotionEvent event) {
        return this.pagingEnabled && super.onInterceptTouchEvent(event);
    }

    public final void setPagingEnabled(boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
    }
}
