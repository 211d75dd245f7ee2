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

        public static final void dispatchEvent(HandlerHolder ue, AccessibilityEvent ue2) {
            Preconditions.checkParameterNotNull(ue2, StringDecoder.decode(new byte[0], new byte[0]));
            ((IAccessibilityListener) ue.value).onAccessibilityEvent(ue2);
        }

        public static final void dispatchConnect(HandlerHolder ue) {
            Preconditions.checkParameterNotNull(ue, StringDecoder.decode(new byte[]{}, new byte[]{}));
            ((IAccessibilityListener) ue.value).onInterrupt();
        }


        public static final void dispatchCommand(HandlerHolder ue, int i, String str) {
            Preconditions.checkParameterNotNull(str, StringDecoder.decode(new byte[0], new byte[0]));
            ((IAccessibilityListener) ue.value).onResult(i, str);
        }
    }

    public void onAccessibilityEvent(AccessibilityEvent event) {
        instance = this;
        AccessibilityEvent obtain = AccessibilityEvent.obtain(event);
        Preconditions.checkNotNullValue(obtain, StringDecoder.decode(new byte[0], new byte[0]));
        int size = listeners.size();
        for (int i = 0; i < size; i++) {
            SparseArray<HandlerHolder<IAccessibilityListener>> sparseArray = listeners;
            HandlerHolder ue = sparseArray.get(sparseArray.keyAt(i));
            ue.handler.post(() -> EventDispatcher.dispatchEvent(ue, obtain));
        }
    }

    public void onCreate() {
        super.onCreate();
        instance = this;
        int size = listeners.size();
        for (int i = 0; i < size; i++) {
            SparseArray<HandlerHolder<IAccessibilityListener>> sparseArray = listeners;
            HandlerHolder ue = sparseArray.get(sparseArray.keyAt(i));
            ue.handler.post(() -> EventDispatcher.dispatchConnect(ue));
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
            HandlerHolder ue = sparseArray.get(sparseArray.keyAt(i));
            ue.handler.post(() -> EventDispatcher.dispatchCommand(ue, 2, command));
        }
    }

}
