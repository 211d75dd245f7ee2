/*
 * Feeds the pager straight from the activity's fragments array, so page order and count follow the
 * keys the activity stored.
 */
package com.oh.app.modules.callassistant.home;

import androidx.fragment.app.FragmentManager;

import com.quarivik.supercleaner.ui.AnimatedViewHolder;
import androidx.fragment.app.FragmentPagerAdapter;

public final class CallAssistantPagerAdapter extends FragmentPagerAdapter {
    
    public final CallAssistantActivity activity;
    
    @Override
    public AnimatedViewHolder getItem(int position) {
        // The position is used directly as the array key, so a missing key yields null.
        return activity.fragments.get(position);
    }
    
    @Override
    public int getCount() {
        return activity.fragments.size();
    }
    
    public CallAssistantPagerAdapter(FragmentManager fragmentManager, CallAssistantActivity activity1) {
        // Behavior 1 is FragmentPagerAdapter's resume-only-current-fragment mode: pages other than
        // the visible one stay at most started.
        super(fragmentManager, 1);
        this.activity = activity1;
    }
    
}
