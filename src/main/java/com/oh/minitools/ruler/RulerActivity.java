/*
 * Runs the ruler screen. It inflates the layout, makes the toolbar the action bar, and lets a tap
 * on either of two text views switch the RulerView between inches and centimeters. The toolbar's
 * home button closes the screen.
 */
package com.oh.minitools.ruler;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.quarivik.supercleaner.ui.BaseActivity;
import com.quarivik.supercleaner.ui.StringDecoder;
import com.oh.minitools.R;

public class RulerActivity extends BaseActivity {

    public TextView mLabelView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ruler);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        mLabelView = (TextView) findViewById(R.id.tv_change);
        TextView tvChangeLabel = (TextView) findViewById(R.id.tv_change_label);
        mLabelView.setOnClickListener(v -> {
            toggleUnit();
        });
        tvChangeLabel.setOnClickListener(v -> {
            toggleUnit();
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button finishes the activity. Every item, handled or not, still goes to the
        // superclass, and its result is returned.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Looks the ruler up on each call and flips its unit. Inch becomes centimeter, and any other
     * code, centimeter included, becomes inch. The label then gets the decoded string for the new
     * unit.
     */
    public final void toggleUnit() {
        RulerView rulerView = (RulerView) findViewById(R.id.ruler_view);

        if (rulerView.getUnitType() == RulerView.UNIT_TYPE_INCH) {
            rulerView.setUnitType(RulerView.UNIT_TYPE_CM);
            mLabelView.setText(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ));
        } else {
            rulerView.setUnitType(RulerView.UNIT_TYPE_INCH);
            mLabelView.setText(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ));
        }
    }
}
