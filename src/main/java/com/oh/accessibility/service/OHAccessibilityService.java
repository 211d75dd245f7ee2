package com.oh.accessibility.service;

import android.accessibilityservice.AccessibilityService;
import android.util.SparseArray;
import android.view.accessibility.AccessibilityEvent;

import com.quarivik.supercleaner.ui.HandlerHolder;
import com.quarivik.supercleaner.ui.IAccessibilityListener;
import com.quarivik.supercleaner.ui.Placeholder;
import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.StringDecoder;

public final class OHAccessibilityService extends AccessibilityService {

    public static OHAccessibilityService instance;

    public static final EventDispatcher companion = new EventDispatcher((Placeholder) null);

    public static int mConnectionCount = 0;

    public static SparseArray<HandlerHolder<IAccessibilityListener>> listeners = new SparseArray<>();

    public static final class EventDispatcher {
        public EventDispatcher(Placeholder placeholder) {
        }

        public static final void dispatchEvent(HandlerHolder holder, AccessibilityEvent event) {
            Preconditions.checkParameterNotNull(event, StringDecoder.decode(new byte[0], new byte[0]));
            ((IAccessibilityListener) holder.value).onAccessibilityEvent(event);
        }

        public static final void dispatchConnect(HandlerHolder holder) {
            Preconditions.checkParameterNotNull(holder, StringDecoder.decode(new byte[]{}, new byte[]{}));
            ((IAccessibilityListener) holder.value).onInterrupt();
        }


        public static final void dispatchCommand(HandlerHolder holder, int code, String message) {
            Preconditions.checkParameterNotNull(message, StringDecoder.decode(new byte[0], new byte[0]));
            ((IAccessibilityListener) holder.value).onResult(code, message);
        }
    }

    public void onAccessibilityEvent(AccessibilityEvent event) {
        instance = this;
        AccessibilityEvent obtain = AccessibilityEvent.obtain(event);
        Preconditions.checkNotNullValue(obtain, StringDecoder.decode(new byte[0], new byte[0]));
        int size = listeners.size();
        for (int i = 0; i < size; i++) {
            SparseArray<HandlerHolder<IAccessibilityListener>> sparseArray = listeners;
            HandlerHolder holder = sparseArray.get(sparseArray.keyAt(i));
            holder.handler.post(() -> EventDispatcher.dispatchEvent(holder, obtain));
        }
    }

    public void onCreate() {
        super.onCreate();
        instance = this;
        int size = listeners.size();
        for (int i = 0; i < size; i++) {
            SparseArray<HandlerHolder<IAccessibilityListener>> sparseArray = listeners;
            HandlerHolder holder = sparseArray.get(sparseArray.keyAt(i));
            holder.handler.post(() -> EventDispatcher.dispatchConnect(holder));
        }
    }

    public void onServiceConnected() {
    }

    public void onInterrupt() {
        instance = null;
    }

    public void onDestroy() {
        super.onDestroy();
        instance = null;
        String command = StringDecoder.decode(new byte[0], new byte[0]);
        int size = listeners.size();
        for (int i = 0; i < size; i++) {
            SparseArray<HandlerHolder<IAccessibilityListener>> sparseArray = listeners;
            HandlerHolder holder = sparseArray.get(sparseArray.keyAt(i));
            holder.handler.post(() -> EventDispatcher.dispatchCommand(holder, 2, command));
        }
    }

}
