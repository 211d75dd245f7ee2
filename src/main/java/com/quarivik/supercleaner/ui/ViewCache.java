/*
 * Groups four view lookup collections, keyed by view, int id, long key and string name. The class
 * has no methods, so callers fill and clear the collections themselves.
 */
package com.quarivik.supercleaner.ui;

import androidx.transition.TransitionValues;
import androidx.collection.LongSparseArray;
import androidx.collection.ArrayMap;
import android.util.SparseArray;
import android.view.View;

public class ViewCache {
    public final ArrayMap<View, TransitionValues> viewStates = new ArrayMap<>();
    public final SparseArray<View> idViews = new SparseArray<>();
    /**
     * Starts with capacity 10 and grows as entries are added.
     */
    public final LongSparseArray<View> viewPool = new LongSparseArray<>(10);
    public final ArrayMap<String, View> viewsByName = new ArrayMap<>();
}
