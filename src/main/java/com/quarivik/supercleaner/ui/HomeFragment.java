/*
 * Builds the home tab as one vertical list. It inflates fragment_home, fills a FlexibleAdapter
 * with seven cards in a fixed order and attaches it to the RecyclerView. Each time the page
 * becomes visible it rebinds all the cards so they show current state.
 */
package com.quarivik.supercleaner.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.ArrayList;

/**
 * The home tab: the battery card on top, then battery state, deep optimize, protect, statistics, an
 * article and the footer, each an item of one list.
 */
public final class HomeFragment extends AnimatedViewHolder implements PageFragment {
    public RecyclerView recyclerView;
    /**
     * Null until onCreateView has run, which is why onPageVisible checks it.
     */
    public FlexibleAdapter<AbstractFlexibleItem> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        FragmentActivity activity = requireActivity();
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new SmoothScrollLinearLayoutManager(activity));
        // The order of adding is the order on screen, from the battery card at the top to the
        // footer at the bottom.
        ArrayList<AbstractFlexibleItem> items = new ArrayList<>();
        items.add(new HomeTopBatteryItem(activity));
        items.add(new BatteryStateItem(activity));
        items.add(new DeepOptimizeItem(activity));
        items.add(new HomeProtectItem(activity));
        items.add(new HomeStatisticsItem(activity));
        items.add(new ArticleListAdapter(activity));
        items.add(new FooterItemDelegate(activity));
        adapter = new FlexibleAdapter<>(items);
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onPageVisible() {
        // The page can become visible before its view exists, and then there is nothing to
        // refresh.
        if (adapter != null) {
            // Rebinds every card without saying which ones changed.
            adapter.notifyDataSetChanged();
        }
    }
}
