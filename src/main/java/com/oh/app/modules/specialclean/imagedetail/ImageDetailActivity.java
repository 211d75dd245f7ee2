/*
 * Shows the shared junk list in two or three pager tabs and keeps a bottom button showing the size
 * to delete on the current tab. The launching intent supplies a clean type that decides the tabs
 * and their labels. onCreate reads the intent, removes already-deleted items, sorts the rest into
 * three lists and binds each list to a detail fragment stored by page index in fragments. The
 * pager adapter, refreshDeleteSummary and showDeleteDialog all read that array through the pager's
 * current index. Fragments report back through onChanged, and the dialog's confirm path recomputes
 * the total. The shared list is cleared only when the screen finishes for good.
 */
package com.oh.app.modules.specialclean.imagedetail;

import androidx.appcompat.app.AlertDialog;

import androidx.appcompat.app.ActionBar;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.quarivik.supercleaner.ui.BaseDialogActivity;
import com.quarivik.supercleaner.ui.Callback;
import com.quarivik.supercleaner.ui.JunkCleaner;
import com.quarivik.supercleaner.ui.StringDecoder;
import com.quarivik.supercleaner.ui.ChangeListener;
import com.quarivik.supercleaner.ui.FileSizeFormatter;
import androidx.fragment.app.FragmentPagerAdapter;
import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.AnimUtils;
import com.quarivik.supercleaner.ui.AnimatedViewHolder;
import com.quarivik.supercleaner.ui.StatusBarHelper;
import com.quarivik.supercleaner.ui.JunkGroupItem;
import com.quarivik.supercleaner.ui.ColorCompat;
import com.quarivik.supercleaner.ui.DisplayUtils;
import com.quarivik.supercleaner.ui.JunkChildItem;
import com.quarivik.supercleaner.ui.Unit;
import com.quarivik.supercleaner.ui.HashUtils;
import com.quarivik.supercleaner.ui.SpecialCleanDetailFragment;
import com.quarivik.supercleaner.ui.BackgroundExecutor3;
import com.google.android.material.tabs.TabLayout;
import com.oh.app.R;
import com.oh.app.view.BottomButtonLayout;
import com.oh.clean.data.AppJunkInfo;

import java.util.ArrayList;
import java.util.List;

