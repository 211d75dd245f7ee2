/*
 * Represents one APK file as a checkable row in a FlexibleAdapter list, with its path, size and
 * modification time fixed and its label, subtitle and icon mutable. Binding copies the current
 * fields into an ApkInfoViewHolder. While loadedLabel is still null, binding also submits an
 * ApkInfoLoadTask for this item and holder to BackgroundExecutor. The static updateViews copies
 * icon, name, subtitle and size into a holder again, unless updatePaused is set. Tapping the
 * checkbox area flips checked, redraws the ThreeStateView and notifies the SelectionListener.
 */
package com.quarivik.supercleaner.ui;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.view.ThreeStateView;

import java.io.File;
import java.util.List;

public final class ApkInfoItem extends AbstractFlexibleItem {
    public final Context context;
    /**
     * Notified after every checkbox toggle; it may stay null, and then the toggle only updates the
     * item and its view.
     */
    public SelectionListener clickListener;
    public boolean hideBottomLine;
    /**
     * Shown through ThreeStateView as state 0 when true and 1 when false, both in bindViewHolder
     * and in onCheckboxClicked.
     */
    public boolean checked;
    /**
     * Only updateViews checks this flag; bindViewHolder writes the views whatever its value.
     */
    public boolean updatePaused;
    public final String filePath;
    public final long fileSize;
    public final long lastModified;
    public final Handler handler;
    /**
     * While this stays null, each bind of the row submits another load task.
     */
    public String loadedLabel;
    public String fileName;
    public String subtitle;
    public Drawable icon;

    public ApkInfoItem(Context context, String filePath, long fileSize, long lastModified) {
        super();
        Preconditions.checkNotNullParameter(context, HashUtils.decode(new byte[0], new byte[0]));
        Preconditions.checkNotNullParameter(filePath, HashUtils.decode(new byte[0], new byte[0]));
        this.context = context;
        this.filePath = filePath;
        this.fileSize = fileSize;
        this.lastModified = lastModified;
        this.handler = new Handler();
        // The name is the last path segment, so "/sdcard/Download/app.apk" gives "app.apk"; it is
        // not final and may be replaced later.
        this.fileName = (new File(this.filePath)).getName();
    }

    public static final void onCheckboxClicked(ApkInfoItem item, ApkInfoItem.ApkInfoViewHolder holder, View view) {
        Preconditions.checkNotNullParameter(item, HashUtils.decode(new byte[0], new byte[0]));
        Preconditions.checkNotNullParameter(holder, HashUtils.decode(new byte[0], new byte[0]));
        // Flip first so the state drawn below and the listener both see the new value, e.g. false
        // becomes true and the view gets state 0.
        item.checked = !item.checked;
        holder.checkState.setState(item.checked ? 0 : 1);
        if (item.clickListener != null) {
            // The listener is read into a local after the null test, and that local is what gets
            // called.
            SelectionListener listener = item.clickListener;
            Preconditions.checkNotNull(listener);
            listener.onChanged();
        }

    }

