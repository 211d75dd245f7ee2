/*
 * Takes one battery snapshot through BatteryFacts when the screen is created, fills four labels
 * from it, then writes the current time into the app's key-value store. The health code goes
 * through healthName to a string resource. Nothing is refreshed afterwards, so the values stay
 * those of the moment the screen opened.
 */
package com.oh.app.modules.batteryhealth;

import android.os.BatteryManager;
import android.os.Bundle;
import android.widget.TextView;

import com.oh.app.R;
import com.oh.app.modules.batterytime.BatteryFacts;
import com.quarivik.supercleaner.ui.BaseDialogActivity;
import com.quarivik.supercleaner.ui.MmkvStore;
import com.quarivik.supercleaner.ui.PrefKeys;

import java.util.Locale;

/**
 * Battery health: what Android reports of the battery's health, with its temperature, voltage and
 * technology.
 */
public final class BatteryHealthScanActivity extends BaseDialogActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battery_health_scan);
        // A single sticky-broadcast read; temperature then shows one decimal, such as "31.5 °C",
        // and voltage shows whole millivolts, such as "4123 mV".
        BatteryFacts facts = BatteryFacts.read(this);
        ((TextView) findViewById(R.id.battery_health_label)).setText(healthName(facts.health));
        ((TextView) findViewById(R.id.battery_temperature_label)).setText(String.format(Locale.US, "%.1f \u00b0C", facts.temperature));
        ((TextView) findViewById(R.id.battery_voltage_label)).setText(String.format(Locale.US, "%d mV", facts.voltage));
        ((TextView) findViewById(R.id.battery_technology_label)).setText(facts.technology);
        // the home card's health check shows its done page for half an hour after this
        MmkvStore.Companion.getStore(PrefKeys.STORE_NAME).putLong(PrefKeys.LAST_TIME_KEY, System.currentTimeMillis());
    }

    /**
     * Maps a BatteryManager health code to a string id. Any code not listed, including
     * BATTERY_HEALTH_UNKNOWN (which BatteryFacts uses when no broadcast was available), gets the
     * unknown text.
     */
    public static int healthName(int health) {
        switch (health) {
            case BatteryManager.BATTERY_HEALTH_GOOD:
                return R.string.battery_health_good;
            case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                return R.string.battery_health_overheat;
            case BatteryManager.BATTERY_HEALTH_DEAD:
                return R.string.battery_health_dead;
            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                return R.string.battery_health_over_voltage;
            case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                return R.string.battery_health_failure;
            case BatteryManager.BATTERY_HEALTH_COLD:
                return R.string.battery_health_cold;
            default:
                return R.string.battery_health_unknown;
        }
    }
}
