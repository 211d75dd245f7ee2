/*
 * Holds float update listeners in an ArraySet, one MeanCalculator per string name, and a dirty
 * flag that starts false.
 */
package com.quarivik.supercleaner.ui;

import com.airbnb.lottie.utils.MeanCalculator;
import androidx.collection.ArraySet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ListenerRegistry {

    public interface FloatUpdateListener {
        void onUpdate(float value);
    }

    public final Set<ListenerRegistry.FloatUpdateListener> listeners =
            new ArraySet<>(0);

    public final Map<String, MeanCalculator> animations = new HashMap<>();

    public boolean dirty = false;
}
