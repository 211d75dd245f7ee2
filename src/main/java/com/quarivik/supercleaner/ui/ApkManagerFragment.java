/*
 * Lists the APK files found by a scan in two expandable groups, one for packages already installed
 * on the device and one for packages that are not, and lets the user clean or install the checked
 * ones. Scan results arrive through the ApkFileScanner listener, are sorted into installedGroup or
 * notInstalledGroup, and refreshGroups keeps the shared groups list, which backs the
 * FlexibleAdapter, holding only non-empty groups. Checkbox changes reach onSelectionChanged, which
 * recounts the checked size for the buttons. Cleaning deletes the checked files, animates the rows
 * out and opens the done page. Installing walks the checked items one at a time across onResume
 * calls.
 */
package com.quarivik.supercleaner.ui;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.modules.donepage.DonePageUtils;
import com.oh.clean.CleanService;
import com.oh.clean.data.FileTypeInfo;
import com.oh.device.support.AppFileProvider;

import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public final class ApkManagerFragment extends Fragment
    implements SelectionListener {
    /**
     * Log tag; nothing in this class reads it.
     */
    public final String     tag          = StringDecoder.decode(new byte[] {}, new byte[] {});
    /**
     * Set in onAttach; every dialog, string, colour and package-manager lookup goes through it, so
     * it must be set before onCreateView runs.
     */
    public BaseDialogActivity                activity;
    public RecyclerView                      recyclerView;
    /**
     * Backing list handed to the adapter in onCreateView; refreshGroups adds and removes the two
     * group headers here, so it only holds groups that have items.
     */
    public final ArrayList<ApkInfoHeadItem>  groups       = new ArrayList<>();
    public AppCompatButton                   cleanButton;
    public AppCompatButton                   installButton;
    public FlexibleAdapter<AbstractFlexibleItem<?>>  itemAdapter;

    public ApkInfoHeadItem                   installedGroup;
    public ApkInfoHeadItem                   notInstalledGroup;
    public ViewGroup                         buttonContainer;
    public ViewGroup                         noApkGroup;

    /**
     * Set by the install button and cleared by installNextSelected once no checked item is left;
     * while true, each onResume continues the install chain.
     */
    public boolean                           installRequested;
    /**
     * The item most recently handed to the installer; onResume unchecks it so the next
     * installNextSelected call moves on to the following checked item.
     */
    public ApkInfoItem                       pendingInstall;
    /**
     * Listener callbacks are posted through a main-looper handler, so onFileTypeFound and
     * onScanFinished can touch views and the adapter directly.
     */
    public final ApkFileScanner              fileScanner  = new ApkFileScanner(new Handler(Looper.getMainLooper()));
    /**
     * Built with no looper argument, so it uses the looper of the thread that creates the
     * fragment; startClean posts the exit animation and the done page on it.
     */
    public final Handler                     handler      = new Handler();

    /**
     * Click action of the dialog's install label: closes the dialog first, then hands the file to
     * installApk.
     */
    public static final void openInstaller(ApkManagerFragment fragment, ApkInfoItem apkInfo, View view) {
        fragment.activity.dismissDialog();
        fragment.installApk(apkInfo.filePath);
    }

    /**
     * Click action of the dialog's clean label: deletes the file and removes the item from each
     * group that holds it. It then refreshes the groups so an emptied header disappears, and
     * pushes the list to the adapter with animation.
     */
    public static final void deleteApkFromClean(ApkManagerFragment fragment, ApkInfoItem apkInfo, View view) {
        fragment.activity.dismissDialog();
        for (ApkInfoHeadItem group : fragment.groups) {
            if (group.items.contains(apkInfo)) {
                fragment.deleteFile(apkInfo.filePath);
                group.removeItem(apkInfo);
            }
        }
        fragment.refreshGroups();
        fragment.itemAdapter.updateDataSet((List) fragment.groups, true);
    }

    /**
     * Long-press handler. It only acts on APK rows, and only when the package manager can parse
     * the archive; otherwise no dialog appears. It always returns false.
     */
    public static final boolean onItemLongClick(ApkManagerFragment fragment, View view, int position) {
        AbstractFlexibleItem<?> item = (AbstractFlexibleItem<?>) fragment.itemAdapter.getItem(position);
        if (item instanceof ApkInfoItem) {
            ApkInfoItem apkInfoItem = (ApkInfoItem) item;
            PackageManager packageManager = fragment.activity.getPackageManager();
            // Parses the archive file itself, so the icon, label and version come from the APK,
            // not from an installed copy.
            PackageInfo packageInfo = packageManager.getPackageArchiveInfo(apkInfoItem.filePath, PackageManager.GET_ACTIVITIES);
            if (packageInfo != null) {
                View dialogView = LayoutInflater.from(fragment.activity).inflate(R.layout.app_manager_apk_info_dialog, null);
                View findViewById = dialogView.findViewById(R.id.icon_image_view);
                AppCompatImageView iconImageView = (AppCompatImageView) findViewById;
                TextView titleLabel = (TextView) dialogView.findViewById(R.id.title_label);
                TextView bodyLabel = (TextView) dialogView.findViewById(R.id.body_label);
                TextView pathLabel = (TextView) dialogView.findViewById(R.id.path_label);
                iconImageView.setImageDrawable(packageInfo.applicationInfo.loadIcon(fragment.activity.getPackageManager()));
                titleLabel.setText(packageInfo.applicationInfo.loadLabel(fragment.activity.getPackageManager()));
                SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[] {}, new byte[] {}));
                Date date = new Date(apkInfoItem.lastModified);
                String dateString = dateFormat.format(date);
                String versionName = packageInfo.versionName;
                String formattedSize = FileSizeFormatter.INSTANCE.format(apkInfoItem.fileSize, true);
                // The detail line combines the APK's versionName, its last-modified time formatted
                // with the pattern above, and its size from FileSizeFormatter.
                bodyLabel.setText(fragment.activity.getString(R.string.app_manager_apk_info_detail, versionName, dateString, formattedSize));
                String localPath = apkInfoItem.filePath;
                // When the path starts with the external storage root plus the suffix, that prefix
                // is cut off so the dialog shows a shorter path; other paths are shown whole.
                String externalPath = Environment.getExternalStorageDirectory().getPath() + StringDecoder.decode(new byte[] {}, new byte[] {});
                if (localPath.startsWith(externalPath)) {
                    localPath = localPath.substring(externalPath.length());
                }
                pathLabel.setText(localPath);
                dialogView.findViewById(R.id.install_label).setOnClickListener(clickedView -> {
                    openInstaller(fragment, apkInfoItem, clickedView);
                });
                dialogView.findViewById(R.id.clean_label).setOnClickListener(clickedView -> {
                    deleteApkFromClean(fragment, apkInfoItem, clickedView);
                });
                BaseDialogActivity baseDialogActivity1 = fragment.activity;
                // The dialog is cancelable and is shown through the activity's showDialog, so the
                // label actions can close it again with dismissDialog.
                AlertDialog alertDialog = new AlertDialog.Builder(fragment.activity).setView(dialogView).setCancelable(true).create();
                baseDialogActivity1.showDialog(alertDialog);
            }
        }
        return false;
    }

    /**
     * Ends the flow after a clean. If the activity is already finishing, nothing happens;
     * otherwise it fills a DoneParam with the toolbar title, the result message and the cleaned
     * byte count, starts the done page and finishes this activity.
     */
    public static final void showDoneAndFinish(final ApkManagerFragment fragment, Progress progress) {
        if (!fragment.activity.isFinishing()) {
            DonePageUtils.DoneParam doneParam = new DonePageUtils.DoneParam();
            String title = fragment.getString(R.string.app_manager_toolbar_title);
            doneParam.withTitle(title);
            String message = fragment.getString(R.string.app_manager_apk_clean_result_has_clean_junk);
            // The result message and doneParam are passed to HashUtils.applyText together.
            HashUtils.applyText(new byte[] {}, new byte[] {}, message, doneParam, message);
            doneParam.size = progress.size;
            DonePageUtils.INSTANCE.start(fragment.activity, doneParam, StringDecoder.decode(new byte[] {}, new byte[] {}));
            fragment.activity.finish();
        }
    }

    @Override
    public void onDestroy() {
        // Teardown has two parts: stop scan work that is still running, then freeze every item.
        super.onDestroy();
        // Stop the local scan and cancel the remote one through the clean service
        ApkFileScanner scanner = this.fileScanner;
        // Setting cancelled and clearing the main-looper handler drops any scan callbacks still
        // queued, so none run against a destroyed view.
        scanner.cancelled = true;
        scanner.handler.removeCallbacksAndMessages(null);
        FileTypeCallback.Stub scanCallback = scanner.scanCallback;
        // The callback field is cleared before use, so a second onDestroy pass finds null and
        // skips the service work.
        scanner.scanCallback = null;
        if (scanCallback != null) {
            CleanServiceStub stub = new CleanServiceStub(scanCallback);
            // If a remote service is already bound, the stub is attached to it directly. Otherwise
            // CleanService is bound with BIND_AUTO_CREATE, and the stub is passed to the
            // connection through InvokeWithUnit.
            RemoteCleanService remoteService = UnitValue.boundService;
            if (remoteService != null) {
                stub.attach(remoteService);
            } else {
                InvokeWithUnit callback = new InvokeWithUnit(stub);
                Context appContext = AppContext.context;
                Intent intent = new Intent(appContext, CleanService.class);
                Context context2 = AppContext.context;
                int flags = Context.BIND_AUTO_CREATE;
                context2.bindService(intent, new CleanServiceConnection(callback), flags);
            }
        }
        for (AbstractFlexibleItem<?> item : this.itemAdapter.getCurrentItems()) {
            if (item instanceof ApkInfoHeadItem) {
                ApkInfoHeadItem group = (ApkInfoHeadItem) item;
                // Iterates over a copy of each group's item list and sets updatePaused on every
                // APK item.
                Iterator<ApkInfoItem> iterator = new ArrayList<>(group.items).iterator();
                while (iterator.hasNext()) {
                    iterator.next().updatePaused = true;
                }
            }
        }
    }

    /**
     * Sums fileSize over checked items in every group header among the adapter's current items.
     * For example, checked items of 3 MB and 2 MB give 5 MB, which enables both buttons and puts
     * the formatted size in the clean label. A total of zero, including when only zero-byte files
     * are checked, disables both buttons and shows the no-size label.
     */
    public final void updateCleanButton() {
        long totalCheckedSize = 0L;
        for (AbstractFlexibleItem<?> any : this.itemAdapter.getCurrentItems()) {
            if (any instanceof ApkInfoHeadItem) {
                long headCheckedSize = 0L;
                for (ApkInfoItem item : ((ApkInfoHeadItem) any).items) {
                    if (item.checked) {
                        headCheckedSize = headCheckedSize + item.fileSize;
                    }
                }
                totalCheckedSize = totalCheckedSize + headCheckedSize;
            }
        }
        if (totalCheckedSize > 0L) {
            installButton.setClickable(true);
            installButton.setTextColor(ContextCompat.getColor(activity, R.color.primary_green));
            installButton.setBackgroundResource(R.drawable.primary_border_button_green);
            cleanButton.setClickable(true);
            // -1 is the int value of opaque white.
            cleanButton.setTextColor(-1);
            cleanButton.setBackgroundResource(R.drawable.primary_button_green);
            String fileSize = FileSizeFormatter.INSTANCE.format(totalCheckedSize, true);
            cleanButton.setText(activity.getString(R.string.app_manager_clean_size_title_with_size, fileSize));
        } else {
            installButton.setClickable(false);
            installButton.setTextColor(ContextCompat.getColor(activity, R.color.app_manager_button_negative_text_color));
            installButton.setBackgroundResource(R.drawable.primary_border_button_gray);
            cleanButton.setClickable(false);
            cleanButton.setText(activity.getString(R.string.app_manager_clean_size_title_no_size));
            cleanButton.setTextColor(ContextCompat.getColor(activity, R.color.app_manager_button_negative_text_color));
            cleanButton.setBackgroundResource(R.drawable.app_manager_button_negative);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back from the system installer: uncheck the APK that was just offered, so
        // installNextSelected does not offer it again.
        if (this.installRequested) {
            ApkInfoItem pendingInstall = this.pendingInstall;
            if (pendingInstall != null) {
                pendingInstall.checked = false;
            }
            this.itemAdapter.notifyDataSetChanged();
        }
        // Items whose install state changed move to the other group
        ArrayList<ApkInfoItem> installedItems = new ArrayList<>();
        ArrayList<ApkInfoItem> notInstalledItems = new ArrayList<>();
        for (AbstractFlexibleItem<?> item : this.itemAdapter.getCurrentItems()) {
            if (!(item instanceof ApkInfoHeadItem)) {
                continue;
            }
            ApkInfoHeadItem group = (ApkInfoHeadItem) item;
            for (ApkInfoItem apkItem : group.items) {
                // Items without a loadedLabel are left where they are. For the rest, loadedLabel
                // is passed to getApplicationInfo as a package name; a lookup that throws counts
                // as not installed.
                if (TextUtils.isEmpty(apkItem.loadedLabel)) {
                    continue;
                }
                String packageName = apkItem.loadedLabel;
                boolean isInstalled = false;
                if (!(packageName == null)) {
                    try {
                        AppContext.context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                        isInstalled = true;
                    } catch (Exception unused) {
                        isInstalled = false;
                    }
                }

                // Installed-group items that are no longer found, such as after an uninstall, are
                // gathered for a move to the not-installed group; the opposite check catches items
                // that have since been installed.
                if (group == this.installedGroup && !isInstalled) {
                    installedItems.add(apkItem);
                    continue;
                }
                if (group == notInstalledGroup && isInstalled) {
                    notInstalledItems.add(apkItem);
                }
            }
        }
        // Moves are done after the scan loop so the groups' item lists are not changed while they
        // are being iterated. Each move refreshes the groups and updates the adapter without
        // animation.
        for (ApkInfoItem apkItem : installedItems) {
            this.installedGroup.removeItem(apkItem);
            notInstalledGroup.addItem(apkItem);
            refreshGroups();
            this.itemAdapter.updateDataSet((List) this.groups, false);
        }
        for (ApkInfoItem apkItem : notInstalledItems) {
            notInstalledGroup.removeItem(apkItem);
            installedGroup.addItem(apkItem);
            refreshGroups();
            this.itemAdapter.updateDataSet((List) this.groups, false);
        }

        this.updateCleanButton();
        // Continues the install chain. For example, with A, B and C checked, A is installed first;
        // on return A is unchecked and B is offered, then C. After that the checked list is empty
        // and installRequested is reset.
        this.installNextSelected();
    }

    /**
     * Cleaning runs in two passes over the adapter's group headers. The first deletes each checked
     * file and adds its size to progress. The second takes the deleted items out of the groups and
     * the adapter.
     */
    public final void startClean() {
        Progress progress = new Progress();
        List<ApkInfoHeadItem> itemGroups = new ArrayList<>();

        for (AbstractFlexibleItem<?> item : this.itemAdapter.getCurrentItems()) {
            if (item instanceof ApkInfoHeadItem) {
                itemGroups.add((ApkInfoHeadItem) item);
                // a closed group's items are not among the adapter's current items
                for (ApkInfoItem apkItem : ((ApkInfoHeadItem) item).items) {
                    if (apkItem.checked) {
                        deleteFile(apkItem.filePath);
                        progress.size += apkItem.fileSize;
                    }
                }
            }
        }

        for (ApkInfoHeadItem apkGroup : itemGroups) {
            // A group with no sub-items is dropped from the adapter as a whole; there are no rows
            // left inside it to remove.
            if (apkGroup.getSubItemCount() == 0) {
                int index = this.itemAdapter.getGlobalPositionOf(apkGroup);
                if (index != -1) {
                    this.itemAdapter.removeItem(index);
                    this.refreshGroups();
                }
                continue;
            }
            // Checked items are gathered first and removed afterwards, so apkGroup.items is not
            // changed while it is being iterated.
            List<ApkInfoItem> toRemoveItems = new ArrayList<>();

            for (ApkInfoItem apkItem : apkGroup.items) {
                if (apkItem.checked) {
                    toRemoveItems.add(apkItem);
                }
            }

            for (ApkInfoItem apkItem : toRemoveItems) {
                apkGroup.removeItem(apkItem);
                // A row whose group is collapsed has no adapter position (-1), so it is only
                // removed from its group.
                int position = this.itemAdapter.getGlobalPositionOf(apkItem);
                if (position != -1) {
                    this.itemAdapter.removeItem(position);
                    this.refreshGroups();
                }
            }
        }

        // Unchecks both group headers before the list is redrawn with animation.
        this.installedGroup.checked = false;
        this.notInstalledGroup.checked = false;
        this.itemAdapter.updateDataSet((List) this.groups, true);
        // At 500 ms the visible rows slide out; at 1000 ms the done page opens and the activity
        // finishes. Both runnables use this fragment's handler.
        this.handler.postDelayed(() -> animateRecyclerOut(this), 500L);
        this.handler.postDelayed(() -> {
            showDoneAndFinish(this, progress);
        }, 1000L);
        // Saves this run's byte count as the last-cleaned value and adds it to the running total.
        // For example, a stored total of 10 MB plus a 4 MB clean stores 14 MB.
        long size = progress.size;
        MmkvStore storeRef = MmkvStore.factory.get(CleanStats.preferenceId);
        storeRef.putLong(CleanStats.lastCleanedKey, size);
        String totalCleanedKey = CleanStats.totalCleanedKey;
        storeRef.putLong(totalCleanedKey, storeRef.getLong(totalCleanedKey, 0L) + size);
    }

    /**
     * Called by the group headers, which have this fragment as their changeListener, whenever a
     * checkbox changes.
     */
    @Override
    public void onSelectionChanged() {
        this.updateCleanButton();
        this.itemAdapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_app_manager_apk, container, false);

        View recycler = rootView.findViewById(R.id.recycler_view);
        this.recyclerView = (RecyclerView) recycler;
        this.recyclerView.setLayoutManager(new SmoothScrollLinearLayoutManager(activity));
        // The adapter wraps the groups list, which is still empty here; rows appear as the scanner
        // fills the groups and refreshGroups adds their headers.
        this.itemAdapter = new FlexibleAdapter<>((List) groups, null);
        this.itemAdapter.addListener(new ItemLongClickListener(this));
        this.recyclerView.setAdapter(this.itemAdapter);

        String name = getString(R.string.app_manager_has_installed);
        this.installedGroup = new ApkInfoHeadItem(activity, name);
        this.installedGroup.changeListener = this;
        // Both groups start with checked set to true and differ only in their installed flag and
        // title.
        this.installedGroup.checked = true;
        this.installedGroup.installed = true;

        String notInstalledName = getString(R.string.app_manager_not_installed);
        this.notInstalledGroup = new ApkInfoHeadItem(activity, notInstalledName);
        this.notInstalledGroup.changeListener = this;
        this.notInstalledGroup.checked = true;
        this.notInstalledGroup.installed = false;

        this.fileScanner.setListener(new ApkFileScanner.Listener() {
            @Override
            public void onFileTypeFound(final FileTypeInfo fileInfo) {
                // The found entry's typeName is used as the APK's file path.
                String filePath = fileInfo.typeName;
                boolean isInstalled;
                if (!(filePath == null)) {
                    isInstalled = true;
                    try {
                        PackageManager packageManager = AppContext.context.getPackageManager();
                        // The archive is parsed to get its package name, which is then looked up
                        // among installed packages. A lookup that throws, or an archive that
                        // cannot be parsed, makes the file count as not installed.
                        PackageInfo apkPackageInfo = packageManager.getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES);
                        if (apkPackageInfo != null) {
                            packageManager.getPackageInfo(apkPackageInfo.packageName, 8192);
                        } else {
                            isInstalled = false;
                        }
                    } catch (Exception exception) {
                        isInstalled = false;
                    }
                } else {
                    isInstalled = false;
                }
                ApkInfoHeadItem group;
                ApkInfoItem apkInfoItem;
                // Both branches build the same ApkInfoItem from the path, fileCount and totalSize;
                // only the target group differs.
                if (isInstalled) {
                    group = installedGroup;
                    apkInfoItem = new ApkInfoItem(activity, fileInfo.typeName, fileInfo.fileCount, fileInfo.totalSize);
                } else {
                    group = notInstalledGroup;
                    apkInfoItem = new ApkInfoItem(activity, fileInfo.typeName, fileInfo.fileCount, fileInfo.totalSize);
                }
                group.addItem(apkInfoItem);

                // After each file the group list is refreshed and the adapter updated without
                // animation, so rows appear while the scan is still running.
                ApkManagerFragment.accessRefreshGroups(ApkManagerFragment.this);
                ApkManagerFragment.this.itemAdapter.updateDataSet((List) ApkManagerFragment.this.groups, false);
            }

            @Override
            public void onScanFinished() {
                ApkManagerFragment.accessRefreshGroups(ApkManagerFragment.this);
                ApkManagerFragment.this.itemAdapter.updateDataSet((List) ApkManagerFragment.this.groups, false);
            }
        });

        View viewGroup = rootView.findViewById(R.id.button_container);
        this.buttonContainer = (ViewGroup) viewGroup;
        viewGroup = rootView.findViewById(R.id.noApkViewGroup);
        this.noApkGroup = (ViewGroup) viewGroup;

        viewGroup = rootView.findViewById(R.id.install_button);
        this.installButton = (AppCompatButton) viewGroup;
        // Both buttons are routed through static helpers that take the fragment explicitly.
        this.installButton.setOnClickListener(view -> onInstallButtonClicked(this, view));
        viewGroup = rootView.findViewById(R.id.clean_button);
        this.cleanButton = (AppCompatButton) viewGroup;
        this.cleanButton.setOnClickListener(view -> onCleanButtonClicked(this, view));

        // Sets the buttons to the disabled state, because nothing is checked yet.
        this.updateCleanButton();
        return rootView;
    }

    /**
     * Collects the checked APK items in the order of the groups list, so installed-group items
     * come first when that group is listed first. When an install was requested and something is
     * checked, the first of them becomes pendingInstall and is opened in the installer; otherwise
     * the request flag is cleared.
     */
    public final void installNextSelected() {
        List<AbstractFlexibleItem<?>> checkedItems = new ArrayList<>();
        for (ApkInfoHeadItem group : this.groups) {
            for (AbstractFlexibleItem<?> element : group.items) {
                boolean isCheckedItem = false;
                if (element instanceof ApkInfoItem && ((ApkInfoItem) element).checked) {
                    isCheckedItem = true;
                }
                if (isCheckedItem) {
                    checkedItems.add(element);
                }
            }
        }

        if (this.installRequested && !checkedItems.isEmpty()) {
            ApkInfoItem apkItem = (ApkInfoItem) checkedItems.get(0);
            this.pendingInstall = apkItem;
            this.installApk(apkItem.filePath);
        } else {
            this.installRequested = false;
        }
    }

    public static final void accessRefreshGroups(ApkManagerFragment fragment) {
        fragment.refreshGroups();
    }

    /**
     * Without the needed permission on API 23 or later, permissions are requested and cleaning
     * waits for onRequestPermissionsResult; otherwise the clean starts at once. A trace event is
     * logged in both cases.
     */
    public static final void onCleanButtonClicked(ApkManagerFragment fragment, View view) {
        if (ContextCompat.checkSelfPermission(fragment.activity, StringDecoder.decode(new byte[] {}, new byte[] {})) != 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            fragment.requestPermissions(new String[] {}, 0);
        } else {
            fragment.startClean();
        }
        BackgroundExecutor3.trace(StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    /**
     * Starts the install chain; onResume continues it for each remaining checked item.
     */
    public static final void onInstallButtonClicked(ApkManagerFragment fragment, View view) {
        fragment.installRequested = true;
        fragment.installNextSelected();
        BackgroundExecutor3.trace(StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    /**
     * Slides each visible row off to the left by its own width, starting row i after i*220 ms with
     * a duration of max(600 - i*140, 100) ms. For example, row 0 starts at once and runs 600 ms,
     * row 2 starts at 440 ms and runs 320 ms, and row 4 starts at 880 ms, where 600 - 560 = 40 is
     * raised to 100 ms. The loop stops at the first index where getChildAt returns null.
     */
    public static final void animateRecyclerOut(ApkManagerFragment fragment) {
        RecyclerView recyclerView = fragment.recyclerView;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager != null) {
            for (int i = 0; ; ++i) {
                View view = layoutManager.getChildAt(i);
                if (view == null) {
                    return;
                }
                long index = (long) i;
                long startDelay = index * 220L;
                long duration = 600L - (index * 140L);
                long minDuration = 100L;
                float offsetX = -(float) view.getWidth();
                ViewPropertyAnimatorCompat animator = ViewCompat.animate(view);
                animator = animator.translationX(offsetX);
                animator = animator.setDuration(duration
                        <= minDuration ? minDuration : duration);
                animator = animator.setStartDelay(startDelay);
                animator = animator.setInterpolator(new CubicBezierInterpolator(0.4F, 0.0f, 0.2f, 1.0f));
                animator.start();
            }
        }
    }

    /**
     * On API 26 and later, if this app may not request package installs, it opens the settings
     * intent built from the action and a package URI for this app and returns without installing.
     * The user must then install again.
     */
    public final void installApk(String filePath) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!this.activity.getPackageManager().canRequestPackageInstalls()) {
                try {
                    String action = StringDecoder.decode(new byte[] {}, new byte[] {});
                    Intent intent = new Intent(action);
                    String uriBase = StringDecoder.decode(new byte[] {}, new byte[] {});
                    String packageName = this.activity.getPackageName();
                    Uri packageUri = Uri.parse(uriBase + packageName);

                    intent.setData(packageUri);
                    this.activity.startActivity(intent);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
        }

        try {
            Intent intent = new Intent(StringDecoder.decode(new byte[] {}, new byte[] {}));
            File file = new File(filePath);
            // From API 24 the file is shared through AppFileProvider as a content URI instead of a
            // file URI. The read-grant flag below lets the installer open that URI.
            Uri fileUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? AppFileProvider.getUri(file) : Uri.fromFile(file);
            String fileType = StringDecoder.decode(new byte[] {}, new byte[] {});

            intent.setDataAndType(fileUri, fileType);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            this.activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the groups list matching the data. An empty group is removed, and a group that gains
     * items is added back at the end. Only the group at index 0 gets setHeadVisible(true). When
     * the adapter has no rows left, the buttons are hidden and the no-APK view is shown.
     */
    public final void refreshGroups() {
        if (this.installedGroup.getSubItems().isEmpty() && this.groups.contains(this.installedGroup)) {
            this.groups.remove(this.installedGroup);
        } else if (!this.installedGroup.getSubItems().isEmpty() && !this.groups.contains(this.installedGroup)) {
            this.groups.add(this.installedGroup);
        }

        if (this.notInstalledGroup.getSubItems().isEmpty() && this.groups.contains(this.notInstalledGroup)) {
            this.groups.remove(this.notInstalledGroup);
        } else if (!this.notInstalledGroup.getSubItems().isEmpty() && !this.groups.contains(this.notInstalledGroup)) {
            this.groups.add(this.notInstalledGroup);
        }

        this.installedGroup.setHeadVisible(this.groups.indexOf(this.installedGroup) == 0);
        this.notInstalledGroup.setHeadVisible(this.groups.indexOf(this.notInstalledGroup) == 0);

        if (this.itemAdapter.getCurrentItems().isEmpty()) {
            buttonContainer.setVisibility(View.GONE);
            noApkGroup.setVisibility(View.VISIBLE);
        } else {
            buttonContainer.setVisibility(View.VISIBLE);
            noApkGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Deletion goes through FileDeleter with a File built from the path.
     */
    public final void deleteFile(String filePath) {
        String description = StringDecoder.decode(new byte[] {}, new byte[] {}) + filePath;
        FileDeleter instance = FileDeleter.INSTANCE;
        File file = new File(filePath);
        instance.delete(file);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host activity is not a BaseDialogActivity.
        activity = (BaseDialogActivity) context;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Starts cleaning when the matching permission appears among the granted results; break
        // makes sure it starts at most once per result.
        for (int i = 0; i < permissions.length; i++) {
            if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(permissions[i]) && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                startClean();
                break;
            }
        }
    }
}
