/*
 * Loads the metadata of an APK file in the background and writes the package name, icon and a
 * version subtitle into the shared ApkInfoItem. It then posts a view refresh to that item's
 * handler. invoke compares the archive's versionCode with an installed package of the same name.
 * If that package is not installed, the lookup throws, the exception is caught, and the installed
 * version stays -1, so the file is labelled as new. All of this is skipped while the item's
 * updatePaused flag is set, and the return value is always Unit.INSTANCE.
 */
package com.quarivik.supercleaner.ui;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.oh.app.R;

public final class ApkInfoLoadTask extends LambdaBase implements Callback<Unit> {
    public ApkInfoLoadTask(ApkInfoItem apkInfoHolder, ApkInfoItem.ApkInfoViewHolder viewHolder) {
        // The argument 0 is passed to LambdaBase, and both targets are kept so that invoke can
        // fill one and refresh the other.
        super(0);
        this.apkInfoHolder = apkInfoHolder;
        this.callback = viewHolder;
    }

    @Override
    public Object invoke() {
        ApkInfoItem info = this.apkInfoHolder;

        final ApkInfoItem.ApkInfoViewHolder viewHolder = this.callback;


        if (!info.updatePaused) {

            PackageManager packageManager = info.context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageArchiveInfo(info.filePath, PackageManager.GET_ACTIVITIES);
            // -1 stands for "not installed", so any real archive versionCode compares as newer.
            int installedVersionCode = -1;
            if (packageInfo != null) {
                info.loadedLabel = packageInfo.packageName;
                ApplicationInfo ai = packageInfo.applicationInfo;
                // Pointing both source directories at the archive file lets loadIcon read
                // resources from a package that is not installed.
                ai.sourceDir = info.filePath;
                ai.publicSourceDir = info.filePath;

                info.icon = ai.loadIcon(packageManager);
                try {
                    if (info.loadedLabel != null) {
                        Preconditions.checkNotNull(info.loadedLabel);
                        PackageInfo installedPackageInfo = packageManager.
                                getPackageInfo(info.loadedLabel, PackageManager.GET_META_DATA);
                        installedVersionCode = installedPackageInfo.versionCode;
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                // Equal versions count as old: archive 5 against installed 5 gives the old string,
                // while archive 6 against installed 5 gives the new one.
                if (packageInfo.versionCode <= installedVersionCode) {
                    info.subtitle = info.context.getString(R.string.app_manager_apk_info_version_old,
                                    packageInfo.versionName);
                } else {
                    info.subtitle = info.context.getString(R.string.app_manager_apk_info_version_new,
                                    packageInfo.versionName);
                }

            }
            // This fallback covers an unreadable archive, where packageInfo is null, and also a
            // null result from loadIcon.
            if (info.icon == null) {
                info.icon = PermissionUtils.getDrawable(info.context, R.drawable.default_app_launcher);
            }

            // The refresh is posted only after every field is set, so updateViews sees the
            // finished label, icon and subtitle on the handler's thread.
            info.handler.post(() -> ApkInfoItem.updateViews(info, viewHolder));
        }

        return Unit.INSTANCE;
    }

    public final ApkInfoItem apkInfoHolder;
    public final ApkInfoItem.ApkInfoViewHolder callback;
}
