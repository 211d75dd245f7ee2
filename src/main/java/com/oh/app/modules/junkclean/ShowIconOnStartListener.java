/*
 * Animator listener that sets its ImageView to VISIBLE when the animation starts;
 * createIconFlightAnimator attaches one to each icon flight, so the icon is visible once its
 * delayed flight begins.
 */
package com.oh.app.modules.junkclean;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;

import com.quarivik.supercleaner.ui.StringDecoder;

public final class ShowIconOnStartListener extends AnimatorListenerAdapter {

    public final ImageView view;

    public ShowIconOnStartListener(ImageView imageView) {
        this.view = imageView;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        view.setVisibility(View.VISIBLE);
    }
}
