package com.quarivik.supercleaner.ui;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import android.os.Handler;
import android.os.Message;

public class ScrollToPositionCallback implements Handler.Callback {

    public final int scrollOffset;

    public final int targetPosition;

    public final FlexibleAdapter host;

    @Override
    public boolean handleMessage(Message message) {
        SelectableAdapter adapter = host;
        if (adapter.recyclerView == null) return false;

        int firstVisibleItemPosition = adapter.resolveLayoutManager().getFirstVisiblePosition();
        int itemCount = host.resolveLayoutManager().getItemCount();
        if (targetPosition + scrollOffset - itemCount > 0) {

            int requiredScroll =
                    Math.min(targetPosition - firstVisibleItemPosition, Math.max(0, targetPosition + scrollOffset - itemCount));
            int spanCount = host.resolveLayoutManager().getSpanCount();
            if (spanCount > 1) requiredScroll =  (requiredScroll % spanCount + spanCount);

            FlexibleAdapter.scrollToPosition(host, firstVisibleItemPosition + requiredScroll);

        } else if (targetPosition < firstVisibleItemPosition) {
            FlexibleAdapter.scrollToPosition(host, targetPosition);

        }

        return true;
    }

    public ScrollToPositionCallback(FlexibleAdapter owner, int targetPos, int offset) {
        host = owner;
        targetPosition = targetPos;
        scrollOffset = offset;
    }

}
