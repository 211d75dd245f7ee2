/*
 * Copies the extras of the battery intent into final fields in the constructor, with fallbacks for
 * every field when the intent is null. read gets that intent by registering a null receiver, which
 * returns the current sticky broadcast without keeping a listener. minutesLeft and formatMinutes
 * turn the level into displayed times.
 */
package com.oh.app.modules.batterytime;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import java.util.Locale;

/**
 * What Android's sticky battery broadcast says about the battery, read once, and the time-left
 * estimates the home card uses (minutes of a full battery: 1800 in use, 2160 with the screen off,
 * 1440 watching video).
 */
public final class BatteryFacts {
    public final int level;
    public final int status;
    public final int plugged;
    public final int health;
    public final int voltage;
    public final double temperature;
    public final String technology;

    public BatteryFacts(Intent battery) {
        // With no intent, raw is 0 and scale 100, so level comes out 0.
        int raw = battery == null ? 0 : battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = battery == null ? 100 : battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // Scales the level to a percent with integer division: raw 45 on scale 50 gives 90. A
        // scale of 0 or below leaves raw as it is.
        level = scale > 0 ? raw * 100 / scale : raw;
        status = battery == null ? BatteryManager.BATTERY_STATUS_UNKNOWN
                : battery.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
        plugged = battery == null ? 0 : battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
        health = battery == null ? BatteryManager.BATTERY_HEALTH_UNKNOWN
                : battery.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN);
        voltage = battery == null ? 0 : battery.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
        // The extra is in tenths of a degree Celsius, so 315 becomes 31.5.
        temperature = battery == null ? 0 : battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10.0d;
        String tech = battery == null ? null : battery.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
        // A missing technology becomes an empty string, so callers never put null into a label.
        technology = tech == null ? "" : tech;
    }

    public static BatteryFacts read(Context context) {
        // With a null receiver, registerReceiver only returns the last battery broadcast, or null
        // if there is none.
        return new BatteryFacts(context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED)));
    }

    public boolean isCharging() {
        // Full counts as charging along with charging itself.
        return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
    }

    public int minutesLeft(int fullBatteryMinutes) {
        // Multiplying before dividing keeps precision, and the result truncates: level 73 with
        // 1800 gives 1314.
        return level * fullBatteryMinutes / 100;
    }

    public static String formatMinutes(int minutes) {
        // 1314 minutes becomes "21 h 54 min"; hours are not capped at 99.
        return String.format(Locale.US, "%02d h %02d min", minutes / 60, minutes % 60);
    }
}
