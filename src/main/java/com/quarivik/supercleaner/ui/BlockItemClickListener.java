/*
 * Handles clicks on the block-mode list shown by CallAssistantBlockFragment. Each click flips the
 * checked flag of the tapped item in the list it shares with the fragment, redraws that row
 * through the fragment's adapter, and saves the new value under the settings key for that
 * position. The fragment adds items in the same order (tip, unknown, non-contact, all) that the
 * switch here maps to keys.
 */
package com.quarivik.supercleaner.ui;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class BlockItemClickListener implements FlexibleAdapter.OnItemClickListener {
    public final ArrayList<BlockModeItem> items;
    public final CallAssistantBlockFragment fragment;

    // Toggles the clicked item and stores its new state.
    @Override
    public boolean onItemClick(View view, int position) {
        // The item is changed in place, so the fragment's list sees the flip too. For example, at
        // position 2 a false flag becomes true and KEY_NON_CONTACT_BLOCKED is stored as true.
        boolean checked = !this.items.get(position).checked;
        this.items.get(position).checked = checked;
        RecyclerView.Adapter adapter = this.fragment.adapter;
        if (adapter != null) {
            adapter.notifyItemRangeChanged(position, 1, null);
            // A position above 3 is redrawn but nothing is stored for it.
            switch (position) {
                case 0:
                    PreferenceStore.INSTANCE.get(CallSettings.PREFS_NAME).putBoolean(CallSettings.KEY_TIP_CHECKED, checked);
                    break;
                case 1:
                    PreferenceStore.INSTANCE.get(CallSettings.PREFS_NAME).putBoolean(CallSettings.KEY_UNKNOWN_BLOCKED, checked);
                    break;
                case 2:
                    PreferenceStore.INSTANCE.get(CallSettings.PREFS_NAME).putBoolean(CallSettings.KEY_NON_CONTACT_BLOCKED, checked);
                    break;
                case 3:
                    PreferenceStore.INSTANCE.get(CallSettings.PREFS_NAME).putBoolean(CallSettings.KEY_ALL_BLOCKED, checked);
                    break;
            }
            return true;
        }
        // If the fragment has no adapter yet, the method does not return normally, and the flag
        // flipped above is not saved.
        Preconditions.fail(StringDecoder.decode(new byte[]{}, new byte[]{}));
        throw null;
    }

    public BlockItemClickListener(ArrayList<BlockModeItem> items, CallAssistantBlockFragment fragment) {
        this.items = items;
        this.fragment = fragment;
    }
}
