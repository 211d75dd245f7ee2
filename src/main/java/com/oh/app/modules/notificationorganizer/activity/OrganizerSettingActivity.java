/*
 * Lists the apps known to AppIconLoader2 and lets the user switch each one in or out of
 * BlockedNotificationManager's package list. onCreate builds one AppItem per package, leaving out
 * this app and apps with a null or empty label, and sorts them. It then hands them to
 * OrganizerAdapter, which puts a header row in front. Tapping a row flips that item's flag,
 * redraws its text and icon, and writes the change to the manager at once. onResume sends the user
 * to OrganizerGuideActivity and closes this screen whenever the guide is incomplete or the manager
 * is disabled.
 */
package com.oh.app.modules.notificationorganizer.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarivik.supercleaner.ui.AppIconLoader2;
import com.quarivik.supercleaner.ui.BaseDialogActivity;
import com.quarivik.supercleaner.ui.BlockedNotificationManager;
import com.quarivik.supercleaner.ui.FeatureGuide;
import com.quarivik.supercleaner.ui.HashUtils;
import com.quarivik.supercleaner.ui.StringDecoder;
import com.oh.app.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class OrganizerSettingActivity extends BaseDialogActivity {

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});

    }

    /**
     * The returned code doubles as the RecyclerView view type, and the adapter treats 0 as header
     * and any other value as an app row.
     */
    public abstract static class ListItem {

        // 0 for the header row, 1 for an app row
        public abstract int getItemType();

    }

    public static final class HeaderItem extends ListItem {

        @Override
        public int getItemType() {
            return 0;

        }

    }

    /**
     * blocked is true when the package was absent from the manager's list at load time, and
     * onToggleClick keeps the flag and the list in step.
     */
    public static final class AppItem extends ListItem {

        public String packageName = "";
        public String appName = "";
        public boolean blocked;

        public final String getAppName() {
            return appName;
        }

        public final boolean isBlocked() {
            return blocked;
        }

        @Override
        public int getItemType() {
            return 1;

        }

    }

    public static final class AppViewHolder extends RecyclerView.ViewHolder {

        public ImageView iconView;
        public TextView nameText;
        public TextView blockText;
        public AppCompatImageView stateView;

        public AppViewHolder(final View itemView) {
            super(itemView);

            iconView = itemView.findViewById(R.id.app_icon_image);
            nameText = itemView.findViewById(R.id.app_name_text);
            blockText = itemView.findViewById(R.id.app_block_text);
            stateView = itemView.findViewById(R.id.block_state_view);

        }

    }

    public static final class OrganizerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Index 0 always holds the header, so the app at index i of the list passed in sits at
         * position i + 1.
         */
        public final List<ListItem> items = new ArrayList<>();

        public OrganizerAdapter(final List<? extends ListItem> listItems) {
            items.add(new HeaderItem());

            items.addAll(listItems);

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            // Any view type other than 0 gets the app-row layout.
            if (viewType == 0) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header_view, parent, false);

                return new HeaderViewHolder(itemView);

            } else {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_block_notification_setting_app, parent, false);

                return new AppViewHolder(itemView);

            }

        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
            // A header has nothing to bind, and returning here also keeps the cast below from
            // being applied to a HeaderViewHolder, which would throw ClassCastException.
            if (items.get(position).getItemType() == 0) {
                return;

            }

            AppViewHolder appViewHolder = (AppViewHolder) viewHolder;
            final AppItem app = (AppItem) items.get(position);
            Drawable drawable = AppIconLoader2.INSTANCE.getAppIcon(app.packageName);
            appViewHolder.iconView.setImageDrawable(drawable);
            appViewHolder.nameText.setText(app.appName);
            appViewHolder.blockText.setText(app.blocked ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
            appViewHolder.stateView.setImageResource(app.blocked ? R.drawable.svg_organizer_setting_unblocked_state : R.drawable.svg_organizer_setting_blocked_state);
            // Each bind replaces the listener, so a recycled row always toggles the item it
            // currently shows rather than an earlier one.
            appViewHolder.itemView.setOnClickListener(view -> OrganizerAdapter.onToggleClick(app, appViewHolder, view));

        }

        /**
         * Mutates the shared AppItem, so later rebinds show the new state. Example: a package in
         * the manager's list loads with blocked false; a tap makes it true and removes the
         * package, and a second tap adds it back.
         */
        public static final void onToggleClick(final AppItem app, final AppViewHolder appViewHolder, final View view) {
            AppItem appItem = app;
            appItem.blocked = !appItem.blocked;
            appViewHolder.blockText.setText(app.blocked ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
            appViewHolder.stateView.setImageResource(app.blocked ? R.drawable.svg_organizer_setting_unblocked_state : R.drawable.svg_organizer_setting_blocked_state);
            if (app.blocked) {
                BlockedNotificationManager.removeBlockedPackage(app.packageName);

            } else {
                BlockedNotificationManager.addBlockedPackage(app.packageName);

            }

        }

        @Override
        public int getItemCount() {
            // The count includes the header, so an empty app list still yields 1.
            return items.size();

        }

        @Override
        public int getItemViewType(final int position) {
            return items.get(position).getItemType();

        }

    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organizer_setting);

        setSupportActionBar(findViewById(R.id.toolbar));

        List<String> serList = new ArrayList<>();
        // serList is a snapshot taken once; contains() on it is a linear scan for every package.
        serList.addAll(BlockedNotificationManager.getBlockedPackagesCopy());

        List<AppItem> appList = new ArrayList<>();
        for (String packageName : AppIconLoader2.INSTANCE.getPackages()) {
            // Skips this app's own package so it cannot be listed.
            if (TextUtils.equals(packageName, getPackageName())) {
                continue;

            }

            AppIconLoader2 iconLoader = AppIconLoader2.INSTANCE;
            String appLabel = iconLoader.getAppLabel(packageName);
            // Apps without a usable label are left out entirely, whether the label is null or
            // empty.
            if (appLabel == null) {
                continue;

            }

            if ((appLabel.length() == 0)) {
                continue;

            }

            AppItem first = new AppItem();
            first.appName = appLabel;
            first.packageName = packageName;
            // The flag is the inverse of list membership.
            first.blocked = !serList.contains(packageName);
            appList.add(first);

        }

        // Items that are not blocked come first, then ordered by name ignoring case
        Collections.sort(appList, new Comparator() {

            // Only ever called with ignoreCase true below.
            private final int compareStrings(String first, String second, boolean ignoreCase) {
                return ignoreCase ? String.CASE_INSENSITIVE_ORDER.compare(first, second) : first.compareTo(second);

            }

            @Override
            public int compare(java.lang.Object left, java.lang.Object right) {
                // These casts hold because appList contains only AppItems; the header is added
                // later by the adapter.
                ListItem item = (ListItem) left;
                ListItem other = (ListItem) right;

                // Example: left false and right true returns -1, the reverse returns 1, and equal
                // flags fall through to the name comparison.
                if ((!((AppItem) item).isBlocked())) {
                    if ((((AppItem) other).isBlocked())) {
                        return -1;

                    }

                }

                if ((((AppItem) item).isBlocked())) {
                    if ((!((AppItem) other).isBlocked())) {
                        return 1;

                    }

                }

                String name = ((AppItem) item).getAppName();

                // With case ignored, "apple" sorts before "Banana", whereas compareTo alone would
                // put the capital first.
                return compareStrings(name, ((AppItem) other).getAppName(), true);


            }

        });

        // The adapter copies appList into its own list behind the header, so later changes to
        // appList are not shown.
        OrganizerAdapter organizerAdapter = new OrganizerAdapter(appList);

        RecyclerView settingRecyclerView = findViewById(R.id.notification_setting_recyclerview);
        settingRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayout.VERTICAL, false));
        settingRecyclerView.setAdapter(organizerAdapter);

    }

    @Override
    public void onResume() {
        super.onResume();

        // Checked on every resume, so coming back after the manager was disabled also redirects.
        if (!FeatureGuide.isGuideCompleted(this)
                || !BlockedNotificationManager.isEnabled()) {
            Intent intent = new Intent(this, OrganizerGuideActivity.class);
            // These flags reuse an existing guide instance from the back stack instead of stacking
            // a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            // Finishing here keeps Back in the guide from returning to this screen.
            finish();

        }

    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The id derived by HashUtils is compared with the toolbar's home id, and a match finishes
        // this screen; the item still goes to super in every case.
        if (HashUtils.getItemId(new byte[]{}, new byte[]{}, item) == android.R.id.home) {
            finish();

        }

        return super.onOptionsItemSelected(item);

    }

}
