/*
 * Shows the saved clipboard history as a selectable list and deletes the entries the user picks.
 * onCreate binds the views and the bottom button. onStart then either loads entries through
 * updateContent or, when clipboard tracking is off, turns the same button into an agree button.
 * updateContent rebuilds clipboardItems from ClipboardHelper and hands a select-all header plus
 * those items to a fresh FlexibleAdapter. The three listeners built in the constructor share
 * clipboardItems, selectAllItem and bottomButtonLayout to keep the header state, the button look
 * and the rows in step. Cleaning animates the selected rows away, removes them from storage and
 * opens the done page once the last animation ends.
 */
package com.oh.app.modules.clipboard;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.quarivik.supercleaner.ui.ActionCallback;
import com.quarivik.supercleaner.ui.HashUtils;
import com.quarivik.supercleaner.ui.StatsReporter;
import com.quarivik.supercleaner.ui.BaseDialogActivity;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import com.quarivik.supercleaner.ui.Callback;
import com.quarivik.supercleaner.ui.ClipboardHelper;
import com.quarivik.supercleaner.ui.ClipboardItem;
import com.quarivik.supercleaner.ui.ClipboardItemDecoration;
import com.quarivik.supercleaner.ui.CollectionUtils;
import com.quarivik.supercleaner.ui.CubicBezierInterpolator;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import com.quarivik.supercleaner.ui.LambdaBase;
import com.quarivik.supercleaner.ui.ListUtils;
import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.ReversedList;
import com.quarivik.supercleaner.ui.SelectAllItem;
import com.quarivik.supercleaner.ui.StatusBarUtils;
import com.quarivik.supercleaner.ui.StringDecoder;
import com.quarivik.supercleaner.ui.Unit;
import com.quarivik.supercleaner.ui.ViewAnimator;
import com.quarivik.supercleaner.ui.ViewUtils;
import com.oh.app.R;
import com.oh.app.modules.clipboard.data.ClipboardItemInfo;
import com.oh.app.modules.donepage.DonePageUtils;
import com.oh.app.view.BottomButtonLayout;

