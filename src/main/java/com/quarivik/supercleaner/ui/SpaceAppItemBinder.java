/*
 * Renders one RecyclerView row that summarises a group of installed apps: an icon, a title, a
 * total size, a description naming the first app with its combined size, and up to six app icons.
 * The public fields appInfos, appSize and loading are read again on every bindViewHolder. While
 * loading is true, a progress bar replaces the preview area. Tapping the row opens
 * AppManagerActivity.
 */
package com.quarivik.supercleaner.ui;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.modules.appmanager.AppManagerActivity;
import com.oh.clean.data.AppStorageInfo;

import java.util.ArrayList;
import java.util.List;

public final class SpaceAppItemBinder extends AbstractFlexibleItem {
    public final Context context;
    public final String title;
    public final int iconResId;
    /**
     * Apps shown in the preview, in display order. Index 0 also supplies the description line, and
     * index i fills preview slot i.
     */
    public final ArrayList<AppStorageInfo> appInfos;
    /**
     * new Handler() binds to the Looper of the thread that constructs the item, so construction
     * needs a thread that has a Looper.
     */
    public final Handler handler;
    /**
     * While true, binding hides the preview area and skips the description and icons.
     */
    public boolean loading;
    /**
     * Total bytes shown in sizeLabel. Exactly 0 selects the dimmed label colour.
     */
    public long appSize;

    public SpaceAppItemBinder(Context context, String title, int iconResId) {
        this.context = context;
        this.title = title;
        this.iconResId = iconResId;
        this.appInfos = new ArrayList<>();
        this.handler = new Handler();
    }

    /**
     * CLEAR_TOP with SINGLE_TOP brings an existing AppManagerActivity back to the top instead of
     * stacking a new one.
     */
    public static final void openAppManager(SpaceAppItemBinder binder, View clickedView) {
        Intent intent = new Intent(binder.context, AppManagerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Starting an activity from a non-Activity context, such as the application, requires
        // FLAG_ACTIVITY_NEW_TASK, otherwise startActivity throws.
        if (!(binder.context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        binder.context.startActivity(intent);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        AppViewHolder view = (AppViewHolder) viewHolder;
        view.iconImage.setImageResource(this.iconResId);
        view.titleLabel.setText(this.title);
        view.sizeLabel.setText(FileSizeFormatter.INSTANCE.format(this.appSize, true));
        TextView sizeLabel;
        Context labelContext;
        // A zero size is drawn in the translucent black colour, and any other size in the
        // positive-size colour.
        if (this.appSize == 0L) {
            sizeLabel = view.sizeLabel;
            labelContext = this.context;
            sizeLabel.setTextColor(ColorCompat.getColor(labelContext, R.color.black_36_transparent));
        } else {
            sizeLabel = view.sizeLabel;
            labelContext = this.context;
            sizeLabel.setTextColor(ColorCompat.getColor(labelContext, R.color.space_size_label_positive));
        }

        view.itemView.setOnClickListener(clicked -> openAppManager(this, clicked));
        if (this.loading) {
            // INVISIBLE keeps the preview's space so the row height does not change while loading,
            // whereas GONE removes the progress bar from layout.
            view.previewContainer.setVisibility(View.INVISIBLE);
            view.progressBar.setVisibility(View.VISIBLE);
        } else {
            view.previewContainer.setVisibility(View.VISIBLE);
            view.progressBar.setVisibility(View.GONE);

            String desc;
            if (!this.appInfos.isEmpty()) {
                AppStorageInfo appInfo = this.appInfos.get(0);
                // The first app's size is the sum of its three counters, e.g. 10 MB data + 40 MB
                // total + 5 MB cache = 55 MB.
                long appSize = appInfo.dataSize + appInfo.totalSize + appInfo.cacheSize;
                // Spaces are removed from the formatted size, e.g. "55 MB" becomes "55MB", before
                // it fills the string resource together with the app name.
                desc = this.context.getString(R.string.space_description_for_app, new Object[]{appInfo.appName, StringUtils.replace(FileSizeFormatter.INSTANCE.format(appSize, true), " ", "", false, 4)});
            } else {
                desc = "";
            }

            view.descLabel.setText(desc);
            int index = 0;

            // Walks the six preview slots and returns at the first slot that has no matching app.
            // For example, with 2 apps, slots 0 and 1 are set and slots 2 to 5 are not touched.
            for (int count = view.previewImages.size(); index < count; ++index) {
                if (index >= this.appInfos.size()) {
                    return;
                }

                PackageManager packageManager = this.context.getPackageManager();
                Drawable drawable;
                try {
                    drawable = packageManager.getApplicationInfo((this.appInfos.get(index)).packageName, PackageManager.GET_META_DATA).loadIcon(packageManager);
                } catch (PackageManager.NameNotFoundException e) {
                    // uninstalled since the scan: no icon
                    drawable = null;
                }
                AppCompatImageView previewImage = view.previewImages.get(index);
                // A null drawable clears the image.
                previewImage.setImageDrawable(drawable);
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new AppViewHolder(view, adapter);
    }

    @Override
    public boolean equals(Object other) {
        // Identity comparison, so two items with equal fields are still different items.
        return this == other;
    }

    @Override
    public int hashCode() {
        // Folds the fields in with a factor of 31 in the order context, title, appSize, appInfos,
        // handler, so the value changes whenever appSize or the list changes.
        int result = this.context.hashCode() * 31;
        result = HashUtils.combine(this.title, result, 31);
        result = (Long.hashCode(this.appSize) + result) * 31;
        result = (this.appInfos.hashCode() + result) * 31;
        return this.handler.hashCode() + result;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.space_clean_home_app_item;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class AppViewHolder extends SelectableItemHolder {
        public final AppCompatImageView iconImage;
        public final TextView titleLabel;
        public final TextView sizeLabel;
        public final TextView descLabel;
        public final View previewContainer;
        public final View progressBar;
        public final ArrayList<AppCompatImageView> previewImages;

        public AppViewHolder(View view, FlexibleAdapter<?> adapter) {
            super(view, adapter, false);
            iconImage = (AppCompatImageView) view.findViewById(R.id.icon_image_view);
            titleLabel = (TextView) view.findViewById(R.id.title_label);
            sizeLabel = (TextView) view.findViewById(R.id.size_label);
            descLabel = (TextView) view.findViewById(R.id.desc_label);
            previewContainer = view.findViewById(R.id.preview_image_container);
            progressBar = view.findViewById(R.id.progress_bar);
            // The slot order must match the appInfos indices that bindViewHolder uses.
            previewImages = new ArrayList<>(6);
            previewImages.add(view.findViewById(R.id.preview_image_view_1));
            previewImages.add(view.findViewById(R.id.preview_image_view_2));
            previewImages.add(view.findViewById(R.id.preview_image_view_3));
            previewImages.add(view.findViewById(R.id.preview_image_view_4));
            previewImages.add(view.findViewById(R.id.preview_image_view_5));
            previewImages.add(view.findViewById(R.id.preview_image_view_6));
        }
    }

}
