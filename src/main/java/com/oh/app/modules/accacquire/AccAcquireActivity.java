/*
 * Shows a dialog screen that leads the user to grant the access that CollectionUtils.hasAccess()
 * checks, then passes a list of apps to the shared ScanSession. The open button either queries the
 * app list at once, when access already exists, or stores a pendingAction and starts a 300 ms
 * AcquirePoller poll while a guide is shown. onResume stops that poll and runs the pendingAction
 * once. queryAppList registers a PackageQueryCallback whose result reaches onListReady, which
 * posts startAcquire for non-empty lists. Back and close both leave through returnToCaller.
 */
package com.oh.app.modules.accacquire;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.quarivik.supercleaner.ui.AccAcquireAction;
import com.quarivik.supercleaner.ui.AccessibilityHelper;
import com.quarivik.supercleaner.ui.AcquireCallback;
import com.quarivik.supercleaner.ui.AcquireGuideView;
import com.quarivik.supercleaner.ui.AcquirePoller;
import com.quarivik.supercleaner.ui.BackgroundExecutor3;
import com.quarivik.supercleaner.ui.BaseDialogActivity;
import com.quarivik.supercleaner.ui.CollectionUtils;
import com.quarivik.supercleaner.ui.GuideLauncher;
import com.quarivik.supercleaner.ui.NotifyInsertedRunnable;
import com.quarivik.supercleaner.ui.OverlayWindow;
import com.quarivik.supercleaner.ui.PackageQueryCallback;
import com.quarivik.supercleaner.ui.PermissionChecker2;
import com.quarivik.supercleaner.ui.PollTask;
import com.quarivik.supercleaner.ui.PostEventAction;
import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.RemoteScanCallback;
import com.quarivik.supercleaner.ui.RemoteServiceManager;
import com.quarivik.supercleaner.ui.ScanSession;
import com.quarivik.supercleaner.ui.ShortcutIntentHandler;
import com.quarivik.supercleaner.ui.StringDecoder;
import com.quarivik.supercleaner.ui.WindowInsetsHelper;
import com.oh.app.R;
import com.oh.app.main.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public final class AccAcquireActivity extends BaseDialogActivity {
    public static final String SOURCE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String INTENT_EXTRA_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * A non-null poller.timer marks a running poll; onResume and onDestroy cancel it and set it to
     * null, so a later click can start a new one.
     */
    public final AcquirePoller poller = new AcquirePoller(this);
    public final Handler handler = new Handler();
    public final OverlayWindow dataHolder = new OverlayWindow();
    public Intent returnIntent;
    /**
     * Set only when access is missing at click time; onResume runs it once and then clears it.
     */
    public Runnable pendingAction;

    public static final void onOpenClick(AccAcquireActivity activity, View view) {
        if (CollectionUtils.hasAccess()) {
            activity.queryAppList();
        } else {
            // The runnable checks access again instead of assuming success, because onResume also
            // fires when the user comes back without granting it.
            activity.pendingAction = new Runnable() {
                @Override
                public final void run() {
                    AccAcquireActivity.onPermissionGranted(activity);
                }
            };
            AcquirePoller poller = activity.poller;
            AccAcquireAction action = new AccAcquireAction(activity);
            // Start polling every 300 ms unless a poll is already running
            if (poller.timer == null) {
                GuideLauncher.INSTANCE.show(poller.context, GuideLauncher.GuideType.ACCESSIBILITY, null);
                (poller.timer = new Timer()).schedule(new PollTask(poller, action), 300L, 300L);
            }
        }
        BackgroundExecutor3.trace(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static final void onListReady(AccAcquireActivity activity, List appsList) {
        if (!appsList.isEmpty()) {
            // The scale is the list size plus one, so a list of 3 apps gives 4.
            AcquireGuideView.durationScale = appsList.size() + 1;
            // Posts to the Handler that was created with the activity, so startAcquire runs on
            // that thread and not on the callback's thread.
            activity.handler.post(new Runnable() {
                @Override
                public final void run() {
                    AccAcquireActivity.startAcquire(activity, appsList);
                }
            });
        }
    }

    public static final void startAcquire(AccAcquireActivity activity, List appsList) {
        Preconditions.checkArgument(StringDecoder.decode(new byte[]{}, new byte[]{}), appsList);
        ScanSession session = ScanSession.INSTANCE;
        AcquireCallback acquireCallback = new AcquireCallback(activity);
        StringDecoder.decode(new byte[]{}, new byte[]{});
        session.handler = AccessibilityHelper.createHandlerForLooper(null);
        // Only the caller that flips running from false to true registers a RemoteScanCallback
        // with RemoteServiceManager; when a scan is already running, the list is posted to the
        // session handler through NotifyInsertedRunnable instead. session.handler is replaced on
        // every call before this branch.
        if (!session.running.compareAndSet(false, true)) {
            session.handler.post(new NotifyInsertedRunnable(session, acquireCallback, appsList));
        } else {
            RemoteServiceManager.ListenerRef listenerRef = new RemoteServiceManager.ListenerRef();
            listenerRef.listener = new RemoteScanCallback(session, acquireCallback, appsList, listenerRef);
            RemoteServiceManager.InstanceHolder.INSTANCE.addListener(listenerRef.listener);
        }
        // The dismiss action is set before showOverlay so the overlay has it from the moment it
        // appears.
        activity.dataHolder.dismissAction = PostEventAction.INSTANCE;
        activity.dataHolder.showOverlay();
        BackgroundExecutor3.trace(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static final void launch(AccAcquireActivity activity) {
        Intent intent = new Intent(activity, AccAcquireActivity.class);
        // CLEAR_TOP together with SINGLE_TOP brings back an existing instance instead of stacking
        // a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        AcquireGuideView findGuidePage = this.dataHolder.overlayView;
        // Back is ignored only while an overlay view exists and reports it has been viewed;
        // otherwise it leaves like the close button.
        if (findGuidePage == null || !findGuidePage.getHasViewed()) {
            returnToCaller();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_acc_acquire);
        // May be null; returnToCaller then opens MainActivity instead.
        this.returnIntent = (Intent) getIntent().getParcelableExtra(INTENT_EXTRA_KEY);
        WindowInsetsHelper instance = WindowInsetsHelper.FACTORY.create(this);
        instance.setup();
        instance.apply();
        View findViewById = findViewById(R.id.root_view);
        // Pads the top by the status bar height so content starts below it; the other sides are
        // set to 0.
        findViewById.setPadding(0, WindowInsetsHelper.statusBarHeight, 0, 0);
        findViewById(R.id.close_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AccAcquireActivity.onCloseClick(AccAcquireActivity.this, view);
            }
        });
        findViewById(R.id.open_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AccAcquireActivity.onOpenClick(AccAcquireActivity.this, view);
            }
        });
        BackgroundExecutor3.trace(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AcquirePoller poller = this.poller;
        Timer timer = poller.timer;
        if (timer != null) {
            timer.cancel();
        }
        poller.timer = null;
    }

    @Override
    public void onResume() {
        // Coming back to the screen ends polling before the pending check runs, so the timer
        // cannot fire again while access is checked.
        super.onResume();
        AcquirePoller poller = this.poller;
        Timer timer = poller.timer;
        if (timer != null) {
            timer.cancel();
        }
        poller.timer = null;
        Runnable runnable = this.pendingAction;
        if (runnable != null) {
            runnable.run();
        }
        // Cleared after running, so each click that stored an action re-checks access on one
        // resume only.
        this.pendingAction = null;
    }

    public final void queryAppList() {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        ArrayList newArrayList = CollectionUtils.newArrayList(new String[]{});
        // When checkPermissionState returns 0, one entry is removed from the list before it is
        // sent for the query.
        if (PermissionChecker2.checkPermissionState(StringDecoder.decode(new byte[]{}, new byte[]{})) == 0) {
            newArrayList.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        ScanSession session = ScanSession.INSTANCE;
        ScanSession.ResultCallback resultCallback = new ScanSession.ResultCallback() {
            @Override
            public final void onResult(List list) {
                AccAcquireActivity.onListReady(AccAcquireActivity.this, list);
            }
        };
        StringDecoder.decode(new byte[]{}, new byte[]{});
        // The query result comes back through resultCallback into onListReady; an empty result
        // stops there.
        RemoteServiceManager.InstanceHolder.INSTANCE.addListener(new PackageQueryCallback(session, resultCallback, newArrayList));
    }

    public static final void onPermissionGranted(AccAcquireActivity activity) {
        if (CollectionUtils.hasAccess()) {
            activity.queryAppList();
        }
    }

    public static final void onCloseClick(AccAcquireActivity activity, View view) {
        activity.returnToCaller();
        BackgroundExecutor3.trace(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public final void returnToCaller() {
        // Guards against acting twice, for example when back and close both fire before the screen
        // is gone.
        if (!isFinishing()) {
            Intent intent = this.returnIntent;
            if (intent != null) {
                // With a return intent, that intent is handled and the screen closes; without one,
                // MainActivity is started with a boolean extra before finishing.
                ShortcutIntentHandler.handleIntent(this, intent);
                finish();
                overridePendingTransition(R.anim.enter_fade_in, R.anim.enter_fade_out);
                return;
            }
            Intent intent2 = new Intent(this, MainActivity.class);
            intent2.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            startActivity(intent2);
            overridePendingTransition(R.anim.enter_fade_in, R.anim.enter_fade_out);
            finish();
        }
    }
}
