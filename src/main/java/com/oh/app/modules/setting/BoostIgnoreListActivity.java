/*
 * Lists the packages on the boost ignore list and lets the user remove them, or open
 * BoostAddToIgnoreListActivity to add more. onCreate shows either the empty-state text or a
 * RecyclerView of BoostIgnoreItem rows, each holding the shared removeListener. Removing a package
 * updates the static IgnoreListManager.ignoreList, saves it and refreshes the adapter, then
 * switches back to the empty text once the last row is gone. onRestart rebuilds the rows from the
 * shared list, so packages added on the other screen appear when the user returns. It also creates
 * the adapter there if onCreate skipped it.
 */
package com.oh.app.modules.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.quarivik.supercleaner.ui.BaseDialogActivity;
import com.quarivik.supercleaner.ui.BoostIgnoreItem;
import com.quarivik.supercleaner.ui.HashUtils;
import com.quarivik.supercleaner.ui.IgnoreListManager;
import com.quarivik.supercleaner.ui.InsetsHelper;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import com.quarivik.supercleaner.ui.Lambda;
import com.quarivik.supercleaner.ui.ListItemDecoration;
import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.ResultCallback;
import com.quarivik.supercleaner.ui.StringDecoder;
import com.quarivik.supercleaner.ui.Unit;
import com.oh.app.R;

import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager;

import java.util.ArrayList;

