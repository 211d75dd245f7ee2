/*
 * Call assistant home screen with two tabs in a ViewPager: a block list and a block strategy page.
 * onCreate fills the fragments array at keys 0 and 1, reusing fragments the FragmentManager
 * already holds under their tags. The pager adapter reads its pages from that array, so the array
 * must be filled before the adapter is set. A page listener shows the add container only on the
 * first page. The add button asks the block list fragment to show its popup, and the block history
 * label opens BlockHistoryActivity.
 */
package com.oh.app.modules.callassistant.home;

import androidx.appcompat.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.quarivik.supercleaner.ui.AnimatedViewHolder;
import com.quarivik.supercleaner.ui.BaseDialogActivity;
import com.quarivik.supercleaner.ui.BackgroundExecutor3;
import com.quarivik.supercleaner.ui.BlockListFragment;
import com.quarivik.supercleaner.ui.CallAssistantBlockFragment;
import com.quarivik.supercleaner.ui.ColorCompat;
import com.quarivik.supercleaner.ui.HashUtils;
import com.quarivik.supercleaner.ui.StatusBarHelper;
import com.quarivik.supercleaner.ui.StringDecoder;
import com.google.android.material.tabs.TabLayout;
import com.oh.app.R;
import com.oh.app.modules.callassistant.blocked.BlockHistoryActivity;

public final class CallAssistantActivity extends BaseDialogActivity {

    /**
     * Views looked up in onCreate. addContainer is shown or hidden by the page listener depending
     * on the current page and scroll state.
     */
    public ViewGroup addContainer;
    public Button addButton;
    public View adArea;

    /**
     * Pages keyed by pager position. CallAssistantPagerAdapter.getItem and getCount read this
     * array, so keys must run 0..n-1 without gaps.
     */
    public final SparseArray<AnimatedViewHolder> fragments = new SparseArray<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_assistant_home);
        StatusBarHelper statusBarHelper = StatusBarHelper.DEFAULT.create(this);
        statusBarHelper.setTranslucent();
        statusBarHelper.setColor(ColorCompat.getColor(this, R.color.primary_green));
        statusBarHelper.apply();
        View root_view = findViewById(R.id.root_view);
        root_view.setPadding(0, StatusBarHelper.statusBarHeight, 0, 0);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        addContainer = (ViewGroup) findViewById(R.id.add_container);
        addButton = (Button) findViewById(R.id.add_button);
        adArea = findViewById(R.id.ad_area);

        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After the activity is recreated, the FragmentManager may still hold the earlier fragment
        // under this tag. It is reused so the pager does not end up with a duplicate; a new one is
        // made only when none exists.
        BlockListFragment blackListFragment = (BlockListFragment) fragmentManager.findFragmentByTag(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (blackListFragment == null) {
            blackListFragment = new BlockListFragment();
        }
        fragments.put(0, blackListFragment);
        CallAssistantBlockFragment blockStrategyFragment = (CallAssistantBlockFragment) fragmentManager.findFragmentByTag(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (blockStrategyFragment == null) {
            blockStrategyFragment = new CallAssistantBlockFragment();
        }
        fragments.put(1, blockStrategyFragment);
        // Set after both entries are in place, so getCount returns 2.
        viewPager.setAdapter(new CallAssistantPagerAdapter(fragmentManager, CallAssistantActivity.this));
        // With two pages, a limit of 1 keeps both pages alive.
        viewPager.setOffscreenPageLimit(1);
        // Unselected tab text uses black_54_transparent, and the selected tab uses primary_green.
        tabLayout.setTabTextColors(ColorCompat.getColor(this, R.color.black_54_transparent), ColorCompat.getColor(this, R.color.primary_green));
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // INVISIBLE rather than GONE keeps the container's space in the layout, so the
                // pages do not shift.
                if (position == 0) {
                    addContainer.setVisibility(View.VISIBLE);
                } else {
                    addContainer.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The container hides as soon as a drag starts. It returns at idle only when page
                // 0 is current, which covers a drag that settles back on page 0, where
                // onPageSelected may not fire. The settling state changes nothing.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    if (viewPager.getCurrentItem() == 0) {
                        addContainer.setVisibility(View.VISIBLE);
                    }
                } else if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    addContainer.setVisibility(View.INVISIBLE);
                }
            }

        });
        // setupWithViewPager builds tabs from the adapter, which has no page titles, so titles are
        // set here by index.
        for (int i = 0, len = tabLayout.getTabCount(); i < len; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                switch (i) {
                    case 0:
                        tab.setText(R.string.call_assistant_black_list);
                        break;

                    case 1:
                        tab.setText(R.string.call_assistant_block_strategy);
                        break;

                    default:
                        break;
                }
            }
        }
        // blackListFragment is reassigned above, so a non-reassigned copy is needed for the lambda
        // to capture.
        BlockListFragment listFragment = blackListFragment;
        addButton.setOnClickListener((View view) -> CallAssistantActivity.onAddButtonClicked(listFragment, view));
        findViewById(R.id.block_history_label).setOnClickListener(view ->  onBlockHistoryClicked(CallAssistantActivity.this, view));
        BackgroundExecutor3.trace(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public final static void onAddButtonClicked(BlockListFragment fragment, View view) {
        // Queues the popup through the fragment's handler field instead of showing it directly,
        // anchoring it to the clicked button.
        fragment.handler.post(() -> BlockListFragment.showChoosePopup(fragment, view));
    }

    public final static void onBlockHistoryClicked(CallAssistantActivity activity, View view) {
        Intent intent = new Intent(activity, BlockHistoryActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing BlockHistoryActivity in the task instead of
        // opening another one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes this screen, then defers to super.
        if (HashUtils.getItemId(new byte[]{}, new byte[]{}, item) == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}
