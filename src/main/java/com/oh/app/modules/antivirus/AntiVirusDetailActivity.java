/*
 * Shows the results of an antivirus scan as a list of risk entries and runs the fix flow step by
 * step. onCreate builds the list from settings flags and the shared ScanState found list, and
 * insertItem decides where each entry goes before the list is handed to a FlexibleAdapter. The fix
 * button, and the callback of the exit dialog, call startFixing. startFixing dismisses the
 * DangerousItem entries whose dangerous flag is false, then chains pending actions through the
 * VirusItem entries, and onRestart fires those actions when the user returns. Every removal goes
 * through onItemRemoved, which decrements ScanState.foundCount, rewrites the counter text and,
 * once the count reaches zero, plays the exit animation that ends on the done page.
 */
package com.oh.app.modules.antivirus;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.quarivik.supercleaner.ui.ActionCallback;
import com.quarivik.supercleaner.ui.AntiVirusCheckAction;
import com.quarivik.supercleaner.ui.AntiVirusCheckCallback;
import com.quarivik.supercleaner.ui.AntivirusDangerItem;
import com.quarivik.supercleaner.ui.AntivirusDoneHelper;
import com.quarivik.supercleaner.ui.BackPressHandler;
import com.quarivik.supercleaner.ui.BackgroundExecutor3;
import com.quarivik.supercleaner.ui.BaseDialogActivity;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import com.quarivik.supercleaner.ui.CallSettings;
import com.quarivik.supercleaner.ui.Callback;
import com.quarivik.supercleaner.ui.CollectionUtils;
import com.quarivik.supercleaner.ui.ColorCompat;
import com.quarivik.supercleaner.ui.CubicBezierInterpolator;
import com.quarivik.supercleaner.ui.DangerousItem;
import com.quarivik.supercleaner.ui.DecodeUtils;
import com.quarivik.supercleaner.ui.DialogItem;
import com.quarivik.supercleaner.ui.HistoryStore;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import com.quarivik.supercleaner.ui.ItemSpacingDecoration;
import com.quarivik.supercleaner.ui.MmkvStore;
import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.ProgressState;
import com.quarivik.supercleaner.ui.ScanState;
import com.quarivik.supercleaner.ui.Settings2;
import com.quarivik.supercleaner.ui.ShowNextItemAction;
import com.quarivik.supercleaner.ui.StatusBarUtils;
import com.quarivik.supercleaner.ui.StringDecoder;
import com.quarivik.supercleaner.ui.Unit;
import com.quarivik.supercleaner.ui.ViewAnimator;
import com.quarivik.supercleaner.ui.ViewUtils;
import com.quarivik.supercleaner.ui.VirusItem;
import com.example.libsecurity.OHAVLAppInfo;
import com.oh.app.R;
import com.oh.app.view.FlashButton;

import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;

public final class AntiVirusDetailActivity extends BaseDialogActivity implements BackPressHandler {

    /**
     * Ordered list of entries passed to the adapter in onCreate; removeAction and refreshAction
     * delete from it, while removal from the adapter itself happens separately in onItemRemoved.
     */
    public final LinkedList<AbstractFlexibleItem<?>> items = new LinkedList<>();
    /**
     * Created while the activity is constructed, so it posts to that thread's looper; it schedules
     * the 1200 ms pause in startFixing and the 860 ms step in playExitAnimation.
     */
    public final Handler handler = new Handler();

    /**
     * Only read in onRequestPermissionsResult and not assigned in this class; while it is null,
     * that callback does nothing beyond the superclass call.
     */
    public ProgressState bannerItem;
    public ViewGroup rootView;
    public Toolbar toolbar;
    public TextView descLabel;
    public RecyclerView recyclerView;
    public FlexibleAdapter<AbstractFlexibleItem<?>> adapter;
    /**
     * Assigned in onCreate as it is inserted; onRestart inspects its flags and fails if it is
     * still null.
     */
    public AntivirusDangerItem headerItem;

