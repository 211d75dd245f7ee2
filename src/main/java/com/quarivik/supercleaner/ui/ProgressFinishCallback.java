package com.quarivik.supercleaner.ui;

import com.oh.app.modules.spaceclean.SpaceCleanActivity;

// Once the storage ring has reached the used share, the scan is over: each kind stops showing its progress and
// shows what was found, and the labels show the final sizes.
public final class ProgressFinishCallback extends Lambda implements Callback<Unit> {
    public final SpaceCleanActivity activity;

    public ProgressFinishCallback(SpaceCleanActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        activity.videoCategory.scanning = false;
        activity.pictureCategory.scanning = false;
        activity.audioCategory.loading = false;
        activity.documentCategory.loading = false;
        activity.appCategory.loading = false;
        activity.infrequentUsedCategory.loading = false;
        activity.adapter.updateDataSet(activity.categories, false);
        activity.updateSizeLabels();
        return Unit.INSTANCE;
    }
}
