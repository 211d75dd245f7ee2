/*
 * Builds the sleep check-in view as the page's whole content and redraws its persons each time the
 * page becomes visible.
 */
package com.quarivik.supercleaner.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The sleep tab: the sleep check-in card.
 */
public final class SleepFragment extends AnimatedViewHolder implements PageFragment {
    public SleepCheckInView checkInView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        checkInView = new SleepCheckInView(requireActivity());
        return checkInView;
    }

    @Override
    public void onPageVisible() {
        // Visibility can be reported before the view has been created.
        if (checkInView != null) {
            checkInView.renderPersons();
        }
    }
}
