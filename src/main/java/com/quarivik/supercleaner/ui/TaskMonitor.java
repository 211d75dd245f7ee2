package com.quarivik.supercleaner.ui;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Watches which app is in front: while any client asks for polling, it reads the usage events every interval and
 * tells the registered callbacks when another app comes to the front.
 */
public final class TaskMonitor {

    public interface TopAppCallback {
        void onTopAppChanged(String packageName, String className);
    }

    public static final TaskMonitor instance = new TaskMonitor();
    public static final CopyOnWriteArrayList<TopAppCallback> listeners = new CopyOnWriteArrayList<>();

    private final Set<String> clients = new HashSet<>();
    private Handler handler;
    private long interval;
    private long lastQueryTime;
    private volatile String topPackage = "";

    private TaskMonitor() {
    }

    public String getTopPackage() {
        return topPackage;
    }

    public void register(TopAppCallback callback) {
        if (!listeners.contains(callback)) {
            listeners.add(callback);
        }
    }

    public synchronized void startPolling(long intervalMillis, String client) {
        clients.add(client);
        interval = intervalMillis;
        if (handler == null) {
            HandlerThread thread = new HandlerThread("TaskMonitor");
            thread.start();
            handler = new Handler(thread.getLooper());
            lastQueryTime = System.currentTimeMillis() - 10000L;
            handler.post(this::poll);
        }
    }

    public synchronized void stopPolling(String client) {
        clients.remove(client);
        if (clients.isEmpty() && handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler.getLooper().quitSafely();
            handler = null;
        }
    }

    private void poll() {
        checkTopApp();
        synchronized (this) {
            if (handler != null && handler.getLooper() == Looper.myLooper()) {
                handler.postDelayed(this::poll, interval);
            }
        }
    }

    // Reads the usage events since the last look; the last app resumed is the one in front.
    private void checkTopApp() {
        UsageStatsManager manager = (UsageStatsManager) AppContext.context.getSystemService(Context.USAGE_STATS_SERVICE);
        if (manager == null) {
            return;
        }
        long now = System.currentTimeMillis();
        UsageEvents events = manager.queryEvents(lastQueryTime, now);
        lastQueryTime = now;
        String packageName = null;
        String className = null;
        UsageEvents.Event event = new UsageEvents.Event();
        while (events != null && events.hasNextEvent()) {
            events.getNextEvent(event);
            if (event.getEventType() == UsageEvents.Event.ACTIVITY_RESUMED) {
                packageName = event.getPackageName();
                className = event.getClassName();
            }
        }
        if (packageName != null && !packageName.equals(topPackage)) {
            topPackage = packageName;
            for (TopAppCallback callback : listeners) {
                callback.onTopAppChanged(packageName, className);
            }
        }
    }
}
