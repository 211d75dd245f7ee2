/*
 * Walks the user through granting two permissions, checked by FeatureGuide, before opening
 * OrganizerBlockedActivity. A button tap starts GuideHandler polling. Message 100 rechecks the
 * primary permission each second, and message 101 cancels that after 120000 ms; 102 and 103 do the
 * same for the secondary permission. Once a permission is seen, the handler relaunches this
 * activity with single-top, new-task and clear-top flags, and onResume and onNewIntent decide
 * whether to move on to the blocked page. onCreate also starts a thread that clears and reseeds
 * the provider's notify table.
 */
package com.oh.app.modules.notificationorganizer.activity;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.quarivik.supercleaner.ui.AppContext;
import com.quarivik.supercleaner.ui.AppUris;
import com.quarivik.supercleaner.ui.BackgroundExecutor3;
import com.quarivik.supercleaner.ui.BaseDialogActivity;
import com.quarivik.supercleaner.ui.BlockedNotificationManager;
import com.quarivik.supercleaner.ui.EventTracker;
import com.quarivik.supercleaner.ui.FeatureGuide;
import com.quarivik.supercleaner.ui.HashUtils;
import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.StatusBarInsets;
import com.quarivik.supercleaner.ui.StringDecoder;
import com.oh.app.R;
import com.oh.app.modules.notificationorganizer.blocked.BlockedNotificationProvider;
import com.oh.app.view.FlashButton;

import java.lang.ref.WeakReference;

public final class OrganizerGuideActivity extends BaseDialogActivity {

    public final String statusKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public final String notificationTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Set once the primary flow is started, so onDestroy calls AppUris.sendSecondary with the same
     * tag exactly once, then clears it.
     */
    public boolean flashRunning;

    /**
     * Set by handler case 100 after it relaunches this activity, so the next onResume checks the
     * secondary permission; onResume clears it only when it starts the secondary polling.
     */
    public boolean pendingReturn;

