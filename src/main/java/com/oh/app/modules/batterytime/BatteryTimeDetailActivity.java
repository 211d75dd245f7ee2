package com.oh.app.modules.batterytime;

import android.os.Bundle;
import android.widget.TextView;

import com.oh.app.R;
import com.quarivik.supercleaner.ui.BaseDialogActivity;

/**
 * How long the battery will last: the level, whether it charges, and the time left in use, with the
 * screen off and watching video.
 */
public final class BatteryTimeDetailActivity extends BaseDialogActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battery_time_detail);
        BatteryFacts facts = BatteryFacts.read(this);
        ((TextView) findViewById(R.id.battery_level_label)).setText(getString(R.string.battery_level_value, facts.level));
        ((TextView) findViewById(R.id.battery_status_label)).setText(
                facts.isCharging() ? R.string.battery_status_charging : R.string.battery_status_discharging);
        ((TextView) findViewById(R.id.time_in_use_label)).setText(BatteryFacts.formatMinutes(facts.minutesLeft(1800)));
        ((TextView) findViewById(R.id.time_screen_off_label)).setText(BatteryFacts.formatMinutes(facts.minutesLeft(2160)));
        ((TextView) findViewById(R.id.time_video_label)).setText(BatteryFacts.formatMinutes(facts.minutesLeft(1440)));
    }
}
