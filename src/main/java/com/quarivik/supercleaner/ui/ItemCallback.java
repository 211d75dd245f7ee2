/*
 * Runs after a section of the download cleaner changes its selection. It tells the adapters of the
 * activity's five lists to redraw all their rows, then updates the delete button and returns
 * Unit.INSTANCE.
 */
package com.quarivik.supercleaner.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.modules.downloadcleaner.DownloadCleanerActivity;

// Redraws every page of the download cleaner and its delete button after a section changed its selection.
public final class ItemCallback extends Lambda implements Callback<Unit> {
    public final DownloadCleanerActivity activity;

    public ItemCallback(DownloadCleanerActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        // Lists that have not been created yet, or that have no adapter, are skipped by the null
        // checks below.
        RecyclerView[] lists = {activity.allList, activity.typeOneList, activity.typeTwoList,
                activity.typeFiveSixList, activity.typeFourList};
        for (RecyclerView list : lists) {
            if (list != null && list.getAdapter() != null) {
                list.getAdapter().notifyDataSetChanged();
            }
        }
        DownloadCleanerActivity.updateDeleteButton(activity);
        return Unit.INSTANCE;
    }
}