public final class ImageDetailActivity
        extends BaseDialogActivity
        implements ChangeListener {

    /**
     * Intent extra keys read in onCreate; without EXTRA_CLEAN_TYPE the screen closes at once,
     * while a missing title or path is tolerated.
     */
    public static final String EXTRA_CLEAN_TYPE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String EXTRA_TITLE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String EXTRA_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Maps page index to fragment: 0 pictures, 1 videos, 2 others, with 2 left out when cleanType
     * is 6. The adapter count is this array's size, so the pages shown follow what onCreate put
     * here.
     */
    public final SparseArray<SpecialCleanDetailFragment> fragments = new SparseArray<>();
    /**
     * Filled once in onCreate by the key switch and handed to the matching fragment; an item whose
     * key matches no case lands in none of the three lists.
     */
    public final List<AppJunkInfo> pictureItems = new ArrayList<>();
    public final List<AppJunkInfo> videoItems = new ArrayList<>();
    public final List<AppJunkInfo> otherItems = new ArrayList<>();
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public BottomButtonLayout bottomButtonLayout;
    /**
     * -1 stands for a missing extra and ends the screen. Values 6 and 7 change the page count, the
     * routing of one key and the tab labels; 1, 3 and 5 only pick labels.
     */
    public int cleanType;
    /**
     * Kept as an empty string rather than null, so the trace strings built when leaving never
     * contain "null".
     */
    public String sourcePath = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_clean_image_detail);

        StatusBarHelper statusBarHelper = StatusBarHelper.Companion.create(this);
        statusBarHelper.setTranslucent();
        statusBarHelper.setColor(ColorCompat.getColor(this, R.color.primary_green));
        statusBarHelper.apply();

        View rootView = findViewById(R.id.root_view);
        // The status bar is made translucent above, so the root is padded by its height to keep
        // the toolbar from being drawn under it.
        rootView.setPadding(0, StatusBarHelper.statusBarHeight, 0, 0);

        View toolbarView = findViewById(R.id.toolbar);
        Preconditions.checkNotNull(toolbarView, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Toolbar toolbar = (Toolbar) toolbarView;
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // A null intent or a missing extra leaves the toolbar title null.
        toolbar.setTitle(getIntent() == null ? null : getIntent().getStringExtra(EXTRA_TITLE));

        View bottomView = findViewById(R.id.bottom_button_layout);
        Preconditions.checkNotNull(bottomView, StringDecoder.decode(new byte[]{}, new byte[]{}));
        bottomButtonLayout = (BottomButtonLayout) bottomView;

        Intent pathIntent = getIntent();
        String path = pathIntent == null ? null : pathIntent.getStringExtra(EXTRA_PATH);
        sourcePath = path == null ? "" : path;
        // A null intent and an absent extra both yield -1. Finishing and returning here happens
        // before JunkCleaner is touched, so a bad launch leaves the shared lists as they were.
        cleanType = getIntent() == null ? -1 : getIntent().getIntExtra(EXTRA_CLEAN_TYPE, -1);
        if (cleanType == -1) {
            finish();
            return;
        }

        // Cleared before any fragment is bound on this screen.
        JunkCleaner.details.clear();

        List<AppJunkInfo> list = JunkCleaner.junks;
        // Works on a copy so that removeAll does not change the shared JunkCleaner.junks, which
        // onDestroy clears separately.
        List<AppJunkInfo> list2 = new ArrayList<>(list);
        // The hand-off stays until the screen finishes, so a recreated screen reads it again without what it deleted
        list2.removeAll(JunkCleaner.removedJunkInfos);
        List<AppJunkInfo> list3 = new ArrayList<>(list2);
        for (AppJunkInfo item : list3) {
            String key = item.packageName;
            List<AppJunkInfo> target;
            // Sorts each item into a tab by its key; the hash code picks the key to compare against
            switch (key.hashCode()) {
                // A matching hash is still checked with equals, so a different key with the same
                // hash skips the item through continue. Keys with no case reach default and are
                // also skipped, so they appear in no tab.
                case -2115508002:
                    if (!key.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        continue;
                    }
                    target = videoItems;
                    break;
                case -2083081217:
                    if (!key.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        continue;
                    }
                    target = otherItems;
                    break;
                case -2008381255:
                    if (!key.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        continue;
                    }
                    target = videoItems;
                    break;
                case -1688539568:
                    if (!key.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        continue;
                    }
                    target = otherItems;
                    break;
                case -1234168218:
                    if (!key.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        continue;
                    }
                    target = pictureItems;
                    break;
                case -1202749732:
                    if (!key.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        continue;
                    }
                    target = pictureItems;
                    break;
                case -679540765:
                    if (!key.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        continue;
                    }
                    target = pictureItems;
                    break;
                case -435987745:
                    if (!key.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        continue;
                    }
                    target = videoItems;
                    break;
                case -262550850:
                    if (!key.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        continue;
                    }
                    // This is the only key whose tab depends on the clean type: others for type 7,
                    // videos for every other type.
                    if (cleanType == 7) {
                        target = otherItems;
                    } else {
                        target = videoItems;
                    }
                    break;
                case 689461592:
                    if (!key.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        continue;
                    }
                    target = pictureItems;
                    break;
                case 888289212:
                    if (!key.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        continue;
                    }
                    target = otherItems;
                    break;
                case 1477720034:
                    if (!key.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        continue;
                    }
                    target = videoItems;
                    break;
                case 1780786337:
                    if (!key.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        continue;
                    }
                    target = videoItems;
                    break;
                case 1794956104:
                    if (!key.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        continue;
                    }
                    target = videoItems;
                    break;
                case 1854748366:
                    if (!key.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        continue;
                    }
                    target = pictureItems;
                    break;
                default:
                    continue;
            }
            // Items keep the order they had in JunkCleaner.junks within each list.
            target.add(item);
        }

        FragmentManager fm = getSupportFragmentManager();
        // Looked up by tag so that a fragment the FragmentManager restored after recreation is
        // reused instead of being created a second time. Its listener and items are set on every
        // pass, whether the instance was found or created.
        SpecialCleanDetailFragment picturesDetailFragment =
                (SpecialCleanDetailFragment) fm.findFragmentByTag(
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                );
        if (picturesDetailFragment == null) {
            picturesDetailFragment = new SpecialCleanDetailFragment();
        }
        picturesDetailFragment.listener = this;
        picturesDetailFragment.setJunkInfos(cleanType, pictureItems);
        // Index 0 is the first page and the first tab.
        fragments.put(0, picturesDetailFragment);

        SpecialCleanDetailFragment videosDetailFragment =
                (SpecialCleanDetailFragment) fm.findFragmentByTag(
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                );
        if (videosDetailFragment == null) {
            videosDetailFragment = new SpecialCleanDetailFragment();
        }
        videosDetailFragment.listener = this;
        videosDetailFragment.setJunkInfos(cleanType, videoItems);
        fragments.put(1, videosDetailFragment);

        // Type 6 gets only pictures and videos pages. Because getCount returns fragments.size(),
        // the pager then has two pages and the tab loop below sees only indices 0 and 1.
        if (cleanType != 6) {
            SpecialCleanDetailFragment othersDetailFragment =
                    (SpecialCleanDetailFragment) fm.findFragmentByTag(
                            StringDecoder.decode(new byte[]{}, new byte[]{})
                    );
            if (othersDetailFragment == null) {
                othersDetailFragment = new SpecialCleanDetailFragment();
            }
            othersDetailFragment.listener = this;
            othersDetailFragment.setJunkInfos(cleanType, otherItems);
            fragments.put(2, othersDetailFragment);
        }

        View pagerView = findViewById(R.id.view_pager);
        Preconditions.checkNotNull(pagerView, StringDecoder.decode(new byte[]{}, new byte[]{}));
        viewPager = (ViewPager) pagerView;
        // 1: only the current fragment is resumed
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), 1) {
            @Override
            public AnimatedViewHolder getItem(int position) {
                Object fragment = fragments.get(position);
                Preconditions.checkNotNull(fragment, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return (AnimatedViewHolder) fragment;
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Called on every scroll frame as well as on selection, so the button total
                // follows whichever page getCurrentItem reports during a drag.
                refreshDeleteSummary();
            }

            @Override
            public void onPageSelected(int position) {
                refreshDeleteSummary();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // With at most three pages, a limit of 2 keeps every fragment alive, so its groups can
        // still be summed when it is off screen.
        viewPager.setOffscreenPageLimit(2);

        View tabView = findViewById(R.id.tab_layout);
        Preconditions.checkNotNull(tabView, StringDecoder.decode(new byte[]{}, new byte[]{}));
        tabLayout = (TabLayout) tabView;
        tabLayout.setTabTextColors(
                ColorCompat.getColor(this, R.color.white_72_transparent),
                ColorCompat.getColor(this, R.color.white_color)
        );
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSelectedTabIndicatorColor(ColorCompat.getColor(this, R.color.white_color));
        tabLayout.setupWithViewPager(viewPager);
        // Labels depend on the clean type and the tab index. A type with no case here, such as 2
        // or 4, gets no label set by this loop.
        int count = tabLayout.getTabCount();
        for (int i = 0; i < count; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab == null) {
                continue;
            }
            switch (cleanType) {
                case 3: {
                    switch (i) {
                        case 0: {
                            tab.setText(R.string.wx_clean_detail_tab_title_chat_picture_1);
                            break;
                        }

                        case 1: {
                            tab.setText(R.string.wx_clean_detail_tab_title_chat_picture_2);
                            break;
                        }

                        case 2: {
                            tab.setText(R.string.wx_clean_detail_tab_title_chat_picture_3);
                            break;
                        }
                    }
                    break;
                }

                case 1: {
                    switch (i) {
                        case 0: {
                            tab.setText(R.string.wx_clean_detail_tab_title_chat_video_1);
                            break;
                        }

                        case 1: {
                            tab.setText(R.string.wx_clean_detail_tab_title_chat_video_2);
                            break;
                        }

                        case 2: {
                            tab.setText(R.string.wx_clean_detail_tab_title_chat_video_3);
                            break;
                        }
                    }
                    break;
                }

                // Types 6 and 7 share the labels 2, 3 and 4. Type 7 swaps the last two, so for
                // example its index 1 shows label 4 where type 6 shows label 3.
                case 6: {
                    switch (i) {
                        case 0: {
                            tab.setText(R.string.wx_clean_detail_tab_title_chat_video_2);
                            break;
                        }

                        case 1: {
                            tab.setText(R.string.wx_clean_detail_tab_title_chat_video_3);
                            break;
                        }

                        case 2: {
                            tab.setText(R.string.wx_clean_detail_tab_title_chat_video_4);
                            break;
                        }
                    }
                    break;
                }

                case 7: {
                    switch (i) {
                        case 0: {
                            tab.setText(R.string.wx_clean_detail_tab_title_chat_video_2);
                            break;
                        }

                        case 1: {
                            tab.setText(R.string.wx_clean_detail_tab_title_chat_video_4);
                            break;
                        }

                        case 2: {
                            tab.setText(R.string.wx_clean_detail_tab_title_chat_video_3);
                            break;
                        }
                    }
                    break;
                }

                case 5: {
                    switch (i) {
                        case 0: {
                            tab.setText(R.string.wx_clean_detail_tab_title_chat_emoji_download);
                            break;
                        }

                        case 1: {
                            tab.setText(R.string.wx_clean_detail_tab_title_chat_emoji_collect);
                            break;
                        }

                        case 2: {
                            tab.setText(R.string.wx_clean_detail_tab_title_chat_emoji_browse);
                            break;
                        }
                    }
                    break;
                }
            }
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener<TabLayout.Tab>() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab == null) {
                    return;
                }
                // Moves the pager when a tab is tapped; the page listener then refreshes the
                // total.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Sets the button for page 0 before any page event has fired, so it is correct when the
        // screen first opens.
        refreshDeleteSummary();

        // The handler receives the activity explicitly because showDeleteDialog is static.
        bottomButtonLayout.getFlashButton().setOnClickListener(v -> showDeleteDialog(this, v));
    }

    @Override
    public void onChanged() {
        // Each fragment gets this activity as its listener in onCreate, so any change it reports
        // recomputes the total for the page currently shown, not necessarily the one that changed.
        refreshDeleteSummary();
    }

    /**
     * Sums fileSize over every child whose state is 0, across all groups of the current page's
     * fragment. For example, children of 100, 50 and 200 bytes with states 0, 1 and 0 give 300.
     * The button is then marked positive and labelled with the formatted size; a total of 0 marks
     * it not positive.
     */
    public final void refreshDeleteSummary() {
        SpecialCleanDetailFragment fragment = fragments.get(viewPager.getCurrentItem());
        // Without a fragment at the current index the button keeps its previous state and label.
        if (fragment == null) {
            return;
        }

        long total = 0;
        for (JunkGroupItem group : fragment.groups) {
            // Each group's sum starts at zero and is added to the running total once all its
            // children are read.
            long size = 0;
            for (JunkChildItem child : group.children) {
                if (child.state == 0) {
                    size += child.junkInfo.fileSize;
                }
            }
            total += size;
        }

        bottomButtonLayout.setPositive(total > 0);
        bottomButtonLayout.getFlashButton().setText(getString(
                R.string.wx_clean_detail_delete_size_button_title,
                FileSizeFormatter.INSTANCE.format(total, true)
        ));
    }

    public static final void showDeleteDialog(ImageDetailActivity activity, View v) {
        // Acts on the page shown when the button is tapped. If the index has no fragment, no
        // dialog is created.
        SpecialCleanDetailFragment fragment = activity.fragments.get(activity.viewPager.getCurrentItem());
        if (fragment == null) {
            return;
        }

        // Handed to the confirm button handler of the fragment
        Callback<Unit> onDeleted = () -> {
            activity.refreshDeleteSummary();
            return Unit.INSTANCE;
        };
        // Inflated with the fragment's host as context and no parent view. The window size is
        // therefore set explicitly below rather than taken from the layout's root.
        View dialogView = LayoutInflater.from(fragment.host).inflate(R.layout.dialog_delete_photos, null);
        dialogView.findViewById(R.id.cancel_button)
                .setOnClickListener(view -> SpecialCleanDetailFragment.onBackClick(fragment, view));
        dialogView.findViewById(R.id.ok_button)
                .setOnClickListener(view -> SpecialCleanDetailFragment.onCleanClick(fragment, onDeleted, view));

        // Custom content view, cancelable
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.host, R.style.custom_dialog);
        builder.setView(dialogView);
        builder.setCancelable(true);
        Dialog dialog = builder.create();
        // The window is looked up and sized after the dialog is handed to showDialog.
        fragment.host.showDialog(dialog);
        Window window = dialog.getWindow();
        if (window != null) {
            // The window is the screen width less AnimUtils.dpToPx(48) wide and
            // AnimUtils.dpToPx(216) tall.
            window.setLayout(DisplayUtils.getScreenWidth() - AnimUtils.dpToPx(48), AnimUtils.dpToPx(216));
        }
    }

    @Override
    public void onBackPressed() {
        // The dispatcher handles back first; the trace of sourcePath plus a fixed suffix is
        // recorded afterwards.
        getOnBackPressedDispatcher().onBackPressed();
        BackgroundExecutor3.trace(sourcePath + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The id comes from HashUtils.getItemId rather than directly from the item and is compared
        // with the platform's home id.
        int id = HashUtils.getItemId(new byte[]{}, new byte[]{}, item);
        if (id == android.R.id.home) {
            // The up arrow finishes the screen and records the same kind of trace as the back key.
            finish();
            BackgroundExecutor3.trace(sourcePath + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Every item still reaches super, including home after finish has been called.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a real finish clears the shared list. A recreation, such as after a configuration
        // change, leaves the list in place, so onCreate can sort it again.
        if (isFinishing()) {
            JunkCleaner.junks.clear();
        }
    }

}
