/*
 * Loads the blocked notifications on a background executor each time the screen resumes, then
 * hands the list to the main thread through handler. There showNotifications replaces the contents
 * and redraws. BlockedAdapter reads the activity's notifications list directly, so that list is
 * changed only in showNotifications on the main thread. An empty result shows the description
 * label. The options menu leads to OrganizerSettingActivity.
 */
package com.oh.app.modules.notificationorganizer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarivik.supercleaner.ui.AppIconLoader2;
import com.quarivik.supercleaner.ui.BackgroundExecutor;
import com.quarivik.supercleaner.ui.BaseDialogActivity;
import com.quarivik.supercleaner.ui.BlockedAppInfo;
import com.quarivik.supercleaner.ui.BlockedNotificationManager;
import com.oh.app.R;

import java.util.ArrayList;

/**
 * The notifications that the organizer kept back, newest first as the provider returns them.
 */
public final class OrganizerBlockedActivity extends BaseDialogActivity {
    /**
     * Owned by the activity and read by position in BlockedAdapter.
     */
    public final ArrayList<BlockedAppInfo> notifications = new ArrayList<>();
    /**
     * Bound to the main looper so loaded results are applied on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public BlockedAdapter adapter;
    public TextView emptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organizer_blocked);
        setSupportActionBar(findViewById(R.id.toolbar));
        // The description label is shown only when there are no notifications.
        emptyView = findViewById(R.id.desc_label);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BlockedAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Running the load in onResume means the list is reloaded on every return to this screen,
        // for example coming back from settings.
        BackgroundExecutor.executor.execute(() -> {
            ArrayList<BlockedAppInfo> list = BlockedNotificationManager.queryBlockedNotifications(false);
            // The worker thread touches no views; it only posts the finished list to the main
            // thread.
            handler.post(() -> showNotifications(list));
        });
    }

    public final void showNotifications(ArrayList<BlockedAppInfo> list) {
        // Clearing first replaces the old contents instead of appending a second copy on each
        // resume.
        notifications.clear();
        notifications.addAll(list);
        // The whole data set is refreshed because the list was replaced outright.
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(notifications.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_organizer_blocked, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) button closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == R.id.setting_view) {
            startActivity(new Intent(this, OrganizerSettingActivity.class));
        }
        // The superclass result is returned even when the item was handled here.
        return super.onOptionsItemSelected(item);
    }

    public final class BlockedAdapter extends RecyclerView.Adapter<BlockedViewHolder> {
        @Override
        public BlockedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new BlockedViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_organizer_blocked_notification, parent, false));
        }

        @Override
        public void onBindViewHolder(BlockedViewHolder holder, int position) {
            BlockedAppInfo notification = notifications.get(position);
            // Icon and fallback label are both looked up by the notification's package name.
            holder.iconView.setImageDrawable(AppIconLoader2.INSTANCE.getAppIcon(notification.packageName));
            // TextUtils.isEmpty treats null and "" alike, so a notification without a title shows
            // the app's label.
            holder.titleView.setText(TextUtils.isEmpty(notification.title)
                    ? AppIconLoader2.INSTANCE.getAppLabel(notification.packageName) : notification.title);
            holder.textView.setText(notification.text);
        }

        @Override
        public int getItemCount() {
            return notifications.size();
        }
    }

    public static final class BlockedViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final TextView titleView;
        public final TextView textView;

        public BlockedViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.app_icon_image);
            titleView = itemView.findViewById(R.id.title_label);
            textView = itemView.findViewById(R.id.content_label);
        }
    }
}
