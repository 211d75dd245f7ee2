/*
 * Shows the blocked-call history as date sections whose rows the user can select and delete.
 * onCreate reads the blocked items from CallSettings, groups them into header items by formatted
 * timestamp, and hands the sections list to a FlexibleAdapter. Tapping a row flips its selected
 * flag, and updateRemoveButton then recomputes the button state. The remove button takes the
 * selected rows out of the headers among the adapter's current items, drops headers left empty and
 * refreshes the adapter. It then deletes the same entries from the BlockedData kept in MmkvStore.
 * The sections list is shared by the adapter, both click handlers and updateRemoveButton, and they
 * all mutate or read it in place.
 */
package com.oh.app.modules.callassistant.blocked;

import android.annotation.SuppressLint;
import androidx.appcompat.app.ActionBar;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.quarivik.supercleaner.ui.BaseDialogActivity;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import com.quarivik.supercleaner.ui.BlockedHistoryHeaderItem;
import com.quarivik.supercleaner.ui.BlockedHistoryItem;
import com.quarivik.supercleaner.ui.CallSettings;
import com.quarivik.supercleaner.ui.ColorCompat;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import com.quarivik.supercleaner.ui.MenuItemHelper;
import com.quarivik.supercleaner.ui.MmkvStore;
import com.quarivik.supercleaner.ui.StatusBarHelper;
import com.quarivik.supercleaner.ui.StringDecoder;
import com.oh.app.R;
import com.oh.app.modules.callassistant.data.BlockedData;

