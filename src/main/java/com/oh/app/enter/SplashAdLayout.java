/*
 * A FrameLayout that passes the changed flag to an optional callback after each layout pass. This
 * lets a caller react once the container has been measured and placed.
 */
package com.oh.app.enter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.quarivik.supercleaner.ui.ActionCallback;
import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.StringDecoder;
import com.quarivik.supercleaner.ui.Unit;

/**
 * 每次 onLayout 后回调 layoutAction 的 FrameLayout。
 */
public final class SplashAdLayout extends FrameLayout {

    public ActionCallback<? super Boolean, Unit> layoutAction;

    public SplashAdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        Preconditions.checkNotNullParameter(context, StringDecoder.decode(
            new byte[]{}, new byte[]{}));
    }

    /**
     * Passing null stops the callbacks, because onLayout checks for null on each pass.
     */
    public final void setLayoutAction(ActionCallback<? super Boolean, Unit> action) {
        layoutAction = action;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Read once into a local so that the null check and the call use the same reference.
        ActionCallback<? super Boolean, Unit> action = layoutAction;
        if (action != null) {
            action.invoke(changed);
        }
    }
}
