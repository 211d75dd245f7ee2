/*
 * Builds the tools tab from one layout by giving every entrance view a click listener. The main
 * features go through FeatureNavigator, while the other screens are bound from two tables that
 * pair a view id with an activity class, one for plain views and one for ToolsItemView mini tools,
 * and both tables launch through the same open helper. Below the entrances, a RecyclerView shows a
 * FlexibleAdapter holding a single HomeToolsDelegate item. The adapter is kept in a field so
 * onPageVisible can refresh it when the page is shown again, and until onCreateView has run that
 * field is null and the refresh is skipped.
 */
package com.quarivik.supercleaner.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.modules.aboutwe.AboutWeActivity;
import com.oh.app.modules.callassistant.guide.GuideActivity;
import com.oh.app.modules.clipboard.ClipboardManagerActivity;
import com.oh.app.modules.downloadcleaner.DownloadCleanerActivity;
import com.oh.app.modules.feedback.FeedbackActivity;
import com.oh.app.modules.gameboost.GameBoostActivity;
import com.oh.app.modules.photomanager.PhotoManagerActivity;
import com.oh.app.modules.setting.BoostIgnoreListActivity;
import com.oh.app.modules.wifisecurity.WifiSecurityScanActivity;
import com.oh.minitools.calculator.CalculatorActivity;
import com.oh.minitools.levelmeter.LevelActivity;
import com.oh.minitools.marquee.MarqueeActivity;
import com.oh.minitools.ruler.RulerActivity;
import com.oh.minitools.tools.ToolsItemView;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.ArrayList;

/**
 * The tools tab: one entrance for each cleaning feature and for the screens nothing else opens (download
 * cleaner, photo manager, boost ignore list, game boost, clipboard manager, call assistant, the mini tools, about,
 * feedback), then the tool cards (APK manager,
 * app lock, notification manager).
 */
public final class ToolFragment extends AnimatedViewHolder implements PageFragment {
    public FlexibleAdapter<AbstractFlexibleItem> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tool, container, false);
        // requireActivity throws IllegalStateException if the fragment is not attached; every
        // listener below captures this one activity.
        Activity activity = requireActivity();
        FeatureNavigator navigator = FeatureNavigator.INSTANCE;
        view.findViewById(R.id.tool_junk_clean).setOnClickListener(v -> navigator.openJunkClean(activity));
        view.findViewById(R.id.tool_phone_boost).setOnClickListener(v -> navigator.openPhoneBoost(activity));
        view.findViewById(R.id.tool_cpu_cooler).setOnClickListener(v -> navigator.openCpuCooler(activity));
        view.findViewById(R.id.tool_battery_saver).setOnClickListener(v -> navigator.openBatterySaver(activity));
        view.findViewById(R.id.tool_antivirus).setOnClickListener(v -> navigator.openAntiVirusWithSource(activity, "tool"));
        view.findViewById(R.id.tool_space_clean).setOnClickListener(v -> navigator.openSpaceCleanWithSource(activity, "tool"));
        // Uses the same flags as open: with CLEAR_TOP and SINGLE_TOP, an instance already in the
        // task is brought forward and the activities above it are closed, instead of a second copy
        // being stacked.
        view.findViewById(R.id.tool_wifi_security).setOnClickListener(v -> activity.startActivity(
                new Intent(activity, WifiSecurityScanActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)));
        // Each row is a view id followed by the activity it opens, and the casts below need
        // exactly that order (an Integer, then a Class) or they throw ClassCastException; an id
        // missing from the layout makes findViewById return null and the call fail.
        for (Object[] entry : new Object[][]{{R.id.tool_download_cleaner, DownloadCleanerActivity.class},
                {R.id.tool_photo_manager, PhotoManagerActivity.class}, {R.id.tool_boost_ignore_list, BoostIgnoreListActivity.class},
                {R.id.tool_game_boost, GameBoostActivity.class}, {R.id.tool_clipboard_manager, ClipboardManagerActivity.class},
                {R.id.tool_call_assistant, GuideActivity.class},
                {R.id.tool_about, AboutWeActivity.class}, {R.id.tool_feedback, FeedbackActivity.class}}) {
            // The loop variable entry is new on each pass, so every lambda keeps its own row and
            // opens its own screen.
            view.findViewById((Integer) entry[0]).setOnClickListener(v -> open(activity, (Class<?>) entry[1]));
        }
        for (Object[] entry : new Object[][]{{R.id.tool_level, LevelActivity.class}, {R.id.tool_ruler, RulerActivity.class},
                {R.id.tool_marquee, MarqueeActivity.class}, {R.id.tool_calculator, CalculatorActivity.class}}) {
            // These mini-tool views take a no-argument callback through setClickListener instead
            // of a View.OnClickListener, and the layout must declare them as ToolsItemView or this
            // assignment throws ClassCastException.
            ToolsItemView item = view.findViewById((Integer) entry[0]);
            item.setClickListener(() -> open(activity, (Class<?>) entry[1]));
        }
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new SmoothScrollLinearLayoutManager(activity));
        ArrayList<AbstractFlexibleItem> items = new ArrayList<>();
        items.add(new HomeToolsDelegate(activity));
        adapter = new FlexibleAdapter<>(items);
        recyclerView.setAdapter(adapter);
        return view;
    }

    private static Object open(Activity activity, Class<?> screen) {
        activity.startActivity(new Intent(activity, screen).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        return Unit.INSTANCE;
    }

    @Override
    public void onPageVisible() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
