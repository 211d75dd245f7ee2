/*
 * Handles the update button in two paths. If UpdateManager.isApkValid accepts the file for this
 * version code and name, install() runs at once. Otherwise the button is disabled, the progress
 * views are shown, and the two inner listeners are stored in UpdateManager's static callback
 * fields before downloadApk starts. ProgressListener turns byte counts into the bar's percentage,
 * and ResultListener restores the views and calls install() only on success. install() hands the
 * APK to the system installer and closes the dialog.
 */
package com.quarivik.supercleaner.ui;

import android.content.Intent;
import com.oh.device.support.AppFileProvider;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;

/**
 * The update dialog's "update" button: installs the offered APK when it is already downloaded whole,
 * else downloads it, showing the progress, and installs it when the download checks out.
 */
public final class UpdateClickListener implements View.OnClickListener {
    public final File apkFile;
    public final int versionCode;
    public final String versionName;
    public final BaseDialogActivity activity;
    public final Button button;
    public final TextView probabilityLabel;
    public final ProgressBar progressBar;
    public final TextView descLabel;
    public final TextView uploadingLabel;
    public final String url;

    public UpdateClickListener(File apkFile, int versionCode, String versionName, BaseDialogActivity activity,
                               Button button, TextView probabilityLabel, ProgressBar progressBar,
                               TextView descLabel, TextView uploadingLabel, String url) {
        this.apkFile = apkFile;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.activity = activity;
        this.button = button;
        this.probabilityLabel = probabilityLabel;
        this.progressBar = progressBar;
        this.descLabel = descLabel;
        this.uploadingLabel = uploadingLabel;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        if (UpdateManager.instance.isApkValid(apkFile, versionCode, versionName)) {
            install();
            return;
        }
        // Disabled so a second click cannot start another download; ResultListener enables it
        // again whatever the outcome, so a failed download can be retried.
        button.setEnabled(false);
        progressBar.setProgress(0);
        progressBar.setVisibility(View.VISIBLE);
        uploadingLabel.setVisibility(View.VISIBLE);
        // These callbacks are static fields, so they are set before downloadApk is called, and
        // each click replaces those left from an earlier one.
        UpdateManager.progressCallback = new ProgressListener();
        UpdateManager.resultCallback = new ResultListener();
        UpdateManager.instance.downloadApk(url, apkFile, versionCode, versionName);
    }

    public final void install() {
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? AppFileProvider.getUri(apkFile) : Uri.fromFile(apkFile);
        // The read-grant flag lets the installer open the file through that URI.
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
        activity.dismissDialog();
    }

    /** Bytes read so far and the total: shown as a percentage. */
    public final class ProgressListener extends Lambda implements ResultCallback<Long, Long, Unit> {
        public ProgressListener() {
            super(2);
        }

        @Override
        public Unit invoke(Long read, Long total) {
            // Skips the update when the total is zero or negative, which avoids dividing by zero;
            // for example, 512 bytes read of 2048 gives 512 * 100 / 2048 = 25.
            if (total > 0) {
                progressBar.setProgress((int) (read * 100 / total));
            }
            return Unit.INSTANCE;
        }
    }

    /** Whether the download checked out: installs it, or lets the user try again. */
    public final class ResultListener extends Lambda implements ResultCallback<Boolean, String, Unit> {
        public ResultListener() {
            super(2);
        }

        @Override
        public Unit invoke(Boolean success, String message) {
            progressBar.setVisibility(View.GONE);
            uploadingLabel.setVisibility(View.GONE);
            button.setEnabled(true);
            if (Boolean.TRUE.equals(success)) {
                install();
            }
            return Unit.INSTANCE;
        }
    }
}
