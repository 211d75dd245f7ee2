/*
 * Takes an event from the layer manager's pool, fills it from the arguments and appends it to the
 * manager's events list.
 */
package com.quarivik.supercleaner.ui;

/** Creates and records events directly into a LayerManager. */
public class EventRecorder implements EventSink {
    public final void recordEvent(LayerManager layerManager, int type, int layerIndex, int cellSize, int maxLevels, int maxDecorations, long time) {
        LayerManager.Event event = layerManager.pool.obtain();
        event.time = time;
        // Argument names differ from the fields: maxLevels sets level and maxDecorations sets
        // numIterations.
        event.level = maxLevels;
        event.layerIndex = layerIndex;
        event.sliceSize = cellSize;
        event.type = type;
        event.numIterations = maxDecorations;
        layerManager.events.add(event);
    }
}
