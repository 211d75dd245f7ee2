/*
 * Pages the main screen straight from the activity's fragments list: getCount is that list's size
 * and getItem casts the entry at a position to AnimatedViewHolder.
 */
package com.quarivik.supercleaner.ui;

import androidx.fragment.app.FragmentPagerAdapter;

import androidx.fragment.app.FragmentManager;

import com.oh.app.main.MainActivity;

public final class MainPagerAdapter extends FragmentPagerAdapter {
	public final MainActivity activity;
	@Override
	public AnimatedViewHolder getItem(int realPosition) {
		Object item = activity.fragments.get(realPosition);
		Preconditions.requireNonNull(item, StringDecoder.decode(new byte[]{}, new byte[]{}));
		return (AnimatedViewHolder) item;
	}
	@Override
	public int getCount() {
		return activity.fragments.size();
	}
	public MainPagerAdapter(FragmentManager fm, MainActivity activity) {
		// Behavior 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the page on screen is
		// resumed.
		super(fm, 1);
		this.activity = activity;
	}
}
