/*
 * A ViewPager whose touch interception catches an IllegalArgumentException thrown by the base
 * class. It logs the exception and reports that the event was not intercepted, so the gesture goes
 * on to the child views instead of crashing the app.
 */
package com.oh.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.StringDecoder;

import java.util.LinkedHashMap;

public final class SafeViewPager extends ViewPager {
    public SafeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        Preconditions.checkNotNullParameter(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        new LinkedHashMap();
    }

    /**
     * Returning false after the exception leaves the event with the children. Exceptions of any
     * other type still propagate to the caller.
     */
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean intercepted;
        try {
            intercepted = super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException e) {
            // ViewPager may throw here; treat it as not intercepting
            e.printStackTrace();
            intercepted = false;
        }
        return intercepted;
    }
}
