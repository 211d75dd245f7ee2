/*
 * Takes one BatteryFacts snapshot in onCreate and writes five labels from it, with no later
 * refresh. The time in use is based on 1800 minutes for a full battery, so level 50 gives 900
 * minutes, shown as "15 h 00 min".
 */
package com.oh.app.modules.batteryscan;

import android.os.Bundle;
import android.widget.TextView;

import com.oh.app.R;
import com.oh.app.modules.batterytime.BatteryFacts;
import com.quarivik.supercleaner.ui.BaseDialogActivity;

import java.util.Locale;

/**
 * Battery check: the level, whether it charges, its temperature and voltage, and the time left in use.
 */
public final class BatteryScanActivity extends BaseDialogActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battery_scan);
        // isCharging counts a full battery as charging, so a plugged-in full battery shows the
        // charging text.
        BatteryFacts facts = BatteryFacts.read(this);
        ((TextView) findViewById(R.id.battery_level_label)).setText(getString(R.string.battery_level_value, facts.level));
        ((TextView) findViewById(R.id.battery_status_label)).setText(
                facts.isCharging() ? R.string.battery_status_charging : R.string.battery_status_discharging);
        ((TextView) findViewById(R.id.battery_temperature_label)).setText(String.format(Locale.US, "%.1f \u00b0C", facts.temperature));
        ((TextView) findViewById(R.id.battery_voltage_label)).setText(String.format(Locale.US, "%d mV", facts.voltage));
        ((TextView) findViewById(R.id.time_in_use_label)).setText(BatteryFacts.formatMinutes(facts.minutesLeft(1800)));
    }
}
