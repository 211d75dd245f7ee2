/*
 * Shows the installed packages that are not yet on the boost ignore list and lets the user select
 * some to add. onCreate filters AppIconLoader2's package names against the static
 * IgnoreListManager.ignoreList, wraps each one in a BoostAddItem and binds the items through a
 * FlexibleAdapter. The add button copies the selected package names into that shared list, saves
 * it and finishes. onDestroy sets the released flag on every item.
 */
package com.oh.app.modules.setting;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.quarivik.supercleaner.ui.AppIconLoader2;
import com.quarivik.supercleaner.ui.BaseDialogActivity;
import com.quarivik.supercleaner.ui.BoostAddItem;
import com.quarivik.supercleaner.ui.HashUtils;
import com.quarivik.supercleaner.ui.IgnoreListManager;
import com.quarivik.supercleaner.ui.InsetsHelper;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import com.quarivik.supercleaner.ui.ListItemDecoration;
import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.StringDecoder;
import com.oh.app.R;

import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public final class BoostAddToIgnoreListActivity extends BaseDialogActivity {
    public FlexibleAdapter<BoostAddItem> adapter;
    public final List<BoostAddItem> items = new ArrayList<>();

    // Adds every selected package to the ignore list, saves it and closes the screen
    public static final void addSelectedItems(BoostAddToIgnoreListActivity this_addSelectedItems, View childView) {
        Preconditions.checkNotNullParameter(this_addSelectedItems, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Works in two passes: the first collects the selected items into a new list, and the
        // second copies their package names into the shared ignore list.
        Iterable iterable = this_addSelectedItems.items;
        ArrayList arrayList = new ArrayList<>();
        for (Object obj : iterable) {
            if (((BoostAddItem) obj).selected) {
                arrayList.add(obj);
            }
        }
        for (BoostAddItem item : (ArrayList<BoostAddItem>) arrayList) {
            // throw null raises a NullPointerException if the manager singleton is missing, even
            // though the list itself is reached through a static field.
            if (IgnoreListManager.INSTANCE == null) {
                throw null;
            }
            // Items were built only from packages absent from the list when the screen opened, so
            // these additions do not repeat entries that were already there.
            IgnoreListManager.ignoreList.add(item.packageName);
        }
        IgnoreListManager manager = IgnoreListManager.INSTANCE;
        if (manager == null) {
            throw null;
        }
        // The list is saved once, after all additions. finish then returns to the previous screen,
        // and BoostIgnoreListActivity reloads from the same list in onRestart.
        manager.save(IgnoreListManager.ignoreList);
        this_addSelectedItems.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_to_boost_ignore_list);
        InsetsHelper insets = InsetsHelper.FACTORY.create(this);
        insets.applyTransparentStatusBar();
        insets.applyInsets();
        InsetsHelper.Factory factory = InsetsHelper.FACTORY;
        ViewGroup rootView = (ViewGroup) findViewById(R.id.root_view);
        InsetsHelper.Factory factory2 = InsetsHelper.FACTORY;
        // The top padding equals the status bar height, so content starts below the transparent
        // status bar.
        rootView.setPadding(0, InsetsHelper.statusBarHeight, 0, 0);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // Only offer packages that are not ignored yet
        Iterable iterable = AppIconLoader2.INSTANCE.getPackageNames();
        ArrayList arrayList = new ArrayList<>();
        // A package is kept only if ignoreList does not already contain it, so already-ignored
        // packages are never offered twice.
        for (Object obj : iterable) {
            String packageName = (String) obj;
            if (IgnoreListManager.INSTANCE == null) {
                throw null;
            }
            if (!IgnoreListManager.ignoreList.contains(packageName)) {
                arrayList.add(obj);
            }
        }
        for (String packageName : (ArrayList<String>) arrayList) {
            this.items.add(new BoostAddItem(this, packageName));
        }
        // The adapter uses items as its data set, which is the same list addSelectedItems later
        // scans for selections.
        this.adapter = new FlexibleAdapter<>(this.items, null);
        RecyclerView recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        recycler_view.setLayoutManager(new SmoothScrollLinearLayoutManager(this));
        FlexibleAdapter<BoostAddItem> bVar = this.adapter;
        if (bVar == null) {
            Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        recycler_view.setAdapter(bVar);
        recycler_view.addItemDecoration(new ListItemDecoration());
        // The handler reads items when the button is clicked, so it sees selections the user made
        // in the list.
        findViewById(R.id.add_button).setOnClickListener(clicked -> addSelectedItems(this, clicked));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A press on the home id finishes the screen, and the event is still passed on to super.
        if (HashUtils.getItemId(new byte[]{}, new byte[]{}, item) == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only items created in onCreate are in this list, so these are the only ones marked
        // released.
        for (BoostAddItem item : this.items) {
            item.released = true;
        }
    }
}
