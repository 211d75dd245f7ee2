package com.quarivik.supercleaner.ui;

import com.oh.app.modules.photovideoclean.CompleteShowActivity;

/** After the full-screen viewer deleted its photo: show the next one, or close when none is left. */
public final class DeleteCallback implements TaskHost.Callback {
    public final CompleteShowActivity activity;

    public DeleteCallback(CompleteShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        activity.handler.post(() -> {
            if (PhotoSelection.getCount() == 0) {
                activity.finish();
                return;
            }
            activity.viewPagerAdapter.notifyDataSetChanged();
            activity.navigationAdapter.notifyDataSetChanged();
            activity.showPosition(PhotoSelection.currentIndex);
        });
    }
}