    /**
     * Given to every list entry; it drops the entry from items and runs the shared removal
     * bookkeeping without restarting the fix flow.
     */
    public final ActionCallback<AbstractFlexibleItem<?>, Unit> removeAction = new ActionCallback<AbstractFlexibleItem<?>, Unit>() {
        @Override
        public Unit invoke(AbstractFlexibleItem<?> item) {
            Preconditions.checkNotNullParameter(item, StringDecoder.decode(new byte[]{}, new byte[]{}));
            items.remove(item);
            onItemRemoved(AntiVirusDetailActivity.this, item);
            return Unit.INSTANCE;
        }
    };

    /**
     * Same as removeAction, but afterwards it calls refreshAfterFix, so a removal through this
     * callback runs startFixing again on whatever entries remain.
     */
    public final ActionCallback<AbstractFlexibleItem<?>, Unit> refreshAction = new ActionCallback<AbstractFlexibleItem<?>, Unit>() {
        @Override
        public Unit invoke(AbstractFlexibleItem<?> item) {
            Preconditions.checkNotNullParameter(item, StringDecoder.decode(new byte[]{}, new byte[]{}));
            items.remove(item);
            onItemRemoved(AntiVirusDetailActivity.this, item);
            refreshAfterFix(AntiVirusDetailActivity.this);
            return Unit.INSTANCE;
        }
    };

    /**
     * Built once in the constructor, so its message holds ScanState.foundCount as it was at
     * creation and does not follow later decrements.
     */
    public final DialogItem exitDialog;

