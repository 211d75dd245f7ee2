package com.quarivik.supercleaner.ui;

import com.oh.app.modules.spaceclean.SpaceCleanActivity;

// Shows the final sizes once the storage ring has reached the used share.
public final class ProgressFinishCallback extends Lambda implements Callback<Unit> {
    public final SpaceCleanActivity activity;

    public ProgressFinishCallback(SpaceCleanActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        activity.updateSizeLabels();
        return Unit.INSTANCE;
    }
}
