/*
 * Shows a screen that lists the app's permissions, each as a row with its own request button, plus
 * one bottom button that asks for every permission still denied. onCreate builds five records, all
 * starting as DENIED, and onResume sets each record's real state through EventTracker, rebuilds
 * the rows and shows how many events in the permissions list are still denied. When that count
 * reaches zero, the screen shows a toast and closes. A row click asks for one permission and then
 * relaunches this activity, so onResume runs again and redraws everything.
 */
package com.oh.app.permission;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.quarivik.supercleaner.ui.AnimUtils;
import com.quarivik.supercleaner.ui.BaseDialogActivity;
import com.quarivik.supercleaner.ui.EventTracker;
import com.quarivik.supercleaner.ui.HashUtils;
import com.quarivik.supercleaner.ui.PermissionList;
import com.quarivik.supercleaner.ui.PermissionRequestCallback;
import com.quarivik.supercleaner.ui.PermissionStates;
import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.ColorCompat;
import com.quarivik.supercleaner.ui.StringDecoder;
import com.quarivik.supercleaner.ui.StringUtils;
import com.quarivik.supercleaner.ui.TaskRecord;
import com.quarivik.supercleaner.ui.BackgroundExecutor3;
import com.oh.app.common.R;
import com.oh.app.view.BottomButtonLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

public final class PermissionRequestActivity extends BaseDialogActivity {

    /**
     * Row container, set in onCreate; onResume needs it to be set first.
     */
    public ViewGroup permissionsContainer;
    /**
     * Records shown as rows; each row's state field is overwritten in every onResume.
     */
    public ArrayList<TaskRecord> permissionItems;
    /**
     * Events that the denied count and the bottom button work from; this list is separate from
     * permissionItems, so rows and count can differ.
     */
    public final ArrayList<EventTracker.Event> permissions = PermissionList.getPermissions();

