/*
 * Finds files in the download folders and lets the user select and delete them, with the total
 * size of the selection shown on a bottom button. onCreate either passes the strings reported by
 * FileScanner.getAvailableStorages to a permission request or starts scanDownloadFiles right away.
 * The scan runs on a background executor, wraps each found file in a DownloadItem that shares one
 * RefreshAdapterTask, stores the items in downloadItems and then calls setupPagerAndTabs on the UI
 * thread. That method builds five pages, each grouped by file age, and appends them to pageViews.
 * Because pageViews is only ever appended to, it must be cleared before any rescan. Selection
 * changes go through RefreshAdapterTask, which refreshes the lists and the button; the button
 * opens a confirm dialog whose OK action deletes the files and launches the done page.
 */
package com.oh.app.modules.downloadcleaner;

import androidx.appcompat.app.AlertDialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quarivik.supercleaner.ui.Section;
import com.quarivik.supercleaner.ui.BaseDialogActivity;
import com.quarivik.supercleaner.ui.Callback;
import com.quarivik.supercleaner.ui.StringDecoder;
import com.quarivik.supercleaner.ui.FileSizeFormatter;
import com.quarivik.supercleaner.ui.BackgroundExecutor;
import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.AnimUtils;
import com.quarivik.supercleaner.ui.LambdaBase;
import com.quarivik.supercleaner.ui.PermissionRequester;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import com.quarivik.supercleaner.ui.ActionCallback;
import com.quarivik.supercleaner.ui.ItemCallback;
import com.quarivik.supercleaner.ui.FileScanner;
import com.quarivik.supercleaner.ui.PageViewAdapter;
import com.quarivik.supercleaner.ui.ScannedFile;
import com.quarivik.supercleaner.ui.DownloadItem;
import com.quarivik.supercleaner.ui.PermissionChecker2;
import com.quarivik.supercleaner.ui.ImmersiveHelper;
import com.quarivik.supercleaner.ui.ColorCompat;
import com.quarivik.supercleaner.ui.DisplayUtils;
import com.quarivik.supercleaner.ui.Unit;
import com.quarivik.supercleaner.ui.HashUtils;
import com.quarivik.supercleaner.ui.StringUtils;
import com.quarivik.supercleaner.ui.Analytics;
import com.google.android.material.tabs.TabLayout;
import com.oh.app.R;
import com.oh.app.modules.donepage.DonePageUtils;
import com.oh.app.view.BottomButtonLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

public final class DownloadCleanerActivity extends BaseDialogActivity {
    /**
     * Each of these list fields holds the page built for one file-type filter. A field is null
     * when its filter matched no items, because buildSectionList then returns null and the page
     * shows an empty layout instead.
     */
    public RecyclerView typeTwoList;
    public RecyclerView typeFourList;
    public RecyclerView allList;
    public RecyclerView typeFiveSixList;
    public RecyclerView typeOneList;
    /**
     * Pages handed to the pager in the order they were built. Every buildSectionList call appends
     * exactly one view, so one setup adds five.
     */
    public final ArrayList<View> pageViews = new ArrayList<>();
    public List<DownloadItem> downloadItems = new ArrayList<>();

