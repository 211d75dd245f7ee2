/*
 * Forwards each list-diff event (insert, remove, move, change) to the wrapped RecyclerView adapter
 * as the matching notify call. This lets a diff result be dispatched straight onto an adapter,
 * with positions, counts and payloads passed through unchanged.
 */
package com.quarivik.supercleaner.ui;

import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

public final class AdapterUpdateCallback implements ListUpdateCallback {
    /**
     * Adapter that receives every notification; it is set once in the constructor.
     */
    public final RecyclerView.Adapter adapter;

    public AdapterUpdateCallback(RecyclerView.Adapter eVar) {
        this.adapter = eVar;
    }

    @Override
    public void onInserted(int positionStart, int itemCount) {
        adapter.notifyItemRangeInserted(positionStart, itemCount);
    }

    @Override
    public void onRemoved(int positionStart, int itemCount) {
        adapter.notifyItemRangeRemoved(positionStart, itemCount);
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
        adapter.notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onChanged(int positionStart, int itemCount, Object payload) {
        adapter.notifyItemRangeChanged(positionStart, itemCount, payload);
    }
}
