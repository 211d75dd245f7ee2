package com.quarivik.supercleaner.ui;

import eu.davidea.flexibleadapter.FlexibleAdapter;

/** A long click on an APK of the app manager's list shows its details. */
public final class ItemLongClickListener implements FlexibleAdapter.OnItemLongClickListener {
    public final ApkManagerFragment fragment;

    public ItemLongClickListener(ApkManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemLongClick(int position) {
        ApkManagerFragment.onItemLongClick(fragment, null, position);
    }
}
