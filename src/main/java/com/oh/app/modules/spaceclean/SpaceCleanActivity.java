/*
 * Builds a storage-cleaning screen that sorts the files found on the device into video, picture,
 * audio, document and infrequent-use groups, plus a list of apps, and shows the combined size.
 * onCreate builds the six list items and the views, then either starts the scan or first asks for
 * a permission. startScan launches two jobs, a file scan run through a remote clean service and an
 * app scan through CacheCleaner, and pendingTaskCount tracks them until onScanTaskDone moves the
 * progress view. onStart takes out files that were removed on other pages since the last visit,
 * and onDestroy stops both jobs and empties the shared FileTypeCache lists.
 */
package com.oh.app.modules.spaceclean;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.quarivik.supercleaner.ui.AppContext;
import com.quarivik.supercleaner.ui.AppScanStopCall;
import com.quarivik.supercleaner.ui.AppStorageCallback;
import com.quarivik.supercleaner.ui.BackgroundExecutor3;
import com.quarivik.supercleaner.ui.BaseDialogActivity;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import com.quarivik.supercleaner.ui.CacheCleaner;
import com.quarivik.supercleaner.ui.CleanItemAnimator;
import com.quarivik.supercleaner.ui.CleanServiceClient;
import com.quarivik.supercleaner.ui.CleanServiceConnection;
import com.quarivik.supercleaner.ui.FileScanStartCall;
import com.quarivik.supercleaner.ui.FileScanStopCall;
import com.quarivik.supercleaner.ui.FileScanTask;
import com.quarivik.supercleaner.ui.FileSizeFormatter;
import com.quarivik.supercleaner.ui.FileTypeCache;
import com.quarivik.supercleaner.ui.FileTypeCallback;
import com.quarivik.supercleaner.ui.FileTypeScanner;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import com.quarivik.supercleaner.ui.MenuItemHelper;
import com.quarivik.supercleaner.ui.InvokeWithUnit;
import com.quarivik.supercleaner.ui.PermissionUtils;
import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.Preferences;
import com.quarivik.supercleaner.ui.ProgressFinishCallback;
import com.quarivik.supercleaner.ui.RemoteCleanService;
import com.quarivik.supercleaner.ui.ScanGuard;
import com.quarivik.supercleaner.ui.SpaceAppItemBinder;
import com.quarivik.supercleaner.ui.SpaceCleanStats;
import com.quarivik.supercleaner.ui.SpaceFileTypeItem;
import com.quarivik.supercleaner.ui.SpaceImageAdapter;
import com.quarivik.supercleaner.ui.StatusBarHelper;
import com.quarivik.supercleaner.ui.StorageUtils;
import com.quarivik.supercleaner.ui.StringDecoder;
import com.quarivik.supercleaner.ui.StringUtils;
import com.oh.app.R;
import com.oh.app.modules.recyclebin.RecycleBinActivity;
import com.oh.app.modules.spaceclean.view.ProgressView;
import com.oh.clean.CleanService;
import com.oh.clean.data.AppStorageInfo;
import com.oh.clean.data.FileTypeInfo;

import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The activity owns the six category items and both scanners. Scan callbacks update the items and
 * scannedSize, then post label and progress updates through handler.
 */
public final class SpaceCleanActivity extends BaseDialogActivity {

    /**
     * Receives file results with typeId 6 and is emptied again by clearFiles at the start of each
     * scan.
     */
    public SpaceFileTypeItem infrequentUsedCategory;

    /**
     * Holds the scanned apps in appInfos, kept sorted with the largest combined size first, and
     * their summed size in appSize.
     */
    public SpaceAppItemBinder appCategory;

    /**
     * total size of all files found by the scan
     */
    public long scannedSize;

    /**
     * Shows the formatted free and total storage, set again in each onStart.
     */
    public TextView storageInfoDescLabel;

    /**
     * Wraps the categories list, and is refreshed with updateDataSet after a scan resets the items
     * and after onStart removes files.
     */
    public FlexibleAdapter<AbstractFlexibleItem<?>> adapter;

    /**
     * Receives file results with typeId 2 through addFileType.
     */
    public SpaceImageAdapter pictureCategory;

    /**
     * Wall-clock time in milliseconds of the last label refresh that onFileFound queued. It limits
     * those refreshes to one per 200 ms.
     */
    public long lastUpdateTime;

    /**
     * Gets -1 in onCreate and a 0–100 percentage of used storage once both scans finish.
     */
    public ProgressView progressView;

