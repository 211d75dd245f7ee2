package com.oh.app.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.quarivik.supercleaner.ui.BaseDialogActivity;
import com.quarivik.supercleaner.ui.EventTracker;
import com.quarivik.supercleaner.ui.HashUtils;
import com.quarivik.supercleaner.ui.ImmersiveHelper;
import com.quarivik.supercleaner.ui.PermissionList;
import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.RequestNextCallback;
import com.quarivik.supercleaner.ui.ShortcutIntentHandler;
import com.quarivik.supercleaner.ui.StringDecoder;
import com.quarivik.supercleaner.ui.TaskRecord;
import com.quarivik.supercleaner.ui.UsageTracker;
import com.oh.app.R;
import com.oh.app.main.MainActivity;

import java.util.ArrayList;
import java.util.Iterator;

public final class PermissionAcquireActivity extends BaseDialogActivity {
    public ArrayList<TaskRecord> permissionListeners = new ArrayList<>();
    public Intent originalIntent = null;
    public ViewGroup rootView;
    public View closeView;
    public View openButton;

    public final void navigateBack() {
        if (!this.isFinishing()) {
            Intent oldIntent = this.originalIntent;
            if (oldIntent != null) {
                ShortcutIntentHandler shortcutIntentHandler = ShortcutIntentHandler.INSTANCE;
                Preconditions.checkNotNull(oldIntent);
                ShortcutIntentHandler.handleIntent(this, oldIntent);
                this.finish();
                this.overridePendingTransition(R.anim.enter_fade_in, R.anim.enter_fade_out);
            } else {
                Intent newIntent = new Intent(this, MainActivity.class);
                newIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{
                }), true);
                this.startActivity(newIntent);
                this.overridePendingTransition(R.anim.enter_fade_in, R.anim.enter_fade_out);
                this.finish();
            }

        }
    }

    public static final void onOpenClick(PermissionAcquireActivity activity, View view) {
        ArrayList permissions = new ArrayList<>();
        for (EventTracker.Event event : PermissionList.ALL) {
            EventTracker tracker = EventTracker.INSTANCE;
            Preconditions.checkNotNullValue(event, StringDecoder.decode(new byte[]{}, new byte[]{
            }));
            if (EventTracker.checkPermissionDefault(tracker, activity, event, null, 4) == EventTracker.PermissionResult.DENIED) {
                permissions.add(event);
            }
        }

        Iterator recordIt = permissions.iterator();
        Preconditions.checkNotNullValue(recordIt, StringDecoder.decode(new byte[]{}, new byte[]{
        }));
        if (recordIt.hasNext()) {
            EventTracker.INSTANCE.requestPermission(activity, (EventTracker.Event) recordIt.next(), new RequestNextCallback(recordIt, activity));
        }
    }

    public static final void requestNext(PermissionAcquireActivity activity, Iterator iterator) {
        EventTracker.INSTANCE.requestPermission(activity, (EventTracker.Event) iterator.next(), new RequestNextCallback(iterator, activity));
    }

    public static final void bringToFront(PermissionAcquireActivity activity) {
        Intent intent = new Intent(activity, PermissionAcquireActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    public static final void onCloseClick(PermissionAcquireActivity activity, View view) {
        activity.navigateBack();
        UsageTracker.trace(StringDecoder.decode(new byte[]{}, new byte[]{
        }));
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_acc_acquire);
        View rootView = this.findViewById(R.id.root_view);
        Preconditions.checkNotNullValue(rootView, StringDecoder.decode(new byte[]{}, new byte[]{
        }));
        this.rootView = (ViewGroup) rootView;
        View closeView = this.findViewById(R.id.close_view);
        Preconditions.checkNotNullValue(closeView, StringDecoder.decode(new byte[]{}, new byte[]{
        }));
        this.closeView = closeView;
        View openButton = this.findViewById(R.id.open_button);
        Preconditions.checkNotNullValue(openButton, StringDecoder.decode(new byte[]{}, new byte[]{
        }));
        this.openButton = openButton;
        this.originalIntent = this.getIntent().getParcelableExtra(StringDecoder.decode(new byte[]{}, new byte[]{
        }));
        ImmersiveHelper immersiveHelper = ImmersiveHelper.companion.get(this);
        immersiveHelper.setup();
        immersiveHelper.install();

        ImmersiveHelper.Companion immersiveCompanion = ImmersiveHelper.companion;
        ViewGroup group = this.rootView;
        if (group == null) {
            Preconditions.throwNullError(StringDecoder.decode(new byte[]{}, new byte[]{
            }));
        }

        int statusBarHeight = ImmersiveHelper.statusBarHeight;
        group.setPadding(0, statusBarHeight, 0, 0);
        View clickTarget = this.closeView;
        if (clickTarget == null) {
            Preconditions.throwNullError(StringDecoder.decode(new byte[]{}, new byte[]{
            }));
        }

        clickTarget.setOnClickListener(it -> onCloseClick(this, it));
        clickTarget = this.openButton;
        if (clickTarget == null) {
            Preconditions.throwNullError(StringDecoder.decode(new byte[]{}, new byte[]{
            }));
        }

        clickTarget.setOnClickListener(it -> onOpenClick(this, it));
    }

    public void onBackPressed() {
        this.navigateBack();
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = HashUtils.getItemId(new byte[]{}, new byte[]{
        }, item);
        if (itemId == android.R.id.home) {
            this.navigateBack();
        }

        return super.onOptionsItemSelected(item);
    }

    public void onResume() {
        super.onResume();
        EventTracker.INSTANCE.refresh();
        Iterator<TaskRecord> recordIt = this.permissionListeners.iterator();

        while (recordIt.hasNext()) {
            TaskRecord record = recordIt.next();
            EventTracker.PermissionResult result = EventTracker.checkPermissionDefault(EventTracker.INSTANCE, this, record.event, null, 4);
            record.setState(result);
        }

        Iterable permissionList = PermissionList.ALL;
        ArrayList pending = new ArrayList<>();
        Iterator permissionIt = permissionList.iterator();

        while (permissionIt.hasNext()) {
            Object element = permissionIt.next();
            boolean matches;
            if (EventTracker.checkPermissionDefault(EventTracker.INSTANCE, this, (EventTracker.Event) element, null, 4) == EventTracker.PermissionResult.DENIED) {
                matches = true;
            } else {
                matches = false;
            }

            if (matches) {
                pending.add(element);
            }
        }

        if (pending.isEmpty()) {
            Toast.makeText(this, StringDecoder.decode(new byte[]{}, new byte[]{
            }), 0).show();
            this.navigateBack();
        }

    }
}
