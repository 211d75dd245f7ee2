package com.quarivik.supercleaner.ui;

import androidx.recyclerview.widget.ListUpdateCallback;

/**
 * Batches consecutive insert, remove and change events and forwards each batch to the
 * delegate as a single event. Moves are always dispatched right away.
 */
public class BatchingListUpdateCallback implements ListUpdateCallback {
    public final ListUpdateCallback delegate;
    public int type = TYPE_NONE;
    public int position = -1;
    public int count = -1;
    public Object payload = null;

    public BatchingListUpdateCallback(ListUpdateCallback callback) {
        delegate = callback;
    }

    static final int TYPE_NONE = 0;
    static final int TYPE_ADD = 1;
    static final int TYPE_REMOVE = 2;
    static final int TYPE_CHANGE = 3;

    /**
     * BatchingListUpdateCallback holds onto the first event and waits for a subsequent call. If the
     * next call is the expected one, it merges them, otherwise, dispatches the first call and holds
     * onto the 2nd one.
     */
    @Override
    public void onInserted(int position, int count) {
        if (type == TYPE_ADD && position >= this.position
                && position <= this.position + this.count) {
            this.count += count;
            this.position = Math.min(position, this.position);
            return;
        }
        dispatchPendingEvent();
        this.position = position;
        this.count = count;
        this.type = TYPE_ADD;
    }

    @Override
    public void onRemoved(int position, int count) {
        if (type == TYPE_REMOVE && this.position >= position && this.position <= position + count) {
            this.count += count;
            this.position = position;
            return;
        }
        dispatchPendingEvent();
        this.position = position;
        this.count = count;
        this.type = TYPE_REMOVE;
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
        // Always dispatch move right away.
        dispatchPendingEvent();
        delegate.onMoved(fromPosition, toPosition);
    }

    @Override
    public void onChanged(int position, int count, Object signalValue) {
        if (type == TYPE_CHANGE && !(position > this.position + this.count
                || position + count < this.position || signalValue != this.payload)) {
            // take potential overlap into account
            int previousEnd = this.position + this.count;
            this.position = Math.min(position, this.position);
            this.count = Math.max(previousEnd, position + count) - this.position;
            return;
        }
        dispatchPendingEvent();
        this.position = position;
        this.count = count;
        this.payload = signalValue;
        this.type = TYPE_CHANGE;
    }

    /**
     * Dispatches any pending event to the delegate.
     */
    public void dispatchPendingEvent() {
        switch (type) {
            case TYPE_NONE:
                return;
            case TYPE_ADD:
                delegate.onInserted(position, count);
                break;
            case TYPE_REMOVE:
                delegate.onRemoved(position, count);
                break;
            case TYPE_CHANGE:
                delegate.onChanged(position, count, payload);
                break;
        }
        payload = null;
        type = TYPE_NONE;
    }
}
