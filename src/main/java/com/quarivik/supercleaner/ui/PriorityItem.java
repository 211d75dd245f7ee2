/*
 * Holds a labelled entry with a url, ids and a priority, ordered so that higher priorities sort
 * first.
 */
package com.quarivik.supercleaner.ui;

import java.util.List;

public class PriorityItem implements Comparable {

    public String label;
    public String url;
    public List<Integer> ids;
    public int priority;

    public boolean selected;
    /**
     * Stays -1 until an index is assigned.
     */
    public int index = -1;

    @Override
    public int compareTo(Object o) {
        // Subtracting this priority from the other's reverses natural order: with this at 2 and
        // the other at 5 the result is 3, so this sorts after.
        return ((PriorityItem) o).priority - priority;
    }

    @Override
    public String toString() {
        // ids is printed as its size, or as a decoded text when it is null.
        return AppUtils.decode(new byte[]{}, new byte[]{}) + label + '\'' +
                AppUtils.decode(new byte[]{}, new byte[]{}) + index +
                AppUtils.decode(new byte[]{}, new byte[]{}) + selected +
                AppUtils.decode(new byte[]{}, new byte[]{}) + url +
                AppUtils.decode(new byte[]{}, new byte[]{}) + priority +
                AppUtils.decode(new byte[]{}, new byte[]{}) + (ids == null ? (Object) AppUtils.decode(new byte[]{}, new byte[]{}) : (Object) Integer.valueOf(ids.size())) + '}';
    }

}
