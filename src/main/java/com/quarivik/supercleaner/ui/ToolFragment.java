package com.quarivik.supercleaner.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.modules.wifisecurity.WifiSecurityScanActivity;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.ArrayList;

/**
 * The tools tab: one entrance for each cleaning feature, then the tool cards (APK manager, app lock,
 * notification manager).
 */
public final class ToolFragment extends AnimatedViewHolder implements PageFragment {
    public FlexibleAdapter<AbstractFlexibleItem> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tool, container, false);
        Activity activity = requireActivity();
        FeatureNavigator navigator = FeatureNavigator.INSTANCE;
        view.findViewById(R.id.tool_junk_clean).setOnClickListener(v -> navigator.openJunkClean(activity));
        view.findViewById(R.id.tool_phone_boost).setOnClickListener(v -> navigator.openPhoneBoost(activity));
        view.findViewById(R.id.tool_cpu_cooler).setOnClickListener(v -> navigator.openCpuCooler(activity));
        view.findViewById(R.id.tool_battery_saver).setOnClickListener(v -> navigator.openBatterySaver(activity));
        view.findViewById(R.id.tool_antivirus).setOnClickListener(v -> navigator.openAntiVirusWithSource(activity, "tool"));
        view.findViewById(R.id.tool_space_clean).setOnClickListener(v -> navigator.openSpaceCleanWithSource(activity, "tool"));
        view.findViewById(R.id.tool_wifi_security).setOnClickListener(v -> activity.startActivity(
                new Intent(activity, WifiSecurityScanActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)));
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new SmoothScrollLinearLayoutManager(activity));
        ArrayList<AbstractFlexibleItem> items = new ArrayList<>();
        items.add(new HomeToolsDelegate(activity));
        adapter = new FlexibleAdapter<>(items);
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onPageVisible() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
