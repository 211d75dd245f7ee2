package com.quarivik.supercleaner.ui;

import android.util.SparseArray;
import android.view.View;

public class ViewCache {
    public final ArrayBackedMap<View, TransitionValues> viewStates = new ArrayBackedMap<>();
    public final SparseArray<View> idViews = new SparseArray<>();
    public final LongIdArray<View> viewPool = new LongIdArray<>(10);
    public final ArrayBackedMap<String, View> viewsByName = new ArrayBackedMap<>();
}
