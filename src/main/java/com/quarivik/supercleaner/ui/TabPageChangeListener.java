/*
 * Keeps the main screen's tab bar in step with its ViewPager. onPageScrolled swaps the selected
 * state of the tabs' custom views when a page settles and cross-fades their fill while dragging.
 * It reads and updates the activity's tabPosition as the page a drag starts from. onPageSelected
 * notifies the page's fragment and logs one event per tab. Every tab's custom view must be a
 * MainTabView and the activity's tabLayout must be set, or these methods throw.
 */
package com.quarivik.supercleaner.ui;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.oh.app.main.MainActivity;

public final class TabPageChangeListener implements ViewPager.OnPageChangeListener {

    public final MainActivity activity;

    public TabPageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Runs when scrolling has settled (offset 0) on a page other than the recorded one: the
        // old tab is deselected and the new one selected. Control then falls to the else branch
        // below, which records the new page. For example, tabPosition 1 settling on page 2
        // deselects tab 1, selects tab 2 and sets tabPosition to 2.
        if((positionOffset == 0F) && position != activity.tabPosition) {
            TabLayout tabLayout = activity.tabLayout;
            if (tabLayout == null) {
                Preconditions.throwUninitialized(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            }
            TabLayout.Tab previousTab = tabLayout.getTabAt(activity.tabPosition);
            View previousView = previousTab == null ? null : previousTab.getCustomView();
            if (previousView == null) {
                throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            ((MainTabView) previousView).setUserSelected(false);
            TabLayout selectedTabLayout = activity.tabLayout;
            if (selectedTabLayout == null) {
                Preconditions.throwUninitialized(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            }
            TabLayout.Tab selectedTab = selectedTabLayout.getTabAt(position);
            View selectedView = selectedTab == null ? null : selectedTab.getCustomView();
            if (selectedView == null) {
                throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
                    ((MainTabView) selectedView).setUserSelected(true);
        }
        // While dragging from the recorded page toward the next one, the current tab's fill fades
        // as 1 minus the offset and the next tab's fill rises as the offset. For example, an
        // offset of 0.25 gives 0.75 and 0.25.
        if((positionOffset != 0F) && position == activity.tabPosition && positionOffset < 1F) {
            TabLayout tabLayout = activity.tabLayout;
            if (tabLayout == null) {
                Preconditions.throwUninitialized(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            }
            TabLayout.Tab currentTab = tabLayout.getTabAt(position);
            View currentView = currentTab == null ? null : currentTab.getCustomView();
            if (currentView == null) {
                throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            ((MainTabView) currentView).setFillAlpha(1F - positionOffset);
            View nextView = null;
            int nextPosition = position + 1;
            // The next tab is faded only for indices below 4, the same range that onPageSelected
            // logs.
            if(nextPosition < 4) {
                TabLayout nextTabLayout = activity.tabLayout;
                if (nextTabLayout == null) {
                    Preconditions.throwUninitialized(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    throw null;
                }
                TabLayout.Tab nextTab = nextTabLayout.getTabAt(nextPosition);
                if (nextTab != null) nextView = nextTab.getCustomView();
                if (nextView == null) {
                    throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                ((MainTabView) nextView).setFillAlpha(positionOffset);
            }
        }
        else {
            // Any call that is not a drag from the recorded page records the position. Dragging
            // toward a lower page reports a position of tabPosition minus 1 with a nonzero offset,
            // so tabPosition moves there as soon as that drag starts.
            activity.tabPosition = position;
        }
    }

    @Override
    public void onPageSelected(int position) {
        // The fragment is notified for any index. Only indices 0 to 3 then log an event; other
        // indices return without logging.
        Fragment fragment = activity.fragments.get(position);
        if (fragment instanceof PageFragment) ((PageFragment) fragment).onPageVisible();

        String eventName;
        switch (position) {
            case 0: {
                eventName = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            }
            case 1: {
                eventName = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            }
            case 2: {
                eventName = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            }
            case 3: {
                eventName = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            }
            default: {
                return;
            }
        }
        EventLogger.logEvent(eventName);
    }
}
