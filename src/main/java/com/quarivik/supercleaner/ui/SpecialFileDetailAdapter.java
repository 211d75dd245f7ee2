/*
 * Represents one file from an AppJunkInfo as a FlexibleAdapter list item that binds its name,
 * size, icon and check state into a FileViewHolder. The title is computed on first bind and
 * cached. For some file names an icon is loaded on a background executor and posted back to the
 * main thread, and release sets a flag that stops that pending work from touching the view.
 * Tapping the check area flips checkState and notifies listener; tapping the row starts an
 * activity for the file through an intent.
 */
package com.quarivik.supercleaner.ui;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.view.ThreeStateView;
import com.oh.clean.data.AppJunkInfo;
import com.oh.device.support.AppFileProvider;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public final class SpecialFileDetailAdapter extends AbstractFlexibleItem implements ItemDelegate {
    /**
     * Notified after each check toggle; may be null.
     */
    public ChangeListener listener;
    public final Context context;
    public final int type;
    public final AppJunkInfo junkInfo;
    public final int defaultIconRes;
    /**
     * Check state shown by the three-state view; starts at 1, and toggleCheck only ever writes 0
     * or 1.
     */
    public int checkState;

    /**
     * Icon loaded in the background; later binds reuse it instead of loading again.
     */
    public Drawable icon;
    /**
     * Cached title, filled on first bind.
     */
    public String displayName;
    /**
     * Set by release; checked before the background load and again before a loaded icon is
     * applied.
     */
    public boolean released;

    public SpecialFileDetailAdapter(Context context, int type, AppJunkInfo junkInfo) {
        super();
        this.context = context;
        this.type = type;
        this.junkInfo = junkInfo;
        // The fallback icon is chosen once here from the part of the file path after the last
        // occurrence of a decoded delimiter.
        this.defaultIconRes = FileIconMapper.getFileIconResource(
                StringUtils.substringAfterLast(junkInfo.filePath, StringDecoder.decode(new byte[]{}, new byte[]{}), null, 2)
        );

        checkState = 1;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.special_clean_file_detail_item;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new FileViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder holder, int position, List payloads) {
        final FileViewHolder viewHolder = (FileViewHolder) holder;
        // For type 2 the title is junkInfo.totalBytes formatted as a Date with a decoded pattern,
        // and the audio icon is shown unless an icon has already been loaded.
        if (type == 2) {
            if (TextUtils.isEmpty(displayName)) {
                displayName = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{})).format(new Date(junkInfo.totalBytes));
            }
        } else {
            if (TextUtils.isEmpty(displayName)) {
                displayName = new File(junkInfo.filePath).getName();
            }
        }

        if (icon != null) {
            viewHolder.iconView.setImageDrawable(icon);
        } else if (type == 2) {
            viewHolder.iconView.setImageResource(R.drawable.svg_file_icon_audio);
        } else {
            // The default icon is set first, so the row shows it while any background load runs.
            viewHolder.iconView.setImageResource(defaultIconRes);

            // Some files carry their own icon, which is loaded off the main thread
            if (StringUtils.endsWith(junkInfo.filePath, StringDecoder.decode(new byte[]{}, new byte[]{}), false, 2)
                    || StringUtils.endsWith(junkInfo.filePath, StringDecoder.decode(new byte[]{}, new byte[]{}), false, 2)) {
                BackgroundExecutor.executor.execute(() -> loadIcon(this, viewHolder));
            }
        }

        viewHolder.titleView.setText(displayName);
        viewHolder.subtitleView.setText(FileSizeFormatter.INSTANCE.format(junkInfo.fileSize, true));

        viewHolder.checkView.setState(checkState);
        // Both click listeners are set again on every bind because holders are recycled between
        // items.
        viewHolder.checkContainer.setOnClickListener(v -> toggleCheck(this, viewHolder, v));

        viewHolder.itemView.setOnClickListener(v -> shareFile(this, v));
    }

    @Override
    public void release() {
        released = true;
    }

    /**
     * Equality is by identity; hashCode mixes context and type, which stays consistent because
     * equal items are the same object.
     */
    @Override
    public boolean equals(Object other) {
        return this == other;
    }

    @Override
    public int hashCode() {
        return context.hashCode() * 31 + type;
    }

    /**
     * Runs on the background executor. It parses the file as a package archive, takes its
     * application icon, then posts applyIcon to the main thread, since views may only be changed
     * there. An exception is swallowed before anything is posted, so the default icon stays.
     */
    public static final void loadIcon(SpecialFileDetailAdapter adapter, FileViewHolder viewHolder) {
        if (!adapter.released) {
            try {
                PackageManager packageManager = adapter.context.getPackageManager();
                PackageInfo packageInfo = packageManager.getPackageArchiveInfo(adapter.junkInfo.filePath, PackageManager.GET_ACTIVITIES);
                if (packageInfo != null) {
                    adapter.icon = packageInfo.applicationInfo.loadIcon(packageManager);
                }
                new Handler(Looper.getMainLooper()).post(() -> applyIcon(adapter, viewHolder));
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Leaves the view alone if the item was released while the load ran.
     */
    public static final void applyIcon(SpecialFileDetailAdapter adapter, FileViewHolder viewHolder) {
        if (adapter.released) {
            return;
        }

        viewHolder.iconView.setImageDrawable(adapter.icon);
    }

    /**
     * Builds an intent with a decoded action for the file. On Android N and later it uses a
     * content URI from AppFileProvider because file URIs are refused there, and
     * FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read it. Any failure, including no
     * activity to handle the intent, shows an error toast.
     */
    public static final void shareFile(SpecialFileDetailAdapter adapter, View item) {
        try {
            Intent shareIntent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
            File file = new File(adapter.junkInfo.filePath);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = AppFileProvider.getUriForFile(file);
            } else {
                uri = Uri.fromFile(file);
            }

            // The MIME type comes from the text after the last decoded separator; if that is not
            // found or the lookup gives nothing, a fallback lookup chosen by type is used.
            String mime = null;
            int index = StringUtils.lastIndexOf(adapter.junkInfo.filePath, StringDecoder.decode(new byte[]{}, new byte[]{}), 0, false, 6);
            if (index != -1) {
                String ext = adapter.junkInfo.filePath.substring(index + 1);
                mime = MimeTypes.lookup(ext);
            }

            shareIntent.setDataAndType(
                    uri,
                    TextUtils.isEmpty(mime) ? MimeTypes.lookup(adapter.type == 2 ? StringDecoder.decode(new byte[]{}, new byte[]{}) : "") : mime
            );

            // NEW_TASK lets startActivity work when context is not an activity.
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            adapter.context.startActivity(shareIntent);
        } catch (Exception e) {
            Toast.makeText(adapter.context, adapter.context.getString(R.string.wx_clean_detail_share_file_error), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Any nonzero view state, the third state included, becomes 0, and 0 becomes 1.
     */
    public static final void toggleCheck(SpecialFileDetailAdapter adapter, FileViewHolder item, View v) {
        adapter.checkState = item.checkView.getState() != 0 ? 0 : 1;
        item.checkView.setState(adapter.checkState);
        if (adapter.listener != null) {
            adapter.listener.onChanged();
        }
    }

    /**
     * Looks up the row's icon, title, subtitle, check view and the check view's click container by
     * id in the item layout.
     */
    public final class FileViewHolder extends SelectableItemHolder {
        public AppCompatImageView iconView;
        public TextView titleView;
        public TextView subtitleView;
        public ThreeStateView checkView;
        public ViewGroup checkContainer;

        public FileViewHolder(View view, FlexibleAdapter<?> adapter) {
            super(view, adapter, false);
            View findViewById = view.findViewById(R.id.icon_image_view);
            this.iconView = (AppCompatImageView) findViewById;

            findViewById = view.findViewById(R.id.title_label);
            this.titleView = (TextView) findViewById;

            findViewById = view.findViewById(R.id.subtitle_label);
            this.subtitleView = (TextView) findViewById;

            findViewById = view.findViewById(R.id.three_state_view);
            this.checkView = (ThreeStateView) findViewById;

            findViewById = view.findViewById(R.id.checkbox_container);
            this.checkContainer = (ViewGroup) findViewById;
        }
    }
}
