/*
 * Animator listener that shows a given image view when the animation it listens to starts. The
 * scan activity attaches one to each app icon's fade-in animator, so the icon becomes visible only
 * once that animator's start delay has passed. The cancel, end and repeat callbacks do nothing
 * beyond a null check of their argument.
 */
package com.oh.app.modules.phoneboost;

import android.animation.Animator;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.StringDecoder;

public final class IconShowListener implements Animator.AnimatorListener {
    public final AppCompatImageView view;

    public IconShowListener(AppCompatImageView view) {
        this.view = view;
    }

    @Override
    public void onAnimationCancel(final Animator animator) {
        Preconditions.checkNotNullParameter(animator, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onAnimationEnd(final Animator animator) {
        Preconditions.checkNotNullParameter(animator, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onAnimationRepeat(final Animator animator) {
        Preconditions.checkNotNullParameter(animator, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onAnimationStart(final Animator animator) {
        Preconditions.checkNotNullParameter(animator, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Visibility is set here rather than when the animator is built, because the animator may
        // first wait out a start delay.
        this.view.setVisibility(View.VISIBLE);
    }
}
