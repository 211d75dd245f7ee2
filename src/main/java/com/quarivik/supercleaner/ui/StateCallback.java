package com.quarivik.supercleaner.ui;

import com.oh.app.modules.antivirus.AntiVirusDetailActivity;

/** Waits for a pending item of the antivirus result to complete, then closes the result. */
public final class StateCallback implements Callback<Unit> {
    public final AntiVirusDetailActivity activity;
    public final DetailLoader loader;

    public StateCallback(AntiVirusDetailActivity activity, DetailLoader loader) {
        this.activity = activity;
        this.loader = loader;
    }

    @Override
    public Unit invoke() {
        if (!activity.isFinishing()) {
            loader.invoke();
        }
        return Unit.INSTANCE;
    }
}
