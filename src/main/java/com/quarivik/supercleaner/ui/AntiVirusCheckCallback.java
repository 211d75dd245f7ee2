package com.quarivik.supercleaner.ui;

/** Runs after the last flagged app has been dealt with: checks whether the fix is complete. */
public final class AntiVirusCheckCallback implements Callback<Unit> {
    public final AntiVirusCheckAction checkAction;

    public AntiVirusCheckCallback(AntiVirusCheckAction checkAction) {
        this.checkAction = checkAction;
    }

    @Override
    public Unit invoke() {
        checkAction.invoke();
        return Unit.INSTANCE;
    }
}
