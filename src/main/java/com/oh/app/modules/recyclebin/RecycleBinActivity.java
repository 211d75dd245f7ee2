/*
 * Shows the files held in the app's recycle bin as a three-column grid, grouped under date
 * headers, and lets the user delete or restore the checked ones. onCreate reads the entries from
 * JunkDeleteManager, builds one ItemGroup per formatted date, and wires up the adapter, the
 * select-all view and the two action buttons. Checking an item or group calls back into
 * updateCheckState through the two function-reference classes, which recomputes the select-all
 * state. The delete and recover buttons both go through removeItems, which acts on the files,
 * drops the entries from the groups and the stored RecycleBinInfo, then refreshes the list and the
 * check state.
 */
package com.oh.app.modules.recyclebin;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarivik.supercleaner.ui.BackgroundExecutor3;
import com.quarivik.supercleaner.ui.BaseDialogActivity;
import com.quarivik.supercleaner.ui.Callback;
import com.quarivik.supercleaner.ui.FunctionReferenceBase;
import com.quarivik.supercleaner.ui.HashUtils;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import com.quarivik.supercleaner.ui.ItemGroup;
import com.quarivik.supercleaner.ui.JunkDeleteManager;
import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.RecycleBinFileUtils;
import com.quarivik.supercleaner.ui.RecycleBinItem;
import com.quarivik.supercleaner.ui.RecycleBinItemData;
import com.quarivik.supercleaner.ui.SelectableItem;
import com.quarivik.supercleaner.ui.StringDecoder;
import com.quarivik.supercleaner.ui.Unit;
import com.quarivik.supercleaner.ui.WindowInsetsHelper;
import com.oh.app.R;
import com.oh.app.modules.recyclebin.data.RecycleBinInfo;
import com.oh.app.modules.recyclebin.data.RecycleBinItemInfo;
import com.oh.app.view.ThreeStateLargeView;