    public PermissionRequestActivity() {
        super();
        new LinkedHashMap<>();
        this.permissionItems = new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those lookups would find
        // nothing.
        this.setContentView(R.layout.activity_permission_request);
        Toolbar tbToolbar = this.findViewById(R.id.toolbar);
        this.setupToolbar(tbToolbar);
        ActionBar actionBar = this.getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        Window window = this.getWindow();
        window.setStatusBarColor(ColorCompat.getColor(this, R.color.secondary_orange));
        View llPermissions = this.findViewById(R.id.ll_permissions);
        Preconditions.checkNotNullExpressionValue(llPermissions, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.permissionsContainer = (ViewGroup)llPermissions;
        // Bottom button: flashing, positive style, and its click runs requestMissingPermissions.
        BottomButtonLayout blRequestPermisison = (BottomButtonLayout)findViewById(R.id.btn_request_permission);
        blRequestPermisison.getFlashButton().setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blRequestPermisison.setPositive(true);
        blRequestPermisison.getFlashButton().startFlash();
        blRequestPermisison.getFlashButton().setOnClickListener((v) -> {
            requestMissingPermissions(this, v);
        });

        // 构建权限列表
        ArrayList<TaskRecord> permissions = new ArrayList<TaskRecord>();

        // Every record starts as DENIED; onResume replaces that with the real state before any row
        // is drawn.
        permissions.add(new TaskRecord(
                EventTracker.Event.BACKGROUND_START_ACTIVITY,
                R.drawable.svg_permission_request_background_start_activity,
                getResources().getString(R.string.permission_request_background_start_activity_title),
                getResources().getString(R.string.permission_request_background_start_activity_desc),
                EventTracker.PermissionResult.DENIED,
                StringDecoder.decode(new byte[]{}, new byte[]{})
        ));

        permissions.add(new TaskRecord(
                EventTracker.Event.SYSTEM_ALERT_WINDOW,
                R.drawable.svg_permission_request_system_alert_window,
                getResources().getString(R.string.permission_request_system_alert_window_title),
                getResources().getString(R.string.permission_request_system_alert_window_desc),
                EventTracker.PermissionResult.DENIED,
                StringDecoder.decode(new byte[]{}, new byte[]{})
        ));

        permissions.add(new TaskRecord(
                EventTracker.Event.USAGE_ACCESS,
                R.drawable.svg_permission_request_usage_access,
                getResources().getString(R.string.permission_request_usage_access_title),
                getResources().getString(R.string.permission_request_usage_access_desc),
                EventTracker.PermissionResult.DENIED,
                StringDecoder.decode(new byte[]{}, new byte[]{})
        ));

        permissions.add(new TaskRecord(
                EventTracker.Event.ACCESS_NOTIFICATIONS,
                R.drawable.svg_permission_request_access_notifications,
                getResources().getString(R.string.permission_request_access_notifications_title),
                getResources().getString(R.string.permission_request_access_notifications_desc),
                EventTracker.PermissionResult.DENIED,
                StringDecoder.decode(new byte[]{}, new byte[]{})
        ));

        permissions.add(new TaskRecord(
                EventTracker.Event.POST_NOTIFICATION,
                R.drawable.svg_permission_request_post_notification,
                getResources().getString(R.string.permission_request_post_notification_title),
                getResources().getString(R.string.permission_request_post_notification_desc),
                EventTracker.PermissionResult.DENIED,
                StringDecoder.decode(new byte[]{}, new byte[]{})
        ));

        // The order here matters: index 1 is the system alert window record, and the removal below
        // relies on that position.
        this.permissionItems = AnimUtils.arrayListOf(
                permissions.get(0),
                permissions.get(1),
                permissions.get(2),
                permissions.get(3),
                permissions.get(4)
        );

        // Runs only when PermissionStates is loaded and has a name; if the name matches the prefix
        // check, index 1 is dropped from both lists.
        if (PermissionStates.INSTANCE.isLoaded() && PermissionStates.INSTANCE.getName() != null) {
            String lastPromptedPermission = PermissionStates.INSTANCE.getName();
            Preconditions.checkNotNull(lastPromptedPermission);
            if (StringUtils.startsWith(lastPromptedPermission,
                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                        false, 2)) {
                // drops the system alert window entry
                this.permissions.remove(1);
                // With this removal, permissionItems holds four records and onResume draws four
                // rows instead of five.
                permissionItems.remove(1);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        BackgroundExecutor3.logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Refreshes the tracker before each record's state is read, so the rows show the current
        // grants.
        EventTracker.INSTANCE.refresh();
        Iterator it = this.permissionItems.iterator();
        while(it.hasNext()) {
            TaskRecord item = (TaskRecord)it.next();
            // Example: if usage access was just granted in system settings, this returns GRANTED
            // and that row shows the check mark below.
            EventTracker.PermissionResult state = EventTracker.getPermissionState(EventTracker.INSTANCE, this, item.event, null, 4);
            EventTracker.PermissionResult result = state;
            item.setState(result);
        }

        ViewGroup container = this.permissionsContainer;
        // Guards against onResume running before onCreate set the container; the call throws
        // instead of hitting a null dereference later.
        if (container == null) {
            Preconditions.throwUninitializedProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Rows are fully rebuilt on every resume, so state changes made outside the app show up
        // without stale views.
        container.removeAllViews();
        Iterator itemIterator = this.permissionItems.iterator();
        while(itemIterator.hasNext()) {
            TaskRecord permission = (TaskRecord)itemIterator.next();
            Preconditions.checkNotNullExpressionValue(permission, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A null parent means the inflated row gets no layout params from the container until
            // addView attaches it.
            View itemView = this.getLayoutInflater().inflate(R.layout.item_permission_request, (ViewGroup)null);
            ImageView ivIcon = itemView.findViewById(R.id.ivIcon);
            ivIcon.setImageResource(permission.iconRes);
            TextView tvTitle = itemView.findViewById(R.id.tvPermissionTitle);
            tvTitle.setText(permission.title);
            TextView tvDesc = itemView.findViewById(R.id.tvPermissionDesc);
            tvDesc.setText(permission.description);
            View atvRequestPermission = itemView.findViewById(R.id.btnRequestPermission);
            // Each row's listener captures its own record, so a click asks only for that row's
            // event.
            atvRequestPermission.setOnClickListener((v) -> {
                onRequestPermissionClick(permission, this, v);
            });
            // GRANTED and NOT_NEEDED both count as satisfied: the check mark shows and the button
            // hides. Any other state, such as DENIED, shows the button instead.
            EventTracker.PermissionResult[] filterValue = new EventTracker.PermissionResult[]{EventTracker.PermissionResult.GRANTED, EventTracker.PermissionResult.NOT_NEEDED};
            boolean isChecked = AnimUtils.contains(filterValue, permission.state);
            if (isChecked) {
                itemView.findViewById(R.id.ivPermissionChecked).setVisibility(View.VISIBLE);
                atvRequestPermission.setVisibility(View.GONE);
            } else {
                itemView.findViewById(R.id.ivPermissionChecked).setVisibility(View.GONE);
                atvRequestPermission.setVisibility(View.VISIBLE);
            }

            permissionsContainer.addView(itemView);
        }

        TextView tvPermissionCount = (TextView)this.findViewById(R.id.tv_permission_count);
        // Counts only events whose state is exactly DENIED; other non-granted states are not
        // counted.
        ArrayList deniedPermissions = new ArrayList();
        Iterator eventIterator = ((Iterable)this.permissions).iterator();
        while(eventIterator.hasNext()) {
            Object element = eventIterator.next();
            EventTracker.Event event = (EventTracker.Event)element;
            if (EventTracker.getPermissionState(EventTracker.INSTANCE, this, event, null, 4) ==
                    EventTracker.PermissionResult.DENIED ) {
                deniedPermissions.add(element);
            }
        }

        tvPermissionCount.setText(String.valueOf(deniedPermissions.size()));
        // With nothing left denied, the screen closes itself, so it can't stay open with nothing
        // to do.
        if (deniedPermissions.isEmpty()) {
            Toast.makeText(
                    this,
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    Toast.LENGTH_SHORT
            ).show();
            this.finish();
        }

    }

    /**
     * Collects the denied events, then asks only for the first one. It passes the iterator and
     * this activity to PermissionRequestCallback, which holds the remaining events.
     */
    public static final void requestMissingPermissions(PermissionRequestActivity activity, View view) {
        Preconditions.checkNotNullParameter(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        BackgroundExecutor3.logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ArrayList permissions = new ArrayList();
        Iterator eventIterator = ((Iterable)activity.permissions).iterator();
        while(eventIterator.hasNext()) {
            Object element = eventIterator.next();
            EventTracker.Event event = (EventTracker.Event)element;
            EventTracker tracker = EventTracker.INSTANCE;
            Preconditions.checkNotNullExpressionValue(event, StringDecoder.decode(new byte[]{}, new byte[]{}));
            EventTracker.PermissionResult state = EventTracker.getPermissionState(tracker, activity, event, null, 4);
            // Events in any state other than DENIED are skipped, so they are never asked for
            // again.
            if (state == EventTracker.PermissionResult.DENIED ) {
                permissions.add(element);
            }
        }

        Iterator pending = permissions.iterator();
        Preconditions.checkNotNullExpressionValue(pending, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // If nothing is denied, no request is made and the click does nothing past logging.
        if (pending.hasNext()) {
            EventTracker.INSTANCE.requestPermission(activity, (EventTracker.Event)pending.next(), (EventTracker.Callback)(new PermissionRequestCallback(pending, activity)));
        }
    }

    /**
     * Asks for the next pending event and gives the same iterator to a new callback, so the chain
     * keeps moving through the list. The caller must check hasNext first, because next() is called
     * here without a check.
     */
    public static final void requestNext(PermissionRequestActivity activity, Iterator pending) {
        if (activity == null) {
            // Throwing null raises a NullPointerException, so a null activity fails at once.
            throw null;
        }
        EventTracker.INSTANCE.requestPermission(activity, (EventTracker.Event)pending.next(), (EventTracker.Callback)(new PermissionRequestCallback(pending, activity)));
    }

    public static final void onRequestPermissionClick(TaskRecord permission, PermissionRequestActivity activity, View view) {
        Preconditions.checkNotNullParameter(permission, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNullParameter(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The log event name is the record's tag joined with a fixed suffix.
        BackgroundExecutor3.logEvent(Preconditions.stringPlus(permission.tag, StringDecoder.decode(new byte[]{}, new byte[]{})));
        // The callback ignores which event came back and always relaunches, whether or not the
        // permission was granted.
        EventTracker.INSTANCE.requestPermission((Context)activity, permission.event, (EventTracker.Callback)(new EventTracker.Callback() {
            @Override
            public void onResult(EventTracker.Event event) {
                Preconditions.checkNotNullParameter(event, StringDecoder.decode(new byte[]{}, new byte[]{}));
                PermissionRequestActivity.relaunch(activity);
            }
        }));
    }

    /**
     * Brings this activity back to the front so that onResume runs again and redraws the rows and
     * the count.
     */
    public static final void relaunch(PermissionRequestActivity activity) {
        if (activity == null) {
            throw null;
        }
        Intent intent = new Intent((Context)activity, PermissionRequestActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses the running instance if it is in the task and closes
        // any activities above it, instead of stacking a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item) {
        // When the id check passes, the activity finishes, but the item is still handed to the
        // superclass afterwards.
        if (HashUtils.getItemId(new byte[]{}, new byte[]{}, item) == 16908332)
            this.finish();
        return super.onOptionsItemSelected(item) ;
    }

}
