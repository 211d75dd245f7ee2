/*
 * Shows one scanned junk entry as a row with its full path and its formatted size. It keeps no
 * tick of its own; selection lives in the JunkPathItem that holds it in fileItems.
 */
package com.quarivik.supercleaner.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.oh.app.R;
import com.oh.clean.data.AppJunkInfo;

import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

/** One junk file or folder that the junk scan found: its path and size. */
public final class JunkFileItem extends AbstractFlexibleItem<JunkFileItem.Holder> {
    public final Context context;
    public final AppJunkInfo junkInfo;

    public JunkFileItem(Context context, AppJunkInfo junkInfo) {
        this.context = context;
        this.junkInfo = junkInfo;
    }

    @Override
    public boolean equals(Object other) {
        // Identity equality: two entries for the same path still count as separate rows.
        return this == other;
    }

    @Override
    public int hashCode() {
        // The identity hash matches the identity equality above.
        return System.identityHashCode(this);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.junk_clean_file_item;
    }

    @Override
    public Holder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new Holder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, Holder holder, int position, List<Object> payloads) {
        // The title is the whole path, not just the file name.
        holder.titleLabel.setText(junkInfo.filePath);
        holder.sizeLabel.setText(FileSizeFormatter.INSTANCE.format(junkInfo.fileSize, true));
    }

    public static final class Holder extends FlexibleViewHolder {
        public final TextView titleLabel;
        public final TextView sizeLabel;

        public Holder(View view, FlexibleAdapter<IFlexible> adapter) {
            super(view, adapter);
            titleLabel = view.findViewById(R.id.title_label);
            sizeLabel = view.findViewById(R.id.size_label);
        }
    }
}
