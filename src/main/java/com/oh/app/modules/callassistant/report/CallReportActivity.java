/*
 * Shows a one-time report dialog for a single call, described by intent extras, and can appear
 * over the lock screen. onCreate sets up the lock-screen window behaviour and copies the extras
 * into fields. onWindowFocusChanged builds the dialog from those fields exactly once. The static
 * click handlers receive the activity explicitly and read that same state. The handlers place a
 * call through CallLogger, open a contact intent, toggle the black list, or open a menu that turns
 * the assistant off. Dismissing the dialog finishes the activity.
 */
package com.oh.app.modules.callassistant.report;

import androidx.appcompat.app.AlertDialog;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;


import com.quarivik.supercleaner.ui.BackgroundExecutor3;
import com.quarivik.supercleaner.ui.BaseDialogActivity;
import com.quarivik.supercleaner.ui.CallLogger;
import com.quarivik.supercleaner.ui.CallSettings;
import com.quarivik.supercleaner.ui.CollectionUtils;
import android.app.KeyguardManager.KeyguardDismissCallback;
import android.view.WindowManager;
import com.quarivik.supercleaner.ui.PermissionStates;
import com.quarivik.supercleaner.ui.Preferences;
import com.quarivik.supercleaner.ui.StringDecoder;
import com.oh.app.R;
import com.oh.app.modules.callassistant.data.BlackListData;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Dialog-hosting activity; all of its UI is built lazily on the first window focus change rather
 * than in onCreate.
 */
public final class CallReportActivity extends BaseDialogActivity {