public final class BoostIgnoreListActivity extends BaseDialogActivity {
    /**
     * Assigned in onCreate from the layout. Later code reaches it only through a null guard.
     */
    public RecyclerView recyclerView;
    public TextView emptyView;
    /**
     * Stays null until the ignore list has at least one entry in onCreate or onRestart.
     */
    public FlexibleAdapter<BoostIgnoreItem> adapter;
    public ArrayList<BoostIgnoreItem> items = new ArrayList<>();
    /**
     * Built once in the constructor and handed to every row. It is invoked with a row and that
     * row's package name.
     */
    public final ResultCallback<BoostIgnoreItem, String, Unit> removeListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_boost_ignore_list);
        InsetsHelper insets = InsetsHelper.FACTORY.create(this);
        insets.applyTransparentStatusBar();
        insets.applyInsets();
        InsetsHelper.Factory aVar = InsetsHelper.FACTORY;
        ViewGroup rootView = (ViewGroup) findViewById(R.id.root_view);
        InsetsHelper.Factory factory2 = InsetsHelper.FACTORY;
        rootView.setPadding(0, InsetsHelper.statusBarHeight, 0, 0);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        View findViewById = findViewById(R.id.ignore_empty_desc_text_view);
        Preconditions.checkNotNullExpressionValue(findViewById, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.emptyView = (TextView) findViewById;
        View findViewById2 = findViewById(R.id.recycler_view);
        Preconditions.checkNotNullExpressionValue(findViewById2, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.recyclerView = (RecyclerView) findViewById2;
        if (IgnoreListManager.INSTANCE == null) {
            throw null;
        }
        // When the ignore list is empty, none of this block runs. The empty text and the list keep
        // the visibility set by the layout, and recyclerView gets no layout manager or adapter.
        if (IgnoreListManager.ignoreList.size() != 0) {
            TextView textView = this.emptyView;
            if (textView == null) {
                Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            }
            textView.setVisibility(View.GONE);
            ViewGroup listView = this.recyclerView;
            if (listView == null) {
                Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                throw null;
            }
            listView.setVisibility(View.VISIBLE);
            if (IgnoreListManager.INSTANCE == null) {
                throw null;
            }
            // Adds one row per ignored package, in the list's iteration order.
            for (String packageName : IgnoreListManager.ignoreList) {
                this.items.add(new BoostIgnoreItem(this, packageName, this.removeListener));
            }
            RecyclerView recyclerView3 = this.recyclerView;
            if (recyclerView3 == null) {
                Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            }
            recyclerView3.setLayoutManager(new SmoothScrollLinearLayoutManager(this));
            // The adapter and the activity share the same items list, so code that changes items
            // and then calls updateDataSet keeps the two in step.
            FlexibleAdapter newAdapter = this.adapter = new FlexibleAdapter<>(this.items, null);
            RecyclerView recyclerView4 = this.recyclerView;
            if (recyclerView4 == null) {
                Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            }
            recyclerView4.setAdapter(newAdapter);
            RecyclerView recyclerView5 = this.recyclerView;
            if (recyclerView5 == null) {
                Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            }
            recyclerView5.addItemDecoration(new ListItemDecoration());
        }
        // The add button is wired even when the list is empty, which is the only way to add the
        // first package.
        findViewById(R.id.add_button).setOnClickListener(clicked -> openAddActivity(this, clicked));
    }

    @Override
    public void onRestart() {
        // Runs when the user comes back to this screen, for example after the add screen has saved
        // new packages and finished.
        super.onRestart();
        if (IgnoreListManager.INSTANCE == null) {
            throw null;
        }
        // With an empty list the current views are left alone; the remove listener has already
        // switched to the empty text when it removed the last row.
        if (IgnoreListManager.ignoreList.size() != 0) {
            TextView textView = this.emptyView;
            if (textView == null) {
                Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            }
            textView.setVisibility(View.GONE);
            ViewGroup listView = this.recyclerView;
            if (listView == null) {
                Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                throw null;
            }
            listView.setVisibility(View.VISIBLE);
            // Rows are rebuilt from scratch rather than merged, so their order always follows
            // ignoreList and no stale rows remain.
            this.items.clear();
            if (IgnoreListManager.INSTANCE == null) {
                throw null;
            }
            for (String packageName : IgnoreListManager.ignoreList) {
                this.items.add(new BoostIgnoreItem(this, packageName, this.removeListener));
            }
            // The adapter does not exist yet if the list was empty in onCreate
            if (this.adapter == null) {
                // This branch also sets the layout manager, which onCreate skipped when the list
                // was empty.
                this.adapter = new FlexibleAdapter<>(this.items, null);
                RecyclerView recyclerView3 = this.recyclerView;
                if (recyclerView3 == null) {
                    Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    throw null;
                }
                recyclerView3.setLayoutManager(new SmoothScrollLinearLayoutManager(this));
                RecyclerView recyclerView4 = this.recyclerView;
                if (recyclerView4 == null) {
                    Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    throw null;
                }
                recyclerView4.setAdapter(this.adapter);
            }
            FlexibleAdapter<BoostIgnoreItem> bVar = this.adapter;
            Preconditions.requireNonNull(bVar);
            // Hands the rebuilt items to the adapter; the false argument means the change is not
            // animated.
            bVar.updateDataSet(this.items, false);
        }
    }

    /**
     * The listener is created per activity instance, so it refers to this activity's items,
     * adapter and views.
     */
    public BoostIgnoreListActivity() {
        // Removes a package from the ignore list and refreshes the shown items
        final class RemoveListener extends Lambda implements ResultCallback<BoostIgnoreItem, String, Unit> {
            @Override
            public Object invoke(BoostIgnoreItem item, String packageName) {
                Preconditions.checkNotNullParameter(item, StringDecoder.decode(new byte[]{}, new byte[]{}));
                Preconditions.checkNotNullParameter(packageName,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (IgnoreListManager.INSTANCE == null) {
                    throw null;
                }
                // Removes the package from the shared static list first, then saves the whole list
                // through the manager, so the add screen filters against the updated contents.
                IgnoreListManager.ignoreList.remove(packageName);
                IgnoreListManager manager = IgnoreListManager.INSTANCE;
                if (manager == null) {
                    throw null;
                }
                manager.save(IgnoreListManager.ignoreList);
                // The row is dropped from items before the refresh, so the adapter receives the
                // shortened list.
                BoostIgnoreListActivity.this.items.remove(item);
                FlexibleAdapter<BoostIgnoreItem> lk = BoostIgnoreListActivity.this.adapter;
                // Rows holding this listener are created only in the branches that also build the
                // adapter, so the adapter is set by the time a row is on screen.
                Preconditions.requireNonNull(lk);
                lk.updateDataSet(BoostIgnoreListActivity.this.items, false);
                // Once the last row is removed, the screen goes back to the empty text and the
                // list is hidden, mirroring what onCreate does.
                if (BoostIgnoreListActivity.this.items.size() == 0) {
                    TextView emptyView = BoostIgnoreListActivity.this.emptyView;
                    if (emptyView == null) {
                        Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        throw null;
                    }
                    emptyView.setVisibility(View.VISIBLE);
                    ViewGroup listView = BoostIgnoreListActivity.this.recyclerView;
                    if (listView == null) {
                        Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        throw null;
                    }
                    listView.setVisibility(View.GONE);
                }
                // Unit.INSTANCE is returned because the callback's declared result type is Unit.
                return Unit.INSTANCE;
            }

            public RemoveListener() {
                // The 2 matches the number of parameters invoke takes.
                super(2);
            }
        }
        this.removeListener = new RemoveListener();
    }

    public static final void openAddActivity(BoostIgnoreListActivity this_openAddActivity, View childView) {
        Preconditions.checkNotNullParameter(this_openAddActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The add screen is started without finishing this one, so returning from it triggers
        // onRestart here, which picks up the new packages.
        this_openAddActivity.startActivity(new Intent(this_openAddActivity, BoostAddToIgnoreListActivity.class));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // This handler works the same way as the one on the add screen: the home id finishes the
        // activity, and super still receives the item.
        if (HashUtils.getItemId(new byte[]{}, new byte[]{}, item) == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
