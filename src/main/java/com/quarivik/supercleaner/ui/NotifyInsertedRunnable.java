/*
 * Tells a scan listener that the whole given list was inserted, reporting start 0 and a count
 * equal to the list's size when run executes.
 */
package com.quarivik.supercleaner.ui;

import java.util.List;

public class NotifyInsertedRunnable implements Runnable {
    public final ScanSession.ScanListener callback;
    public final List list;

    public NotifyInsertedRunnable(ScanSession scanSession, ScanSession.ScanListener scanListener, List list) {
        this.callback = scanListener;
        this.list = list;
    }

    @Override
    public void run() {
        callback.onItemsInserted(0, list.size());
    }
}