    public static final void updateViews(ApkInfoItem item, ApkInfoItem.ApkInfoViewHolder holder) {
        Preconditions.checkNotNullParameter(item, HashUtils.decode(new byte[0], new byte[0]));
        Preconditions.checkNotNullParameter(holder, HashUtils.decode(new byte[0], new byte[0]));
        // When paused, the holder keeps whatever it showed before.
        if (!item.updatePaused) {
            holder.iconView.setImageDrawable(item.icon);
            holder.titleView.setText(item.fileName);
            holder.subtitleView.setText(item.subtitle);
            holder.sizeView.setText(FileSizeFormatter.instance.format(item.fileSize, true));
        }

    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder holder, int position, List payloads) {
        var apkViewHolder = (ApkInfoItem.ApkInfoViewHolder)holder;
        Preconditions.checkNotNullParameter(apkViewHolder, HashUtils.decode(new byte[0], new byte[0]));
        Preconditions.checkNotNullParameter(payloads, HashUtils.decode(new byte[0], new byte[0]));
        // The load runs off the main thread; the views below show the current, possibly not yet
        // loaded, fields straight away.
        if (this.loadedLabel == null) {
            BackgroundExecutor runner = BackgroundExecutor.instance;
            runner.execute(new ApkInfoLoadTask(this, apkViewHolder)::invoke);
        }
        apkViewHolder.iconView.setImageDrawable(this.icon);
        apkViewHolder.titleView.setText(this.fileName);
        apkViewHolder.subtitleView.setText(this.subtitle);
        apkViewHolder.sizeView.setText(FileSizeFormatter.instance.format(this.fileSize, true));
        // Same mapping as the toggle: checked gives 0, unchecked gives 1.
        apkViewHolder.checkState.setState(!this.checked ? 1 : 0);
        // The click listener is replaced on every bind and captures this item and holder, so a
        // recycled holder toggles the item it was last bound to.
        apkViewHolder.checkboxContainer.setOnClickListener((v) -> onCheckboxClicked(this, apkViewHolder, v));
        // INVISIBLE hides the divider but keeps its space, so the row height does not change.
        apkViewHolder.bottomLine.setVisibility(this.hideBottomLine ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        Preconditions.checkNotNullParameter(view, HashUtils.decode(new byte[0], new byte[0]));
        return new ApkInfoViewHolder(view, adapter);
    }

    @Override
    public boolean equals(Object other) {
        // Equality is by identity, so two items for the same file are still distinct list entries.
        return this == other;
    }

    @Override
    public int hashCode() {
        // Every field goes into the hash, including mutable ones such as checked, loadedLabel and
        // icon, so the hash changes when they do; each step adds a field and multiplies by 31.
        var result = this.context.hashCode() * 31;
        result = HashUtils.appendHash(this.filePath, result, 31);
        result = (Long.hashCode(this.fileSize) + result) * 31;
        result = (Long.hashCode(this.lastModified) + result) * 31;
        result = (result + (this.clickListener == null ? 0 : this.clickListener.hashCode())) * 31;
        result = (Boolean.hashCode(this.checked) + result) * 31;
        result = (result + (this.loadedLabel == null ? 0 : this.loadedLabel.hashCode())) * 31;
        result = (result + (this.fileName == null ? 0 : this.fileName.hashCode())) * 31;
        result = (result + (this.subtitle == null ? 0 : this.subtitle.hashCode())) * 31;
        result = (result + (this.icon == null ? 0 : this.icon.hashCode())) * 31;
        return this.handler.hashCode() + result;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.app_manager_apk_info_item;
    }

    /**
     * Looks up the row's child views once per holder; every lookup is checked, so a layout without
     * one of these ids fails when the holder is built.
     */
    public final class ApkInfoViewHolder extends SelectableItemHolder {
        public AppCompatImageView iconView;
        public TextView titleView;
        public TextView subtitleView;
        public TextView sizeView;
        public ThreeStateView checkState;
        public ViewGroup checkboxContainer;
        public View bottomLine;

        public ApkInfoViewHolder(View view, FlexibleAdapter<?> iFlexibleAdapter) {
            super(view, iFlexibleAdapter, false);
            Preconditions.checkNotNullParameter(view, HashUtils.decode(new byte[0], new byte[0]));
            AppCompatImageView foundIcon = (AppCompatImageView)view.findViewById(R.id.icon_image_view);
            Preconditions.checkNotNullExpressionValue(foundIcon, HashUtils.decode(new byte[0], new byte[0]));
            this.iconView = foundIcon;
            TextView foundText = (TextView)view.findViewById(R.id.title_label);
            Preconditions.checkNotNullExpressionValue(foundText, HashUtils.decode(new byte[0], new byte[0]));
            this.titleView = foundText;
            foundText = (TextView)view.findViewById(R.id.subtitle_label);
            Preconditions.checkNotNullExpressionValue(foundText, HashUtils.decode(new byte[0], new byte[0]));
            this.subtitleView = foundText;
            foundText = (TextView)view.findViewById(R.id.size_label);
            Preconditions.checkNotNullExpressionValue(foundText, HashUtils.decode(new byte[0], new byte[0]));
            this.sizeView = foundText;
            ThreeStateView foundState = (ThreeStateView)view.findViewById(R.id.three_state_view);
            Preconditions.checkNotNullExpressionValue(foundState, HashUtils.decode(new byte[0], new byte[0]));
            this.checkState = foundState;
            ViewGroup foundGroup = (ViewGroup)view.findViewById(R.id.checkbox_container);
            Preconditions.checkNotNullExpressionValue(foundGroup, HashUtils.decode(new byte[0], new byte[0]));
            this.checkboxContainer = foundGroup;
            View foundView = view.findViewById(R.id.bottom_line);
            Preconditions.checkNotNullExpressionValue(foundView, HashUtils.decode(new byte[0], new byte[0]));
            this.bottomLine = foundView;
        }
    }
}
