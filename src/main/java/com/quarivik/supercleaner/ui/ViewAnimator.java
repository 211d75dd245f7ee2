/*
 * Wraps a view's ViewPropertyAnimator behind the ViewAnimation chain. Each step looks the view up
 * through the weak reference and calls view.animate(), which returns the same animator for a given
 * view, so settings from successive calls add up on that one animator until start(). Every step
 * returns this, and the set-prefixed methods are aliases for the interface names. Listeners are
 * adapted from the framework's Animator callbacks to the androidx ViewPropertyAnimatorListener,
 * which receives the view.
 */
package com.quarivik.supercleaner.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.core.view.ViewPropertyAnimatorListener;

import java.lang.ref.WeakReference;

/**
 * Animates one view's properties; holds the view weakly so that a pending animation does not
 * keep a recycled view alive. Every step is a no-op once the view is gone.
 */
public final class ViewAnimator implements ViewAnimation {

    public final WeakReference<View> viewRef;

    ViewAnimator(View view) {
        this.viewRef = new WeakReference<>(view);
    }

    /**
     * Returns null once the view has been collected, and every caller checks for that and then
     * does nothing.
     */
    private ViewPropertyAnimator animator() {
        View view = viewRef.get();
        return view == null ? null : view.animate();
    }

    @Override
    public ViewAnimator alpha(float value) {
        // The animator is fetched again on each step rather than stored, so no reference to the
        // view or its animator is kept between calls.
        ViewPropertyAnimator a = animator();
        if (a != null) {
            a.alpha(value);
        }
        return this;
    }

    public ViewAnimator setAlpha(float value) {
        return alpha(value);
    }

    public ViewAnimator scaleX(float value) {
        ViewPropertyAnimator a = animator();
        if (a != null) {
            a.scaleX(value);
        }
        return this;
    }

    public ViewAnimator scaleY(float value) {
        ViewPropertyAnimator a = animator();
        if (a != null) {
            a.scaleY(value);
        }
        return this;
    }

    @Override
    public ViewAnimator translationX(float value) {
        ViewPropertyAnimator a = animator();
        if (a != null) {
            a.translationX(value);
        }
        return this;
    }

    public ViewAnimator translationY(float value) {
        ViewPropertyAnimator a = animator();
        if (a != null) {
            a.translationY(value);
        }
        return this;
    }

    @Override
    public ViewAnimator duration(long millis) {
        ViewPropertyAnimator a = animator();
        if (a != null) {
            a.setDuration(millis);
        }
        return this;
    }

    public ViewAnimator setDuration(long millis) {
        return duration(millis);
    }

    @Override
    public ViewAnimator startDelay(long millis) {
        ViewPropertyAnimator a = animator();
        if (a != null) {
            a.setStartDelay(millis);
        }
        return this;
    }

    public ViewAnimator setStartDelay(long millis) {
        return startDelay(millis);
    }

    @Override
    public ViewAnimator interpolator(TimeInterpolator interpolator) {
        ViewPropertyAnimator a = animator();
        if (a != null) {
            a.setInterpolator(interpolator);
        }
        return this;
    }

    public ViewAnimator setInterpolator(TimeInterpolator interpolator) {
        return interpolator(interpolator);
    }

    @Override
    public ViewAnimator withEndAction(Runnable action) {
        ViewPropertyAnimator a = animator();
        if (a != null) {
            a.withEndAction(action);
        }
        return this;
    }

    /**
     * Goes through the weak reference, so the listener is set only while the view still exists;
     * the two-argument form skips that lookup and uses the view it is given.
     */
    public ViewAnimator setListener(ViewPropertyAnimatorListener listener) {
        View view = viewRef.get();
        if (view != null) {
            setListenerInternal(view, listener);
        }
        return this;
    }

    public void setListener(View view, ViewPropertyAnimatorListener listener) {
        setListenerInternal(view, listener);
    }

    /** Forwards the view's animation events to the listener (or drops the listener when null). */
    public void setListenerInternal(final View view, final ViewPropertyAnimatorListener listener) {
        // A null listener removes whatever listener the view's animator had.
        if (listener == null) {
            view.animate().setListener(null);
            return;
        }
        // This adapter keeps a strong reference to view for as long as it stays set on the view's
        // animator.
        view.animate().setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                listener.onAnimationStart(view);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                listener.onAnimationEnd(view);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                listener.onAnimationCancel(view);
            }
        });
    }

    @Override
    public void start() {
        // Does nothing when the view is gone, so a chain built on a collected view never runs.
        ViewPropertyAnimator a = animator();
        if (a != null) {
            a.start();
        }
    }
}
