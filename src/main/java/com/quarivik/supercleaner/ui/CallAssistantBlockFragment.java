/*
 * Builds the block-mode settings list. onAttach keeps the host activity, and onCreateView needs it
 * for the layout manager, so onAttach has to run first. onCreateView inflates the layout, adds
 * four title/subtitle items, and restores each item's checked flag from stored settings. It then
 * wraps the list in a new FlexibleAdapter and attaches a BlockItemClickListener that gets the same
 * list and this fragment. The listener reads the adapter field back to redraw rows. The order in
 * which items are added sets the positions that both this class and the listener use to pick
 * settings keys.
 */
package com.quarivik.supercleaner.ui;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;

import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager;

import java.util.ArrayList;

public final class CallAssistantBlockFragment extends AnimatedViewHolder {
    /**
     * Set in onAttach by casting the context, so the fragment can only be attached to a
     * BaseDialogActivity; any other context makes the cast throw ClassCastException.
     */
    public BaseDialogActivity host;
    /**
     * Stays null until onCreateView runs. BlockItemClickListener reads it through the fragment to
     * redraw a clicked row.
     */
    public FlexibleAdapter<BlockModeItem> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Preconditions.checkNotNull(inflater, StringDecoder.decode(new byte[]{}, new byte[]{}));
        View view = inflater.inflate(R.layout.call_assistant_fragment_block_mode, container, false);
        View findViewById = view.findViewById(R.id.recycler_view);
        Preconditions.checkNotNullExpressionValue(findViewById, StringDecoder.decode(new byte[]{}, new byte[]{}));
        RecyclerView recyclerView = (RecyclerView) findViewById;
        // This case is hit when the view is created before onAttach has stored the host; no view
        // is returned then.
        if (host == null) {
            Preconditions.fail(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        recyclerView.setLayoutManager(new SmoothScrollLinearLayoutManager(host));
        // Positions 0 to 3 here are tip, unknown, non-contact and all. If the items are reordered,
        // the switch below and the one in BlockItemClickListener must change with them.
        ArrayList<BlockModeItem> items = new ArrayList<>();
        String string = getString(R.string.call_assistant_strategy_block_tip_title);
        Preconditions.checkNotNullExpressionValue(string, StringDecoder.decode(new byte[]{}, new byte[]{}));
        String string2 = getString(R.string.call_assistant_strategy_block_tip_subtitle);
        Preconditions.checkNotNullExpressionValue(string2, StringDecoder.decode(new byte[]{}, new byte[]{}));
        items.add(new BlockModeItem(string, string2));
        String string3 = getString(R.string.call_assistant_strategy_block_unknown_title);
        Preconditions.checkNotNullExpressionValue(string3, StringDecoder.decode(new byte[]{}, new byte[]{}));
        String string4 = getString(R.string.call_assistant_strategy_unknown_number_subtitle);
        Preconditions.checkNotNullExpressionValue(string4, StringDecoder.decode(new byte[]{}, new byte[]{}));
        items.add(new BlockModeItem(string3, string4));
        String string5 = getString(R.string.call_assistant_strategy_not_contact_title);
        Preconditions.checkNotNullExpressionValue(string5, StringDecoder.decode(new byte[]{}, new byte[]{}));
        String string6 = getString(R.string.call_assistant_strategy_non_contact_subtitle);
        Preconditions.checkNotNullExpressionValue(string6, StringDecoder.decode(new byte[]{}, new byte[]{}));
        items.add(new BlockModeItem(string5, string6));
        String string7 = getString(R.string.call_assistant_strategy_all_number_title);
        Preconditions.checkNotNullExpressionValue(string7, StringDecoder.decode(new byte[]{}, new byte[]{}));
        String string8 = getString(R.string.call_assistant_strategy_all_number_subtitle);
        Preconditions.checkNotNullExpressionValue(string8, StringDecoder.decode(new byte[]{}, new byte[]{}));
        items.add(new BlockModeItem(string7, string8));
        // Restore each item's checked state from the stored settings.
        int size = items.size();
        for (int i = 0; i < size; i++) {
            BlockModeItem blockModeItem = items.get(i);
            boolean isUnknownBlocked;
            switch (i) {
                case 0:
                    // Only the tip row defaults to checked when nothing is stored. The non-contact
                    // and all rows default to false.
                    isUnknownBlocked = PreferenceStore.INSTANCE.get(CallSettings.PREFS_NAME).getBoolean(CallSettings.KEY_TIP_CHECKED, true);
                    break;
                case 1:
                    // The unknown row reads through CallSettings.isUnknownBlocked, not straight
                    // from the store, so its default comes from that method.
                    isUnknownBlocked = CallSettings.INSTANCE.isUnknownBlocked();
                    break;
                case 2:
                    isUnknownBlocked = PreferenceStore.INSTANCE.get(CallSettings.PREFS_NAME).getBoolean(CallSettings.KEY_NON_CONTACT_BLOCKED, false);
                    break;
                case 3:
                    isUnknownBlocked = PreferenceStore.INSTANCE.get(CallSettings.PREFS_NAME).getBoolean(CallSettings.KEY_ALL_BLOCKED, false);
                    break;
                // Only an index above 3 reaches this branch, and such an item would keep the
                // checked value from its constructor.
                default:
                    continue;
            }
            blockModeItem.checked = isUnknownBlocked;
        }
        // The adapter wraps the same list instance that the listener receives, so the listener's
        // flips show up in the adapter's rows.
        FlexibleAdapter<BlockModeItem> itemAdapter = new FlexibleAdapter<>(items, null);
        // The assignment inside the call stores the adapter in the field before the listener is
        // built, so the listener can find it when a click arrives.
        recyclerView.setAdapter(CallAssistantBlockFragment.this.adapter = itemAdapter);
        FlexibleAdapter<BlockModeItem> currentAdapter = CallAssistantBlockFragment.this.adapter;
        if (currentAdapter != null) {
            currentAdapter.addListener(new BlockItemClickListener(items, CallAssistantBlockFragment.this));
            return view;
        }
        Preconditions.fail(StringDecoder.decode(new byte[]{}, new byte[]{}));
        throw null;
    }

    @Override
    public void onAttach(Context context) {
        Preconditions.checkNotNull(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        super.onAttach(context);
        // super.onAttach runs before this cast, so the base class is attached even if the cast
        // then throws.
        host = (BaseDialogActivity) context;
    }
}
