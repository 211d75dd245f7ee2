package com.quarivik.supercleaner.ui;

import android.content.Context;
import android.view.WindowManager;

/**
 * What the animation engine's host (an activity running an animation) hands to the engine.
 */
public interface AnimationHost {
    Platform.PlatformType getPlatform();

    Context getAppContext();

    WindowManager getWindowManager();

    AnimationConfig getAdapter();

    LayerManager getLayerManager();

    void logWarning(String tag, String message);

    void logInfo(String tag, String message);

    TaskQueue<Runnable> getTaskQueue();

    TaskQueue<Runnable> getPendingQueue();

    ListenerSet<Playable> getListeners();

    Compositor getEngine();
}
