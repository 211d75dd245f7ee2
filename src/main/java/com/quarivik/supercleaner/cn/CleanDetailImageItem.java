/*
 * Shows one image file as a square grid cell in a cleaning detail list driven by FlexibleAdapter.
 * createViewHolder sizes the cell and builds an ImageHolder, which looks up the child views once.
 * bindViewHolder then fills those views from fileInfo and wires two click paths. A cell click
 * tries to open the file in another app and then traces an event. A checkbox click flips the
 * shared checkState, pushes it to the ThreeStateView and notifies checkChangeListener.
 */
package com.quarivik.supercleaner.cn;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.view.ThreeStateView;
import com.oh.clean.data.FileTypeInfo;
import com.oh.device.support.AppFileProvider;

import com.quarivik.supercleaner.ui.AppContext;
import com.quarivik.supercleaner.ui.BackgroundExecutor3;
import com.quarivik.supercleaner.ui.DisplayUtils;
import com.quarivik.supercleaner.ui.FileSizeFormatter;
import com.quarivik.supercleaner.ui.HashUtils;
import com.quarivik.supercleaner.ui.ImageRequests;
import com.quarivik.supercleaner.ui.MimeTypes;
import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.StringDecoder;
import com.quarivik.supercleaner.ui.StringUtils;

import java.io.File;
import java.util.List;

public final class CleanDetailImageItem extends CleanDetailItem {
    /**
     * Notified after each checkbox toggle in onCheckboxClicked. It may stay null, in which case
     * toggles update only the item and view.
     */
    public CheckChangeListener checkChangeListener;

    @Override
    public int getLayoutRes() {
        return R.layout.space_clean_detail_image_item;
    }

