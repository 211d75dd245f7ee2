package com.quarivik.supercleaner.ui;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ListenerRegistry {

    public interface FloatUpdateListener {
        void onUpdate(float value);
    }

    public final Set<ListenerRegistry.FloatUpdateListener> listeners =
            new ExpandableList<>(0);

    public final Map<String, StatsEntry> animations = new HashMap<>();

    public boolean dirty = false;
}