    /**
     * Receives file results with typeId 1 through addFileType.
     */
    public SpaceImageAdapter videoCategory;

    /**
     * Receives file results with typeId 4.
     */
    public SpaceFileTypeItem documentCategory;

    /**
     * Receives file results with typeId 3.
     */
    public SpaceFileTypeItem audioCategory;

    /**
     * Shows the numeric part of the formatted scannedSize. unitLabel shows the part after the
     * space.
     */
    public TextView sizeLabel;

    public TextView unitLabel;

    /**
     * number of scans (files and apps) still running
     */
    public int pendingTaskCount;

    /**
     * Runs the file scan. Its task field is non-null while a scan is registered, and its released
     * flag is set in onDestroy so that no new scan starts.
     */
    public final FileTypeScanner fileScanner = new FileTypeScanner(null, 1);

    /**
     * Runs the app storage scan. Its pendingCallback is taken and stopped in onDestroy.
     */
    public final CacheCleaner appScanner = new CacheCleaner(null);

    /**
     * Holds the items in display order: video, picture, audio, document, app, infrequent. onStart
     * loops over it to remove deleted files.
     */
    public final ArrayList<AbstractFlexibleItem<?>> categories = new ArrayList<>();

    /**
     * Created when the activity is constructed, so it posts to the main thread's looper. Scan
     * callbacks use it to touch views.
     */
    public final Handler handler = new Handler();