    public AntiVirusDetailActivity() {
        String title = StringDecoder.decode(new byte[]{}, new byte[]{});
        StringBuilder builder = new StringBuilder()
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(ScanState.foundCount);
        SpannableString message = new SpannableString(DecodeUtils.appendDecoded(new byte[]{}, new byte[]{}, builder));
        // Highlights from offset 2 up to 2 plus the digit count of foundCount; for a count of 12
        // the span covers offsets 2 to 4.
        CollectionUtils.setHighlightSpan(message, 2, String.valueOf(ScanState.foundCount).length() + 2);
        exitDialog = new DialogItem(
                title,
                message,
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                new Callback<Unit>() {
                    @Override
                    public Unit invoke() {
                        // The dialog's callback starts the same fix flow as the fix button.
                        refreshAfterFix(AntiVirusDetailActivity.this);
                        return Unit.INSTANCE;
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Back never finishes the activity directly here; it only shows the exit dialog.
        CollectionUtils.showExitDialog(this, this, exitDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_antivirus_detail);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        rootView = findViewById(R.id.antivirus_detail_root_view);
        descLabel = findViewById(R.id.desc_label);
        recyclerView = findViewById(R.id.recycler_view);

        StatusBarUtils statusBar = StatusBarUtils.Companion.get(this);
        statusBar.init();
        statusBar.apply();

        if (rootView == null) {
            Preconditions.fail(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        } else {
            // Pushes the content down by the status bar height that the init and apply calls above
            // prepared.
            rootView.setPadding(0, StatusBarUtils.statusBarHeight, 0, 0);
        }
        if (descLabel == null) {
            Preconditions.fail(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        } else {
            String string = getResources().getString(R.string.antivirus_detail_desc_num);
            Preconditions.checkNotNullExpressionValue(string, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Same counter text that onItemRemoved rewrites after every removal.
            String format = String.format(string, Arrays.copyOf(new Object[]{ScanState.foundCount}, 1));
            Preconditions.checkNotNullExpressionValue(format, StringDecoder.decode(new byte[]{}, new byte[]{}));
            descLabel.setText(format);
        }

        // Placement follows insertItem: an entry with its dangerous or resolved flag set goes to
        // the end, and everything else, including every VirusItem, goes to the front. With auto
        // scan flagged, realtime not flagged, an unresolved header and viruses A then B, the final
        // order is B, A, header, realtime entry, auto scan entry.
        insertItem(items, new DangerousItem(StringDecoder.decode(new byte[]{}, new byte[]{}), Settings2.isAutoScan(), removeAction));
        insertItem(items, new DangerousItem(StringDecoder.decode(new byte[]{}, new byte[]{}), Settings2.isRealtimeOn(), removeAction));
        insertItem(items, headerItem = new AntivirusDangerItem(this, HistoryStore.isRetryPending(), removeAction));
        // Each VirusItem is pushed to the front, so the viruses end up in the reverse of the found
        // list order.
        for (OHAVLAppInfo dangerApp : ScanState.foundList) {
            insertItem(items, new VirusItem(this,
                    dangerApp.packageName,
                    dangerApp.appName,
                    dangerApp.virusName,
                    dangerApp.description,
                    dangerApp.virusDate, removeAction));
        }
        if (ScanState.foundList.isEmpty()) {
            // Added only when nothing was found; its NoOpAction callback ignores the call, so
            // triggering it leaves items and foundCount untouched.
            insertItem(items, new DangerousItem(StringDecoder.decode(new byte[]{}, new byte[]{}), true, NoOpAction.INSTANCE));
        }

        // Created only after every entry is inserted, so the adapter starts with the complete
        // ordered list.
        adapter = new FlexibleAdapter<AbstractFlexibleItem<?>>(items, null);
        if (recyclerView == null) {
            Preconditions.fail(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        } else {
            recyclerView.setAdapter(adapter);
        }
        if (recyclerView == null) {
            Preconditions.fail(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        } else {
            recyclerView.setLayoutManager(new SmoothScrollLinearLayoutManager(this));
        }
        if (recyclerView == null) {
            Preconditions.fail(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        } else {
            // The spacing decoration receives the count at creation time and does not follow later
            // changes to foundCount.
            recyclerView.addItemDecoration(new ItemSpacingDecoration(ScanState.foundCount));
        }

        final FlashButton fix = findViewById(R.id.fix_button);
        fix.setOnClickListener(view -> onFixClick(this, view));
        if (rootView == null) {
            Preconditions.fail(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        } else {
            // Posting delays the button reveal until the root view has handled the queued messages
            // ahead of it, after this onCreate returns.
            rootView.post(() -> showFixButton(this, fix));
        }

        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        if (ScanState.foundList.size() == 0) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        StringDecoder.decode(new byte[]{}, new byte[]{});
        if (HistoryStore.isRetryPending()) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        StringDecoder.decode(new byte[]{}, new byte[]{});
        if (MmkvStore.Companion.get(Settings2.prefsName).getBoolean(Settings2.flagKey, false)) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        StringDecoder.decode(new byte[]{}, new byte[]{});
        if (Settings2.isAutoScan()) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        StringDecoder.decode(new byte[]{}, new byte[]{});
        if (Settings2.isRealtimeOn()) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});

        BackgroundExecutor3.shutdown();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar home button behaves like back and, in addition, logs an event.
            CollectionUtils.showExitDialog(this, this, exitDialog);
            BackgroundExecutor3.logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Preconditions.checkNotNullParameter(permissions, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNullParameter(grantResults, StringDecoder.decode(new byte[]{}, new byte[]{}));
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ProgressState bannerItem = this.bannerItem;
        // Records the banner's result, then applies the banner's own action when it has one and
        // refreshAction otherwise.
        if (bannerItem != null) {
            ActionCallback<AbstractFlexibleItem<?>, Unit> refreshAction = this.refreshAction;
            Preconditions.checkNotNullParameter(refreshAction, StringDecoder.decode(new byte[]{}, new byte[]{}));
            CallSettings.INSTANCE.record(bannerItem.getResult());
            bannerItem.applyAction(bannerItem.hasOwnAction ? bannerItem.ownAction : refreshAction);
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Runs when the user comes back, for example from the screen opened for a virus app in
        // startFixing.
        ArrayList<VirusItem> virusItems = new ArrayList<>();
        for (AbstractFlexibleItem<?> element : items) {
            if (element instanceof VirusItem) {
                virusItems.add((VirusItem) element);
            }
        }
        for (VirusItem it : virusItems) {
            // Only entries the fix flow marked as clicked are handled, and the flag is cleared
            // afterwards so each click is processed once. An entry without a bound holder just has
            // its flag cleared.
            if (it.clicked) {
                VirusItem.ViewHolder holder = it.holder;
                if (holder != null) {
                    // No chained step and the app is gone: only the removal animation runs.
                    if (it.pendingAction == null && !it.isInstalled()) {
                        it.animateRemove(holder, null);
                    }

                    Callback<Unit> pendingAction = it.pendingAction;
                    if (pendingAction != null) {
                        // An uninstalled app animates out and passes the chained step along; if
                        // the app is still installed, the step runs at once, so the chain moves on
                        // either way.
                        if (!it.isInstalled()) {
                            it.animateRemove(holder, pendingAction);
                        } else {
                            pendingAction.invoke();
                        }
                    }
                }
                it.clicked = false;
            }
        }
        if (headerItem == null) {
            Preconditions.fail(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        } else {
            ActionCallback<AbstractFlexibleItem<?>, Unit> action = refreshAction;
            // The header is checked only while unresolved and with no dialog showing. Pending
            // removal uses its own dismiss callback, an unconfirmed header stops here, and
            // otherwise refreshAction is passed.
            if (!headerItem.resolved) {
                Dialog dialog = headerItem.dialog;
                if (!(dialog != null && dialog.isShowing())) {
                    if (headerItem.pendingRemoval) {
                        action = headerItem.onDismiss;
                    } else if (!headerItem.confirmed) {
                        return;
                    }
                    headerItem.checkUpdate(action);
                }
            }
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // Dismisses the exit dialog so it does not stay attached while the activity is stopped.
        CollectionUtils.dismissExitDialog(this, this);
    }

    /**
     * Runs in two phases. First it dismisses the DangerousItem entries whose dangerous flag is
     * false. Then it walks the VirusItem entries, which begin after a 1200 ms pause when any
     * entries were dismissed, and right away when none were.
     */
    public final void startFixing() {
        ArrayList<DangerousItem> dangerousItems = new ArrayList<>();
        for (AbstractFlexibleItem<?> element : items) {
            if (element instanceof DangerousItem) {
                dangerousItems.add((DangerousItem) element);
            }
        }
        final ArrayList<DangerousItem> fix = new ArrayList<>();
        for (DangerousItem element : dangerousItems) {
            if (!element.dangerous) {
                fix.add(element);
            }
        }

        final Callback<Unit> fixVirusApps = new Callback<Unit>() {

            @Override
            public Unit invoke() {
                // The virus entries are collected when the callback runs, not when it is built, so
                // entries removed during the pause are left out.
                ArrayList<VirusItem> virus = new ArrayList<>();
                for (AbstractFlexibleItem<?> element : items) {
                    if (element instanceof VirusItem) {
                        virus.add((VirusItem) element);
                    }
                }
                AntiVirusCheckAction checkAction = new AntiVirusCheckAction(AntiVirusDetailActivity.this);

                if (virus.isEmpty()) {
                    // With no virus entries, the final check runs immediately.
                    checkAction.invoke();
                } else {

                    // 每个 item 完成后处理下一个，最后一个完成后执行检查

                    for (int i = 0, virusSize = virus.size(); i < virusSize; i++) {
                        // With three virus entries, entries 0 and 1 get a ShowNextItemAction
                        // holding their index, and entry 2 gets the check callback.
                        if (i < virus.size() - 1) {
                            virus.get(i).pendingAction = new ShowNextItemAction(virus, i);
                        } else {
                            virus.get(i).pendingAction = new AntiVirusCheckCallback(checkAction);
                        }
                    }

                    // Only the first app is opened here; marking it clicked is what lets onRestart
                    // run its pending action when the user returns.
                    VirusItem first = virus.get(0);
                    first.clicked = true;
                    AntivirusDoneHelper.openUri(first.context, first.packageName);
                }
                return Unit.INSTANCE;
            }
        };


        if (fix.isEmpty()) {
            fixVirusApps.invoke();
        } else {
            for (DangerousItem item : fix) {
                String type = item.type;
                // Two recognised types set their matching done flag, and an entry of any other
                // type is dismissed without setting a flag.
                if (Preconditions.areEqual(type, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    Settings2.setVirusDone(true);
                } else if (Preconditions.areEqual(type, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    Settings2.setTrojanDone(true);
                }
                item.dismiss();
            }

            handler.postDelayed(() -> runAction(fixVirusApps), 1200L);
        }
    }

    /**
     * Entries that are not VirusItem, ProgressState, AntivirusDangerItem or DangerousItem are
     * dropped silently. The AntivirusDangerItem check comes before the DangerousItem check, so the
     * resolved flag decides the header's place.
     */
    public final void insertItem(LinkedList<AbstractFlexibleItem<?>> list, AbstractFlexibleItem<?> item) {
        if (!(item instanceof VirusItem) && !(item instanceof ProgressState)) {
            if (item instanceof AntivirusDangerItem) {
                if (((AntivirusDangerItem) item).resolved) {
                    list.addLast(item);
                    return;
                } else {
                    list.addFirst(item);
                    return;
                }
            } else if (item instanceof DangerousItem) {
                if (((DangerousItem) item).dangerous) {
                    list.addLast(item);
                    return;
                } else {
                    list.addFirst(item);
                    return;
                }
            } else {
                return;
            }
        } else {
            list.addFirst(item);
        }
    }

    /**
     * Decrements the shared count for every removal, whatever the entry type. At zero it plays the
     * exit animation and leaves the last entry in the adapter. Above zero it removes the entry
     * from the adapter by its global position. A negative count matches neither branch and changes
     * nothing. For example, a count of 1 drops to 0 and the exit animation starts.
     */
    public static final void onItemRemoved(AntiVirusDetailActivity activity, AbstractFlexibleItem<?> item) {
        ScanState.foundCount = ScanState.foundCount - 1;
        if (activity.descLabel == null) {
            Preconditions.fail(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        } else {
            String string = activity.getResources().getString(R.string.antivirus_detail_desc_num);
            Preconditions.checkNotNullExpressionValue(string, StringDecoder.decode(new byte[]{}, new byte[]{}));
            String format = String.format(string, Arrays.copyOf(new Object[]{ScanState.foundCount}, 1));
            Preconditions.checkNotNullExpressionValue(format, StringDecoder.decode(new byte[]{}, new byte[]{}));
            activity.descLabel.setText(format);
        }


        int count = ScanState.foundCount;
        if (count == 0) {
            activity.playExitAnimation();
        } else if (1 <= count && count <= Integer.MAX_VALUE) {
            if (activity.adapter == null) {
                Preconditions.fail(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            } else {
                activity.adapter.removeItem(activity.adapter.getGlobalPositionOf(item));
            }
        }
    }

    /**
     * Fades the root and toolbar from red to green over 380 ms. At the same time, each attached
     * child of the list slides left by its own width, with durations and start delays staggered by
     * index. The done step is scheduled 860 ms out, independent of those per-child timings.
     */
    public final void playExitAnimation() {
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0F);
        Preconditions.checkNotNullExpressionValue(animator, StringDecoder.decode(new byte[]{}, new byte[]{}));

        ArgbEvaluator evaluator = new ArgbEvaluator();
        int fromColor = ColorCompat.getColor(this, R.color.primary_red_top);
        int toColor = ColorCompat.getColor(this, R.color.primary_green_top);
        // background color
        animator.setDuration(380L);
        animator.addUpdateListener(animation -> updateBackgroundColor(evaluator, fromColor, toColor, this, animation));
        animator.start();
        // recyclerView 飞出屏幕
        if (recyclerView == null) {
            Preconditions.fail(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        } else {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager != null) {
                int i = 0;
                while (true) {
                    // The loop stops at the first index with no child, so only attached rows are
                    // animated.
                    View view = layoutManager.getChildAt(i);
                    if (view != null) {
                        // Row 0 runs 600 ms, row 1 runs 460 ms, row 2 runs 320 ms and row 3 runs
                        // 180 ms. Row 4 would get 40 ms, which the floor below raises to 50 ms.
                        // With a 220 ms delay per row, row 3 finishes at 840 ms, before the 860 ms
                        // done step, and row 4 starts after it.
                        long duration = 600 - 140L * i;
                        ViewAnimator viewAnimator = ViewUtils.animate(view);
                        viewAnimator.translationX(-(float) view.getWidth());
                        viewAnimator.setDuration(duration > 100 ? duration : 50);
                        viewAnimator.setStartDelay(i * 220L);
                        viewAnimator.setInterpolator(new CubicBezierInterpolator(0.4F, 0.0F, 0.2F, 1.0F));
                        viewAnimator.start();
                        i += 1;
                        continue;
                    }
                    break;
                }
            }
            handler.postDelayed(() -> recordFinishTime(this), 860);
        }
    }

    /**
     * Does nothing if the activity is already finishing; otherwise it shows the done page and
     * stores the current time as the last fix time.
     */
    public static final void recordFinishTime(AntiVirusDetailActivity activity) {
        Preconditions.checkNotNullParameter(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!activity.isFinishing()) {
            AntivirusDoneHelper.showDonePage(activity);
            long currentTimeMillis = System.currentTimeMillis();
            Settings2.prefs.putLong(Settings2.lastFixTimeKey, currentTimeMillis);
        }
    }

    /**
     * Starts the fix flow first and logs the click afterwards.
     */
    public static final void onFixClick(AntiVirusDetailActivity activity, View it) {
        Preconditions.checkNotNullParameter(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        activity.startFixing();
        BackgroundExecutor3.logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Slides the button container back to its laid-out position while fading it to full opacity
     * over 180 ms, moves the list back over 160 ms, and then starts the button's flash effect.
     */
    public static final void showFixButton(AntiVirusDetailActivity activity, FlashButton it) {
        Preconditions.checkNotNullParameter(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        ViewGroup fixButtonContainer = activity.findViewById(R.id.fix_button_container);
        fixButtonContainer.animate().translationY(0).alpha(1F).setDuration(180).start();
        if (activity.recyclerView == null) {
            Preconditions.fail(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        } else {
            activity.recyclerView.animate().translationY(0F).setDuration(160).start();
        }

        it.startFlash();
    }

    public static final void startExitAnimation(AntiVirusDetailActivity activity) {
        activity.playExitAnimation();
    }

    /**
     * Shared entry point for refreshAction and the exit dialog; it simply reruns startFixing.
     */
    public static final void refreshAfterFix(AntiVirusDetailActivity activity) {
        activity.startFixing();
    }

    /**
     * Target of the delayed post in startFixing; it invokes the given callback on the handler's
     * thread.
     */
    public static final void runAction(Callback runnable) {
        Preconditions.checkNotNullParameter(runnable, StringDecoder.decode(new byte[]{}, new byte[]{}));
        runnable.invoke();
    }

    @Override
    public boolean isHandledBack() {
        return handledBack;
    }

    @Override
    public void setHandledBack(boolean handledBack) {
        this.handledBack = handledBack;
    }

    /**
     * Flag required by BackPressHandler; this class stores it through the accessors above and
     * never reads it on its own.
     */
    public boolean handledBack;

    /**
     * Called on every animation frame. ArgbEvaluator blends each ARGB channel by the animated
     * fraction, so at 0.5 every channel sits halfway between the two colors, and the same value is
     * applied to both the root and the toolbar.
     */
    public static final void updateBackgroundColor(ArgbEvaluator evaluator, int fromColor, int toColor, AntiVirusDetailActivity activity, ValueAnimator valueAnimator) {
        Preconditions.checkNotNullParameter(evaluator, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNullParameter(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object evaluate = evaluator.evaluate(valueAnimator.getAnimatedFraction(), fromColor, toColor);
        if (evaluate == null) {
            throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        int color = (Integer) evaluate;
        activity.rootView.setBackgroundColor(color);
        activity.toolbar.setBackgroundColor(color);
    }
}
