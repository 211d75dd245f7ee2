/*
 * Builds a screen listing installed packages as game items, each flagged by whether its name is in
 * the list stored by ProcessManager. onCreate reads that stored list and the installed packages,
 * sorts the packages with a SelectedGameComparator built on the same stored list, and wraps each
 * package in a GameItem. The items then go to a FlexibleAdapter on the recycler view. The toolbar
 * home item closes the screen.
 */
package com.oh.app.modules.gameboost;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quarivik.supercleaner.ui.BaseDialogActivity;
import com.quarivik.supercleaner.ui.AnimUtils;
import com.quarivik.supercleaner.ui.ListUtils;
import com.quarivik.supercleaner.ui.ProcessManager;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import com.quarivik.supercleaner.ui.AppIconLoader2;
import com.quarivik.supercleaner.ui.GameItem;
import com.quarivik.supercleaner.ui.StatusBarHelper;
import com.quarivik.supercleaner.ui.HashUtils;
import com.oh.app.R;

import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public final class GameBoostAddGameActivity extends BaseDialogActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_boost_add_game);

        StatusBarHelper statusBarHelper = StatusBarHelper.Companion.attach(this);
        statusBarHelper.makeTranslucent();
        statusBarHelper.apply();
        // The root view gets top padding of StatusBarHelper.statusBarHeight, so its content starts
        // below that height after the status bar setup above.
        ViewGroup rootView = findViewById(R.id.root_view);
        rootView.setPadding(0, StatusBarHelper.statusBarHeight, 0, 0);

        setupToolbar(findViewById(R.id.toolbar));

        List<String> selected = ProcessManager.INSTANCE.getStoredList();
        Iterable<String> packageList = AppIconLoader2.INSTANCE.getInstalledPackages();
        Iterable<String> sortedList = ListUtils.sortedWith(packageList, new SelectedGameComparator<>(selected));
        // The number given to the ArrayList is only an initial capacity, so the list still grows
        // if there are more packages.
        ArrayList<GameItem> gameItems = new ArrayList<>(AnimUtils.estimateSize(sortedList, 10));
        for (String item : sortedList) {
            // The flag is a contains check on the stored list, so a package that appears there
            // once or several times is flagged the same way.
            gameItems.add(new GameItem(item, selected.contains(item)));
        }
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setAdapter(new FlexibleAdapter<>(gameItems, null));
        recyclerView.setLayoutManager(new SmoothScrollLinearLayoutManager(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The screen finishes only when the id returned for the item equals the home id. Super is
        // still called, and its result is what this method returns.
        if (HashUtils.getCheckedItemId(new byte[]{}, new byte[]{}, item) == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
