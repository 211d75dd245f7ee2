/*
 * Wraps an AccAcquireActivity as a no-argument function whose invoke calls
 * AccAcquireActivity.launch on it and returns Unit.INSTANCE.
 */
package com.quarivik.supercleaner.ui;

import com.oh.app.modules.accacquire.AccAcquireActivity;

public final class AccAcquireAction extends Lambda implements Invokable<Unit> {
  public final AccAcquireActivity activity;

  public AccAcquireAction(AccAcquireActivity activity) {
    super(0);
    this.activity = activity;
  }

  @Override
  public Object invoke() {
    AccAcquireActivity.launch(this.activity);
    return Unit.INSTANCE;
  }
}