import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public final class BlockHistoryActivity extends BaseDialogActivity {

    /**
     * Backing list for the adapter; headers own their rows through subItems, so selection state
     * lives in these objects rather than in the adapter.
     */
    public final ArrayList<BlockedHistoryHeaderItem> sections = new ArrayList<>();
    /**
     * Built in onCreate; item clicks resolve positions through it and removal walks its current
     * items.
     */
    public FlexibleAdapter<AbstractFlexibleItem<?>> adapter;
    /**
     * Assigned near the end of onCreate; updateRemoveButton dereferences it and is only reached
     * from click handlers, which fire after onCreate has finished.
     */
    public Button removeButton;
    /**
     * Turns each blocked-call timestamp into a section title; items whose formatted strings are
     * equal end up in the same section.
     */
    @SuppressLint("SimpleDateFormat")
    public final SimpleDateFormat
            dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_call_assistant_block_history);

        StatusBarHelper statusBarHelper = StatusBarHelper.Companion.get(this);
        statusBarHelper.setTransparent();
        statusBarHelper.setLightMode();

        // The status bar is made transparent, so the root is pushed down by its height to keep
        // content from drawing underneath it.
        findViewById(R.id.root_view).setPadding(0, StatusBarHelper.statusBarHeight, 0, 0);

        setSupportActionBar(findViewById(R.id.toolbar));

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new SmoothScrollLinearLayoutManager(this));
        // The adapter starts on the still-empty sections list; the filled list is pushed later
        // with updateDataSet.
        adapter = new FlexibleAdapter(sections, null);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        adapter.addListener(new FlexibleAdapter.OnItemClickListener() {
            @Override
            public boolean onItemClick(View view, int position) {
                AbstractFlexibleItem<?> item = adapter.getItem(position);
                // Header rows are not selectable, but the click is still reported as consumed.
                if (!(item instanceof BlockedHistoryItem)) {
                    return true;
                }

                BlockedHistoryItem blockedHistoryItem = (BlockedHistoryItem) item;
                // Toggling lets a second tap deselect the row; notifyItemChanged then redraws only
                // that position.
                blockedHistoryItem.selected = !blockedHistoryItem.selected;
                adapter.notifyItemChanged(position);
                updateRemoveButton();
                return true;
            }
        });

        // group the blocked calls into one section per formatted date
        for (BlockedData.Item item : CallSettings.INSTANCE.getBlockedItems()) {
            String date = dateFormat.format(new Date(item.timestamp));
            BlockedHistoryHeaderItem header = null;
            // Sections are looked up linearly by title, so they appear in order of first
            // occurrence. For example, items dated A, B, A give two sections: A with 2 rows and B
            // with 1.
            for (BlockedHistoryHeaderItem history : sections) {
                if (TextUtils.equals(date, history.title)) {
                    header = history;
                    break;
                }
            }
            if (header == null) {
                header = new BlockedHistoryHeaderItem(date);
                sections.add(header);
            }
            header.subItems.add(new BlockedHistoryItem(item));
        }
        // The raw List cast bridges the header list to the adapter's item type. Passing false
        // skips animation for the initial fill, while the refresh after removal passes true.
        adapter.updateDataSet((List) sections, false);

        removeButton = findViewById(R.id.remove_button);
        removeButton.setOnClickListener(view -> {
            // Collects the underlying BlockedData.Item of every removed row so the stored copy can
            // be edited afterwards.
            ArrayList<BlockedData.Item> list = new ArrayList<>();
            for (AbstractFlexibleItem<?> item : adapter.getCurrentItems()) {
                if (item instanceof BlockedHistoryHeaderItem) {
                    BlockedHistoryHeaderItem header = (BlockedHistoryHeaderItem) item;
                    // Selected rows are gathered into temp and removed after the loop, because
                    // removing from subItems while iterating it would throw
                    // ConcurrentModificationException.
                    ArrayList<BlockedHistoryItem> temp = new ArrayList<>();
                    for (BlockedHistoryItem subItem : header.subItems) {
                        if (subItem.selected) {
                            temp.add(subItem);
                        }
                    }
                    header.subItems.removeAll(temp);
                    for (BlockedHistoryItem subItem : temp) {
                        list.add(subItem.item);
                    }
                }
            }
            // drop sections left without entries
            Iterator<BlockedHistoryHeaderItem> iterator = sections.iterator();
            while (iterator.hasNext()) {
                BlockedHistoryHeaderItem item = iterator.next();
                if (item.subItems.isEmpty()) {
                    iterator.remove();
                }
            }
            adapter.updateDataSet((List) sections, true);
            // Recomputes the button state from the rows that remain after removal.
            updateRemoveButton();

            // persist the removal
            if (!list.isEmpty()) {
                MmkvStore store = MmkvStore.Companion.get(CallSettings.STORE_ID);
                // Starts from the stored BlockedData, or an empty one if nothing is stored, so
                // only the removed entries are dropped from what is persisted.
                Parcelable parcelable = store.getParcelable(CallSettings.KEY_BLOCKED_DATA, BlockedData.class, new BlockedData());
                BlockedData data = (BlockedData) parcelable;
                // removeAll matches by BlockedData.Item.equals, which compares values rather than
                // identity, so freshly read stored instances still match the displayed ones.
                data.items.removeAll(list);
                store.putParcelable(CallSettings.KEY_BLOCKED_DATA, data);
            }
        });
    }

    /**
     * Scans the sections for any selected row and stops at the first hit in both loops. If one is
     * found, the button is enabled with the green style; otherwise it is disabled and gray.
     */
    public final void updateRemoveButton() {
        boolean selected = false;
        for (BlockedHistoryHeaderItem section : sections) {
            for (BlockedHistoryItem item : section.subItems) {
                if (item.selected) {
                    selected = true;
                    break;
                }
            }
            if (selected) {
                break;
            }
        }
        if (selected) {
            removeButton.setEnabled(true);
            removeButton.setBackgroundResource(R.drawable.primary_button_green);
            removeButton.setTextColor(ColorCompat.getColor(this, R.color.white_color));
        } else {
            removeButton.setEnabled(false);
            removeButton.setBackgroundResource(R.drawable.primary_button_gray);
            removeButton.setTextColor(ColorCompat.getColor(this, R.color.black_36_transparent));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the activity; the event is still passed to the superclass
        // afterwards.
        if (MenuItemHelper.getItemId(new byte[]{}, new byte[]{}, item) == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
