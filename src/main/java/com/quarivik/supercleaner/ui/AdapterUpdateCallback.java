package com.quarivik.supercleaner.ui;

import androidx.recyclerview.widget.RecyclerView;

public final class AdapterUpdateCallback implements UpdateCallback {
    public final RecyclerView.e adapter;

    public AdapterUpdateCallback(RecyclerView.e eVar) {
        this.adapter = eVar;
    }

    @Override
    public void onInserted(int positionStart, int itemCount) {
        adapter.㦡.㬼(positionStart, itemCount);
    }

    @Override
    public void onRemoved(int positionStart, int itemCount) {
        adapter.㦡.ㅛ(positionStart, itemCount);
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
        adapter.㦡.䂠(fromPosition, toPosition);
    }

    @Override
    public void onChanged(int positionStart, int itemCount, Object payload) {
        adapter.㦡.ࠁ(positionStart, itemCount, payload);
    }
}
