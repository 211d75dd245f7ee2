/*
 * Shows a dialog screen offering an antivirus scan. scanType, read from the launching intent,
 * picks which of two trackers, ContentTrackerA or ContentTrackerB, logs the scan click, the close
 * click and destruction; a value matching neither logs nothing. The scan button starts
 * AntiVirusScanActivity and closes this screen; the close button only closes it.
 */
package com.oh.app.modules.antivirus.content;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quarivik.supercleaner.ui.BaseDialogActivity;
import com.quarivik.supercleaner.ui.ContentTrackerA;
import com.quarivik.supercleaner.ui.ContentTrackerB;
import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.StringDecoder;
import com.quarivik.supercleaner.ui.WindowInsetsHelper;
import com.oh.app.R;
import com.oh.app.modules.antivirus.AntiVirusScanActivity;

public final class AntivirusContentActivity extends BaseDialogActivity {
    /**
     * Stays at its default when the intent carries no such extra; the tracker branches then
     * compare that default.
     */
    public String scanType = "";

    public static final void onScanClick(AntivirusContentActivity activity, View view) {
        // The scan screen is started before finish, and the logging below still runs because
        // finish does not end this method.
        activity.startActivity(new Intent(activity, AntiVirusScanActivity.class));
        activity.finish();
        String type = activity.scanType;
        if (Preconditions.equalsString(type, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            ContentTrackerA.INSTANCE.logButtonClicked(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (Preconditions.equalsString(type, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            ContentTrackerB.INSTANCE.logButtonClicked(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static final void onCloseClick(AntivirusContentActivity activity, View view) {
        // Closing only finishes; onDestroy then logs as well, so one close can produce both a
        // close event and a destroy event.
        activity.finish();
        String type = activity.scanType;
        if (Preconditions.equalsString(type, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            ContentTrackerA.INSTANCE.logCloseClicked(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (Preconditions.equalsString(type, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            ContentTrackerB.INSTANCE.logCloseClicked(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.content_for_activity_antivirus_magnifier_style);
        WindowInsetsHelper instance = WindowInsetsHelper.FACTORY.create(this);
        instance.setup();
        instance.apply();
        View findViewById = findViewById(R.id.root_view);
        // Only the top padding is replaced, by the status bar height; the existing bottom padding
        // is kept.
        findViewById.setPadding(0, WindowInsetsHelper.statusBarHeight, 0, findViewById.getPaddingBottom());
        String stringExtra = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (stringExtra != null) {
            this.scanType = stringExtra;
        }
        findViewById(R.id.close_image_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AntivirusContentActivity.onCloseClick(AntivirusContentActivity.this, view);
            }
        });
        findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AntivirusContentActivity.onScanClick(AntivirusContentActivity.this, view);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        String type = this.scanType;
        // Runs on every destroy, whether it follows scan, close or the system, so the destroy
        // event also follows a click event.
        if (Preconditions.equalsString(type, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            ContentTrackerA.INSTANCE.logDestroyed(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (Preconditions.equalsString(type, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            ContentTrackerB.INSTANCE.logDestroyed(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
