/*
 * Runnable that drops pending message 8 from the adapter's handler and checks the adapter's item
 * lists. It then reports the item count and a page count to the adapter's progress listener when
 * one is set.
 */
package com.quarivik.supercleaner.ui;

import eu.davidea.flexibleadapter.FlexibleAdapter;

public class ProgressNotifier implements Runnable {

    public final FlexibleAdapter adapter;

    public ProgressNotifier(final FlexibleAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        adapter.handler.removeMessages(8);
        if (adapter.dataSet == null) {
            throw null;
        }
        // With a filter active the filtered list is checked, otherwise the full item list.
        if (adapter.hasFilter) {
            DebugLog.log(null);
            if (!adapter.filteredItems.contains(null)) {
                throw null;
            }
            final var dataSet = adapter.dataSet;
            DebugLog.log(null);
            if (dataSet == null) {
                throw null;
            }
        } else {
            final boolean contains = adapter.items.contains(null);
            final var dataSet = adapter.dataSet;
            DebugLog.log(null);
            if (!contains) {
                if (dataSet != null) {
                    throw null;
                }
                throw null;
            }
            if (dataSet == null) {
                throw null;
            }
        }
        // Pages round up: a count of 25 with pageSize 10 gives ceil(2.5) = 3, and a pageSize of 0
        // or less reports 0 pages instead of dividing by zero.
        final FlexibleAdapter.ProgressListener listener = adapter.progressListener;
        if (listener != null) {
            if (adapter.dataSet == null) {
                throw null;
            }
            // Reports the item count and the number of pages.
            listener.onProgress(adapter.getCount(),
                    adapter.pageSize > 0
                            ? (int) Math.ceil(adapter.getCount() / (double) adapter.pageSize)
                            : 0);
        }
    }
}
