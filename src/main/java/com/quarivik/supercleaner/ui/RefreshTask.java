/*
 * When a background task reports completion, posts a refresh onto the duplicate-photos activity's
 * handler, replacing the adapter's data set with ActionKeys.getDisplayItems().
 */
package com.quarivik.supercleaner.ui;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import com.oh.app.modules.photovideoclean.DuplicatePhotosActivity;

public final class RefreshTask implements TaskHost.Callback {
    public final DuplicatePhotosActivity activity;

    public RefreshTask(DuplicatePhotosActivity host) {
        
        super();
        this.activity = host;
    }


    public static final void refreshPhotoList(DuplicatePhotosActivity activity) {
        FlexibleAdapter adapter = activity.adapter;
        // An unset adapter raises an uninitialized-property exception rather than skipping
        // quietly, so completion must not arrive before the activity builds its adapter.
        if (adapter == null) {
            // The adapter has not been set up yet.
            Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
    
        adapter.updateDataSet(ActionKeys.getDisplayItems(), false);
    }

    @Override
    public void onComplete() {
        final DuplicatePhotosActivity activity = this.activity;
        activity.handler.post(() -> refreshPhotoList(activity));
    }
}
