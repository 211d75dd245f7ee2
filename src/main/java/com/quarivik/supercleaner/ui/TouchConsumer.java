/*
 * Shared stateless listener that passes each touch to MainActivity.consumeTouch. Returning true
 * marks the event as handled, so the view's own onTouchEvent is skipped.
 */
package com.quarivik.supercleaner.ui;

import android.view.MotionEvent;
import android.view.View;

import com.oh.app.main.MainActivity;

// Forwards every touch to MainActivity and consumes it.
public final class TouchConsumer implements View.OnTouchListener {

  public static final TouchConsumer INSTANCE = new TouchConsumer();

  private TouchConsumer() {}

  @Override public final boolean onTouch(View view, MotionEvent event) {
    MainActivity.consumeTouch(view, event);
    return true;
  }
}