import eu.davidea.flexibleadapter.common.SmoothScrollGridLayoutManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class RecycleBinActivity extends BaseDialogActivity {

    // <editor-fold desc="Variables">
    public final String deleteAction = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * removeItems compares its argument with these two strings to choose between deleting and
     * restoring, testing deleteAction first. The button handlers pass these same fields, so any
     * other caller must pass one of them to get a file action.
     */
    public final String recoverAction = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Date groups in the order each date first appears while onCreate walks the manager's items.
     * Both the adapter and every scan in this class read this same list, so it must be changed in
     * place rather than replaced. removeItems empties groups but never removes a group from it.
     */
    public final List<ItemGroup<RecycleBinItem>> groups = new ArrayList();

    /**
     * Set only when there are items to show. In the empty case it stays null, and the
     * throwUninitialized guards fire if it is read.
     */
    public FlexibleAdapter<ItemGroup<RecycleBinItem>> adapter;
    /**
     * Assigned only in onCreate's non-empty branch. updateCheckState and onCheckStateClick read
     * it, and the callbacks and listeners that reach them are created only in that same branch.
     */
    public ThreeStateLargeView checkStateView;

    public ViewGroup bottomContainer;
    public ImageView emptyImageView;
    public TextView emptyTextView;
    public RecyclerView recyclerView;
    public TextView descTextView;
    // </editor-fold>

    // <editor-fold desc="Types">
    public static final class RefreshStateActionA extends FunctionReferenceBase implements Callback<Unit>  {
        @Override
        public Object invoke() {
            RecycleBinActivity.refreshCheckState((RecycleBinActivity) this.receiver);
            return Unit.INSTANCE;
        }

        public RefreshStateActionA(final Object receiver) {
            super(0, receiver, RecycleBinActivity.class, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        }
    }

    /**
     * Same forwarding as RefreshStateActionA, but handed to each individual item so that toggling
     * one file also recomputes the overall state.
     */
    public static final class RefreshStateActionB extends FunctionReferenceBase implements Callback<Unit> {
        @Override
        public Object invoke() {
            RecycleBinActivity.refreshCheckState((RecycleBinActivity) this.receiver);
            return Unit.INSTANCE;
        }

        public RefreshStateActionB(final Object receiver) {
            super(0, receiver, RecycleBinActivity.class, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        }
    }
    // </editor-fold>

    // <editor-fold desc="Overrides">
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycle_bin);

        // The helper applies window insets. The root view then gets a top padding of the status
        // bar height, so the toolbar sits below the status bar.
        WindowInsetsHelper insetsHelper = WindowInsetsHelper.factory.create(this);
        insetsHelper.apply();
        insetsHelper.applyPadding();

        ViewGroup rootView = (ViewGroup) this.findViewById(R.id.root_view);
        WindowInsetsHelper.Factory factory = WindowInsetsHelper.factory;
        rootView.setPadding(0, WindowInsetsHelper.statusBarHeight, 0, 0);
        this.setToolbar((Toolbar) this.findViewById(R.id.toolbar));

        // Each required view is looked up and checked for null before it is stored, so a layout
        // missing one of these ids fails here rather than later.
        View view = this.findViewById(R.id.empty_image_view);
        Preconditions.checkNotNullExpressionValue(view, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.emptyImageView = (ImageView) view;
        view = this.findViewById(R.id.empty_text_view);
        Preconditions.checkNotNullExpressionValue(view, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.emptyTextView = (TextView) view;
        view = this.findViewById(R.id.recycle_bin_desc_text_view);
        Preconditions.checkNotNullExpressionValue(view, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.descTextView = (TextView) view;
        view = this.findViewById(R.id.recycler_view);
        Preconditions.checkNotNullExpressionValue(view, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.recyclerView = (RecyclerView) view;
        view = this.findViewById(R.id.bottom_container);
        Preconditions.checkNotNullExpressionValue(view, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.bottomContainer = (ViewGroup) view;

        Object manager = JunkDeleteManager.INSTANCE;
        List items = ((JunkDeleteManager) manager).getItems();

        // With no entries, only the empty image and text are shown. The adapter, layout manager,
        // select-all view and button listeners are never set up in this case.
        if (items.isEmpty()) {
            ImageView imageView = this.emptyImageView;
            if (imageView == null) {
                Preconditions.throwUninitialized(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            imageView.setVisibility(View.VISIBLE);
            TextView textView = this.emptyTextView;
            if (textView == null) {
                Preconditions.throwUninitialized(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            textView.setVisibility(View.VISIBLE);
            textView = this.descTextView;
            if (textView == null) {
                Preconditions.throwUninitialized(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            textView.setVisibility(View.GONE);
            ViewGroup container = this.bottomContainer;
            if (container == null) {
                Preconditions.throwUninitialized(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            container.setVisibility(View.GONE);
        } else {
            // Maps each formatted date string to its group, so all items whose dates format the
            // same land in one group. For example, two files added on the same day at different
            // hours share one header, as long as the pattern has no time fields.
            HashMap groupMap = new HashMap();
            String datePattern = StringDecoder.decode(new byte[]{}, new byte[]{});
            Locale locale = Locale.getDefault();
            SimpleDateFormat dateFormat = new SimpleDateFormat(datePattern, locale);

            items = JunkDeleteManager.INSTANCE.getItems();

            Iterator itemIter = items.iterator();

            while (itemIter.hasNext()) {
                RecycleBinItemInfo info = (RecycleBinItemInfo) itemIter.next();

                // The formatted string serves as both the map key and the group's title.
                Object formattedDate = dateFormat.format(info.dateAdded);
                ItemGroup group = (ItemGroup) groupMap.get(formattedDate);
                if (group == null) {
                    String dateKey = (String) formattedDate;
                    Preconditions.checkNotNullExpressionValue(dateKey, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    RecycleBinActivity.RefreshStateActionA groupAction = new RecycleBinActivity.RefreshStateActionA(this);
                    group = new ItemGroup<>(dateKey, groupAction);
                    // Groups start expanded. Together with expandItemsAtStartUp below, this makes
                    // every file visible without tapping a header.
                    group.expanded = true;
                    this.groups.add((ItemGroup<RecycleBinItem>) group);
                    groupMap.put(dateKey, group);
                }

                // Each item gets its own RefreshStateActionB, so each one triggers a full
                // updateCheckState when toggled.
                RecycleBinItemData itemData = new RecycleBinItemData(info, 0L, null, 0L, 14);
                RecycleBinActivity.RefreshStateActionB itemAction = new RecycleBinActivity.RefreshStateActionB(this);
                group.add(new RecycleBinItem(this, itemData, itemAction));
            }

            // The adapter is given the same groups list the activity keeps. Later updateDataSet
            // calls pass that list back in after it has been mutated.
            FlexibleAdapter itemAdapter = new FlexibleAdapter(this.groups, null);
            this.adapter = itemAdapter;
            this.adapter.expandItemsAtStartUp();
            GridLayoutManager layoutManager = new SmoothScrollGridLayoutManager(this, 3);
            // Headers take all three spans, so each one fills a full row. Files take one span,
            // which puts three per row. For example, positions [header, file, file, file, file]
            // produce a row with the header, a row of three files, then a row with one file.
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    FlexibleAdapter currentAdapter = RecycleBinActivity.this.adapter;
                    if (currentAdapter == null) {
                        Preconditions.throwUninitialized(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    return currentAdapter.getItem(position) instanceof ItemGroup ? 3 : 1;
                }
            });
            RecyclerView recycler = this.recyclerView;
            if (recycler == null) {
                Preconditions.throwUninitialized(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            recycler.setLayoutManager((RecyclerView.LayoutManager) layoutManager);
            recycler = this.recyclerView;
            if (recycler == null) {
                Preconditions.throwUninitialized(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            itemAdapter = this.adapter;
            if (itemAdapter == null) {
                Preconditions.throwUninitialized(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            recycler.setAdapter(itemAdapter);
            // The select-all view and both buttons are hooked up only when there is content. Each
            // listener forwards to a static handler, passing this activity.
            view = this.findViewById(R.id.check_state_view);
            Preconditions.checkNotNullExpressionValue(view, StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.checkStateView = (ThreeStateLargeView) view;
            this.checkStateView.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
                public final void onClick(View view) {
                    RecycleBinActivity.onCheckStateClick(RecycleBinActivity.this, view);
                }
            }));
            this.findViewById(R.id.recover_button).setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
                public final void onClick(View view) {
                    RecycleBinActivity.onRecoverClick(RecycleBinActivity.this, view);
                }
            }));
            this.findViewById(R.id.delete_button).setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
                public final void onClick(View view) {
                    RecycleBinActivity.onDeleteClick(RecycleBinActivity.this, view);
                }
            }));
        }

        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        if (this.groups.isEmpty()) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        BackgroundExecutor3.shutdown();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The id is read through HashUtils and compared with the toolbar's home/up id. On a match
        // the activity finishes, and super is still called for every item.
        if (HashUtils.getItemId(new byte[]{}, new byte[]{}, item) == android.R.id.home) {
            this.finish();
        }

        return super.onOptionsItemSelected(item);
    }
    // </editor-fold>

    // <editor-fold desc="Normal methods">
    public final void removeItems(final String action) {
        // Collects the info of every handled item. After the loop, these entries are removed from
        // the persisted record in one pass.
        ArrayList<RecycleBinItemInfo> removedItemInfoList = new ArrayList();

        Iterator groupIter = this.groups.iterator();
        while (groupIter.hasNext()) {
            ItemGroup<RecycleBinItem> group = (ItemGroup) groupIter.next();
            List groupItems = group.items;
            Iterable iterable = (Iterable) groupItems;
            // Checked items are first copied to a separate list, and only then removed from
            // group.items. Removing while iterating group.items itself would make that iterator
            // fail.
            ArrayList checkedItemList = new ArrayList();

            Iterator elementIter = iterable.iterator();

            while (elementIter.hasNext()) {
                Object element = elementIter.next();
                RecycleBinItem candidate = (RecycleBinItem) element;
                if (candidate.checked) {
                    checkedItemList.add(element);
                }
            }

            Iterator checkIter = ((List) checkedItemList).iterator();
            while (checkIter.hasNext()) {
                RecycleBinItem checkedItem = (RecycleBinItem) checkIter.next();
                File file;

                // A delete removes the backing file. A recover calls RecycleBinFileUtils.restore
                // with the file and the item's stored name. Either way, and even if action matches
                // neither string, the item is still dropped from the list and the record below.
                if (Preconditions.areEqual(action, this.deleteAction)) {
                    file = new File(checkedItem.data.info.path);
                    file.delete();
                } else if (Preconditions.areEqual(action, this.recoverAction)) {
                    file = new File(checkedItem.data.info.path);
                    RecycleBinFileUtils.restore(file, checkedItem.data.info.name);
                }

                removedItemInfoList.add(checkedItem.data.info);
                Preconditions.checkNotNullParameter(checkedItem, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The group's total size is reduced only when the item was actually present, so a
                // repeated removal cannot subtract twice.
                if (group.items.remove(checkedItem)) {
                    group.totalSize -= checkedItem.size;
                }
            }
        }

        // Reads the stored RecycleBinInfo, or a new empty one if nothing is stored. It drops the
        // handled entries using removeAll (which relies on RecycleBinItemInfo equality) and writes
        // the result back under the same key.
        Parcelable parcelable = JunkDeleteManager.preferences.getParcelable(JunkDeleteManager.preferenceKey, RecycleBinInfo.class, new RecycleBinInfo(new ArrayList<>()));
        Preconditions.checkNotNull(parcelable);
        RecycleBinInfo recycleBinInfo = (RecycleBinInfo) parcelable;
        recycleBinInfo.items.removeAll(removedItemInfoList);
        JunkDeleteManager.preferences.putParcelable(JunkDeleteManager.preferenceKey, recycleBinInfo);
        FlexibleAdapter itemAdapter = this.adapter;
        if (itemAdapter == null) {
            Preconditions.throwUninitialized(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // The list is redrawn from the mutated groups first. updateCheckState then recomputes the
        // select-all state and may switch to the empty view.
        itemAdapter.updateDataSet(this.groups, false);
        this.updateCheckState();
    }
    // </editor-fold>

    public static final void onCheckStateClick(final RecycleBinActivity activity, final View view) {
        // Every item in every group gets the same flag. It is true only when the select-all view
        // currently reports state 0, and false for states 1 and 2. The view's state is read once
        // per group but never changes inside the loop, so every group sees the same value.
        Preconditions.checkNotNullParameter(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean selectAll = false;

        Iterator groupIter = activity.groups.iterator();

        while (groupIter.hasNext()) {

            ItemGroup group = (ItemGroup) groupIter.next();
            ThreeStateLargeView stateView = activity.checkStateView;
            if (stateView == null) {
                Preconditions.throwUninitialized(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            if (stateView.getState() == 0) {
                selectAll = true;
            }

            Iterator itemIter = group.items.iterator();

            while (itemIter.hasNext()) {
                SelectableItem selectableItem = (SelectableItem) itemIter.next();
                selectableItem.checked = selectAll;
            }
        }

        // After the flags change, the adapter redraws from the same groups list. This method does
        // not call updateCheckState itself.
        FlexibleAdapter itemAdapter = activity.adapter;
        if (itemAdapter == null) {
            Preconditions.throwUninitialized(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        itemAdapter.updateDataSet((List) activity.groups, false);
    }

    public final void updateCheckState() {
        Iterator groupIter = this.groups.iterator();

        while (groupIter.hasNext()) {
            // Each group refreshes its own state before the overall scan below.
            ItemGroup group = (ItemGroup) groupIter.next();
            group.updateState();
        }

        ThreeStateLargeView stateView = this.checkStateView;
        if (stateView == null) {
            Preconditions.throwUninitialized(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // State: 0 when every item is checked, 1 when none is, 2 when mixed
        boolean allChecked = true;
        int state = 0;
        boolean anyChecked = false;

        // The outer loop runs only once. It gives the labeled break a place to exit as soon as a
        // mix of checked and unchecked items is found. For example, [checked, checked, unchecked]
        // sets anyChecked on the first item and hits state 2 on the third. [unchecked, checked]
        // clears allChecked first and hits state 2 on the second.
        scan:
        while (true) {
            Iterator scanIter = this.groups.iterator();

            while (scanIter.hasNext()) {
                ItemGroup scannedGroup = (ItemGroup) scanIter.next();
                Iterator itemIter = scannedGroup.items.iterator();

                while (itemIter.hasNext()) {
                    RecycleBinItem item = (RecycleBinItem) itemIter.next();
                    if (item.checked) {
                        if (!allChecked) {
                            state = 2;
                            break scan;
                        }

                        anyChecked = true;
                    } else {
                        if (anyChecked) {
                            state = 2;
                            break scan;
                        }

                        allChecked = false;
                    }
                }
            }

            // Reached only without a mix. If there are no items at all, allChecked stays true and
            // the state is 0.
            state = allChecked ? 0 : 1;
            break;
        }

        stateView.setState(state);
        Object manager = JunkDeleteManager.INSTANCE;
        List items = ((JunkDeleteManager) manager).getItems();

        // When the manager has no items left, the empty image and text are shown and the list,
        // description and buttons are hidden. Nothing here shows them again when items exist.
        if (items.isEmpty()) {
            ImageView imageView = this.emptyImageView;
            if (imageView == null) {
                Preconditions.throwUninitialized(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            imageView.setVisibility(View.VISIBLE);
            TextView textView = this.emptyTextView;
            if (textView == null) {
                Preconditions.throwUninitialized(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            textView.setVisibility(View.VISIBLE);
            textView = this.descTextView;
            if (textView == null) {
                Preconditions.throwUninitialized(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            textView.setVisibility(View.GONE);
            ViewGroup container = this.recyclerView;
            if (container == null) {
                Preconditions.throwUninitialized(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            container.setVisibility(View.GONE);
            container = this.bottomContainer;
            if (container == null) {
                Preconditions.throwUninitialized(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            container.setVisibility(View.GONE);
        }

    }

    /**
     * Static entry point that both callback classes use to reach updateCheckState on their
     * receiver.
     */
    public static final void refreshCheckState(final RecycleBinActivity activity) {
        activity.updateCheckState();
    }

    /**
     * Deletes the checked files through removeItems with deleteAction, then records a trace event.
     */
    public static final void onDeleteClick(final RecycleBinActivity activity, final View view) {
        Preconditions.checkNotNullParameter(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        activity.removeItems(activity.deleteAction);
        BackgroundExecutor3.trace(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Restores the checked files through removeItems with recoverAction, then records a trace
     * event.
     */
    public static final void onRecoverClick(final RecycleBinActivity activity, final View view) {
        Preconditions.checkNotNullParameter(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        activity.removeItems(activity.recoverAction);
        BackgroundExecutor3.trace(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