    /**
     * Stores a boolean that records that the permission request was already shown, so onCreate
     * asks at most once.
     */
    public final Preferences permissionPrefs = Preferences.Factory.getStore(StringDecoder.decode(new byte[]{},
            new byte[]{}));

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Called on the main thread once per finished job. Only the call that brings the counter to
     * zero updates progress. Example: with 32 GB free of 128 GB the value is (1 - 0.25) * 100 =
     * 75.
     */
    public static final void onScanTaskDone(SpaceCleanActivity activity) {
        // Pre-decrement: with the counter set to 2 by startScan, the first finished job leaves 1
        // and does nothing. The second reaches 0 and sets the progress.
        if (--activity.pendingTaskCount == 0) {
            ProgressView progressView = activity.progressView;
            if (progressView == null) {
                // If the view field is unset the method ends in an exception. throw null raises a
                // NullPointerException if checkInitialized returns. The same pattern guards every
                // lateinit-style field below.
                Preconditions.checkInitialized(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            }
            // progress shows the used share of the storage
            progressView.setProgress((int) ((1.0F - (float) StorageUtils.getAvailableSize() / StorageUtils.getTotalSize()) * 100.0F), true, new ProgressFinishCallback(activity));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null extra is turned into an empty string before the comparison, so the nested checks
        // only run when the extra matches the decoded constant.
        String action = getIntent()
                .getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String actionType = "";
        if (Preconditions.areEqual(action == null ? "" : action,
                StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (getIntent()
                    .getStringExtra(StringDecoder.decode(new byte[]{},
                    new byte[]{})) == null) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            // A missing second extra leaves actionType as the empty string, which then picks one
            // of the two branches below only if it equals that branch's decoded constant.
            String extraType = getIntent()
                    .getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (extraType != null) {
                actionType = extraType;
            }
            if (Preconditions.areEqual(actionType,
                    StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String brand = Build.BRAND;
                StringDecoder.decode(new byte[]{}, new byte[]{});
                // Each of the two branches reads Build.BRAND and ends with the same flush call.
                BackgroundExecutor3.flush();
            } else if (Preconditions.areEqual(actionType,
                    StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String brand = Build.BRAND;
                StringDecoder.decode(new byte[]{}, new byte[]{});
                BackgroundExecutor3.flush();
            }
        }
        setContentView(R.layout.activity_space_clean);
        // Makes the status bar transparent. The padding on root_view below then keeps the content
        // from drawing under it.
        StatusBarHelper helper = StatusBarHelper.INSTANCE.create(this);
        helper.setTransparent();
        helper.apply();
        findViewById(R.id.root_view).setPadding(0, StatusBarHelper.statusBarHeight, 0, 0);
        // The toolbar becomes the action bar, so its home button arrives in onOptionsItemSelected
        // as android.R.id.home.
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ((TextView) findViewById(R.id.recycler_bin_text_view)).setOnClickListener(v -> openRecycleBinFromText(this, v));
        // Each view lookup goes through a not-null check before it is cast and stored, so a layout
        // without that id fails here rather than later.
        View view = findViewById(R.id.size_label);
        Preconditions.checkNotNullExpressionValue(view, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.sizeLabel = (TextView) view;
        view = findViewById(R.id.unit_label);
        Preconditions.checkNotNullExpressionValue(view, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.unitLabel = (TextView) view;
        view = findViewById(R.id.progress_view);
        Preconditions.checkNotNullExpressionValue(view, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.progressView = (ProgressView) view;
        view = findViewById(R.id.storage_info_desc_label);
        Preconditions.checkNotNullExpressionValue(view, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.storageInfoDescLabel = (TextView) view;
        // touch_view consumes touches while pendingTaskCount is above zero, so the list can't be
        // used during a scan.
        findViewById(R.id.touch_view).setOnTouchListener((v, event) -> shouldBlockTouch(this, v, event));
        findViewById(R.id.recycle_bin_view).setOnClickListener(v -> openRecycleBin(this, v));
        // Each item is created with a title, an icon and, for all but the app item, a description.
        // Its scanning or loading flag is set before it goes into categories, so the list first
        // shows every group as in progress.
        String videoTitle = getString(R.string.space_clean_video);
        Preconditions.checkNotNullExpressionValue(videoTitle, StringDecoder.decode(new byte[]{}, new byte[]{}));
        String videoDesc = getString(R.string.space_description_for_video);
        Preconditions.checkNotNullExpressionValue(videoDesc, StringDecoder.decode(new byte[]{}, new byte[]{}));
        SpaceImageAdapter videoCategory = new SpaceImageAdapter(this, videoTitle, R.drawable.svg_space_home_video, videoDesc);
        this.videoCategory = videoCategory;
        videoCategory.scanning = true;
        this.categories.add(videoCategory);
        String pictureTitle = getString(R.string.space_clean_picture);
        Preconditions.checkNotNullExpressionValue(pictureTitle, StringDecoder.decode(new byte[]{}, new byte[]{}));
        String pictureDesc = getString(R.string.space_description_for_image);
        Preconditions.checkNotNullExpressionValue(pictureDesc, StringDecoder.decode(new byte[]{}, new byte[]{}));
        SpaceImageAdapter pictureCategory = new SpaceImageAdapter(this, pictureTitle, R.drawable.svg_space_home_picture, pictureDesc);
        this.pictureCategory = pictureCategory;
        pictureCategory.scanning = true;
        this.categories.add(pictureCategory);
        pictureTitle = getString(R.string.space_clean_audio);
        Preconditions.checkNotNullExpressionValue(pictureTitle, StringDecoder.decode(new byte[]{}, new byte[]{}));
        pictureDesc = getString(R.string.space_description_for_audio);
        Preconditions.checkNotNullExpressionValue(pictureDesc, StringDecoder.decode(new byte[]{}, new byte[]{}));
        SpaceFileTypeItem audioCategory = new SpaceFileTypeItem(this, pictureTitle, R.drawable.svg_space_home_audio, pictureDesc);
        this.audioCategory = audioCategory;
        audioCategory.loading = true;
        this.categories.add(audioCategory);
        pictureTitle = getString(R.string.space_clean_document);
        Preconditions.checkNotNullExpressionValue(pictureTitle, StringDecoder.decode(new byte[]{}, new byte[]{}));
        pictureDesc = getString(R.string.space_description_for_document);
        Preconditions.checkNotNullExpressionValue(pictureDesc, StringDecoder.decode(new byte[]{}, new byte[]{}));
        SpaceFileTypeItem documentCategory = new SpaceFileTypeItem(this, pictureTitle, R.drawable.svg_space_home_document, pictureDesc);
        this.documentCategory = documentCategory;
        documentCategory.loading = true;
        this.categories.add(documentCategory);
        pictureTitle = getString(R.string.space_clean_app);
        Preconditions.checkNotNullExpressionValue(pictureTitle, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The app item takes no description string, unlike the file-type items.
        SpaceAppItemBinder appCategory = new SpaceAppItemBinder(this, pictureTitle, R.drawable.svg_space_home_app);
        this.appCategory = appCategory;
        appCategory.loading = true;
        this.categories.add(appCategory);
        pictureTitle = getString(R.string.space_clean_infrequent_used);
        Preconditions.checkNotNullExpressionValue(pictureTitle, StringDecoder.decode(new byte[]{}, new byte[]{}));
        pictureDesc = getString(R.string.space_description_for_infrequent_used);
        Preconditions.checkNotNullExpressionValue(pictureDesc, StringDecoder.decode(new byte[]{}, new byte[]{}));
        SpaceFileTypeItem infrequentUsedCategory = new SpaceFileTypeItem(this, pictureTitle, R.drawable.svg_space_home_infrequent_used, pictureDesc);
        this.infrequentUsedCategory = infrequentUsedCategory;
        infrequentUsedCategory.loading = true;
        this.categories.add(infrequentUsedCategory);
        // The adapter is built over the same categories list that onStart and startScan change in
        // place. Later refreshes pass that list again to updateDataSet.
        this.adapter = new FlexibleAdapter<>(this.categories, null);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // SmoothScrollLinearLayoutManager comes from FlexibleAdapter. CleanItemAnimator animates
        // item changes.
        recyclerView.setLayoutManager(new SmoothScrollLinearLayoutManager(this));
        recyclerView.setItemAnimator(new CleanItemAnimator());
        FlexibleAdapter<AbstractFlexibleItem<?>> adapter = this.adapter;
        if (adapter == null) {
            Preconditions.checkInitialized(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        recyclerView.setAdapter(adapter);
        ProgressView progressView = this.progressView;
        if (progressView == null) {
            Preconditions.checkInitialized(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        // -1 is set before any scan result exists. onScanTaskDone later replaces it with a
        // percentage.
        progressView.setProgress(-1, false, null);
        // A result other than 0 means not granted. Below API 23 (M) the check is ignored and the
        // scan starts at once.
        if (PermissionUtils.checkSelfPermission(this,
                StringDecoder.decode(new byte[]{},
                new byte[]{})) != 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // ask only once, later visits show the page without scanning
            if (!this.permissionPrefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)) {
                // Request code 0. The answer comes back in onRequestPermissionsResult, which
                // starts the scan when it is granted.
                requestPermissions(new String[]{StringDecoder.decode(new byte[]{}, new byte[]{})}, 0);
                // The flag is written as soon as the request is made, whatever the user answers.
                // Once it is set and the permission is still missing, onCreate starts no scan.
                this.permissionPrefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            }
        } else {
            // Reached when the permission is held or the device is below API 23.
            this.startScan();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Shutdown order for each scanner: mark it released, drop its queued messages (including
        // the 60-second timeout), detach the task, then stop it remotely.
        FileTypeScanner scanner = this.fileScanner;
        scanner.released = true;
        scanner.handler.removeCallbacksAndMessages(null);
        // The task is read and cleared before stopping, so the stop is sent at most once per
        // registered task.
        FileTypeCallback.Stub fileTask = scanner.task;
        scanner.task = null;
        if (fileTask != null) {
            FileScanStopCall stopCall = new FileScanStopCall(fileTask);
            Preconditions.checkNotNull(stopCall, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // If the remote service is already bound, the stop call runs right away. Otherwise the
            // service is bound with flag 1 (Context.BIND_AUTO_CREATE), and CleanServiceConnection
            // runs the wrapped call when it connects.
            RemoteCleanService service = CleanServiceClient.service;
            if (service != null) {
                stopCall.execute(service);
            } else {
                // not bound yet: run the call once the service connects
                InvokeWithUnit pendingCall = new InvokeWithUnit(stopCall);
                Context context = AppContext.context;
                Preconditions.checkNotNullExpressionValue(context,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                Intent intent = new Intent(context, CleanService.class);
                Context bindContext = AppContext.context;
                Preconditions.checkNotNullExpressionValue(bindContext,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                bindContext.bindService(intent, new CleanServiceConnection(pendingCall), 1);
            }
        }
        // The app scanner goes through the same release, clear, detach and stop steps as the file
        // scanner.
        CacheCleaner cleaner = this.appScanner;
        cleaner.released = true;
        cleaner.mainHandler.removeCallbacksAndMessages(null);
        AppStorageCallback.AppStorageCallbackProxy appTask = cleaner.pendingCallback;
        cleaner.pendingCallback = null;
        if (appTask != null) {
            AppScanStopCall stopCall = new AppScanStopCall(appTask);
            Preconditions.checkNotNull(stopCall, StringDecoder.decode(new byte[]{}, new byte[]{}));
            RemoteCleanService service = CleanServiceClient.service;
            if (service != null) {
                stopCall.execute(service);
            } else {
                InvokeWithUnit pendingCall = new InvokeWithUnit(stopCall);
                Context context = AppContext.context;
                Preconditions.checkNotNullExpressionValue(context,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                Intent intent = new Intent(context, CleanService.class);
                Context bindContext = AppContext.context;
                Preconditions.checkNotNullExpressionValue(bindContext,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                bindContext.bindService(intent, new CleanServiceConnection(pendingCall), 1);
            }
        }
        // The shared lists are emptied so that entries from this visit don't reach a later one.
        FileTypeCache.pending.clear();
        FileTypeCache.collected.clear();
        FlexibleAdapter<AbstractFlexibleItem<?>> adapter = this.adapter;
        if (adapter == null) {
            Preconditions.checkInitialized(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        // Only SpaceImageAdapter items have a released flag. The file-type and app items are left
        // as they are.
        for (AbstractFlexibleItem<?> item : adapter.getCurrentItems()) {
            if (item instanceof SpaceImageAdapter) {
                ((SpaceImageAdapter) item).released = true;
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Free and total sizes are formatted, then every space is removed. For example, a
        // formatter result of "12 GB" becomes "12GB".
        String availableText = StringUtils.replace(FileSizeFormatter.INSTANCE.format(StorageUtils.getAvailableSize(), true), " ", "", false, 4);
        String totalText = StringUtils.replace(FileSizeFormatter.INSTANCE.format(StorageUtils.getTotalSize(), true), " ", "", false, 4);
        TextView descLabel = this.storageInfoDescLabel;
        if (descLabel == null) {
            Preconditions.checkInitialized(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        descLabel.setText(getString(R.string.space_clean_storage_info_desc, availableText, totalText));
        // files deleted on the detail pages since the last visit
        ArrayList<FileTypeInfo> removedFiles = new ArrayList<>(FileTypeCache.pending);
        // The pending list is copied, then cleared. Each removed file is handled once even if
        // onStart runs again.
        FileTypeCache.pending.clear();
        // An empty pending list skips the whole update, so labels and adapter stay untouched.
        if (!removedFiles.isEmpty()) {
            long removedSize = 0L;
            // Each removed info is tried against every category. Only a successful remove lowers
            // that category's totalSize and the overall total by the info's fileCount.
            for (AbstractFlexibleItem<?> item : this.categories) {
                if (item instanceof SpaceImageAdapter) {
                    for (FileTypeInfo info : removedFiles) {
                        SpaceImageAdapter imageItem = (SpaceImageAdapter) item;
                        Preconditions.checkNotNullExpressionValue(info,
                                StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        Preconditions.checkNotNull(info,
                                StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        // The remove succeeds only if the category still holds an equal
                        // FileTypeInfo, so infos from other categories leave this one unchanged.
                        boolean removed = imageItem.fileTypes.remove(info);
                        if (removed) {
                            imageItem.totalSize -= info.fileCount;
                        }
                        if (removed) {
                            removedSize += info.fileCount;
                        }
                    }
                }
                if (item instanceof SpaceFileTypeItem) {
                    for (FileTypeInfo info : removedFiles) {
                        SpaceFileTypeItem typeItem = (SpaceFileTypeItem) item;
                        Preconditions.checkNotNullExpressionValue(info,
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        Preconditions.checkNotNull(info,
                                StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        if (typeItem.files.remove(info)) {
                            typeItem.totalSize -= info.fileCount;
                            removedSize += info.fileCount;
                        }
                    }
                }
            }
            // scannedSize drops by the sum taken from all categories, kept in step with the
            // per-category totals.
            this.scannedSize -= removedSize;
            updateSizeLabels();
            FlexibleAdapter<AbstractFlexibleItem<?>> adapter = this.adapter;
            if (adapter == null) {
                Preconditions.checkInitialized(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            }
            adapter.updateDataSet(this.categories, false);
        }
    }

    public final void updateSizeLabels() {
        // Splits the formatted scannedSize at the space. For example, "1.5 GB" puts "1.5" in
        // sizeLabel and "GB" in unitLabel. parts.get(1) needs the formatter to produce at least
        // two parts.
        List parts = StringUtils.split(FileSizeFormatter.INSTANCE.format(this.scannedSize, true), new String[]{" "}, false, 0, 6);
        TextView textView = this.sizeLabel;
        if (textView == null) {
            Preconditions.checkInitialized(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        textView.setText((CharSequence) parts.get(0));
        TextView textView2 = this.unitLabel;
        if (textView2 == null) {
            Preconditions.checkInitialized(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        textView2.setText((CharSequence) parts.get(1));
    }

    /**
     * Resets all items and counters, then starts the file scan and the app scan. Both report back
     * through onScanTaskDone.
     */
    public final void startScan() {
        // While either job from an earlier call is still counted, a new call returns here without
        // doing anything.
        if (this.pendingTaskCount > 0) {
            return;
        }
        System.currentTimeMillis();
        this.scannedSize = 0L;
        FileTypeCache.collected.clear();
        // One count for the file scan, released in onFinished, and one for the app scan, released
        // in onDone.
        this.pendingTaskCount = 2;
        SpaceImageAdapter adapter = this.videoCategory;
        if (adapter == null) {
            Preconditions.checkInitialized(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            throw null;
        }
        // Each image item loses its file types and total. Each file-type item is emptied through
        // clearFiles. The app item loses its list and appSize. All scanning and loading flags go
        // back to true.
        adapter.fileTypes.clear();
        adapter.totalSize = 0L;
        SpaceImageAdapter adapter2 = this.videoCategory;
        if (adapter2 == null) {
            Preconditions.checkInitialized(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            throw null;
        }
        adapter2.scanning = true;
        SpaceFileTypeItem typeItem = this.audioCategory;
        if (typeItem == null) {
            Preconditions.checkInitialized(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            throw null;
        }
        typeItem.clearFiles();
        SpaceFileTypeItem typeItem2 = this.audioCategory;
        if (typeItem2 == null) {
            Preconditions.checkInitialized(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        typeItem2.loading = true;
        SpaceImageAdapter adapter3 = this.pictureCategory;
        if (adapter3 == null) {
            Preconditions.checkInitialized(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        adapter3.fileTypes.clear();
        adapter3.totalSize = 0L;
        SpaceImageAdapter adapter4 = this.pictureCategory;
        if (adapter4 == null) {
            Preconditions.checkInitialized(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        adapter4.scanning = true;
        SpaceFileTypeItem item = this.documentCategory;
        if (item == null) {
            Preconditions.checkInitialized(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        item.clearFiles();
        SpaceFileTypeItem item2 = this.documentCategory;
        if (item2 == null) {
            Preconditions.checkInitialized(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        item2.loading = true;
        SpaceFileTypeItem item3 = this.infrequentUsedCategory;
        if (item3 == null) {
            Preconditions.checkInitialized(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        item3.clearFiles();
        SpaceFileTypeItem item4 = this.infrequentUsedCategory;
        if (item4 == null) {
            Preconditions.checkInitialized(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        item4.loading = true;
        SpaceAppItemBinder appItemBinder = this.appCategory;
        if (appItemBinder == null) {
            Preconditions.checkInitialized(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        appItemBinder.appInfos.clear();
        appItemBinder.appSize = 0L;
        FlexibleAdapter<AbstractFlexibleItem<?>> adapter5 = this.adapter;
        if (adapter5 == null) {
            Preconditions.checkInitialized(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        // Pushes the emptied items to the list before any result arrives.
        adapter5.updateDataSet(this.categories, false);
        // Start time used by onFinished to sort the scan duration into one of five ranges.
        long startTime = System.currentTimeMillis();
        FileTypeScanner scanner = this.fileScanner;
        // Listener for the file scan. It routes each result to a category, adds to scannedSize and
        // queues label refreshes.
        FileTypeScanner.Listener listener = new FileTypeScanner.Listener() {
            @Override
            public void onFileFound(FileTypeInfo fileTypeInfo) {
                Preconditions.checkNotNull(fileTypeInfo,
                        StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                StringDecoder.decode(new byte[]{},
                        new byte[]{});
                Preconditions.concat(StringDecoder.decode(new byte[]{}, new byte[]{}), fileTypeInfo);
                // Every result is recorded in the shared collected list, whichever category gets
                // it.
                FileTypeCache.collected.add(fileTypeInfo);
                // Routing by typeId: 1 video, 2 picture, 3 audio, 4 document, 6 infrequent. Any
                // other value (5, for example) goes to no category but still counts toward
                // scannedSize.
                int typeId = fileTypeInfo.typeId;
                SpaceImageAdapter imageAdapter;
                if (typeId != 1) {
                    if (typeId != 2) {
                        SpaceFileTypeItem fileTypeItem;
                        if (typeId != 3) {
                            if (typeId != 4) {
                                if (typeId == 6) {
                                    fileTypeItem = SpaceCleanActivity.this.infrequentUsedCategory;
                                    if (fileTypeItem == null) {
                                        Preconditions.checkInitialized(StringDecoder.decode(new byte[]{},
                                                new byte[]{}));
                                        throw null;
                                    }
                                    fileTypeItem.addFile(fileTypeInfo);
                                }
                            } else {
                                fileTypeItem = SpaceCleanActivity.this.documentCategory;
                                if (fileTypeItem == null) {
                                    Preconditions.checkInitialized(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    throw null;
                                }
                                fileTypeItem.addFile(fileTypeInfo);
                            }
                        } else {
                            fileTypeItem = SpaceCleanActivity.this.audioCategory;
                            if (fileTypeItem == null) {
                                Preconditions.checkInitialized(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                throw null;
                            }
                            fileTypeItem.addFile(fileTypeInfo);
                        }
                    } else {
                        imageAdapter = SpaceCleanActivity.this.pictureCategory;
                        if (imageAdapter == null) {
                            Preconditions.checkInitialized(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            throw null;
                        }
                        imageAdapter.addFileType(fileTypeInfo);
                    }
                } else {
                    imageAdapter = SpaceCleanActivity.this.videoCategory;
                    if (imageAdapter == null) {
                        Preconditions.checkInitialized(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        throw null;
                    }
                    imageAdapter.addFileType(fileTypeInfo);
                }
                // The fileCount value of every result, routed or not, is added to the total shown
                // in the size labels.
                SpaceCleanActivity.this.scannedSize += fileTypeInfo.fileCount;
                long now = System.currentTimeMillis();
                SpaceCleanActivity activity = SpaceCleanActivity.this;
                // refresh the size labels at most every 200 ms
                if (now - activity.lastUpdateTime > 200L) {
                    // Example: last refresh at 1000 ms; a result at 1150 ms queues nothing, one at
                    // 1201 ms queues a refresh and moves lastUpdateTime to about 1201.
                    activity.lastUpdateTime = System.currentTimeMillis();
                    SpaceCleanActivity target = SpaceCleanActivity.this;
                    // Label updates are posted to the main-thread handler rather than made
                    // directly from the listener.
                    target.handler.post(() -> refreshSizeLabels(target));
                }
            }

            @Override
            public void onFinished() {
                // The final total is saved under the SpaceCleanStats store and key before the
                // main-thread work is posted.
                long size = SpaceCleanActivity.this.scannedSize;
                Preferences.Factory.getStore(SpaceCleanStats.STORE_NAME).putLong(SpaceCleanStats.KEY_SCANNED_SIZE, size);
                SpaceCleanActivity activity = SpaceCleanActivity.this;
                // A final label refresh runs before the job is counted as done, so the labels show
                // the full total even when the last refresh was throttled.
                activity.handler.post(() -> {
                    refreshSizeLabels(activity);
                    onScanTaskDone(activity);
                });
                // Whole seconds by integer division, so 1999 ms gives 1 and lands in the first
                // range (≤1). The others are ≤10, ≤20, ≤100 and above 100.
                long elapsedSeconds = (System.currentTimeMillis() - startTime) / 1000;
                if (elapsedSeconds <= 1L) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (elapsedSeconds <= 10L) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (elapsedSeconds <= 20L) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (elapsedSeconds <= 100L) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                BackgroundExecutor3.flush();
            }
        };
        // A scan starts only when the scanner is not released and has no registered task.
        // Otherwise this call starts no new file scan.
        if (!scanner.released && scanner.task == null) {
            ScanGuard guard = new ScanGuard();
            // The runnable runs the scan with the guard and listener. The same runnable is used
            // for the timeout below.
            Runnable runnable = () -> FileTypeScanner.runScan(scanner, guard, listener);
            FileScanTask task = new FileScanTask(scanner, guard, listener, runnable);
            // Registering the task here is what onDestroy later reads to send the stop call.
            scanner.task = task;
            FileScanStartCall startCall = new FileScanStartCall(runnable, task);
            Preconditions.checkNotNull(startCall, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Same dispatch as the stop calls: run the start call on the bound service, or bind
            // and run it when the connection is made.
            RemoteCleanService service = CleanServiceClient.service;
            if (service != null) {
                startCall.execute(service);
            } else {
                InvokeWithUnit pendingCall = new InvokeWithUnit(startCall);
                Context context = AppContext.context;
                Preconditions.checkNotNullExpressionValue(context,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                Intent intent = new Intent(context, CleanService.class);
                Context bindContext = AppContext.context;
                Preconditions.checkNotNullExpressionValue(bindContext,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                // After the call is sent or queued, a 60 000 ms timeout is posted on the scanner's
                // handler. onDestroy removes it with the scanner's other messages.
                bindContext.bindService(intent, new CleanServiceConnection(pendingCall), 1);
            }
            // give up on the scan after one minute
            scanner.handler.postDelayed(() -> FileTypeScanner.onTimeout(runnable), 60000L);
        }
        // The app scan reports each app through onScanned and signals the end through onDone.
        this.appScanner.scanWithTimeout(new CacheCleaner.ResultCallback() {
            @Override
            public void onScanned(AppStorageInfo appStorageInfo) {
                Preconditions.checkNotNull(appStorageInfo,
                        StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                // Adds an app to the app item unless an equal entry or an entry with the same
                // package name is already there.
                SpaceAppItemBinder binder = SpaceCleanActivity.this.appCategory;
                if (binder == null) {
                    Preconditions.checkInitialized(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    throw null;
                }
                Preconditions.checkNotNull(appStorageInfo,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (!binder.appInfos.contains(appStorageInfo)) {
                    // The do-while ends early when some entry has the same packageName, and the
                    // method then returns without adding. Only when the iterator runs out is the
                    // new entry added.
                    Iterator<AppStorageInfo> iterator = binder.appInfos.iterator();
                    do {
                        if (!iterator.hasNext()) {
                            // keep the list sorted by total size, largest first
                            long size = appStorageInfo.totalSize + appStorageInfo.dataSize + appStorageInfo.cacheSize;
                            // The size is the sum of totalSize, dataSize and cacheSize. It adds to
                            // appSize and decides where the entry goes.
                            binder.appSize += size;
                            int index = 0;
                            // Finds the first entry whose sum is smaller. Example: sums [500, 300,
                            // 100] and a new 300 give index 2, so the list becomes [500, 300, 300,
                            // 100]. Entries of equal size keep their order of arrival.
                            for (AppStorageInfo other : binder.appInfos) {
                                if (size > other.totalSize + other.dataSize + other.cacheSize) {
                                    break;
                                }
                                index++;
                            }
                            binder.appInfos.add(index, appStorageInfo);
                            return;
                        }
                    } while (!TextUtils.equals(iterator.next().packageName, appStorageInfo.packageName));
                }
            }

            @Override
            public void onDone() {
                SpaceCleanActivity activity = SpaceCleanActivity.this;
                // The app scan's single count is released on the main thread.
                activity.handler.post(() -> onScanTaskDone(activity));
            }
        });
    }

    /**
     * Opens the recycle bin from recycle_bin_view and records a trace event.
     * openRecycleBinFromText does the same without the trace.
     */
    public static final void openRecycleBin(SpaceCleanActivity activity, View v) {
        Preconditions.checkNotNull(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        activity.startActivity(new Intent(activity, RecycleBinActivity.class));
        BackgroundExecutor3.trace(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Swallows touches on the list while a scan is running.
     */
    public static final boolean shouldBlockTouch(SpaceCleanActivity activity, View v, MotionEvent event) {
        Preconditions.checkNotNull(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Returning true tells the touch listener that the event was consumed. Once both jobs have
        // finished the count is 0 and touches reach the views again.
        return activity.pendingTaskCount > 0;
    }

    /**
     * Static wrapper so that posted lambdas can refresh the labels of a given activity.
     */
    public static final void refreshSizeLabels(SpaceCleanActivity activity) {
        activity.updateSizeLabels();
    }

    /**
     * Listener for recycler_bin_text_view. It opens the same screen as openRecycleBin but records
     * no trace.
     */
    public static final void openRecycleBinFromText(SpaceCleanActivity activity, View v) {
        Preconditions.checkNotNull(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        activity.startActivity(new Intent(activity, RecycleBinActivity.class));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar home item closes the screen. super is still called for every item,
        // including home.
        if (MenuItemHelper.getCheckedItemId(new byte[]{}, new byte[]{}, item) == android.R.id.home) {
            finish();
            BackgroundExecutor3.trace(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Starts the scan when the results include a permission whose name matches the decoded
     * constant and which was granted. Otherwise the page stays without a scan.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Preconditions.checkNotNull(permissions, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(grantResults,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // permissions and grantResults are read side by side by index, so each result belongs to
        // the name at the same position.
        int length = permissions.length;
        int index = 0;
        while (index < length) {
            String permission = permissions[index];
            int grantResult = grantResults[index];
            index++;
            if (Preconditions.areEqual(StringDecoder.decode(new byte[]{}, new byte[]{}), permission) && grantResult == PackageManager.PERMISSION_GRANTED) {
                // startScan itself ignores extra calls while jobs are still counted. The break
                // stops at the first match.
                startScan();
                break;
            }
        }
    }
}
