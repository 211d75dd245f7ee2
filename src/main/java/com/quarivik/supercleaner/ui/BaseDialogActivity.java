/*
 * Activity base that owns at most one shown Dialog and carries one string extra from its current
 * intent onto the intents it starts and the intents it receives. showDialog replaces any open
 * dialog, and onDestroy dismisses whatever is left, so the dialog field does not outlive the
 * activity. copyTrackingExtra is the shared step used by onNewIntent, startActivity and
 * startActivityForResult, each time copying from the current intent to the newer one.
 */
package com.quarivik.supercleaner.ui;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

public abstract class BaseDialogActivity extends BaseActivity implements PlaceholderMarker {
    public static final String EXTRA_SOURCE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String EXTRA_REFERRER = StringDecoder.decode(new byte[]{}, new byte[]{});
    public Dialog dialog;

    public void onDestroy() {
        super.onDestroy();
        dismissDialog();
    }

    /**
     * Copies the extra from the intent being replaced before setIntent, because after setIntent
     * the old value can no longer be read through getIntent; a null intent leaves the current
     * intent untouched.
     */
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            copyTrackingExtra(getIntent(), intent);
            setIntent(intent);
        }
    }

    public void startActivity(Intent intent, Bundle bundle) {
        Intent intent2 = getIntent();
        copyTrackingExtra(intent2, intent);
        super.startActivity(intent, bundle);
        if (DebugChecker.isDebuggable()) {
            ComponentName component = intent.getComponent();
            if (component != null) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                component.getShortClassName();
            }
        }
    }

    public void startActivityForResult(Intent intent, int i) {
        copyTrackingExtra(getIntent(), intent);
        super.startActivityForResult(intent, i);
        if (DebugChecker.isDebuggable()) {
            ComponentName component = intent.getComponent();
            if (component != null) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                component.getShortClassName();
            }
        }
    }

    public void dismissDialog() {
        if (this.dialog != null) {
            this.dialog.dismiss();
            this.dialog = null;
        }
    }

    /**
     * Copies only a non-empty value, so a value already in the target is not overwritten by a
     * missing one; exceptions are swallowed in non-debuggable builds and rethrown when debuggable.
     */
    public final void copyTrackingExtra(Intent intent, Intent intent2) {
        try {
            String stringExtra = intent.getStringExtra(EXTRA_REFERRER);
            if (!TextUtils.isEmpty(stringExtra)) {
                intent2.putExtra(EXTRA_REFERRER, stringExtra);
                StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } catch (Exception e) {
            if (DebugChecker.isDebuggable()) {
                throw e;
            }
        }
    }

    /**
     * Does nothing once the activity is finishing; otherwise it dismisses the previous dialog
     * first, so only one dialog is tracked and shown at a time.
     */
    public void showDialog(Dialog dialog2) {
        if (!isFinishing()) {
            dismissDialog();
            this.dialog = dialog2;
            this.dialog.show();
        }
    }


}
