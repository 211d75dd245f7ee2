package com.quarivik.supercleaner.ui;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Holds a {@link Context} and a set of {@link com.quarivik.supercleaner.ui.ChangeListener2}s.
 */
public final class ContextListeners {
    public final Set<ChangeListener2> listeners = new CopyOnWriteArraySet<>();
    public volatile Context context;
}
