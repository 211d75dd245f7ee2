/*
 * Walks the user through granting the call assistant's permissions, then opens the call assistant
 * home screen. onCreate sets up a translucent status bar, a toolbar with an up arrow, and a button
 * that runs checkPermissions; an intent extra can run that check at once. checkPermissions goes
 * straight home when nothing is missing. Otherwise it either requests the permissions still
 * missing at runtime, or shows a dialog pointing to app settings. onRequestPermissionsResult asks
 * CallSettings again and goes home once nothing is reported. navigateToHome marks the guide as
 * shown and finishes this screen.
 */
package com.oh.app.modules.callassistant.guide;

import androidx.appcompat.app.ActionBar;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import com.quarivik.supercleaner.ui.BackgroundExecutor3;
import com.quarivik.supercleaner.ui.BaseDialogActivity;
import com.quarivik.supercleaner.ui.CallSettings;
import com.quarivik.supercleaner.ui.DisplayUtils;
import com.quarivik.supercleaner.ui.HashUtils;
import com.quarivik.supercleaner.ui.PermissionChecker2;
import com.quarivik.supercleaner.ui.PermissionHelper;
import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.StatusBarHelper;
import com.quarivik.supercleaner.ui.StringDecoder;
import com.oh.app.R;
import com.oh.app.modules.callassistant.home.CallAssistantActivity;

import java.util.ArrayList;
import java.util.List;

public final class GuideActivity extends BaseDialogActivity {

    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String EXTRA_CHECK_PERMISSIONS = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Handler for the dialog's OK button: closes the dialog first, then opens the app settings
     * screen so the remaining permissions can be enabled by hand.
     */
    public final static void onOkClicked(GuideActivity activity, List permissions, View view) {
        activity.dismissDialog();
        PermissionChecker2.openAppSettings(activity);
    }

    /**
     * Close and cancel only dismiss the dialog, leaving the user on the guide, where the grant
     * button can start the check again.
     */
    public final static void onCloseClicked(GuideActivity activity, View view) {
        activity.dismissDialog();
    }

    public final static void onGrantClicked(GuideActivity activity, View view) {
        activity.checkPermissions();
        BackgroundExecutor3.trace(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public final static void onCancelClicked(GuideActivity activity, View view) {
        activity.dismissDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_assistant_guide);
        StatusBarHelper statusBarHelper = StatusBarHelper.DEFAULT.create(this);
        statusBarHelper.setTranslucent();
        statusBarHelper.apply();
        View root_view = findViewById(R.id.root_view);
        // Pushes the content below the status bar, which the translucent setting lets the layout
        // draw under.
        root_view.setPadding(0, StatusBarHelper.statusBarHeight, 0, 0);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        findViewById(R.id.button).setOnClickListener(view -> {
            onGrantClicked(GuideActivity.this, view);
        });

        /* the caller may ask for the permission check right away. */
        if (getIntent().getBooleanExtra(EXTRA_CHECK_PERMISSIONS, false)) {
            // The extra defaults to false, so a plain launch waits for the grant button.
            checkPermissions();
        }
        BackgroundExecutor3.trace(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public final void checkPermissions() {
        // Below Android M, permissions are granted at install time and cannot be requested at
        // runtime, so the guide is skipped.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            navigateToHome();
            return;
        }

        // Passes false here, while onRequestPermissionsResult passes true, so the two checks may
        // report different lists.
        List<String> permissions = CallSettings.INSTANCE.getUngrantedPermissions(this, false);
        if (permissions.isEmpty()) {
            navigateToHome();
        } else {
            List<String> requestPermissions = new ArrayList<>();

            // Keeps only what PermissionHelper still sees as denied. For example, if CallSettings
            // reports [A, B] and A is granted, only B is requested. If both pass, the list is
            // empty and the dialog branch runs instead.
            for (String permission : permissions) {
                if (!PermissionHelper.isGranted(this, permission)) {
                    requestPermissions.add(permission);
                }
            }

            Preconditions.logPermissions(StringDecoder.decode(new byte[]{}, new byte[]{}), requestPermissions);

            /* request ungranted permissions. */
            if (!requestPermissions.isEmpty()) {
                String[] requests = requestPermissions.toArray(new String[0]);
                // Request code 0 is never checked; any result lands in onRequestPermissionsResult.
                requestPermissions(requests, 0);
            } else {
                /* show ungranted permissions dialog. */
                LayoutInflater inflater = LayoutInflater.from(this);
                // Inflated with no parent because the Dialog supplies the window that hosts it.
                View root = inflater.inflate(R.layout.dialog_prevent_back, null);
                TextView titleLabel = root.findViewById(R.id.titleLabel);
                TextView contentLabel = root.findViewById(R.id.contentLabel);
                Button okButton = root.findViewById(R.id.okButton);
                Button cancelButton = root.findViewById(R.id.cancelButton);
                titleLabel.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                contentLabel.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                okButton.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                cancelButton.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                okButton.setOnClickListener((View view) -> GuideActivity.onOkClicked(this, permissions, view));
                AppCompatImageView closeImageView = root.findViewById(R.id.closeImageView);
                closeImageView.setOnClickListener(view -> onCloseClicked(GuideActivity.this, view));
                cancelButton.setOnClickListener(view -> onCancelClicked(GuideActivity.this, view));
                Dialog dialog = new Dialog(this);
                dialog.setContentView(root);
                // showDialog and dismissDialog come from BaseDialogActivity and manage this dialog
                // together. The window is sized only after it is shown, and only when the dialog
                // has a window.
                showDialog(dialog);
                Window window = dialog.getWindow();
                if (window != null) {
                    int width = DisplayUtils.getScreenWidth();
                    // The screen width, a margin of 24 and a wrap-content height go to
                    // HashUtils.setWindowParams, which sets the dialog's size.
                    int margin = 24;
                    int height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    HashUtils.setWindowParams(margin, width, window, height);
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow finishes the guide; the item is still passed to super either way.
        if (HashUtils.getItemId(new byte[]{}, new byte[]{}, item) == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        Preconditions.logPermissions(StringDecoder.decode(new byte[]{}, new byte[]{}), permissions);

        // Runs whatever the user chose. If anything is still reported, the guide stays open and
        // the grant button can retry.
        List<String> requiredPermissions = CallSettings.INSTANCE.getUngrantedPermissions(this, true);
        if (requiredPermissions.isEmpty()) {
            navigateToHome();
            BackgroundExecutor3.trace(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public final void navigateToHome() {
        // Records that the guide was shown before leaving.
        CallSettings.INSTANCE.setGuideShown(true);

        Intent intent = new Intent(this, CallAssistantActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses a CallAssistantActivity already in the task, clearing
        // activities above it, rather than stacking a second copy. finish then removes the guide.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

}