    /**
     * Keys for the extras that onCreate reads; callers launching this activity must use these same
     * constants.
     */
    public static final String EXTRA_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String EXTRA_PHONE_NUMBER = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String EXTRA_TIME = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String EXTRA_IS_INCOMING = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String EXTRA_IS_BLOCKED = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Set on the first focus change so later gains or losses of focus do not build a second
     * dialog.
     */
    public boolean dialogShown;
    public String contactName;
    public String phoneNumber;
    public long callTime;
    public boolean isIncoming;
    public boolean isBlocked;
    /**
     * Created on the first settings click and reused for every later click.
     */
    public PopupWindow menuPopup;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lock-screen handling runs only when both PermissionStates checks return false.
        if (!PermissionStates.INSTANCE.isKeyguardEnabled() && !PermissionStates.INSTANCE.isOverlayEnabled()) {
            // Show above the lock screen and dismiss the keyguard when it is not secure
            boolean supportKeyguard = false;
            // The service is looked up by a decoded name and cast, so the null check below guards
            // a failed lookup.
            KeyguardManager keyguardManager = (KeyguardManager) getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{})
            );
            if (keyguardManager != null) {
                try {
                    // Any exception is swallowed and leaves the value false, which sends control
                    // into the dismissal branch below.
                    supportKeyguard = keyguardManager.isKeyguardSecure();
                } catch (Throwable ignored) {
                }
            }

            // setShowWhenLocked exists from API 27; older releases use the equivalent window flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                setShowWhenLocked(true);
            } else {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
            }
            if (!supportKeyguard) {
                // API 26+ asks KeyguardManager to dismiss with a callback that overrides nothing;
                // older releases use the window flag.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (keyguardManager != null) {
                        keyguardManager.requestDismissKeyguard(this, new KeyguardDismissCallback() {});
                    }
                } else {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
                }
            }
            // Lets the layout extend behind the status bar, which is made fully transparent (color
            // 0).
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(0);
        }

        // Missing extras become empty strings, so later code never sees null names or numbers; the
        // time defaults to 0 and both booleans to false.
        String name = getIntent().getStringExtra(EXTRA_NAME);
        this.contactName = name != null ? name : "";
        String phone = getIntent().getStringExtra(EXTRA_PHONE_NUMBER);
        this.phoneNumber = phone != null ? phone : "";
        this.callTime = getIntent().getLongExtra(EXTRA_TIME, 0);
        this.isIncoming = getIntent().getBooleanExtra(EXTRA_IS_INCOMING, false);
        this.isBlocked = getIntent().getBooleanExtra(EXTRA_IS_BLOCKED, false);

        BackgroundExecutor3.trace(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // This callback fires on every focus gain and loss, so without the flag each change would
        // stack another dialog.
        if (dialogShown) {
            return;
        }
        dialogShown = true;

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        View contentView = LayoutInflater.from(this).inflate(R.layout.call_assistant_block_report_dialog, null);
        contentView.findViewById(R.id.close_view).setOnClickListener(view -> onCloseClick(this, view));
        contentView.findViewById(R.id.setting_view).setOnClickListener(view -> onSettingsClick(this, view));

        TextView titleLabel = (TextView) contentView.findViewById(R.id.title_label);
        // Falls back to the number when there is no name, e.g. an empty name with number "5551234"
        // shows "5551234".
        titleLabel.setText(TextUtils.isEmpty(contactName) ? phoneNumber : contactName);
        TextView textIcon = (TextView) contentView.findViewById(R.id.icon_text_view);
        ImageView imageIcon = (ImageView) contentView.findViewById(R.id.icon_image_view);
        // The letter avatar is used only when CallSettings.isAlphabetic accepts the first
        // character, e.g. "Anna" shows "A"; an empty name always shows the image icon.
        if (contactName == null || contactName.isEmpty() || !CallSettings.INSTANCE.isAlphabetic(contactName.charAt(0))) {
            textIcon.setVisibility(View.INVISIBLE);
            imageIcon.setVisibility(View.VISIBLE);
        } else {
            textIcon.setVisibility(View.VISIBLE);
            imageIcon.setVisibility(View.INVISIBLE);
            textIcon.setText(String.valueOf(contactName.charAt(0)));
        }
        TextView subtitleLabel = (TextView) contentView.findViewById(R.id.subtitle_label);
        // With the default time of 0 this formats the epoch instant in the device time zone.
        String decDateTime = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .format(new Date(callTime));
        // Incoming calls get the incoming-time string and other calls the call-time string, both
        // filled with the formatted date.
        subtitleLabel.setText(isIncoming ? getString(R.string.call_assistant_report_incoming_time, decDateTime) : getString(R.string.call_assistant_report_call_time, decDateTime));

        ImageView addImageView = (ImageView) contentView.findViewById(R.id.add_image_view);
        // The add action is wired only when there is no name; with a name the container gets no
        // listener here, and only the icon changes.
        if (TextUtils.isEmpty(contactName)) {
            addImageView.setImageResource(R.drawable.svg_call_assistant_add_contacts_1);
            contentView.findViewById(R.id.add_container).setOnClickListener(view -> onAddContactClick(this, view));
        } else {
            addImageView.setImageResource(R.drawable.svg_call_assistant_add_contacts_2);
        }

        TextView blockTitleLabel = (TextView) contentView.findViewById(R.id.block_title);
        // The label reflects the isBlocked extra as it was at creation; onBlockClick does not
        // change it.
        blockTitleLabel.setText(getString(isBlocked ? R.string.cancel_block_incoming_call : R.string.block_incoming_call));

        contentView.findViewById(R.id.call_container).setOnClickListener(view -> onCallClick(this, view));
        contentView.findViewById(R.id.block_container).setOnClickListener(view -> onBlockClick(this, view));

        builder.setView(contentView);
        // Not cancelable, so back or outside taps do not close it; closing goes through
        // onCloseClick, and the dismiss listener then finishes the activity.
        builder.setCancelable(false);
        DialogInterface.OnDismissListener dismissListener = (DialogInterface d) -> onDialogDismiss(this, d);
        builder.setOnDismissListener(dismissListener);

        // Handed to the base class, whose dismissDialog is what onCloseClick calls.
        showDialog(builder.create());
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations removes the exit transition.
        overridePendingTransition(0, 0);
    }

    /**
     * Passes the number, or an empty string when it is null, to CallLogger.
     */
    public static final void onCallClick(CallReportActivity activity, View v) {
        CallLogger.INSTANCE.logCall(activity, activity.phoneNumber != null ? activity.phoneNumber : "");
    }

    public static final void onCloseClick(CallReportActivity activity, View v) {
        activity.dismissDialog();
    }

    public static final void onDialogDismiss(CallReportActivity activity, DialogInterface d) {
        activity.finish();
    }

    /**
     * The popup is focusable and outside-touchable with a background drawable set, so taps outside
     * it can close it.
     */
    public static final void onSettingsClick(CallReportActivity activity, View v) {
        if (activity.menuPopup == null) {
            View contentView = LayoutInflater.from(activity).inflate(R.layout.call_assistant_call_report_menu, null);
            contentView.findViewById(R.id.close_view).setOnClickListener(view -> onCloseMenuClick(activity, view));
            activity.menuPopup = new PopupWindow(contentView);
            activity.menuPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            activity.menuPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            activity.menuPopup.setFocusable(true);
            activity.menuPopup.setOutsideTouchable(true);
            activity.menuPopup.setBackgroundDrawable(new BitmapDrawable());
            activity.menuPopup.update();
        }
        // The showing check keeps repeated taps from re-showing an open popup; at density 2.0 the
        // offset works out to -50 px.
        if (!activity.menuPopup.isShowing()) {
            // Shift the menu 25dp to the left of the anchor
            activity.menuPopup.showAsDropDown(v, (int) -(25 * activity.getResources().getDisplayMetrics().density), 0);
        }
    }

    /**
     * Despite the menu's close view, this also writes false to the assistant-enabled preference.
     * The popup is dismissed before finish so its window is not left attached to a finishing
     * activity.
     */
    public static final void onCloseMenuClick(CallReportActivity activity, View v) {
        Preferences.Companion.get(CallSettings.PREFS_NAME).putBoolean(CallSettings.KEY_ASSISTANT_ENABLED, false);
        if (activity.menuPopup != null) {
            activity.menuPopup.dismiss();
        }
        activity.finish();
    }

    public static final void onAddContactClick(CallReportActivity activity, View v) {
        String name = activity.contactName;
        String phone = activity.phoneNumber;
        if (phone == null) {
            phone = "";
        }
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                Uri.withAppendedPath(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{})),
                        StringDecoder.decode(new byte[]{}, new byte[]{})));
        intent.setType(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The first extra carries the name, or the number when the name is empty; the second extra
        // always carries the number.
        if (TextUtils.isEmpty(name)) {
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), phone);
        } else {
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), name);
        }
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), phone);
        activity.startActivity(intent);
    }

    /**
     * Toggles on the isBlocked extra: a blocked number is removed, and otherwise the number is
     * added with its name, or "" when the name is null.
     */
    public static final void onBlockClick(CallReportActivity activity, View v) {
        if (activity.phoneNumber != null) {

            String name = activity.contactName != null ? activity.contactName : "";
            if (activity.isBlocked) {
                CallSettings.INSTANCE.removeFromBlackList(CollectionUtils.asList(new String[]{activity.phoneNumber}));
            } else {
                BlackListData.Item item = new BlackListData.Item(activity.phoneNumber, name);
                CallSettings.INSTANCE.addToBlackList(CollectionUtils.asList(new BlackListData.Item[]{item}));
            }
        }
    }

}