import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public final class ClipboardManagerActivity extends BaseDialogActivity {
    public BottomButtonLayout bottomButtonLayout;
    public RecyclerView recyclerView;
    public ViewGroup descLayout;
    public TextView descLabel;
    public FlexibleAdapter<AbstractFlexibleItem<?>> adapter;
    /**
     * Entries built from ClipboardHelper, in reversed order. This stays null until the first
     * updateContent, and every callback that reads it throws through Preconditions if it is still
     * null.
     */
    public List<ClipboardItem> clipboardItems;
    /**
     * Header row placed at position 0 of listItems; it is assigned in the constructor so it exists
     * before any content is loaded.
     */
    public SelectAllItem selectAllItem;
    /**
     * Backing list for the adapter, holding the header followed by every ClipboardItem;
     * updateContent clears and refills it on each call.
     */
    public final List<AbstractFlexibleItem<?>> listItems = new ArrayList<>();
    /**
     * Handed to every ClipboardItem built in updateContent; running it recomputes the header state
     * and the button look from the current selection.
     */
    public final Callback<Unit> selectionStateUpdater;
    /**
     * Handed to every ClipboardItem built in updateContent; running it opens
     * ClipboardContentActivity for that item.
     */
    public final ActionCallback<ClipboardItem, Unit> onItemClickAction;
    /**
     * Created while the activity is being constructed, so it posts to that thread's looper; it
     * delays the done page until the delete animations finish.
     */
    public final Handler uiHandler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clipboard_detail);
        // Attaches status bar handling, then pads the root view by the status bar height so the
        // content begins below the status bar.
        StatusBarUtils instance = StatusBarUtils.Companion.attach(this);
        instance.initialize();
        instance.apply();
        ((ViewGroup) findViewById(R.id.root_view)).setPadding(0, StatusBarUtils.statusBarHeight, 0, 0);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        View findViewById = findViewById(R.id.desc_label);
        // Each looked-up view is checked for null before it is cast and stored in its field.
        Preconditions.checkNotNullExpressionValue(findViewById, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.descLabel = (TextView) findViewById;
        View findViewById2 = findViewById(R.id.desc_layout);
        Preconditions.checkNotNullExpressionValue(findViewById2, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.descLayout = (ViewGroup) findViewById2;
        View findViewById3 = findViewById(R.id.recycler_view);
        Preconditions.checkNotNullExpressionValue(findViewById3, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.recyclerView = (RecyclerView) findViewById3;
        RecyclerView recyclerView2 = this.recyclerView;
        if (recyclerView2 == null) {
            Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        // Rows use a smooth-scroll linear layout and are spaced by ClipboardItemDecoration.
        recyclerView2.setLayoutManager(new SmoothScrollLinearLayoutManager(this));
        RecyclerView recyclerView3 = this.recyclerView;
        if (recyclerView3 == null) {
            Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        recyclerView3.addItemDecoration(new ClipboardItemDecoration());
        View findViewById4 = findViewById(R.id.bottom_button_layout);
        Preconditions.checkNotNullExpressionValue(findViewById4, StringDecoder.decode(new byte[]{}, new byte[]{}));
        BottomButtonLayout bottomButtonLayout2 = (BottomButtonLayout) findViewById4;
        this.bottomButtonLayout = bottomButtonLayout2;
        if (bottomButtonLayout2 != null) {
            // The button starts in the non-positive look; onStart or updateContent later sets its
            // text and look for the current mode.
            bottomButtonLayout2.setPositive(false);
            BottomButtonLayout bottomButtonLayout3 = this.bottomButtonLayout;
            if (bottomButtonLayout3 != null) {
                // One listener serves both modes; onCleanButtonClick tells them apart by the
                // button's text.
                bottomButtonLayout3.getFlashButton().setOnClickListener(v -> onCleanButtonClick(this, v));
                // Reports an event once setup completes. This return skips the
                // uninitialized-property throws below, which run only if the button field were
                // null.
                StatsReporter.INSTANCE.report(StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        throw null;
    }

    /**
     * Handles the bottom button. If its text equals R.string.agree, which onStart sets when
     * tracking is off, it stores true under CLIPBOARD_TEXT_KEY and reloads the list. Otherwise it
     * deletes every selected item and schedules the done page.
     */
    public static final void onCleanButtonClick(ClipboardManagerActivity activity, View v) {
        Preconditions.checkNotNullParameter(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        BottomButtonLayout bottomButtonLayout2 = activity.bottomButtonLayout;
        if (bottomButtonLayout2 == null) {
            Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        if (Preconditions.areEqual(bottomButtonLayout2.getFlashButton().getText(), activity.getString(R.string.agree))) {
            if (ClipboardHelper.INSTANCE == null) {
                throw null;
            }
            // Stores the flag in ClipboardHelper.storage; the updateContent call then loads
            // entries at once instead of waiting for the next onStart.
            ClipboardHelper.storage.putBoolean(ClipboardHelper.CLIPBOARD_TEXT_KEY, true);
            activity.updateContent();
        } else {
            int i = 0;
            List<ClipboardItem> iterable = activity.clipboardItems;
            if (iterable == null) {
                Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            }
            // Selected items are gathered first so that the index i below counts only selected
            // rows.
            ArrayList<ClipboardItem> arrayList = new ArrayList<>();
            for (ClipboardItem clipboardItem : iterable) {
                if (clipboardItem.selected) {
                    arrayList.add(clipboardItem);
                }
            }
            long duration = 0L;
            long startDelay = 0L;
            // Each selected row slides out a little faster and later than the one before it
            for (ClipboardItem clipboardItem2 : arrayList) {
                // Worked example for five selected rows: the durations are 600, 460, 320 and 180,
                // then 40 raised to the 100 floor. The start delays accumulate to 180, 360, 540,
                // 620 and 700, because the first three steps add 180 and later steps add 80.
                duration = 600L - i * 140L;
                if (duration <= 100L) {
                    duration = 100L;
                }
                startDelay += (long) (i < 3 ? 180 : 80);
                // A row with no view holder is still deleted, just not animated.
                RecyclerView.ViewHolder viewHolder = clipboardItem2.viewHolder;
                if (viewHolder != null) {
                    ViewAnimator animate = ViewUtils.animate(viewHolder.itemView);
                    // Slides the row left by its own width so that it leaves the visible area.
                    animate.translationX(-(float) viewHolder.itemView.getWidth());
                    animate.setDuration(duration);
                    animate.setStartDelay(startDelay);
                    animate.setInterpolator(new CubicBezierInterpolator(0.4f, 0.0f, 0.2f, 1.0f));
                    animate.start();
                }
                // Removes the entry from saved history. If the entry is also the text currently on
                // the system clipboard, that is cleared too.
                ClipboardHelper.INSTANCE.removeItem(clipboardItem2.info);
                if (Preconditions.areEqual(clipboardItem2.info.content, ClipboardHelper.INSTANCE.getClipboardText())) {
                    ClipboardHelper.INSTANCE.clearClipboard();
                }
                i++;
            }
            // duration and startDelay hold the last row's values, so the delay lands when the
            // final animation ends; for the five rows above that is 100 + 700 = 800 ms. With
            // nothing selected both are 0 and the done page is posted at once.
            activity.uiHandler.postDelayed(() -> showDonePageAndFinish(activity), duration + startDelay);
        }
        // Reports an event on both branches.
        StatsReporter.INSTANCE.report(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Opens the done page titled with the clipboard manager name. It does nothing if the activity
     * is already finishing, which can happen during the posted delay.
     */
    public static final void showDonePageAndFinish(ClipboardManagerActivity activity) {
        Preconditions.checkNotNullParameter(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!activity.isFinishing()) {
            DonePageUtils.DoneParam doneParam = new DonePageUtils.DoneParam();
            String string = activity.getString(R.string.clipboard_manager);
            Preconditions.checkNotNullExpressionValue(string, StringDecoder.decode(new byte[]{}, new byte[]{}));
            doneParam.withTitle(string);
            String titleText = activity.getString(R.string.deleted);
            HashUtils.reportDeletion(new byte[]{}, new byte[]{}, titleText, doneParam, titleText);
            DonePageUtils.INSTANCE.start(activity, doneParam, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The activity closes only when clipboardItems is empty. This method does not change
            // that list, so otherwise the activity stays under the done page, and onStart reloads
            // it when it returns to the front while tracking is enabled.
            List<ClipboardItem> list = activity.clipboardItems;
            if (list != null) {
                if (list.isEmpty()) {
                    activity.finish();
                    return;
                }
                return;
            }
            Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
    }

    /**
     * Rebuilds the list from ClipboardHelper.getClipboardInfo().items, treating a null list as
     * empty. Each entry becomes a ClipboardItem bound to the shared selection and click callbacks,
     * and the result is reversed. An empty result hides the list and button and shows the empty
     * message; otherwise the header and items go into a new adapter.
     */
    public final void updateContent() {
        Iterable<ClipboardItemInfo> list = ClipboardHelper.INSTANCE.getClipboardInfo().items;
        if (list == null) {
            list = new ArrayList<>();
        }
        // Pre-sizes the list from the entries, with 10 passed to collectionSizeOrDefault as the
        // fallback.
        ArrayList<ClipboardItem> arrayList = new ArrayList<>(ListUtils.collectionSizeOrDefault(list, 10));
        for (ClipboardItemInfo info : list) {
            arrayList.add(new ClipboardItem(info, this.selectionStateUpdater, this.onItemClickAction));
        }
        Preconditions.checkNotNullParameter(arrayList, "<this>");
        // Newest entries first
        this.clipboardItems = CollectionUtils.toMutableList(new ReversedList<>(arrayList));
        if (this.clipboardItems.isEmpty()) {
            BottomButtonLayout bottomButtonLayout7 = this.bottomButtonLayout;
            if (bottomButtonLayout7 != null) {
                bottomButtonLayout7.setVisibility(View.GONE);
                RecyclerView recyclerView2 = this.recyclerView;
                if (recyclerView2 != null) {
                    recyclerView2.setVisibility(View.GONE);
                    TextView textView2 = this.descLabel;
                    if (textView2 != null) {
                        textView2.setText(getString(R.string.clipboard_empty));
                        ViewGroup viewGroup2 = this.descLayout;
                        if (viewGroup2 != null) {
                            viewGroup2.setVisibility(View.VISIBLE);
                        } else {
                            Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            throw null;
                        }
                    } else {
                        Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        throw null;
                    }
                } else {
                    Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    throw null;
                }
            } else {
                Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            }
        } else {
            ViewGroup viewGroup3 = this.descLayout;
            if (viewGroup3 != null) {
                viewGroup3.setVisibility(View.GONE);
                RecyclerView recyclerView3 = this.recyclerView;
                if (recyclerView3 != null) {
                    recyclerView3.setVisibility(View.VISIBLE);
                    BottomButtonLayout bottomButtonLayout8 = this.bottomButtonLayout;
                    if (bottomButtonLayout8 != null) {
                        // Setting the clean-up text also takes the button out of agree mode as far
                        // as onCleanButtonClick is concerned.
                        bottomButtonLayout8.getFlashButton().setText(getString(R.string.clean_up_immediately));
                        bottomButtonLayout8.setPositive(false);
                        bottomButtonLayout8.setVisibility(View.VISIBLE);
                        // The header is reset to state 1, the value SelectionChangeListener uses
                        // when nothing is selected, and is placed before every item.
                        this.listItems.clear();
                        this.selectAllItem.state = 1;
                        this.listItems.add(this.selectAllItem);
                        List<AbstractFlexibleItem<?>> list3 = this.listItems;
                        List<ClipboardItem> list4 = this.clipboardItems;
                        if (list4 != null) {
                            list3.addAll(list4);
                            List<AbstractFlexibleItem<?>> list5 = this.listItems;
                            // A new adapter is built on every call over the shared listItems; the
                            // listeners' notifyDataSetChanged reaches whichever adapter is
                            // current.
                            FlexibleAdapter<AbstractFlexibleItem<?>> itemAdapter = new FlexibleAdapter<>(list5, null);
                            this.adapter = itemAdapter;
                            RecyclerView recyclerView4 = this.recyclerView;
                            if (recyclerView4 != null) {
                                recyclerView4.setAdapter(itemAdapter);
                            } else {
                                Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                throw null;
                            }
                        } else {
                            Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            throw null;
                        }
                    } else {
                        Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        throw null;
                    }
                } else {
                    Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    throw null;
                }
            } else {
                Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            }
        }
    }

    /**
     * Builds the three listeners and selectAllItem before onCreate runs, so updateContent can pass
     * them to every item. The inner classes reach the activity's fields through
     * ClipboardManagerActivity.this.
     */
    public ClipboardManagerActivity() {
        // Select-all header: state 0 selects every item, any other state clears the selection
        final class SelectAllListener extends LambdaBase implements ActionCallback<Integer, Unit> {
            @Override
            public Unit invoke(Integer state) {
                boolean positive;
                BottomButtonLayout layout;
                if (state.intValue() == 0) {
                    List<ClipboardItem> items = ClipboardManagerActivity.this.clipboardItems;
                    if (items == null) {
                        Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        throw null;
                    }
                    for (ClipboardItem item : items) {
                        item.selected = true;
                    }
                    positive = true;
                    layout = ClipboardManagerActivity.this.bottomButtonLayout;
                    if (layout == null) {
                        Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        throw null;
                    }
                } else {
                    List<ClipboardItem> items = ClipboardManagerActivity.this.clipboardItems;
                    if (items == null) {
                        Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        throw null;
                    }
                    for (ClipboardItem item : items) {
                        item.selected = false;
                    }
                    positive = false;
                    layout = ClipboardManagerActivity.this.bottomButtonLayout;
                    if (layout == null) {
                        Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        throw null;
                    }
                }
                // Only the item flags and the button look change here; the adapter is then told to
                // redraw every row, including the header.
                layout.setPositive(positive);
                FlexibleAdapter<AbstractFlexibleItem<?>> currentAdapter = ClipboardManagerActivity.this.adapter;
                if (currentAdapter != null) {
                    currentAdapter.notifyDataSetChanged();
                }
                return Unit.INSTANCE;
            }

            public SelectAllListener() {
                super(1);
            }
        }
        selectAllItem = new SelectAllItem(new SelectAllListener());
        // Syncs the select-all header state (0 all, 1 none, 2 some) and the button with the selection
        final class SelectionChangeListener extends LambdaBase implements Callback<Unit> {
            @Override
            public Unit invoke() {
                List<ClipboardItem> items = ClipboardManagerActivity.this.clipboardItems;
                Unit result = null;
                if (items == null) {
                    Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    throw null;
                }
                ArrayList<ClipboardItem> selectedItems = new ArrayList<>();
                for (ClipboardItem item : items) {
                    if (item.selected) {
                        selectedItems.add(item);
                    }
                }
                // Example with three items: two selected gives state 2 and a positive button,
                // three gives state 0, and none gives state 1 with a non-positive button.
                int size = selectedItems.size();
                if (size == 0) {
                    ClipboardManagerActivity activity = ClipboardManagerActivity.this;
                    activity.selectAllItem.state = 1;
                    BottomButtonLayout layout = activity.bottomButtonLayout;
                    if (layout == null) {
                        Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        throw null;
                    }
                    layout.setPositive(false);
                } else {
                    boolean partlySelected;
                    // In this branch size is at least 1, so partlySelected reduces to size being
                    // below the total.
                    if (1 <= size) {
                        List<ClipboardItem> allItems = ClipboardManagerActivity.this.clipboardItems;
                        if (allItems == null) {
                            Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            throw null;
                        }
                        partlySelected = size < allItems.size();
                    } else {
                        partlySelected = false;
                    }
                    BottomButtonLayout layout;
                    if (partlySelected) {
                        ClipboardManagerActivity activity = ClipboardManagerActivity.this;
                        activity.selectAllItem.state = 2;
                        layout = activity.bottomButtonLayout;
                        if (layout == null) {
                            Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            throw null;
                        }
                        layout.setPositive(true);
                    } else {
                        List<ClipboardItem> allItems = ClipboardManagerActivity.this.clipboardItems;
                        if (allItems == null) {
                            Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            throw null;
                        }
                        // Reached when every item is selected.
                        if (size == allItems.size()) {
                            ClipboardManagerActivity activity = ClipboardManagerActivity.this;
                            activity.selectAllItem.state = 0;
                            layout = activity.bottomButtonLayout;
                            if (layout == null) {
                                Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                throw null;
                            }
                            layout.setPositive(true);
                        }
                    }
                }
                // Returns null instead of Unit when no adapter exists yet, which is the case
                // before the first non-empty updateContent.
                FlexibleAdapter<AbstractFlexibleItem<?>> currentAdapter = ClipboardManagerActivity.this.adapter;
                if (currentAdapter != null) {
                    currentAdapter.notifyDataSetChanged();
                    result = Unit.INSTANCE;
                }
                return result;
            }

            public SelectionChangeListener() {
                super(0);
            }
        }
        selectionStateUpdater = new SelectionChangeListener();
        final class ItemClickListener extends LambdaBase implements ActionCallback<ClipboardItem, Unit> {
            @Override
            public Unit invoke(ClipboardItem item) {
                Preconditions.checkNotNullParameter(item, StringDecoder.decode(new byte[]{}, new byte[]{}));
                Intent intent = new Intent(ClipboardManagerActivity.this, ClipboardContentActivity.class);
                // Passes the item's info object as an extra for the started activity.
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), item.info);
                ClipboardManagerActivity.this.startActivity(intent);
                return Unit.INSTANCE;
            }

            public ItemClickListener() {
                super(1);
            }
        }
        onItemClickAction = new ItemClickListener();
    }

    /**
     * Static entry point that RefreshActionFunction uses to reload the list of a given activity.
     */
    public static final void refreshUi(ClipboardManagerActivity activity) {
        activity.updateContent();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu that holds the settings entry; returning true shows it.
        getMenuInflater().inflate(R.menu.menu_clipboard, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The id returned by HashUtils.getMenuItemId picks the action: home closes the screen and
        // the settings entry opens ClipboardSettingActivity. Every case still falls through to
        // super.
        switch (HashUtils.getMenuItemId(new byte[]{}, new byte[]{}, item)) {
            case android.R.id.home:
                finish();
                break;
            case R.id.setting_clipboard_manager:
                startActivity(new Intent(this, ClipboardSettingActivity.class));
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the screen becomes visible, so coming back from settings or from
        // the content screen reloads the entries.
        if (ClipboardHelper.INSTANCE.hasClipboardEnabled()) {
            updateContent();
            return;
        }
        // Tracking is off, so the list is hidden and the bottom button becomes an agree button;
        // onCleanButtonClick checks that text.
        RecyclerView recyclerView2 = this.recyclerView;
        if (recyclerView2 != null) {
            recyclerView2.setVisibility(View.GONE);
            BottomButtonLayout bottomButtonLayout2 = this.bottomButtonLayout;
            if (bottomButtonLayout2 != null) {
                bottomButtonLayout2.getFlashButton().setText(getString(R.string.agree));
                bottomButtonLayout2.setPositive(true);
                bottomButtonLayout2.setVisibility(View.VISIBLE);
                TextView textView = this.descLabel;
                if (textView != null) {
                    textView.setText(getString(R.string.clipboard_manager_is_not_open));
                    ViewGroup viewGroup = this.descLayout;
                    if (viewGroup != null) {
                        viewGroup.setVisibility(View.VISIBLE);
                        return;
                    }
                    Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    throw null;
                }
                Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            }
            Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        throw null;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            // Each time focus is gained, asks ClipboardHelper to check and save the clipboard,
            // passing a callback that reloads the list through refreshUi. Losing focus does
            // nothing.
            ClipboardHelper.INSTANCE.checkAndSaveClipboard(new RefreshActionFunction(this));
        }
    }
}
