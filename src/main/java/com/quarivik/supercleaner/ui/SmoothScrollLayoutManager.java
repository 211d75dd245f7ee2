/*
 * LinearLayoutManager whose smooth scrolls move at a fixed physical speed rather than the default
 * one. It does this by starting a SnapScroller with an overridden speed toward the requested
 * position.
 */
package com.quarivik.supercleaner.ui;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SmoothScrollLayoutManager extends LinearLayoutManager {


    public SmoothScrollLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller linearSmoothScroller =
                new SnapScroller(recyclerView.getContext()) {
                    // Scroll speed depends on the screen density
                    @Override
                    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // The value is milliseconds per pixel: 100 / densityDpi means 100 ms per
                        // inch on any screen, which at 420 dpi is about 0.24 ms per pixel.
                        return 100f / displayMetrics.densityDpi;
                    }

                };

        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }
}