    /**
     * Created with the no-argument Handler constructor while the activity is built, so it runs
     * messages on that thread's looper.
     */
    public final GuideHandler handler = new GuideHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organizer_guide);

        ViewGroup rootView = findViewById(R.id.root_view);
        StatusBarInsets statusBarInsets = StatusBarInsets.Companion.create(this);
        statusBarInsets.applyInsets();
        statusBarInsets.setup();
        rootView.setPadding(0, StatusBarInsets.statusBarHeight, 0, 0);
        setupToolbar((Toolbar)findViewById(R.id.toolbar));

        FlashButton flashButton = findViewById(R.id.flash_button);
        flashButton.startFlash();
        // Branches on whichever permission is still missing, primary first; only when both are
        // present does it enable blocking and leave the guide.
        flashButton.setOnClickListener(v -> {
            if (!FeatureGuide.hasPrimaryPermission(this)) {
                AppUris.sendPrimary(notificationTag);
                flashRunning = true;
                EventTracker.tracker.track(this, EventTracker.Event.SHOW_FLASH, null);
                // Pending messages are removed before new ones are posted, so repeated taps
                // restart one polling loop and one timeout instead of stacking them; two taps
                // without this would poll twice per second.
                handler.removeMessages(100);
                handler.removeMessages(101);
                handler.sendEmptyMessageDelayed(100, 1000);
                handler.sendEmptyMessageDelayed(101, 120000);
            } else if (!FeatureGuide.hasSecondaryPermission(this)) {
                scheduleRecheck();
            } else {
                BlockedNotificationManager.setEnabled(true);
                openBlockedPage();
            }
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            BackgroundExecutor3.shutdown();
        });

        StringDecoder.decode(new byte[]{}, new byte[]{});
        // The provider delete and insert run on a separate thread rather than inside onCreate.
        new Thread(() -> saveBlockedList(this)).start();
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        BackgroundExecutor3.shutdown();
    }

    /**
     * Holds the activity through a WeakReference, so delayed messages queued for up to 120000 ms
     * do not keep a destroyed activity reachable; once it is collected, every message is ignored.
     */
    public static final class GuideHandler extends Handler {

        public final String lookupKey = StringDecoder.decode(new byte[]{}, new byte[]{});

        public final WeakReference<OrganizerGuideActivity> activityRef;

        public GuideHandler(OrganizerGuideActivity activity) {
            super();
            Preconditions.checkParameter(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            OrganizerGuideActivity activity = activityRef.get();
            if (activity == null) return;
            if (msg == null) return;
            // Cases 100 and 102 repost themselves every 1000 ms until their permission appears,
            // and 101 and 103 end the matching loop by removing the pending 100 or 102. Without a
            // grant, 100 therefore runs about 120 times before 101 stops it.
            switch(msg.what) {
            case 100:
                if (FeatureGuide.hasPrimaryPermission(activity)) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    Intent intent = new Intent(activity, OrganizerGuideActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                    // Tells onResume, which runs when the relaunched activity comes back to the
                    // front, to start the secondary permission check.
                    activity.pendingReturn = true;
                    // If the secondary permission is already granted, blocking is enabled here,
                    // and onResume then finds all three conditions true and opens the blocked
                    // page.
                    if (FeatureGuide.hasSecondaryPermission(activity)) {
                        BlockedNotificationManager.setEnabled(true);
                    }
                } else {
                    sendEmptyMessageDelayed(100, 1000);
                }
                break;
            case 101:
                StringDecoder.decode(new byte[]{}, new byte[]{});
                removeMessages(100);
                break;
            case 102:
                if (FeatureGuide.hasSecondaryPermission(activity)) {
                    Intent intent = new Intent(activity, OrganizerGuideActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // onNewIntent reads this boolean extra and opens the blocked page directly.
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                    activity.startActivity(intent);
                    BlockedNotificationManager.setEnabled(true);
                } else {
                    sendEmptyMessageDelayed(102, 1000);
                }
                break;
            case 103:
                removeMessages(102);
                break;
            default:
                // do nothing
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button closes the guide; other items fall through to the superclass.
        if (HashUtils.getItemId(new byte[]{}, new byte[]{}, item) == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A null intent or a missing extra, which defaults to false, leaves the guide open.
        if (intent == null) return;
        if (intent.getBooleanExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), false)) {
            openBlockedPage();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        StringDecoder.decode(new byte[]{}, new byte[]{});
        EventTracker.tracker.flush();
        if (pendingReturn) {
            // Starts secondary polling only after returning from the primary flow with the
            // secondary permission still missing.
            if (!FeatureGuide.hasSecondaryPermission(this)) {
                pendingReturn = false;
                scheduleRecheck();
            }
        }
        // All three must hold; blocking enabled without both permissions keeps the user on the
        // guide.
        if (FeatureGuide.hasPrimaryPermission(this) && FeatureGuide.hasSecondaryPermission(this) && BlockedNotificationManager.isEnabled()) {
            openBlockedPage();
            StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the AppUris.sendPrimary call made on the button tap, only if that branch ran.
        if (flashRunning) {
            flashRunning = false;
            AppUris.sendSecondary(notificationTag);
        }
        // Clears all four message codes so no poll can relaunch this activity after it is
        // destroyed.
        handler.removeMessages(100);
        handler.removeMessages(101);
        handler.removeMessages(102);
        handler.removeMessages(103);
    }

    public final void openBlockedPage() {
        startActivity(new Intent(this, OrganizerBlockedActivity.class));
        // Finishing after the start removes the guide from the back stack, so Back from the
        // blocked page does not return here.
        finish();
        BackgroundExecutor3.trace(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Mirrors the primary flow: one poll per 1000 ms for the secondary permission, cancelled by
     * message 103 after 120000 ms, with earlier messages removed first so loops never stack.
     */
    public final void scheduleRecheck() {
        EventTracker.tracker.track(this, EventTracker.Event.SHOW_WAIT, null);
        handler.removeMessages(102);
        handler.removeMessages(103);
        handler.sendEmptyMessageDelayed(102, 1000);
        handler.sendEmptyMessageDelayed(103, 120000);
    }

    public static final void saveBlockedList(OrganizerGuideActivity activity) {
        Preconditions.checkParameter(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A delete with null selection and arguments removes every row at the notify URI, so the
        // table is left holding only the row inserted below.
        AppContext.context.getContentResolver().delete(BlockedNotificationProvider.URIS.getNotifyUri(activity), null, null);
        ContentValues values = new ContentValues();
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Stamps the new row with the current wall-clock time in milliseconds.
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Long.valueOf(System.currentTimeMillis()));
        Uri uri = null;
        // Any exception from the insert is caught and passed to Preconditions.concat, leaving uri
        // null so the parseId step is skipped.
        try {
            ContentResolver resolver = AppContext.context.getContentResolver();
            BlockedNotificationProvider.ProviderUris providerUris = BlockedNotificationProvider.URIS;
            Context context = AppContext.context;
            Preconditions.checkNotNull(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
            uri = resolver.insert(providerUris.getNotifyUri(context), values);
            Preconditions.concat(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
        } catch (Exception e) {
            Preconditions.concat(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
        if (uri != null) {
            ContentUris.parseId(uri);
        }
    }
}
