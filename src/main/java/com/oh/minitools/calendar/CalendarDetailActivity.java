/*
 * Shows one calendar day from the intent that opened it: three text extras fill the date, title
 * and description views, and an int extra picks the cover drawable; the Up arrow closes the
 * screen.
 */
package com.oh.minitools.calendar;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.oh.minitools.R;
import com.quarivik.supercleaner.ui.BaseActivity;

/**
 * A day of the calendar card: its date, cover picture and the event of that day in history,
 * as handed over by {@code CalendarCardView}.
 */
public class CalendarDetailActivity extends BaseActivity {

    /**
     * Extra keys that the opening screen has to use when it fills the intent.
     */
    public static final String EXTRA_DATE = "date";
    public static final String EXTRA_COVER = "cover";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_DESC = "desc";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar_detail);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        Intent intent = getIntent();
        ((TextView) findViewById(R.id.tv_date)).setText(intent.getStringExtra(EXTRA_DATE));
        ((TextView) findViewById(R.id.tv_title)).setText(intent.getStringExtra(EXTRA_TITLE));
        ((TextView) findViewById(R.id.tv_desc)).setText(intent.getStringExtra(EXTRA_DESC));
        // Zero means no cover was passed, since zero is never a valid resource id; the layout's
        // own image then stays.
        int cover = intent.getIntExtra(EXTRA_COVER, 0);
        if (cover != 0) {
            ((ImageView) findViewById(R.id.iv_cover)).setImageResource(cover);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up finishes this screen instead of navigating to a declared parent; super still runs for
        // other items.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
