/*
 * Shows a promotion page after a task completes, asks the user to act on one of two events, and
 * then moves on to the done-page list. onCreate reads the done parameters and the source from the
 * launching intent, styles the page and wires the close and OK buttons. The OK path asks
 * EventTracker which event is READY and queues one PromoteItem for it. It shows that item with a
 * one-second polling timer and leaves a retry for onResume to run when the user returns. Each exit
 * goes through goToNextPage, which either relaunches this page, guarded by a stored preference
 * flag, or opens the list page, and then finishes.
 */
package com.oh.app.modules.donepage.promote;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.quarivik.supercleaner.ui.BaseDialogActivity;
import com.quarivik.supercleaner.ui.EventLogger;
import com.quarivik.supercleaner.ui.EventTracker;
import com.quarivik.supercleaner.ui.PollTask;
import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.Preferences;
import com.quarivik.supercleaner.ui.PromoteConstants;
import com.quarivik.supercleaner.ui.PromoteItem;
import com.quarivik.supercleaner.ui.PromoteListener;
import com.quarivik.supercleaner.ui.StatusBarHelper;
import com.quarivik.supercleaner.ui.StringDecoder;
import com.oh.app.R;
import com.oh.app.modules.donepage.DonePageUtils;
import com.oh.app.modules.donepage.list.DonePageListActivity;
import com.oh.app.view.FlashButton;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Timer;

public final class DonePagePromoteActivity extends BaseDialogActivity {
    public static final String promoteTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    public DonePageUtils.DoneParam doneParam;
    /**
     * Set by the OK path and run by onResume on every resume until onDestroy clears it.
     */
    public Runnable pendingAction;
    /**
     * Items waiting to be shown, taken from the front by showNextPromote; handleOkClick adds at
     * most one per tap because its loop breaks on the first READY event.
     */
    public final ArrayList<PromoteItem> promoteQueue = new ArrayList<>();
    /**
     * Starts empty rather than null, so goToNextPage never forwards a null source.
     */
    public String source = "";

