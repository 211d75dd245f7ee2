package com.quarivik.supercleaner.ui;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/** A photo page of the full-screen viewer that zooms with two fingers (1× to 4×). */
public final class ZoomableImageView extends AppCompatImageView {
    public float scale = 1f;
    public final ScaleGestureDetector detector;

    public ZoomableImageView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector gesture) {
                scale = Math.max(1f, Math.min(4f, scale * gesture.getScaleFactor()));
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        // while zoomed in the page keeps the gesture instead of the pager
        getParent().requestDisallowInterceptTouchEvent(scale > 1f);
        return scale > 1f || detector.isInProgress() || super.onTouchEvent(event)
                || event.getActionMasked() == MotionEvent.ACTION_DOWN;
    }
}
