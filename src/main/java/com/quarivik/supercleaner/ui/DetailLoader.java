package com.quarivik.supercleaner.ui;

import com.oh.app.modules.antivirus.AntiVirusDetailActivity;

/**
 * Closes the antivirus result once every issue has been dealt with: the list flies out and the done page
 * opens. When the last removal already started that, it is not started again.
 */
public final class DetailLoader implements Callback<Unit> {
    public final AntiVirusDetailActivity activity;

    public DetailLoader(AntiVirusDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        if (!activity.isFinishing() && ScanState.foundCount > 0) {
            AntiVirusDetailActivity.startExitAnimation(activity);
        }
        return Unit.INSTANCE;
    }
}
