/*
 * Marks one LineDownView line visible when its animator reports a start, so onDraw begins painting
 * it; the other callbacks only check their argument for null.
 */
package com.oh.app.modules.phoneboost.view;

import android.animation.Animator;

import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.StringDecoder;

public final class LineStartListener implements Animator.AnimatorListener {

  /**
   * The same particle object that LineEndListener later hides.
   */
  public final LineDownView.LineParticle line;

  public LineStartListener(LineDownView.LineParticle line) {
    this.line = line;
  }

  @Override
  public void onAnimationStart(Animator animator) {
    Preconditions.checkNotNull(animator,
        StringDecoder.decode(new byte[]{}, new byte[]{}));

    // Without this the line's visible flag stays false, so onDraw would skip the line for its
    // whole animation.
    this.line.visible = true;
  }

  @Override
  public void onAnimationEnd(Animator animator) {
    Preconditions.checkNotNull(animator,
        StringDecoder.decode(new byte[]{}, new byte[]{}));

  }

  @Override
  public void onAnimationCancel(Animator animator) {
    Preconditions.checkNotNull(animator,
        StringDecoder.decode(new byte[]{}, new byte[]{}));

  }

  @Override
  public void onAnimationRepeat(Animator animator) {
    Preconditions.checkNotNull(animator,
        StringDecoder.decode(new byte[]{}, new byte[]{}));

  }

}