    /**
     * Builds one pager page from the given items and appends it to activity.pageViews. An empty
     * list gives an inflated empty-state layout and a null return. Otherwise every item goes into
     * one of four expanded age sections, and the method returns the RecyclerView. The pager is
     * used only as the layout parent for inflation and is not attached to.
     */
    public final static RecyclerView buildSectionList(final DownloadCleanerActivity activity,
                                                      final ViewPager pager,
                                                      final Callback<Unit> task,
                                                      final List<DownloadItem> items) {
        if (items.isEmpty()) {
            View view = activity.getLayoutInflater().inflate(R.layout.layout_download_cleaner_empty, pager, false);
            activity.pageViews.add(view);
            return null;
        }

        // All four sections are always added, even when some of them end up with no items.
        ArrayList<Section<DownloadItem>> sections = new ArrayList<>();
        Section<DownloadItem> weekSection = new Section<>(activity.getString(R.string.wx_clean_detail_within_a_week), task);
        weekSection.expanded = true;
        Section<DownloadItem> monthSection = new Section<>(activity.getString(R.string.wx_clean_detail_within_a_month), task);
        monthSection.expanded = true;
        Section<DownloadItem> halfSection = new Section<>(activity.getString(R.string.wx_clean_detail_within_half_a_year), task);
        halfSection.expanded = true;
        Section<DownloadItem> overHalfSection = new Section<>(activity.getString(R.string.wx_clean_detail_half_a_year_ago), task);
        overHalfSection.expanded = true;
        sections.add(weekSection);
        sections.add(monthSection);
        sections.add(halfSection);
        sections.add(overHalfSection);
        for (DownloadItem downloadItem : items) {
            // Age of the file in seconds
            long ageSeconds = (System.currentTimeMillis() - downloadItem.file.modifiedTime) / 1000;
            // The checks run from the shortest to the longest age, so each item is placed only in
            // the first section whose limit it fits. Anything older than 182 days falls through to
            // the last section.
            if (ageSeconds <= 7 * 24 * 60 * 60) {
                weekSection.add(downloadItem);
            } else if (ageSeconds <= 30 * 24 * 60 * 60) {
                monthSection.add(downloadItem);
            } else if (ageSeconds <= 182 * 24 * 60 * 60) {
                halfSection.add(downloadItem);
            } else {
                overHalfSection.add(downloadItem);
            }
        }
        RecyclerView recyclerView = new RecyclerView(activity, null);
        FlexibleAdapter<Section<DownloadItem>> adapter = new FlexibleAdapter<>(sections, null);
        // Sections are flagged expanded above and are also expanded at startup, so their items are
        // visible without a tap.
        adapter.expandItemsAtStartUp();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        activity.pageViews.add(recyclerView);
        return recyclerView;
    }

