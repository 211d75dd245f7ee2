/*
 * Binder service that exposes battery state, which is held in static fields and updated by
 * BatteryReceiver. start and stop post to workHandler to count clients. The first client restores
 * the persisted top-up time, reads the charging flag and registers the receiver. The last client
 * unregisters it and clears that time. Listener binders are added and removed on workHandler and
 * dropped when their process dies. Changes reach listeners as snapshot sets posted to the main
 * thread, some after a 500 ms delay and a recheck. tickHandler shares the worker thread and counts
 * up to ten minutes of top-up time while full.
 */
package com.quarivik.supercleaner.ui;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;

/**
 * All state is static, so every instance reports the same values. Instance is the one the receiver
 * and handlers call.
 */
public final class PowerMonitor extends CleanerService.Stub {
    public PowerMonitor() {
    }

    @Override
    public void registerCallback(final IBinder iBinder) {
        Preconditions.checkNotNull(iBinder, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.log(StringDecoder.decode(new byte[]{}, new byte[]{}), iBinder);
        // If linking to death fails, the error is printed and the listener is still added, but it
        // will not be removed automatically.
        try {
            iBinder.linkToDeath(() -> PowerMonitor.onListenerDied(iBinder), 1);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        // Adding on workHandler keeps changes to the listeners map on the worker thread, where the
        // receiver also reads it.
        workHandler.post(() -> PowerMonitor.addListener(iBinder));
    }

    @Override
    public void unregisterCallback(final IBinder iBinder) {
        Preconditions.checkNotNull(iBinder, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.log(StringDecoder.decode(new byte[]{}, new byte[]{}), iBinder);
        workHandler.post(() -> PowerMonitor.removeListener(iBinder));
    }

    /**
     * The getters read static fields directly. Their values are plugType, temperature,
     * displayState, level, remaining minutes and the charging flag, in the form BatteryReceiver
     * stored them.
     */
    @Override
    public int getStatus() {
        return plugType;
    }

    @Override
    public int getErrorCode() {
        return temperature;
    }

    @Override
    public int getVersion() {
        return displayState;
    }

    @Override
    public int getProgress() {
        return batteryLevel;
    }

    @Override
    public int getCount() {
        return getRemainingMinutes();
    }

    @Override
    public boolean isRunning() {
        return charging;
    }

    @Override
    public void start() {
        // Each start should be paired with a stop, because the client count decides whether the
        // receiver stays registered.
        workHandler.post(PowerMonitor::acquireClient);
    }

    @Override
    public void stop() {
        workHandler.post(PowerMonitor::releaseClient);
    }

    public final void onPowerConnected() {
        Preconditions.log(StringDecoder.decode(new byte[]{}, new byte[]{}), clientCount);
        // Notifying only on a real transition keeps repeated connect broadcasts from re-notifying
        // listeners.
        if (clientCount > 0) {
            if (!charging) {
                charging = true;
                scheduleChargingNotify(true, plugType);
            }
        }
    }

    public final void onPowerDisconnected() {
        Preconditions.log(StringDecoder.decode(new byte[]{}, new byte[]{}), clientCount);
        if (clientCount > 0) {
            if (charging) {
                charging = false;
                scheduleChargingNotify(false, plugType);
            }
        }
    }

    /**
     * 0: unknown level, 1: not charging, 2: charging up to 80%, 3: charging above 80%,
     * 4: full and still topping up, 5: full and topping up finished.
     */
    public final int getPowerState() {
        boolean inRange;
        if (batteryLevel >= 0 && batteryLevel <= 100) {
            inRange = true;
        } else {
            inRange = false;
        }

        if (!inRange) {
            return 0;
        } else if (!charging) {
            return 1;
        } else if (batteryLevel <= 80) {
            return 2;
        } else {
            // For example, a level of 90 while charging gives 3. A level of 100 with 300000 ms
            // accumulated gives 4, and with 600000 ms it gives 5.
            return (batteryLevel >= 100) ? ((accumulatedMillis < (long)600000) ? 4 : 5) : 3;
        }
    }

    public final int getRemainingMinutes() {
        int state = getPowerState();
        int seconds;
        switch (state) {
            case 2:
            case 3:
                // For states 2 and 3, the estimate is 100 seconds per missing percent plus 600. At
                // level 50 that is 5600 s, or 93 minutes with plugType 1. With any other plug type
                // it is 4480 s, or 74 minutes.
                seconds = (100 - batteryLevel) * 100;

                seconds = 10 * 60 + seconds;
                if (plugType != 1) {
                    seconds = (int)(seconds * 0.8f);
                }
                return seconds / 60;
            case 4:
                // In state 4, the remaining top-up time is used. For example, 240000 ms
                // accumulated leaves 360 s, which is 6 minutes.
                seconds = (int) ((600000 - accumulatedMillis) / 1000);
                seconds /= 60;
                break;
            default:
                // States 0, 1 and 5 report no remaining time.
                seconds = 0;
        }

        return seconds;
    }

    public final void scheduleChargingNotify(final boolean connected, final int status) {
        if (clientCount > 0 && !listeners.isEmpty()) {
            // The delay lets dispatchChargingChanged drop a notice if the flag flipped back within
            // 500 ms.
            workHandler.postDelayed(() -> PowerMonitor.dispatchChargingChanged(connected, status), 500L);
        }

    }

    public final void scheduleRemainingTimeNotify(final int mins) {
        if (clientCount > 0 && !listeners.isEmpty()) {
            Collection<ICleanService> values = listeners.values();
            HashSet<ICleanService> snapshot = new HashSet<>(values);
            // No delay or recheck applies here; the minutes go straight to the main thread.
            mainHandler.post(() -> PowerMonitor.notifyRemainingTime(snapshot, mins));
        }

    }

    public final void onDisplayStateChanged(final int oldStatus, final int newStatus) {
        if (clientCount > 0 && !listeners.isEmpty()) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            // dispatchDisplayState takes the new value first, which is why the arguments are
            // swapped.
            workHandler.postDelayed(() -> PowerMonitor.dispatchDisplayState(newStatus, oldStatus), 500L);
        }

    }

    public final void adjustClients(boolean enable) {
        // An extra stop would make the count negative, so it is clamped to 0.
        clientCount += (enable ? 1 : -1);
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        if (clientCount < 0) {
            clientCount =  0;
        } else {
            // The first client restores the top-up time and tick time from the two stored
            // preference keys.
            if (clientCount == 1) {
                accumulatedMillis = PrefsManager.INSTANCE.getAppContext().getSharedPreferences(PrefsManager.PREFS_NAME, 0).getLong(PrefsManager.KEY_LAST_TIME, 0L);
                lastTickMillis = PrefsManager.INSTANCE.getAppContext().getSharedPreferences(PrefsManager.PREFS_NAME, 0).getLong(PrefsManager.KEY_FIRST_TIME, 0L);

                StringDecoder.decode(new byte[]{}, new byte[]{});
                boolean isCharging;
                // Below API 23 the charging flag keeps its previous value.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Object service = AppContext.context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (service == null) {
                        throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    isCharging = ((BatteryManager)service).isCharging();
                    Preconditions.log(StringDecoder.decode(new byte[]{}, new byte[]{}), isCharging);
                    charging = isCharging;
                }

                // The receiver is kept in a field so that the last-client path can unregister the
                // same object.
                receiver = (BroadcastReceiver)(new BatteryReceiver());
                IntentFilter filter = new IntentFilter();
                filter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
                filter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
                filter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    filter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    filter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                try {
                    // Passing workHandler makes broadcasts run on the worker thread, in order with
                    // the posted tasks. A registration failure is only printed.
                    AppContext.applicationContext.registerReceiver(receiver, filter, (String)null, workHandler);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (clientCount == 0) {
                try {
                    AppContext.applicationContext.unregisterReceiver(receiver);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                receiver = (BroadcastReceiver)null;
                resetPending = true;
                lastTickMillis = 0L;
                accumulatedMillis = 0L;

                PrefsManager.INSTANCE.saveLastTime(0L);
                PrefsManager.INSTANCE.saveFirstTime(0L);
            }
        }

    }

    public static boolean charging;

    /**
     * The number of start calls minus stop calls, never below 0. It changes only on workHandler.
     */
    public static int clientCount;
    public static BroadcastReceiver receiver;
    /**
     * Keyed by binder, so registering the same binder again replaces its entry.
     */
    public static final HashMap<IBinder, ICleanService> listeners = new HashMap<>();

    /**
     * Used both to rescale the raw level and as the full-level mark for the tick loop.
     */
    public static int batteryScale = 100;
    public static int plugType;

    public static int temperature;
    public static boolean resetPending;
    public static int displayState;
    /**
     * Wall-clock time of the last tick. 0 means the loop has not been started since the last
     * reset.
     */
    public static long lastTickMillis;

    public static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static int batteryLevel;

    /**
     * Both the tick interval and the amount added per tick, regardless of how much real time
     * passed.
     */
    private static final long TIME_TICK_MILLIS = (long)1000;
    /**
     * Top-up time while full. It is set to exactly 600000 once state 5 is reached.
     */
    public static long accumulatedMillis;

    public static final PowerMonitor Instance = new PowerMonitor();
    /**
     * Listener callbacks are delivered on this handler.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final Handler workHandler;
    public static final Handler tickHandler;

    public static final void acquireClient() {
        Instance.adjustClients(true);
    }

    public static final void releaseClient() {
        Instance.adjustClients(false);
    }

    public static final void dispatchChargingChanged(boolean connected, int status) {
        // A notice whose value no longer matches the current flag is dropped.
        if (connected != charging) {
        } else {
            Collection<ICleanService> values = listeners.values();
            HashSet<ICleanService> snapshot = new HashSet<>(values);

            mainHandler.post(() -> PowerMonitor.notifyChargingChanged(snapshot, connected, status));
        }
    }

    public static final void dispatchDisplayState(int newStatus, int oldStatus) {
        // A stale display state is dropped, the same way as in dispatchChargingChanged.
        if (newStatus != displayState) {
        } else {
            Collection<ICleanService> values = listeners.values();
            HashSet<ICleanService> snapshot = new HashSet<>(values);

            mainHandler.post(() -> PowerMonitor.notifyDisplayState(snapshot, oldStatus, newStatus));
        }
    }

    public static final void addListener(IBinder binder) {
        Preconditions.checkNotNull(binder, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // put replaces any entry already stored for the same binder.
        ICleanService listener = ICleanService.ServiceStub.asInterface(binder);
        Preconditions.checkNotNullExpressionValue(listener, StringDecoder.decode(new byte[]{}, new byte[]{}));
        listeners.put(binder, listener);
    }

    public static final void removeListener(IBinder binder) {
        Preconditions.checkNotNull(binder, StringDecoder.decode(new byte[]{}, new byte[]{}));
        listeners.remove(binder);
    }

    public static final void onListenerDied(IBinder binder) {
        Preconditions.checkNotNull(binder, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Going through unregisterCallback makes the removal run on workHandler, like a normal
        // unregister.
        Instance.unregisterCallback(binder);
    }

    public static final void notifyTemperatureChanged(HashSet<ICleanService> listeners, int oldStatus, int newStatus) {
        Preconditions.checkNotNull(listeners, StringDecoder.decode(new byte[]{}, new byte[]{}));

        // A RemoteException from one listener is printed, and the loop goes on to the rest.
        for (ICleanService listener : listeners) {
            try {
                listener.setThresholds(oldStatus, newStatus);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

    }

    public static final void notifyDisplayState(HashSet<ICleanService> listeners, int oldStatus, int newStatus) {
        Preconditions.checkNotNull(listeners, StringDecoder.decode(new byte[]{}, new byte[]{}));

        for (ICleanService listener : listeners) {
            try {
                listener.setLimits(oldStatus, newStatus);
            } catch (RemoteException e) {
                e.printStackTrace();
                Preconditions.log(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
            }
        }

    }

    public static final void notifyLevelChanged(HashSet<ICleanService> listeners, int oldStatus, int newStatus) {
        Preconditions.checkNotNull(listeners, StringDecoder.decode(new byte[]{}, new byte[]{}));

        for (ICleanService listener : listeners) {
            try {
                listener.setRange(oldStatus, newStatus);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

    }

    public static final void notifyChargingChanged(HashSet<ICleanService> listeners, boolean connected, int status) {
        Preconditions.checkNotNull(listeners, StringDecoder.decode(new byte[]{}, new byte[]{}));

        for (ICleanService listener : listeners) {
            try {
                // The plug type goes to setLevel on disconnect and to setInterval on connect.
                if (!connected) {
                    listener.setLevel(status);
                } else {
                    listener.setInterval(status);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

    }

    public static final void notifyRemainingTime(HashSet<ICleanService> listeners, int mode) {
        Preconditions.checkNotNull(listeners, StringDecoder.decode(new byte[]{}, new byte[]{}));

        for (ICleanService listener : listeners) {
            try {
                listener.setMode(mode);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

    }

    static {
        // A single worker thread backs workHandler and tickHandler, so their tasks run one at a
        // time, in order.
        HandlerThread thread = new HandlerThread(StringDecoder.decode(new byte[]{}, new byte[]{}));
        thread.start();

        workHandler = new Handler(thread.getLooper());
        Looper looper = thread.getLooper();
        // While full and still plugged in, counts the time spent topping up, once per second.
        tickHandler = new Handler(looper) {
            @Override
            public void handleMessage(Message msg) {
                Preconditions.checkNotNull(msg, StringDecoder.decode(new byte[]{}, new byte[]{}));
                switch (msg.what) {
                    case 102:
                        // Clearing any queued tick keeps at most one pending after the reschedule
                        // below.
                        removeMessages(102);
                        // Outside state 4 the loop ends here without rescheduling.
                        if (Instance.getPowerState() != 4) {
                            break;
                        }

                        // If the level is not equal to the scale, counting is skipped but the loop
                        // keeps ticking.
                        if (batteryLevel == batteryScale) {
                            long previousTick = lastTickMillis;
                            lastTickMillis = System.currentTimeMillis();
                            // When no earlier tick exists, only the current time is recorded.
                            if (previousTick != 0) {
                                int stateBefore = Instance.getPowerState();
                                int minutesBefore = Instance.getRemainingMinutes();
                                accumulatedMillis = accumulatedMillis + TIME_TICK_MILLIS;
                                int stateAfter = Instance.getPowerState();
                                int minutesAfter = Instance.getRemainingMinutes();
                                // For example, 599000 becomes 600000, moving state 4 to 5. The
                                // time is pinned and persisted, and 0 minutes is sent. The next
                                // tick then stops the loop.
                                if (stateBefore == 4 && stateAfter == 5) {
                                    accumulatedMillis = 600000;
                                    PrefsManager.INSTANCE.saveLastTime(600000);
                                    PrefsManager.INSTANCE.saveFirstTime(lastTickMillis);
                                    Instance.scheduleRemainingTimeNotify(0);
                                } else if (minutesBefore != minutesAfter){
                                    PrefsManager.INSTANCE.saveLastTime(accumulatedMillis);
                                    PrefsManager.INSTANCE.saveFirstTime(lastTickMillis);
                                    Instance.scheduleRemainingTimeNotify(minutesAfter);
                                }
                            } else {
                                PrefsManager.INSTANCE.saveFirstTime(lastTickMillis);
                            }
                        }

                        // Schedules the next tick one interval later.
                        this.sendEmptyMessageDelayed(102, TIME_TICK_MILLIS);
                }

            }
        };
    }
}