    public CleanDetailImageItem(Context context, FileTypeInfo fileTypeInfo) {
        super(context, fileTypeInfo);
        Preconditions.checkParameterNotNull(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkParameterNotNull(fileTypeInfo, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public boolean equals(Object obj) {
        // Identity equality: two items built for the same FileTypeInfo are still distinct to the
        // adapter.
        return this == obj;
    }

    @Override
    public int hashCode() {
        // Mixes context, listener and checkState with the usual 31 multiplier, so the hash changes
        // whenever checkState flips or a listener is set.
        int hashCode = this.context.hashCode();
        CheckChangeListener listener = this.checkChangeListener;
        return (((hashCode * 31) + (listener != null ? listener.hashCode() : 0)) * 31) + this.checkState;
    }

    @Override
    public void setCheckChangeListener(CheckChangeListener listener) {
        this.checkChangeListener = listener;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter itemAdapter, RecyclerView.ViewHolder viewHolder, int position, List list) {
        CleanDetailItem.ItemHolder holder = (CleanDetailItem.ItemHolder) viewHolder;
        // Only ImageHolder instances get filled in; any other holder passes through unbound.
        if (holder instanceof ImageHolder) {
            ImageHolder imageHolder = (ImageHolder) holder;
            // The label shows fileInfo.fileCount as formatted by FileSizeFormatter, and typeName
            // is used as the image source on the next line.
            imageHolder.sizeLabel.setText(FileSizeFormatter.INSTANCE.format(this.fileInfo.fileCount, true));
            ImageRequests.with(this.context).load(this.fileInfo.typeName).prepare().into(imageHolder.imageView);
            // Both click listeners are set again on every bind because RecyclerView reuses
            // holders, and each lambda must capture the item now bound.
            imageHolder.rootView.setOnClickListener(v -> onItemClicked(this, v));
            imageHolder.threeStateView.setState(this.checkState);
            imageHolder.checkboxContainer.setOnClickListener(v -> onCheckboxClicked(this, holder, v));
        }
    }

    @Override
    public void updateCheckState(boolean checked) {
        // true stores state 0 and false stores state 1.
        this.checkState = checked ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, FlexibleAdapter itemAdapter) {
        Preconditions.checkParameterNotNull(view, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Float division then truncation: a 1080 px wide screen gives a 360 px square, so three
        // cells fill a row.
        int size = (int) (((float) DisplayUtils.getScreenWidth()) / 3.0f);
        view.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        return new ImageHolder(view, itemAdapter);
    }

    public static final void onItemClicked(CleanDetailImageItem item, View view) {
        Preconditions.checkParameterNotNull(item, StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
            File file = new File(item.fileInfo.typeName);
            Uri fromFile = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? AppFileProvider.uriForFile(file) : Uri.fromFile(file);
            String path = item.fileInfo.typeName;
            // When the separator is absent the index is -1, mimeType stays null and the generic
            // fallback below is used.
            int separatorIndex = StringUtils.indexOf(path, StringDecoder.decode(new byte[]{}, new byte[]{}), 0, false, 6);
            String mimeType;
            if (separatorIndex != -1) {
                String extension = path.substring(separatorIndex + 1);
                Preconditions.checkExpressionNotNull(extension, StringDecoder.decode(new byte[]{}, new byte[]{}));
                mimeType = MimeTypes.lookup(extension);
            } else {
                mimeType = null;
            }
            // Fall back to a generic type when the extension is unknown
            if (TextUtils.isEmpty(mimeType)) {
                mimeType = MimeTypes.lookup(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            intent.setDataAndType(fromFile, mimeType);
            // NEW_TASK lets startActivity work even when item.context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Without the read grant the receiving app could not open the provider content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            item.context.startActivity(intent);
        } catch (Exception e) {
            Context context = item.context;
            Toast.makeText(context, context.getString(R.string.wx_clean_detail_share_file_error), Toast.LENGTH_LONG).show();
        }
        // Runs whether or not the open succeeded. Only typeId 1 or 2 sends a trace event, and any
        // other id returns silently.
        int typeId = item.fileInfo.typeId;
        String event;
        if (typeId == 1) {
            event = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            if (typeId != 2) {
                return;
            }
            event = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        BackgroundExecutor3.trace(
                event);
    }

    public static final void onCheckboxClicked(CleanDetailImageItem item, CleanDetailItem.ItemHolder holder, View view) {
        Preconditions.checkParameterNotNull(item, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The cast holds because bindViewHolder attaches this listener only to ImageHolder
        // instances.
        ImageHolder imageHolder = (ImageHolder) holder;
        // Toggle between the unchecked (0) and checked (1) states
        item.checkState = imageHolder.threeStateView.getState() != 0 ? 0 : 1;
        // The new value is computed from the view's current state, so any non-zero state, such as
        // 2, becomes 0. The item field is written first and then pushed back to the view.
        imageHolder.threeStateView.setState(item.checkState);
        CheckChangeListener listener = item.checkChangeListener;
        if (listener != null) {
            Preconditions.checkNotNull(listener);
            // Called after the state is written, so the listener already sees the new checkState.
            listener.onCheckChanged();
        }
    }

    /**
     * A non-static inner class, so each holder keeps a reference to the item that created it.
     */
    public final class ImageHolder extends CleanDetailItem.ItemHolder {
        public final TextView sizeLabel;
        public final ThreeStateView threeStateView;
        public final ViewGroup checkboxContainer;
        public final AppCompatImageView imageView;

        public ImageHolder(View view, FlexibleAdapter<?> itemAdapter) {
            super(view, itemAdapter);
            Preconditions.checkParameterNotNull(CleanDetailImageItem.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Preconditions.checkParameterNotNull(view, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A missing view fails the expression check, so the layout must contain image_view,
            // size_label, three_state_view and checkbox_container.
            View findViewById = view.findViewById(R.id.image_view);
            Preconditions.checkExpressionNotNull(findViewById, StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.imageView = (AppCompatImageView) findViewById;
            View findViewById2 = view.findViewById(R.id.size_label);
            Preconditions.checkExpressionNotNull(findViewById2, StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.sizeLabel = (TextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.three_state_view);
            Preconditions.checkExpressionNotNull(findViewById3, StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.threeStateView = (ThreeStateView) findViewById3;
            View findViewById4 = view.findViewById(R.id.checkbox_container);
            Preconditions.checkExpressionNotNull(findViewById4, StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.checkboxContainer = (ViewGroup) findViewById4;
        }
    }
}