    /**
     * Opens the delete confirmation for the items that are selected at this moment. The OK handler
     * receives this snapshot, so only these items are deleted, even if the selection changes while
     * the dialog is open.
     */
    public final static void showDeleteConfirmDialog(final DownloadCleanerActivity activity, View view) {
        Preconditions.checkNotNullParameter(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<DownloadItem> selectedItems = new ArrayList<>();
        for (DownloadItem downloadItem : activity.downloadItems) {
            if (downloadItem.selected) {
                selectedItems.add(downloadItem);
            }
        }
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_download_cleaner_delete, null);
        TextView title = dialogView.findViewById(R.id.title_label);
        SpannableString content = new SpannableString(activity.getString(R.string.download_cleaner_delete_file, selectedItems.size()));
        // Marks the characters from index 2 up to the end of the count's digits. For 12 selected
        // items the range is 2 to 4, which relies on the formatted text placing the number at
        // offset 2.
        AnimUtils.setSpan(content, 2, String.valueOf(selectedItems.size()).length() + 2);
        title.setText(content);
        dialogView.findViewById(R.id.ok_button).setOnClickListener(v -> deleteSelectedFiles(selectedItems, activity, v));
        dialogView.findViewById(R.id.cancel_button).setOnClickListener(v -> onCancelClick(activity, v));
        Preconditions.checkNotNullExpressionValue(dialogView, StringDecoder.decode(new byte[]{}, new byte[]{}));
        activity.showCustomDialog(dialogView);
        Analytics.logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Deletes each snapshot file that still exists on disk, then closes the dialog and opens the
     * done page. The size it reports is the sum of the recorded sizes of every selected item,
     * whether or not a file was found or deleted.
     */
    public final static void deleteSelectedFiles(List<DownloadItem> selectedItems, final DownloadCleanerActivity activity, View it) {
        Preconditions.checkNotNullParameter(selectedItems, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNullParameter(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long deleteSize = 0;
        for (DownloadItem downloadItem : selectedItems) {
            deleteSize += downloadItem.file.size;
            File file = new File(downloadItem.file.path);
            if (file.exists()) {
                // The return value of delete() is not checked, so a failed deletion still counts
                // toward deleteSize.
                file.delete();
            }
        }
        activity.dismissDialog();
        DonePageUtils.DoneParam param = new DonePageUtils.DoneParam();
        String title = activity.getString(R.string.download_cleaner_title);
        Preconditions.checkNotNullExpressionValue(title, StringDecoder.decode(new byte[]{}, new byte[]{}));
        param.withTitle(title);
        param.size = deleteSize;
        String template = activity.getString(R.string.download_cleaner_cleaned);
        HashUtils.trackEvent(new byte[]{}, new byte[]{}, template, param, template);
        // Launching the done page happens after dismissDialog, so the confirm dialog is already
        // gone when the next screen appears.
        DonePageUtils.INSTANCE.launch(activity, param, StringDecoder.decode(new byte[]{}, new byte[]{}), true, 0);
        Analytics.logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Adds up the recorded sizes of the selected items. The button is set positive only when the
     * total is above zero, and its label shows the total formatted by FileSizeFormatter.
     */
    public final static void updateDeleteButton(DownloadCleanerActivity activity) {
        long sizeToDelet = 0;
        for (DownloadItem downloadItem : activity.downloadItems) {
            if (downloadItem.selected) {
                sizeToDelet += downloadItem.file.size;
            }
        }
        BottomButtonLayout cleanButton = activity.findViewById(R.id.delete_button_layout);
        // With nothing selected the total stays 0, so the button is set non-positive.
        cleanButton.setPositive(sizeToDelet > 0);
        cleanButton.getFlashButton().setText
                (activity.getString(R.string.download_cleaner_clean, FileSizeFormatter.INSTANCE.format(sizeToDelet, true)));
    }

    @Override
    @SuppressLint("InflateParams")
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_downloadcleaner);
        ImmersiveHelper helper = ImmersiveHelper.Companion.getInstance(this);
        helper.setup();
        helper.apply();
        ImmersiveHelper.Companion companion = ImmersiveHelper.Companion;
        ViewGroup rootView = findViewById(R.id.root_view);
        ImmersiveHelper.Companion companion2 = ImmersiveHelper.Companion;
        // Pads the root view by the status bar height so the content starts below the status bar
        // once the immersive setup has been applied.
        rootView.setPadding(0, ImmersiveHelper.statusBarHeight, 0, 0);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        BottomButtonLayout cleanButton = findViewById(R.id.delete_button_layout);
        // The button handler reads activity.downloadItems when it is clicked, so it uses whatever
        // list the most recent scan stored.
        cleanButton.getFlashButton().setOnClickListener(it -> showDeleteConfirmDialog(this, it));
        String[] storageRoots = FileScanner.INSTANCE.getAvailableStorages(this);
        boolean hasRoots = storageRoots.length != 0;
        // A non-empty array is passed straight to the permission request, and the scan is left to
        // onRequestPermissionsResult. An empty array starts the scan at once.
        if (hasRoots) {
            PermissionRequester.requestPermissions(this, storageRoots, 0);
        } else {
            scanDownloadFiles();
        }
    }

    /**
     * Scans on the shared background executor and hands the result to the UI thread. It reads
     * FileScanner.storageRoots, which is a different source from the array used for the permission
     * check.
     */
    public final void scanDownloadFiles() {
        BackgroundExecutor backgroundExecutor = BackgroundExecutor.INSTANCE;
        ThreadPoolExecutor executor = BackgroundExecutor.executor;
        // The folders are read on the background executor; the lists are set up on the main thread
        executor.execute(() -> {
            RefreshAdapterTask task = new RefreshAdapterTask();
            ArrayList<ScannedFile> files = new ArrayList<>();
            // Collect files from each download directory and one level of its subdirectories
            for (String dirPath : FileScanner.storageRoots) {
                File dir = new File(dirPath);
                // Paths that are missing or are not directories are skipped without any error.
                if (dir.exists() && dir.isDirectory()) {
                    File[] children = dir.listFiles();
                    // listFiles returns null when a directory cannot be read. Such a directory is
                    // skipped rather than ending the whole scan.
                    if (children == null) {
                        continue;
                    }
                    ArrayList<File> entries = new ArrayList<>();
                    for (File child : children) {
                        // Top-level entries whose names start with a fixed prefix are dropped
                        // before any classification.
                        if (!StringUtils.startsWith(child.getName(), StringDecoder.decode(new byte[]{}, new byte[]{}), false, 2)) {
                            entries.add(child);
                        }
                    }
                    for (File entry : entries) {
                        // A subdirectory gives up only the files directly inside it that pass the
                        // same name filter. Folders nested inside it are not opened, so the scan
                        // goes at most one level down.
                        if (entry.isDirectory()) {
                            File[] subFiles = entry.listFiles();
                            if (subFiles == null) {
                                continue;
                            }
                            ArrayList<File> visibleFiles = new ArrayList<>();
                            for (File subFile : subFiles) {
                                if (subFile.isFile()
                                        && !StringUtils.startsWith(subFile.getName(), StringDecoder.decode(new byte[]{}, new byte[]{}), false, 2)) {
                                    visibleFiles.add(subFile);
                                }
                            }
                            for (File subFile : visibleFiles) {
                                FileScanner.INSTANCE.classifyFile(subFile, files);
                            }
                            // This skips the classification of the directory itself; only the
                            // files found inside it were classified.
                            continue;
                        }
                        FileScanner.INSTANCE.classifyFile(entry, files);
                    }
                }
            }
            // The initial capacity of the list comes from the number of scanned files.
            List<DownloadItem> downloadItems = new ArrayList<>(AnimUtils.collectionSizeOrDefault(files, 10));
            for (ScannedFile scannedFile : files) {
                // Every item receives the same RefreshAdapterTask, so a selection change on any
                // item refreshes the same set of lists.
                downloadItems.add(new DownloadItem(scannedFile, task));
            }
            this.downloadItems = downloadItems;
            // The pager and tabs are built on the UI thread, after downloadItems has been
            // replaced.
            runOnUiThread(() -> setupPagerAndTabs(this));
        });
    }

    /**
     * Shows a cancelable dialog around the given view through the base class's showDialog. The
     * window's layout is applied after showing, since getWindow can return null; when it does,
     * that step is skipped.
     */
    public final void showCustomDialog(View contentView) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.custom_dialog);
        builder.setView(contentView);
        builder.setCancelable(true);
        Dialog dialog = builder.create();
        Preconditions.checkNotNullExpressionValue(dialog, StringDecoder.decode(new byte[]{}, new byte[]{}));
        showDialog(dialog);
        Window window = dialog.getWindow();
        if (window != null) {
            HashUtils.applyWindowLayout(48, DisplayUtils.getScreenWidth(), window, -2);
        }
    }

