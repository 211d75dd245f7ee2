/*
 * Wraps one animation so that a child view leaving its parent stays in a view transition until the
 * animation has finished and a frame has passed, and then ends that transition. Each draw calls
 * getTransformation, which marks activity. A run on the parent that posts itself again checks that
 * mark, and it ends the transition once the animation is done or when no draw happened since the
 * last post.
 */
package com.quarivik.supercleaner.ui;

import androidx.core.view.OneShotPreDrawListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;

public class ExitAnimationSet extends AnimationSet implements Runnable {
    public final ViewGroup parent;
    public final View child;
    public boolean ended;
    public boolean postPending = true;
    public boolean removed;

    public ExitAnimationSet(Animation animation, ViewGroup viewGroup, View child) {
        super(false);
        this.parent = viewGroup;
        this.child = child;
        addAnimation(animation);
        this.parent.post(this);
    }

    @Override
    public boolean getTransformation(long currentTime, Transformation transformation) {
        this.postPending = true;
        if (this.ended) {
            return !this.removed;
        }
        if (!super.getTransformation(currentTime, transformation)) {
            this.ended = true;
            // Ending the transition is deferred to just before the next draw rather than done
            // while this frame is being computed.
            OneShotPreDrawListener.add(this.parent, this);
        }
        return true;
    }

    @Override
    public boolean getTransformation(long currentTime, Transformation transformation, float scale) {
        this.postPending = true;
        if (this.ended) {
            return !this.removed;
        }
        if (!super.getTransformation(currentTime, transformation, scale)) {
            this.ended = true;
            OneShotPreDrawListener.add(this.parent, this);
        }
        return true;
    }

    @Override
    public void run() {
        // A cleared postPending means no getTransformation call came since the previous post, so
        // the animation is no longer being drawn and the transition is ended anyway.
        if (this.ended || !this.postPending) {
            this.parent.endViewTransition(this.child);
            this.removed = true;
            return;
        }
        this.postPending = false;
        this.parent.post(this);
    }
}
