package com.quarivik.supercleaner.ui;

import android.os.Handler;

import com.oh.accessibility.service.OHAccessibilityService;

/** Registers this process's listeners on {@link OHAccessibilityService}: the service posts its events to them. */
public final class AppBus {
    public static final AppBus instance = new AppBus();

    private int lastId;

    /** The service calls the listener on the handler (the main thread when null); returns the listener's id. */
    public synchronized int register(IAccessibilityListener listener, Handler handler) {
        lastId++;
        OHAccessibilityService.listeners.put(lastId, new HandlerHolder<>(listener, handler));
        return lastId;
    }
}
