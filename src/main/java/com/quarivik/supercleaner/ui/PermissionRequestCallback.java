/*
 * Result handler for a chain of special-permission requests made from either a
 * PermissionRequestActivity or a BatterySaverDetailActivity. Each result either passes the same
 * iterator on to request the next permission or, once it is exhausted, relaunches or restarts the
 * asking screen.
 */
package com.quarivik.supercleaner.ui;

import com.oh.app.modules.batterysaver.BatterySaverDetailActivity;
import com.oh.app.permission.PermissionRequestActivity;

import java.util.Iterator;

/**
 * Asks for the next special permission once the previous request returns; after the last one
 * brings the asking screen back to the front.
 */
public final class PermissionRequestCallback implements EventTracker.Callback {

    private final Iterator<?> iterator;
    private final PermissionRequestActivity requestActivity;
    private final BatterySaverDetailActivity saverActivity;

    /**
     * Each constructor sets exactly one of the two activity fields; onResult tests requestActivity
     * for null to pick the branch.
     */
    public PermissionRequestCallback(Iterator<?> iterator, PermissionRequestActivity activity) {
        this.iterator = iterator;
        this.requestActivity = activity;
        this.saverActivity = null;
    }

    public PermissionRequestCallback(Iterator<?> iterator, BatterySaverDetailActivity activity) {
        this.iterator = iterator;
        this.requestActivity = null;
        this.saverActivity = activity;
    }

    @Override
    public void onResult(EventTracker.Event event) {
        if (requestActivity != null) {
            if (iterator.hasNext()) {
                PermissionRequestActivity.requestNext(requestActivity, iterator);
            } else {
                PermissionRequestActivity.relaunch(requestActivity);
            }
        } else if (iterator.hasNext()) {
            BatterySaverDetailActivity.requestNextPermission(saverActivity, iterator);
        } else {
            BatterySaverDetailActivity.start(saverActivity);
        }
    }
}
