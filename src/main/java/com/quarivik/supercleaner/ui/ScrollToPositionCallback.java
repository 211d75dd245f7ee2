/*
 * Handler callback that brings a FlexibleAdapter position into view, scrolling down far enough to
 * show scrollOffset more items past it. It compares the target with the first and last completely
 * visible positions, then smooth-scrolls down, scrolls up, or does nothing.
 */
package com.quarivik.supercleaner.ui;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.SelectableAdapter;

import android.os.Handler;
import android.os.Message;

public class ScrollToPositionCallback implements Handler.Callback {

    public final int scrollOffset;

    public final int targetPosition;

    public final FlexibleAdapter host;

    @Override
    public boolean handleMessage(Message message) {
        SelectableAdapter adapter = host;
        // With no RecyclerView attached, the message is reported as not handled.
        if (adapter.getRecyclerView() == null) return false;

        int firstVisibleItemPosition = adapter.getFlexibleLayoutManager().findFirstCompletelyVisibleItemPosition();
        int lastVisibleItemPosition = host.getFlexibleLayoutManager().findLastCompletelyVisibleItemPosition();
        // Example with one span: first 10, last 15, target 16 and offset 2 give min(6, 3) = 3, so
        // the view scrolls to 13.
        if (targetPosition + scrollOffset - lastVisibleItemPosition > 0) {

            int requiredScroll =
                    Math.min(targetPosition - firstVisibleItemPosition, Math.max(0, targetPosition + scrollOffset - lastVisibleItemPosition));
            int spanCount = host.getFlexibleLayoutManager().getSpanCount();
            if (spanCount > 1) requiredScroll =  (requiredScroll % spanCount + spanCount);

            host.getRecyclerView().smoothScrollToPosition(firstVisibleItemPosition + requiredScroll);

        } else if (targetPosition < firstVisibleItemPosition) {
            host.getRecyclerView().smoothScrollToPosition(targetPosition);

        }

        return true;
    }

    public ScrollToPositionCallback(FlexibleAdapter owner, int targetPos, int offset) {
        host = owner;
        targetPosition = targetPos;
        scrollOffset = offset;
    }

}
