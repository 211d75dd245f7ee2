/*
 * Wraps an AntiVirusDetailActivity as a no-argument function whose invoke starts that activity's
 * exit animation through the static helper and returns Unit.INSTANCE.
 */
package com.quarivik.supercleaner.ui;

import com.oh.app.modules.antivirus.AntiVirusDetailActivity;

public final class AntiVirusDetailAction extends Lambda implements Invokable<Unit> {
  public final AntiVirusDetailActivity activity;

  public AntiVirusDetailAction(AntiVirusDetailActivity activity) {
    super(0);
    this.activity = activity;
  }

  @Override
  public Object invoke() {
    AntiVirusDetailActivity.startExitAnimation(this.activity);
    return Unit.INSTANCE;
  }
}