    /**
     * CLEAR_TOP with SINGLE_TOP reuses an existing instance of this activity in the task, removing
     * activities above it instead of stacking a new copy; the intent carries no extras.
     */
    public static final void bringToFront(DonePagePromoteActivity activity) {
        Intent intent = new Intent(activity, DonePagePromoteActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_done_page_promote_smart_lock);
        this.doneParam = (DonePageUtils.DoneParam) this.getIntent()
                .getParcelableExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A missing extra falls back to default parameters, so goToNextPage has a value to
        // forward.
        if (this.doneParam == null) {
            this.doneParam = new DonePageUtils.DoneParam();
        }

        String sourceExtra = this.getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (sourceExtra == null) {
            sourceExtra = "";
        }

        this.source = sourceExtra;
        StatusBarHelper statusBarHelper = StatusBarHelper.Companion.get(this);
        statusBarHelper.setup();
        statusBarHelper.apply();
        View view = this.findViewById(R.id.rootView);
        Preconditions.checkNotNullExpressionValue(view, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Top padding equal to the status bar height keeps the content below the bar.
        view.setPadding(0, StatusBarHelper.statusBarHeight, 0, 0);
        view = findViewById(R.id.closeImageView);
        Preconditions.checkNotNullExpressionValue(view, StringDecoder.decode(new byte[]{}, new byte[]{}));
        view.setOnClickListener((View listener) -> {
            DonePagePromoteActivity.onCloseClick(DonePagePromoteActivity.this, listener);
        });
        view = this.findViewById(R.id.animationView);
        Preconditions.checkNotNullExpressionValue(view, StringDecoder.decode(new byte[]{}, new byte[]{}));
        LottieAnimationView animationView = (LottieAnimationView) view;
        animationView.setAnimation(StringDecoder.decode(new byte[]{}, new byte[]{}));
        animationView.setImageAssetsFolder(StringDecoder.decode(new byte[]{}, new byte[]{}));
        animationView.playAnimation();
        view = this.findViewById(R.id.okButton);
        Preconditions.checkNotNullExpressionValue(view, StringDecoder.decode(new byte[]{}, new byte[]{}));
        FlashButton okButton = (FlashButton) view;
        okButton.startFlash();
        okButton.setOnClickListener((View listener) -> {
            DonePagePromoteActivity.handleOkClick(DonePagePromoteActivity.this, listener);
        });
        EventLogger.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the pending retry here means nothing runs against a destroyed page.
        this.pendingAction = (Runnable) null;
        this.cancelTimers();
    }

    /**
     * Closing skips the promotion and goes straight to the next screen.
     */
    public static final void onCloseClick(DonePagePromoteActivity activity, View view) {
        activity.goToNextPage();
    }

    public static final void handleOkClick(final DonePagePromoteActivity activity, View view) {
        EventLogger.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Clears earlier items and their timers, so a second tap starts from an empty queue.
        activity.cancelTimers();

        // FIRST is checked before SECOND, and only the first READY event is queued; for example,
        // FIRST not READY and SECOND READY leaves one item for SECOND.
        for (EventTracker.Event event : new EventTracker.Event[]{EventTracker.Event.FIRST, EventTracker.Event.SECOND}) {
            EventTracker.PermissionResult result = EventTracker.request$default(EventTracker.INSTANCE, activity, event, null, 4);
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + event
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + result;
            if (result == EventTracker.PermissionResult.READY) {
                PromoteItem promoteItem = new PromoteItem(event, new PromoteListener(activity, event));
                activity.promoteQueue.add(promoteItem);
                break;
            }
        }

        // With nothing queued, the user gets a toast and the flow moves on.
        if (!activity.promoteQueue.isEmpty() && activity.showNextPromote()) {
            // Retried once the user comes back to this page
            activity.pendingAction = (Runnable) (new Runnable() {
                public final void run() {
                    retryPromote(activity);
                }
            });
        } else {
            Toast.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
            activity.goToNextPage();
        }

    }

    /**
     * Back is swallowed, so the page can only be left through the close or OK button.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, when the field is still
        // null.
        Runnable action = this.pendingAction;
        if (action != null) {
            action.run();
        }

    }

    public final boolean showNextPromote() {
        if (this.promoteQueue.isEmpty()) {
            return false;
        } else {
            // Taking index 0 keeps first-in, first-out order.
            Object removed = this.promoteQueue.remove(0);
            Preconditions.checkNotNullExpressionValue(removed, StringDecoder.decode(new byte[]{}, new byte[]{}));
            PromoteItem item = (PromoteItem) removed;
            Preconditions.stringPlus(StringDecoder.decode(new byte[]{}, new byte[]{}), item.event);
            EventTracker.INSTANCE.show(this, item.event, null);
            // A timer is created only when the item has none, so showing the same item again
            // starts no second poller; count restarts at zero.
            if (item.timer == null) {
                item.count = 0;
                Timer timer = new Timer();
                item.timer = timer;
                // A delay and period of 1000 ms run the first PollTask after one second and then
                // once a second, on the Timer's own background thread.
                timer.schedule(new PollTask(item), 1000L, 1000L);
            }

            return true;
        }
    }

    /**
     * showNextPromote returns false only for an empty queue, which ends the promotion with a
     * toast.
     */
    public static final void retryPromote(DonePagePromoteActivity activity) {
        if (!activity.showNextPromote()) {
            Toast.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
            activity.goToNextPage();
        }

    }

    /**
     * Reaches only the items still in the queue; the clear afterwards always leaves it empty.
     */
    public final void cancelTimers() {
        Iterator<PromoteItem> iterator = this.promoteQueue.iterator();

        while (iterator.hasNext()) {
            PromoteItem item = iterator.next();
            Timer timer = item.timer;
            if (timer != null) {
                timer.cancel();
            }

            // Nulling lets showNextPromote build a fresh timer if the item is shown again.
            item.timer = null;
        }

        this.promoteQueue.clear();
    }

    public final void goToNextPage() {
        DonePageUtils.DoneParam param = this.doneParam;
        if (param == null) {
            Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        String source = this.source;
        // Marks the done page as shown in shared static state before the next screen is chosen.
        DonePageUtils.pageShown = true;

        Preferences preferences = Preferences.Companion.getInstance(PromoteConstants.prefsName);
        boolean promoted = preferences.getBoolean(PromoteConstants.promotedKey, false);
        boolean showPromote;
        // While the flag is false, EventTracker is asked the same way as on the OK path; the flag
        // is written true only when some event is READY, so every later call goes to the list
        // page.
        if (!promoted) {
            boolean ready = false;
            for (EventTracker.Event event : new EventTracker.Event[]{EventTracker.Event.FIRST, EventTracker.Event.SECOND}) {
                if (EventTracker.request$default(EventTracker.INSTANCE, this, event, null, 4) == EventTracker.PermissionResult.READY) {
                    ready = true;
                    break;
                }
            }
            if (!ready) {
                showPromote = false;
            } else {
                preferences.putBoolean(PromoteConstants.promotedKey, true);
                showPromote = true;
            }
        } else {
            showPromote = false;
        }

        if (showPromote) {
            // Relaunches this page with the same param and source.
            Intent intent = new Intent(this, DonePagePromoteActivity.class);
            intent.putExtra(DonePageUtils.paramExtraKey, param);
            intent.putExtra(DonePageUtils.sourceExtraKey, source);
            // NO_ANIMATION together with overridePendingTransition(0, 0) suppresses both the start
            // animation and the transition.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
            overridePendingTransition(0, 0);
        } else {
            Intent intent = new Intent(this, DonePageListActivity.class);
            intent.putExtra(DonePageUtils.paramExtraKey, param);
            intent.putExtra(DonePageUtils.sourceExtraKey, source);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
            overridePendingTransition(0, 0);
            EventLogger.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Finishing in both branches removes this instance, so pressing back on the next screen
        // does not return here.
        this.finish();
    }
}