    /**
     * OK handler of the permission dialog. It checks the storages again: if any are still reported
     * and no rationale is due for the first one, it opens the app settings and returns with the
     * dialog left open. Otherwise it asks again or starts scanning, and then closes the dialog.
     */
    public final static void onPermissionGrantClick(DownloadCleanerActivity activity, String[] availableStorages, View it) {
        Preconditions.checkNotNullParameter(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNullParameter(availableStorages, StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean hasRoots = FileScanner.INSTANCE.getAvailableStorages(activity).length != 0;
        if (hasRoots) {
            if (!PermissionRequester.shouldShowRationale(activity, availableStorages[0])) {
                // Coming back from the settings screen reaches onActivityResult, which starts a
                // fresh scan.
                PermissionChecker2.openAppSettings(activity);
                return;
            }
            PermissionRequester.requestPermissions(activity, availableStorages, 0);
        } else {
            activity.scanDownloadFiles();
        }
        activity.dismissDialog();
    }

    public final static void onCancelClick(DownloadCleanerActivity activity, View it) {
        Preconditions.checkNotNullParameter(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        activity.dismissDialog();
    }

    /**
     * Cancel handler of the permission dialog. It closes the dialog and finishes the activity,
     * because nothing can be shown without the scan.
     */
    public final static void onExitClick(DownloadCleanerActivity activity, View it) {
        Preconditions.checkNotNullParameter(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        activity.dismissDialog();
        activity.finish();
    }

    /**
     * Builds the five pages in a fixed order: all items, type 1, type 2, types 5 and 6 together,
     * and type 4. Items of any other type appear only in the first page. One ItemCallback is
     * shared by the sections of every page.
     */
    public final static void setupPagerAndTabs(DownloadCleanerActivity activity) {
        Preconditions.checkNotNullParameter(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        ItemCallback selectionCallback = new ItemCallback(activity);
        ViewPager viewPager = activity.findViewById(R.id.view_pager);
        // Every filtered list holds the same DownloadItem objects as downloadItems, so a selection
        // made in one page also shows in the all-items page.
        activity.allList = buildSectionList(activity, viewPager, selectionCallback, activity.downloadItems);
        List<DownloadItem> typeOneItems = new ArrayList<>();
        for (DownloadItem downloadItem : activity.downloadItems) {
            if (downloadItem.file.type == 1) {
                typeOneItems.add(downloadItem);
            }
        }
        activity.typeOneList = buildSectionList(activity, viewPager, selectionCallback, typeOneItems);
        List<DownloadItem> typeTwoItems = new ArrayList<>();
        for (DownloadItem downloadItem : activity.downloadItems) {
            if (downloadItem.file.type == 2) {
                typeTwoItems.add(downloadItem);
            }
        }
        activity.typeTwoList = buildSectionList(activity, viewPager, selectionCallback, typeTwoItems);
        List<DownloadItem> typeFiveSixItems = new ArrayList<>();
        for (DownloadItem downloadItem : activity.downloadItems) {
            int type = downloadItem.file.type;
            if (type == 6 || type == 5) {
                typeFiveSixItems.add(downloadItem);
            }
        }
        activity.typeFiveSixList = buildSectionList(activity, viewPager, selectionCallback, typeFiveSixItems);
        List<DownloadItem> typeFourItems = new ArrayList<>();
        for (DownloadItem downloadItem : activity.downloadItems) {
            if (downloadItem.file.type == 4) {
                typeFourItems.add(downloadItem);
            }
        }
        activity.typeFourList = buildSectionList(activity, viewPager, selectionCallback, typeFourItems);
        // The adapter receives pageViews as it stands, so it must hold only this setup's five
        // pages.
        PageViewAdapter tabsAdapter = new PageViewAdapter(activity.pageViews);
        viewPager.setAdapter(tabsAdapter);
        TabLayout tabLayout = activity.findViewById(R.id.tab_layout);
        tabLayout.setTabTextColors(ColorCompat.getColor(tabLayout.getContext(), R.color.white_72_transparent),
                ColorCompat.getColor(tabLayout.getContext(), R.color.white_color));
        // setupWithViewPager replaces the tabs from the pager adapter, which is why the titles are
        // set after this call.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSelectedTabIndicatorColor(ColorCompat.getColor(tabLayout.getContext(), R.color.white_color));
        // Sets the titles of the first five tabs by position, in the same order as the pages were
        // built above.
        int i = 0;
        int tabCount = tabLayout.getTabCount();
        while (i < tabCount) {
            int nextIndex = i + 1;
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                String tabTitle = null;
                if (i == 0) {
                    tabTitle = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (i == 1) {
                    tabTitle = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (i == 2) {
                    tabTitle = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (i == 3) {
                    tabTitle = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (i == 4) {
                    tabTitle = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                // Tabs beyond the fifth keep their default text
                if (tabTitle != null) {
                    tab.setText(tabTitle);
                }
            }
            i = nextIndex;
        }
    }

    /**
     * Reached for any request code, including the return from the app settings screen. pageViews
     * is cleared first because buildSectionList only appends; without this, the old pages would
     * stay in front of the new ones.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        this.pageViews.clear();
        scanDownloadFiles();
        Analytics.logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // When the id returned for the item matches the fixed value, the activity finishes. The
        // super call still runs in both cases.
        if (HashUtils.getMenuItemId(new byte[]{}, new byte[]{}, item) == 16908332) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The grant results are not read. The method asks FileScanner again and decides from that
     * answer alone.
     */
    @Override
    @SuppressLint("InflateParams")
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Preconditions.checkNotNullParameter(permissions, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNullParameter(grantResults, StringDecoder.decode(new byte[]{}, new byte[]{}));
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        String[] storageRoots = FileScanner.INSTANCE.getAvailableStorages(this);
        boolean hasRoots = storageRoots.length != 0;
        // A non-empty array shows the permission dialog and returns without scanning. Its OK and
        // cancel buttons lead to onPermissionGrantClick and onExitClick.
        if (hasRoots) {
            View contentView =
                    LayoutInflater.from(this).inflate(R.layout.dialog_download_cleaner_request_permission, null);
            contentView.findViewById(R.id.ok_button).setOnClickListener(v -> onPermissionGrantClick(this, storageRoots, v));
            contentView.findViewById(R.id.cancel_button).setOnClickListener(v -> onExitClick(this, v));
            Preconditions.checkNotNullExpressionValue(contentView, StringDecoder.decode(new byte[]{}, new byte[]{}));
            showCustomDialog(contentView);
            return;
        }
        scanDownloadFiles();
    }

    /**
     * Handler shared by every DownloadItem from one scan. It is invoked with the item whose state
     * changed and redraws the lists that can show that item.
     */
    final class RefreshAdapterTask extends LambdaBase implements ActionCallback<DownloadItem, Unit> {
        public RefreshAdapterTask() {
            super(1);
        }

        @Override
        public Unit invoke(DownloadItem changedItem) {
            Preconditions.checkNotNullParameter(changedItem, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The all-items list is refreshed on every change, because it contains every item. A
            // null field or adapter means that page was never built and is skipped.
            RecyclerView recyclerView = DownloadCleanerActivity.this.allList;
            RecyclerView.Adapter adapter = recyclerView != null ? recyclerView
                    .getAdapter() : null;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

            // Only the type-specific list that holds the item is refreshed; types 5 and 6 share
            // one list. Types not listed here refresh only the all-items list.
            switch (changedItem.file.type) {
                case 1:
                    RecyclerView typeOneView = DownloadCleanerActivity.this.typeOneList;
                    RecyclerView.Adapter typeOneAdapter = typeOneView != null ? typeOneView
                            .getAdapter() : null;
                    if (typeOneAdapter != null) {
                        typeOneAdapter.notifyDataSetChanged();
                        break;
                    }
                    break;
                case 2:
                    RecyclerView typeTwoView = DownloadCleanerActivity.this.typeTwoList;
                    RecyclerView.Adapter typeTwoAdapter = typeTwoView != null ? typeTwoView
                            .getAdapter() : null;
                    if (typeTwoAdapter != null) {
                        typeTwoAdapter.notifyDataSetChanged();
                        break;
                    }
                    break;
                case 5:
                case 6:
                    RecyclerView typeFiveSixView = DownloadCleanerActivity.this.typeFiveSixList;
                    RecyclerView.Adapter typeFiveSixAdapter = typeFiveSixView != null ? typeFiveSixView
                            .getAdapter() : null;
                    if (typeFiveSixAdapter != null) {
                        typeFiveSixAdapter.notifyDataSetChanged();
                        break;
                    }
                    break;
                case 4:
                    RecyclerView typeFourView = DownloadCleanerActivity.this.typeFourList;
                    RecyclerView.Adapter typeFourAdapter = typeFourView != null ? typeFourView
                            .getAdapter() : null;
                    if (typeFourAdapter != null) {
                        typeFourAdapter.notifyDataSetChanged();
                        break;
                    }
                    break;
            }
            // The button total is recomputed from all of downloadItems on each change, not
            // adjusted by the changed item alone.
            DownloadCleanerActivity.updateDeleteButton(DownloadCleanerActivity.this);
            return Unit.INSTANCE;
        }
    }
}
