/*
 * Turns battery and power broadcasts into updates of PowerMonitor's static state, and sends change
 * notifications from there. PowerMonitor.adjustClients registers it with workHandler as the
 * scheduler, so onReceive runs on the same worker thread as the posted listener and client
 * changes. Two actions call onPowerConnected and two reach onPowerDisconnected. A fifth action
 * carries extras for status, level, scale, temperature and plug. Each of these is compared with
 * the stored value, so only changes produce notifications. That action also starts or stops the
 * top-up tick on tickHandler and resets the stored top-up time once the level drops below full.
 */
package com.quarivik.supercleaner.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.HashSet;

public final class BatteryReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent carries no action or extras, so it is ignored.
        if (intent == null) {
            return;
        }

        String action = intent.getAction();
        if (action != null) {
            // A matching hash code alone does not prove the action, because different strings can
            // share a hash. Each case therefore checks with equals and returns on a mismatch.
            switch (action.hashCode()) {
                case -54942926:
                    if (!action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        return;
                    }
                    // Breaking out of the switch, rather than returning, leads to the
                    // onPowerDisconnected call after it.
                    break;
                case 948344062:
                    if (!action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        return;
                    }

                    PowerMonitor.Instance.onPowerConnected();
                    return;
                case -1886648615:
                    if (!action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        return;
                    }
                    break;
                case 1019184907:
                    if (!action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        return;
                    }

                    PowerMonitor.Instance.onPowerConnected();
                    return;
                case -1538406691:
                    if (!action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        return;
                    }

                    Preconditions.log(StringDecoder.decode(new byte[]{}, new byte[]{}), PowerMonitor.clientCount);
                    // Extras are processed only while at least one client has called start.
                    // Otherwise the stored values are left as they were.
                    if (PowerMonitor.clientCount > 0) {
                        // Status maps to displayState as follows: 1 gives 0, 2 gives 1, and 3, 4
                        // or 5 give 2. Any other value leaves it alone. A missing extra defaults
                        // to 1. Only a real change calls onDisplayStateChanged with the old and
                        // new values.
                        int status = intent.getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                        if (status != 1) {
                            if (status != 2) {
                                if (status == 3 || status == 4 || status == 5) {
                                    int previous = PowerMonitor.displayState;
                                    if (previous != 2) {
                                        PowerMonitor.displayState = 2;
                                        PowerMonitor.Instance.onDisplayStateChanged(previous, 2);
                                    }
                                }
                            } else {
                                int previous = PowerMonitor.displayState;
                                if (previous != 1) {
                                    PowerMonitor.displayState = 1;
                                    PowerMonitor.Instance.onDisplayStateChanged(previous, 1);
                                }
                            }
                        } else {
                            int previous = PowerMonitor.displayState;
                            if (previous != 0) {
                                PowerMonitor.displayState = 0;
                                PowerMonitor.Instance.onDisplayStateChanged(previous, 0);
                            }
                        }

                        // Status 2 marks charging and status 3 marks not charging. Every other
                        // status leaves the charging flag unchanged.
                        if (status != 2) {
                            if (status == 3) {
                                PowerMonitor.Instance.onPowerDisconnected();
                            }
                        } else {
                            PowerMonitor.Instance.onPowerConnected();
                        }

                        int rawLevel = intent.getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                        PowerMonitor.batteryScale = intent.getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 100);
                        // The level is rescaled to a percentage. For example, a raw 45 with a
                        // scale of 50 gives 90.
                        final int level = rawLevel * 100 / PowerMonitor.batteryScale;
                        final int previousLevel = PowerMonitor.batteryLevel;
                        if (previousLevel != level) {
                            PowerMonitor.batteryLevel = level;
                            if (PowerMonitor.clientCount > 0 && !PowerMonitor.listeners.isEmpty()) {
                                // The listener values are copied on this thread, so the
                                // main-thread loop iterates a fixed set while the map keeps
                                // changing here.
                                HashSet<ICleanService> levelListeners = new HashSet<>(PowerMonitor.listeners.values());
                                PowerMonitor.mainHandler.post(() -> PowerMonitor.notifyLevelChanged(levelListeners, previousLevel, level));
                            }

                            // The remaining time depends on the level, so every level change also
                            // sends a fresh minutes value.
                            PowerMonitor.Instance.scheduleRemainingTimeNotify(PowerMonitor.Instance.getRemainingMinutes());
                        }

                        // 273 is subtracted from the extra, so a missing extra (default 273)
                        // yields 0.
                        final int temperature = intent.getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 273) - 273;
                        final int previousTemperature = PowerMonitor.temperature;
                        if (previousTemperature != temperature) {
                            PowerMonitor.temperature = temperature;
                            if (PowerMonitor.clientCount > 0 && !PowerMonitor.listeners.isEmpty()) {
                                HashSet<ICleanService> temperatureListeners = new HashSet<>(PowerMonitor.listeners.values());
                                PowerMonitor.mainHandler.post(() -> PowerMonitor.notifyTemperatureChanged(temperatureListeners, previousTemperature, temperature));
                            }
                        }

                        int plugged = intent.getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                        int plug;
                        // Plug values map as 1 to 0, 2 to 1 and 4 to 2. Any other value is kept as
                        // is. getRemainingMinutes treats plugType 1 specially.
                        if (plugged != 1) {
                            if (plugged != 2) {
                                if (plugged == 4) {
                                    plug = 2;
                                } else {
                                    plug = plugged;
                                }
                            } else {
                                plug = 1;
                            }
                        } else {
                            plug = 0;
                        }

                        if (PowerMonitor.plugType != plug) {
                            PowerMonitor.plugType = plug;
                        }

                        // At full level while charging, the tick loop starts. The zero check makes
                        // repeated broadcasts leave a running loop alone. Any other case clears
                        // the tick time and drops the pending tick.
                        if (PowerMonitor.batteryLevel == PowerMonitor.batteryScale && PowerMonitor.charging) {
                            if (PowerMonitor.lastTickMillis == 0L) {
                                PowerMonitor.lastTickMillis = System.currentTimeMillis();
                                PowerMonitor.tickHandler.removeMessages(102);
                                PowerMonitor.tickHandler.sendEmptyMessage(102);
                            }
                        } else {
                            PowerMonitor.lastTickMillis = 0L;
                            PowerMonitor.tickHandler.removeMessages(102);
                        }

                        // Reaching full clears resetPending. The first broadcast below full then
                        // zeroes the top-up time and its persisted values, and sets resetPending
                        // so later broadcasts below full skip the reset.
                        if (PowerMonitor.batteryLevel >= PowerMonitor.batteryScale) {
                            PowerMonitor.resetPending = false;
                        } else if (!PowerMonitor.resetPending) {
                            PowerMonitor.accumulatedMillis = 0L;
                            PrefsManager.INSTANCE.saveFirstTime(0);
                            PrefsManager.INSTANCE.saveLastTime(0);
                            PowerMonitor.resetPending = true;
                        }

                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                    // Returning here keeps the status action from falling through to
                    // onPowerDisconnected.
                    return;
                default:
                    return;
            }

            // Only the two cases that break out of the switch reach this call.
            PowerMonitor.Instance.onPowerDisconnected();
        }
    }
}
