/*
 * A file item on the space detail list that ties the list's selection listener to the check box of
 * its concrete view; subclasses supply the check-box wiring and the view holder.
 */
package com.quarivik.supercleaner.cn;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.clean.data.FileTypeInfo;
import com.quarivik.supercleaner.ui.FileItem;
import com.quarivik.supercleaner.ui.SelectionListener;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.viewholders.FlexibleViewHolder;

// A file of the space detail page that shows itself (as a picture cell, ...) and reports its check box.
public abstract class CleanDetailItem<VH extends RecyclerView.ViewHolder> extends FileItem<VH> {
    public final Context context;
    public final FileTypeInfo fileInfo;

    public CleanDetailItem(Context context, FileTypeInfo fileInfo) {
        super(fileInfo);
        this.context = context;
        this.fileInfo = fileInfo;
    }

    public abstract void setCheckChangeListener(CheckChangeListener listener);

    public abstract void updateCheckState(boolean checked);

    /**
     * Adapts the selection listener to a CheckChangeListener by method reference, so a flipped
     * check box reaches onSelectionChanged; a null listener clears the subclass's callback too.
     */
    @Override
    public void attach(SelectionListener listener) {
        super.attach(listener);
        setCheckChangeListener(listener == null ? null : listener::onSelectionChanged);
    }

    public static class ItemHolder extends FlexibleViewHolder {
        public final View rootView;

        public ItemHolder(View view, FlexibleAdapter<?> adapter) {
            // Raw cast so any adapter type fits the holder's constructor.
            super(view, (FlexibleAdapter) adapter);
            this.rootView = view;
        }
    }
}
