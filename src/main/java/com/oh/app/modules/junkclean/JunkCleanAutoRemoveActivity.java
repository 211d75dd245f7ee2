/*
 * Shows junk found on the device in four expandable groups: system cache, app junk, uninstall
 * leftovers and ad junk. The user can select entries and delete them, after which the screen
 * animates out and opens the done page. Scan results and progress live in static lists, counters
 * and flags on JunkCleanManager, which this activity reads and, in startScan, resets or refills.
 * onCreate picks scanning mode when JunkCleanManager.pendingCount is above zero and registers
 * scanListener through startScan; otherwise populateItems builds the tree at once.
 * cleanSelectedJunk deletes on a worker thread, then chains delayed handler posts:
 * animateOutItems, setListBackgroundColor and openDonePage.
 */
package com.oh.app.modules.junkclean;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.quarivik.supercleaner.ui.ActivityListener;
import com.quarivik.supercleaner.ui.AnimUtils;
import com.quarivik.supercleaner.ui.AppContext;
import com.quarivik.supercleaner.ui.AppJunkCleaner;
import com.quarivik.supercleaner.ui.BackgroundExecutor3;
import com.quarivik.supercleaner.ui.BaseDialogActivity;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import com.quarivik.supercleaner.ui.CacheCleaner;
import com.quarivik.supercleaner.ui.Callback;
import com.quarivik.supercleaner.ui.AppCacheScanCallback;
import com.quarivik.supercleaner.cn.JunkCleanListener;
import com.quarivik.supercleaner.ui.RemoteCleanService;
import com.quarivik.supercleaner.ui.CleanStatKeys;
import com.quarivik.supercleaner.ui.CallbackDispatcher;
import com.quarivik.supercleaner.ui.ColorCompat;
import com.quarivik.supercleaner.ui.CleanOptions;
import com.quarivik.supercleaner.ui.CubicBezierInterpolator;
import com.quarivik.supercleaner.ui.DialogItem;
import com.quarivik.supercleaner.ui.DisplayUtils;
import com.quarivik.supercleaner.ui.ExitDialogData;
import com.quarivik.supercleaner.ui.FileDeleter;
import com.quarivik.supercleaner.ui.FileSizeFormatter;
import com.quarivik.supercleaner.ui.HashUtils;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import com.quarivik.supercleaner.ui.JunkCleanAnimator;
import com.quarivik.supercleaner.ui.JunkCleanManager;
import com.quarivik.supercleaner.ui.JunkFileItem;
import com.oh.app.modules.junkclean.JunkGroupItem;
import com.quarivik.supercleaner.ui.JunkPathItem;
import com.quarivik.supercleaner.ui.JunkScanListener;
import com.quarivik.supercleaner.ui.JunkSubGroupItem;
import com.quarivik.supercleaner.ui.Lambda;
import com.quarivik.supercleaner.ui.MemoryUtils;
import com.quarivik.supercleaner.ui.MmkvStore;
import com.quarivik.supercleaner.ui.InvokeWithUnit;
import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.Progress;
import com.quarivik.supercleaner.ui.ItemDelegate;
import com.quarivik.supercleaner.ui.SelectionChangeListener;
import com.quarivik.supercleaner.ui.BindAndRunTask;
import com.quarivik.supercleaner.ui.ServiceConnectionAdapter;
import com.quarivik.supercleaner.ui.UnitValue;
import com.quarivik.supercleaner.ui.JunkScanCallback;
import com.quarivik.supercleaner.ui.StatusBarHelper;
import com.quarivik.supercleaner.ui.StringDecoder;
import com.quarivik.supercleaner.ui.SystemJunkScanCallback;
import com.quarivik.supercleaner.ui.TimeUtil;
import com.quarivik.supercleaner.ui.Unit;
import com.quarivik.supercleaner.ui.ViewAnimator;
import com.quarivik.supercleaner.ui.ViewUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.oh.app.R;
import com.oh.app.modules.donepage.DonePageUtils;
import com.oh.app.modules.junkclean.data.AppJunkInfoData;
import com.oh.app.modules.junkclean.data.AppStorageData;
import com.oh.app.modules.junkclean.view.ScanPoleView;
import com.oh.app.view.BottomButtonLayout;
import com.oh.app.view.FormatScaleView;
import com.oh.clean.CleanService;
import com.oh.clean.data.AppJunkInfo;
import com.oh.clean.data.AppStorageInfo;

import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager;

import java.io.File;
import java.util.ArrayList;

public final class JunkCleanAutoRemoveActivity extends BaseDialogActivity
        implements SelectionChangeListener, ActivityListener {

    /**
     * Created with the no-argument constructor, so it posts to the thread that builds the
     * activity, the main thread. It carries the delayed flash, slide-out, colour and done-page
     * steps.
     */
    public final Handler handler = new Handler();
    /**
     * The adapter's data set: the four group items, always added in the fixed order system cache,
     * app junk, uninstall leftovers, ad junk. cleanSelectedJunk and updateDeleteButton walk it to
     * sum selections.
     */
    public final ArrayList<AbstractFlexibleItem<?>> items = new ArrayList<>();
    /**
     * Filled once in onCreate. populateItems checks each cache-junk entry against it to choose the
     * app-junk group for installed packages or the uninstall-leftover group for the rest.
     */
    public final ArrayList<String> installedPackages = new ArrayList<>();

    public ViewGroup rootView;
    public Toolbar toolbar;
    public AppBarLayout appBarLayout;
    public ScanPoleView scanPoleView;
    public ViewGroup scanTipContainer;
    public TextView loadingTitleLabel;
    public FormatScaleView formatSizeView;
    public RecyclerView recyclerView;
    public BottomButtonLayout bottomButtonLayout;

    public FlexibleAdapter<AbstractFlexibleItem<?>> adapter;
    public JunkGroupItem systemCacheItem;
    public JunkGroupItem appJunkItem;
    public JunkGroupItem uninstallJunkItem;
    public JunkGroupItem adJunkItem;

    /**
     * Sum in bytes of every entry populateItems saw, including rows it skipped. It is shown in
     * formatSizeView, formatted into both exit dialogs, and counted down to zero by
     * updateBackgroundColor during the clean animation.
     */
    public long totalSize;
    /**
     * True from onCreate while JunkCleanManager had pending work. onSizeChanged clears it. While
     * it is true, the touch view swallows touches and handleExit shows the scan exit dialog.
     */
    public boolean scanning;
    /**
     * Created lazily by startScan and added to the static JunkCleanManager.listeners. onDestroy
     * removes it so the manager stops calling into a dead activity's views.
     */
    public JunkCleanManager.CleanListener scanListener;

    /**
     * Set when the not-scanning exit dialog is shown; a second back press while it is true
     * finishes the activity.
     */
    public boolean exitDialogShown;
    /**
     * Scanning-mode counterpart of exitDialogShown: the first back press during a scan sets it and
     * shows the dialog, the next one finishes.
     */
    public boolean exitConfirmed;

    /**
     * Reads intent extras, treating a missing string as "", and inflates the layout and views. It
     * builds the four group items with this activity as their selection listener. It then
     * configures either scanning mode or result mode, attaches the adapter, and wires the clean
     * button and touch guard. Finally it runs a pending automatic clean once the result tree
     * exists.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String entry = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (Preconditions.areEqual(entry == null ? "" : entry, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{})) == null) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            String sourceExtra = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String source = sourceExtra == null ? "" : sourceExtra;
            if (Preconditions.areEqual(source, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String BRAND__ = Build.BRAND;
                StringDecoder.decode(new byte[]{}, new byte[]{});
                BackgroundExecutor3.shutdown();
            } else if (Preconditions.areEqual(source, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String BRAND__ = Build.BRAND;
                StringDecoder.decode(new byte[]{}, new byte[]{});
                BackgroundExecutor3.shutdown();
            }
        }
        setContentView(R.layout.activity_junk_clean);
        rootView = findViewById(R.id.root_view);
        StatusBarHelper statusBarHelper = StatusBarHelper.Companion.create(this);
        statusBarHelper.init();
        statusBarHelper.apply();
        // Pads the root by the status bar height so content starts below the status bar that the
        // helper just styled.
        rootView.setPadding(0, StatusBarHelper.statusBarHeight, 0, 0);
        toolbar = findViewById(R.id.toolbar);
        setSupportToolbar(toolbar);
        // getActionBar may return null, for example when no action bar is set, so the up arrow is
        // only enabled when one exists.
        ActionBar supportActionBar = getActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        appBarLayout = findViewById(R.id.app_bar_layout);
        scanPoleView = findViewById(R.id.scan_bg_view);
        scanTipContainer = findViewById(R.id.scan_tip_container);
        loadingTitleLabel = findViewById(R.id.loading_title_label);
        formatSizeView = findViewById(R.id.format_size_view);
        recyclerView = findViewById(R.id.recycler_view);
        bottomButtonLayout = findViewById(R.id.bottom_button_layout);
        // Only package names are kept; the list is consulted later to tell installed apps from
        // leftovers of removed ones.
        for (PackageInfo info : getPackageManager().getInstalledPackages(PackageManager.GET_META_DATA)) {
            installedPackages.add(info.packageName);
        }
        String systemCacheTitle = getString(R.string.junk_clean_main_type_system_cache);
        systemCacheItem = new JunkGroupItem(this, systemCacheTitle, R.drawable.svg_junk_clean_system_junk);
        systemCacheItem.listener = this;
        String appJunkTitle = getString(R.string.junk_clean_main_type_app_junk);
        appJunkItem = new JunkGroupItem(this, appJunkTitle, R.drawable.svg_junk_clean_app_junk);
        appJunkItem.listener = this;
        String uninstallTitle = getString(R.string.junk_clean_main_type_uninstall_left_junk);
        uninstallJunkItem = new JunkGroupItem(this, uninstallTitle, R.drawable.svg_junk_clean_uninstall_junk);
        uninstallJunkItem.listener = this;
        String adJunkTitle = getString(R.string.junk_clean_main_type_ad_junk);
        adJunkItem = new JunkGroupItem(this, adJunkTitle, R.drawable.svg_junk_clean_ad_junk);
        adJunkItem.listener = this;
        // A positive pending count means the shared manager still has scan parts outstanding, so
        // this screen opens in scanning mode.
        scanning = JunkCleanManager.pendingCount.get() > 0;
        // Scanning mode: groups cannot be tapped and show state 1 until refreshItemStates moves
        // finished ones to 2. The pole animation runs over a transparent toolbar, and the bottom
        // button is restyled as a non-positive scan button.
        if (scanning) {
            systemCacheItem.clickable = false;
            appJunkItem.clickable = false;
            uninstallJunkItem.clickable = false;
            adJunkItem.clickable = false;
            systemCacheItem.state = 1;
            appJunkItem.state = 1;
            uninstallJunkItem.state = 1;
            adJunkItem.state = 1;
            scanPoleView.setVisibility(View.VISIBLE);
            scanTipContainer.setVisibility(View.VISIBLE);
            toolbar.setBackgroundColor(0);
            scanPoleView.startEmitting();
            bottomButtonLayout.setPositive(false);
            bottomButtonLayout.getFlashButton().setText(R.string.junk_clean_scan_button_title);
            bottomButtonLayout.getFlashButton().setTextColor(ColorCompat.getColor(this, R.color.black_30_transparent));
            bottomButtonLayout.getFlashButton().setBackgroundResource(R.drawable.junk_clean_scan_button);
            bottomButtonLayout.setElevation(0);
            BackgroundExecutor3.trace(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            // Result mode: groups start in state 0, the toolbar takes the red colour and the
            // button is positive. The app bar shrinks to its end height, and the button flash is
            // posted for 800 ms later.
            systemCacheItem.state = 0;
            appJunkItem.state = 0;
            uninstallJunkItem.state = 0;
            adJunkItem.state = 0;
            scanTipContainer.setVisibility(View.GONE);
            scanPoleView.setVisibility(View.GONE);
            toolbar.setBackgroundColor(ColorCompat.getColor(this, R.color.primary_red_top));
            bottomButtonLayout.setPositive(true);
            handler.postDelayed(() -> playFlashButtonAnimation(this), 800L);
            bottomButtonLayout.setBackgroundColor(0xFFFFFFFF);
            appBarLayout.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.junk_clean_app_bar_height_end);
            appBarLayout.requestLayout();
        }
        // The insertion order fixes the on-screen order of the four groups.
        items.add(systemCacheItem);
        items.add(appJunkItem);
        items.add(uninstallJunkItem);
        items.add(adJunkItem);
        adapter = new FlexibleAdapter<>(items, null);
        recyclerView.setAdapter(adapter);
        // With no item animator, the frequent updateDataSet and notifyDataSetChanged calls redraw
        // rows directly instead of running RecyclerView's default change animations.
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new SmoothScrollLinearLayoutManager(this));
        // In scanning mode the scan only starts once the permission checked here is granted;
        // otherwise request code 0 is used, and onRequestPermissionsResult calls startScan when
        // the grant arrives. In result mode the tree is built immediately from the manager's
        // lists.
        if (scanning) {
            if (ColorCompat.checkSelfPermission(this, StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(new String[]{}, 0);
                }
            } else {
                startScan();
            }
        } else {
            populateItems();
        }
        bottomButtonLayout.getFlashButton().setOnClickListener(view -> onCleanClick(this, view));
        // Pushes the items again after populateItems or the state changes so the adapter shows the
        // current tree.
        adapter.updateDataSet(items, false);
        // onTouchWhileScanning returns the scanning flag, so this overlay consumes every touch
        // during a scan and lets touches through afterwards.
        findViewById(R.id.touch_view).setOnTouchListener((view, event) -> onTouchWhileScanning(this, view, event));
        // A pending automatic clean runs right away unless a scan is still going on
        if (CleanStatKeys.autoCleanPending && !scanning) {
            // The flag is cleared before cleaning so a later onCreate does not start the automatic
            // clean a second time.
            CleanStatKeys.autoCleanPending = false;
            cleanSelectedJunk();
        }
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        Intent intent = getIntent();
        AnimUtils.consumeIntent(intent);
        BackgroundExecutor3.shutdown();
    }

    /**
     * Releases every current adapter item that is an ItemDelegate. It then unregisters
     * scanListener from the static listener list, so scan callbacks arriving after destruction do
     * not reach this activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        for (AbstractFlexibleItem<?> item : adapter.getCurrentItems()) {
            if (item instanceof ItemDelegate) {
                ((ItemDelegate) item).release();
            }
        }
        JunkCleanManager.CleanListener l = scanListener;
        if (l != null) {
            JunkCleanManager.listeners.remove(l);
            scanListener = null;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // onEnterBackground runs only when the activity is merely leaving the foreground, not when
        // it is finishing or already destroyed.
        if (!AnimUtils.isFinishingOrDestroyed(this)) {
            onEnterBackground();
        }
    }

    /**
     * Static click target for the bottom button. Below Android M runtime permissions do not exist,
     * so it cleans at once. From M on, it cleans only if the checked permission is granted, else
     * it requests with code 1 and onRequestPermissionsResult finishes the job.
     */
    public static final void onCleanClick(JunkCleanAutoRemoveActivity activity, View view) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        Intent intent = activity.getIntent();
        AnimUtils.consumeIntent(intent);
        StringDecoder.decode(new byte[]{}, new byte[]{});
        BackgroundExecutor3.shutdown();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ColorCompat.checkSelfPermission(activity, StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
            activity.cleanSelectedJunk();
        } else {
            activity.requestPermissions(new String[]{}, 1);
        }
    }

    @Override
    public void onBackPressed() {
        // Back is routed through the same two-step exit dialog as the toolbar up button.
        handleExit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The item id obtained through HashUtils.getItemId is compared with android.R.id.home, the
        // toolbar's up arrow.
        if (HashUtils.getItemId(new byte[]{}, new byte[]{}, item) == android.R.id.home) {
            handleExit();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCodeIn, String[] permissionsIn, int[] grantResultsIn) {
        super.onRequestPermissionsResult(requestCodeIn, permissionsIn, grantResultsIn);
        // the scan asks with request code 0, the clean with 1
        for (int i = 0; i < permissionsIn.length; i++) {
            // permissionsIn and grantResultsIn are parallel arrays, so index i pairs a permission
            // with its own result.
            boolean granted = grantResultsIn[i] == PackageManager.PERMISSION_GRANTED;
            if (requestCodeIn == 0 && granted && Preconditions.areEqual(StringDecoder.decode(new byte[]{}, new byte[]{}), permissionsIn[i])) {
                startScan();
                // The break keeps one grant callback from starting the scan more than once.
                break;
            }
            if (requestCodeIn == 1 && granted && Preconditions.areEqual(StringDecoder.decode(new byte[]{}, new byte[]{}), permissionsIn[i])) {
                cleanSelectedJunk();
            }
        }
    }

    /**
     * Called by the group items because they were given this activity as listener. It re-sums the
     * selection for the button label, then redraws the whole list, since a change in one row can
     * alter its parent's and siblings' checked state.
     */
    @Override
    public void onSelectionChanged() {
        updateDeleteButton();
        adapter.notifyDataSetChanged();
    }

    public boolean isScanning() {
        return scanning;
    }

    public void setExitDialogShown(boolean shown) {
        exitDialogShown = shown;
    }

    public boolean isExitDialogShown() {
        return exitDialogShown;
    }

    public boolean isExitConfirmed() {
        return exitConfirmed;
    }

    public void setExitConfirmed(boolean confirmed) {
        exitConfirmed = confirmed;
    }

    /**
     * Rebuilds the group tree from the four shared manager lists. Each list is copied first, so
     * the loop walks a snapshot. Existing subgroups are found and reused by key rather than
     * duplicated. Every entry's size goes into totalSize, which is reset first. The method then
     * refreshes the groups, pushes the data set, updates the delete button and shows the new
     * total.
     */
    public final void populateItems() {
        systemCacheItem.state = 0;
        appJunkItem.state = 0;
        uninstallJunkItem.state = 0;
        adJunkItem.state = 0;
        totalSize = 0;
        ArrayList<AppStorageInfo> cacheDataList = new ArrayList<>(JunkCleanManager.appStorageList);
        // App storage entries go under the system-cache group, one subgroup per package. A second
        // entry for the same package adds its size but keeps the first entry's storageInfo; for
        // example, caches of 10 and 20 bytes give +30 to totalSize and one subgroup.
        for (AppStorageInfo storageInfo : cacheDataList) {
            totalSize += storageInfo.cacheSize;
            JunkSubGroupItem subGroup = null;
            for (JunkSubGroupItem child : systemCacheItem.children) {
                if (TextUtils.equals(child.packageName, storageInfo.packageName)) {
                    subGroup = child;
                    break;
                }
            }
            if (subGroup == null) {
                subGroup = new JunkSubGroupItem(storageInfo.packageName, storageInfo.appName, 0);
                subGroup.storageInfo = storageInfo;
                subGroup.setExpanded(true);
                systemCacheItem.addGroup(subGroup);
            }
        }
        // Junk-info entries also land in the system-cache group, joined to the package's subgroup.
        // There is no break, so the last matching child is used. The entry is added to junkInfos,
        // which cleanSelectedJunk turns into file paths.
        for (AppJunkInfo junkInfo : new ArrayList<>(JunkCleanManager.junkInfoList)) {
            totalSize += junkInfo.fileSize;
            JunkSubGroupItem subGroup = null;
            for (JunkSubGroupItem child : systemCacheItem.children) {
                if (TextUtils.equals(child.packageName, junkInfo.packageName)) {
                    subGroup = child;
                }
            }
            if (subGroup == null) {
                subGroup = new JunkSubGroupItem(junkInfo.packageName, junkInfo.label, 0);
                systemCacheItem.addGroup(subGroup);
            }
            subGroup.junkInfos.add(junkInfo);
            subGroup.setExpanded(true);
        }
        // getCacheJunk's list is force-cast through a raw ArrayList to AppJunkInfo elements.
        ArrayList<AppJunkInfo> cacheJunkInfos = (ArrayList<AppJunkInfo>) (ArrayList) JunkCleanManager.INSTANCE.getCacheJunk();
        for (AppJunkInfo junkInfo : cacheJunkInfos) {
            // The size is added before the check, so a zero-byte entry adds nothing and gets no
            // row.
            long junkSize = junkInfo.fileSize;
            totalSize += junkSize;
            if (junkSize <= 0) {
                continue;
            }

            // Installed packages go under app junk with subgroup type 1; others go under uninstall
            // leftovers with type 2. Within a subgroup, path items are keyed by fileName, and each
            // entry adds one JunkFileItem under its path item.
            if (installedPackages.contains(junkInfo.packageName)) {
                JunkSubGroupItem subGroup = null;
                for (JunkSubGroupItem child : appJunkItem.children) {
                    if (TextUtils.equals(child.packageName, junkInfo.packageName)) {
                        subGroup = child;
                        break;
                    }
                }
                if (subGroup == null) {
                    subGroup = new JunkSubGroupItem(junkInfo.packageName, junkInfo.label, 1);
                    appJunkItem.addGroup(subGroup);
                }
                JunkPathItem pathItem = null;
                for (JunkPathItem child : subGroup.pathItems) {
                    if (TextUtils.equals(child.name, junkInfo.fileName)) {
                        pathItem = child;
                    }
                }
                if (pathItem == null) {
                    pathItem = new JunkPathItem(JunkCleanAutoRemoveActivity.this, junkInfo.fileName);
                    pathItem.state = 0;
                    subGroup.addChild(pathItem);
                }
                pathItem.addChild(new JunkFileItem(JunkCleanAutoRemoveActivity.this, junkInfo));
            } else {
                // Leftovers of removed apps may lack a label, so an empty one is replaced with a
                // default string before it becomes a subgroup title.
                if (junkInfo.label.length() == 0) {
                    junkInfo.setLabel(getString(R.string.junk_clean_uninstall_left_default_label));
                }
                JunkSubGroupItem subGroup = null;
                for (JunkSubGroupItem child : uninstallJunkItem.children) {
                    if (TextUtils.equals(child.packageName, junkInfo.packageName)) {
                        subGroup = child;
                        break;
                    }
                }
                if (subGroup == null) {
                    subGroup = new JunkSubGroupItem(junkInfo.packageName, junkInfo.label, 2);
                    uninstallJunkItem.addGroup(subGroup);
                }
                JunkPathItem pathItem = null;
                for (JunkPathItem child : subGroup.pathItems) {
                    if (TextUtils.equals(child.name, junkInfo.fileName)) {
                        pathItem = child;
                    }
                }
                if (pathItem == null) {
                    pathItem = new JunkPathItem(JunkCleanAutoRemoveActivity.this, junkInfo.fileName);
                    pathItem.state = 0;
                    subGroup.addChild(pathItem);
                }
                pathItem.addChild(new JunkFileItem(JunkCleanAutoRemoveActivity.this, junkInfo));
            }
        }

        // System junk entries fill the ad-junk group with type 3. Subgroups have an empty package
        // name and are keyed by title, which is the entry's fileName, so each holds a single path
        // item of the same name.
        ArrayList<AppJunkInfo> systemJunkInfos = new ArrayList<>(JunkCleanManager.systemJunkList);
        for (AppJunkInfo junkInfo : systemJunkInfos) {
            totalSize += junkInfo.fileSize;
            JunkSubGroupItem subGroup = null;
            for (JunkSubGroupItem child : adJunkItem.children) {
                if (TextUtils.equals(child.title, junkInfo.fileName)) {
                    subGroup = child;
                    break;
                }
            }
            if (subGroup == null) {
                subGroup = new JunkSubGroupItem("", junkInfo.fileName, 3);
                adJunkItem.addGroup(subGroup);
            }
            JunkPathItem pathItem = null;
            for (JunkPathItem child : subGroup.pathItems) {
                if (TextUtils.equals(child.name, junkInfo.fileName)) {
                    pathItem = child;
                }
            }
            if (pathItem == null) {
                pathItem = new JunkPathItem(JunkCleanAutoRemoveActivity.this, junkInfo.fileName);
                pathItem.state = 0;
                subGroup.addChild(pathItem);
            }
            pathItem.addChild(new JunkFileItem(JunkCleanAutoRemoveActivity.this, junkInfo));
        }

        // Each group recomputes its state from the children added above before the adapter is told
        // of the new data.
        systemCacheItem.refresh();
        appJunkItem.refresh();
        uninstallJunkItem.refresh();
        adJunkItem.refresh();
        adapter.updateDataSet(items, false);
        updateDeleteButton();
        formatSizeView.setSize(totalSize);
    }

    /**
     * Collects the selection and starts deletion. progress.size is the sum of every group's
     * getSelectedSize, for example 5 MB + 0 + 2 MB + 0 = 7 MB. Storage entries and file paths are
     * gathered from subgroups whose getSelectState() is 0, and file paths from path items whose
     * state is 0.
     */
    public final void cleanSelectedJunk() {
        Progress progress = new Progress();
        ArrayList<AppStorageInfo> selectedCaches = new ArrayList<>();
        ArrayList<String> selectedPaths = new ArrayList<>();
        for (AbstractFlexibleItem<?> item : items) {
            if (!(item instanceof JunkGroupItem)) {
                continue;
            }
            long previousSize = progress.size;
            JunkGroupItem groupItem = (JunkGroupItem) item;
            progress.size = groupItem.getSelectedSize() + previousSize;
            for (JunkSubGroupItem subItem : groupItem.children) {
                if (subItem.getSelectState() != 0) {
                    continue;
                }
                AppStorageInfo storageInfo = subItem.storageInfo;
                if (storageInfo != null) {
                    selectedCaches.add(storageInfo);
                }
                for (AppJunkInfo junkInfo : subItem.junkInfos) {
                    selectedPaths.add(junkInfo.filePath);
                }
                for (JunkPathItem pathItem : subItem.pathItems) {
                    if (pathItem.state != 0) {
                        continue;
                    }
                    for (JunkFileItem fileItem : pathItem.fileItems) {
                        selectedPaths.add(fileItem.junkInfo.filePath);
                    }
                }
            }
        }
        // When nothing is selected the method returns before any deletion, statistics or
        // animation.
        if (progress.size <= 0) {
            return;
        }
        // Deletion runs on a new plain thread so file I/O stays off the main thread; the animation
        // that follows does not wait for it to finish.
        Thread deleteThread = new Thread(() -> deleteSelectedFiles(selectedCaches, selectedPaths));
        deleteThread.start();
        // Records today as the clean day and adds the cleaned byte count to the stored total.
        int today = TimeUtil.getToday();
        MmkvStore.Companion.get(CleanStatKeys.storeName).putInt(CleanStatKeys.cleanDayKey, today);
        CleanStatKeys.INSTANCE.saveTotal(progress.size);
        // Groups stop accepting taps and the button disappears, so the selection cannot change
        // while the delete and animation run.
        systemCacheItem.clickable = false;
        uninstallJunkItem.clickable = false;
        appJunkItem.clickable = false;
        adJunkItem.clickable = false;
        adapter.updateDataSet(items, false);
        bottomButtonLayout.setVisibility(View.GONE);
        // The slide-out starts 500 ms later, giving the list one frame pass after updateDataSet.
        handler.postDelayed(() -> animateOutItems(this, progress), 500L);
        BackgroundExecutor3.trace(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Builds two dialog configurations, one for leaving during a scan and one offering to clean,
     * and then chooses among four cases. A finishing or destroyed activity just finishes. During a
     * scan, the first press shows the exit dialog and the second finishes. Otherwise the first
     * press shows the clean dialog and the second finishes.
     */
    public final void handleExit() {
        String size = FileSizeFormatter.INSTANCE.format(totalSize, false);
        String exitTag = StringDecoder.decode(new byte[]{}, new byte[]{});
        String exitTitle = StringDecoder.decode(new byte[]{}, new byte[]{});
        StringBuilder exitBuilder = new StringBuilder()
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(size);
        String exitMessage = HashUtils.buildString(new byte[]{}, new byte[]{}, exitBuilder);
        SpannableString exitContent = new SpannableString(exitMessage);
        // The highlight spans size.length() characters from offset 4, which covers the formatted
        // size when the text appended before it is four characters long; for size "12.3 MB" that
        // is characters 4 to 11.
        AnimUtils.setSpanColor(exitContent, 4, size.length() + 4);
        String exitOk = StringDecoder.decode(new byte[]{}, new byte[]{});
        String exitCancel = StringDecoder.decode(new byte[]{}, new byte[]{});
        ExitDialogData exitData = new ExitDialogData(exitTag, exitTitle, exitContent, exitOk, exitCancel);
        String cleanTag = StringDecoder.decode(new byte[]{}, new byte[]{});
        String cleanTitle = StringDecoder.decode(new byte[]{}, new byte[]{});
        StringBuilder cleanBuilder = new StringBuilder()
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(size);
        String cleanMessage = HashUtils.buildString(new byte[]{}, new byte[]{}, cleanBuilder);
        SpannableString cleanContent = new SpannableString(cleanMessage);
        // Same highlighting for the clean dialog, but starting at offset 3.
        AnimUtils.setSpanColor(cleanContent, 3, size.length() + 3);
        String cleanOk = StringDecoder.decode(new byte[]{}, new byte[]{});
        String cleanCancel = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Zero-argument callback handed to the clean dialog through DialogItem. When invoked it
        // cleans only if bottomButtonLayout.positive is set, then returns Unit.INSTANCE.
        final class ScanResumeAction extends Lambda implements Callback<Unit> {
            @Override
            public Object invoke() {
                JunkCleanAutoRemoveActivity activity = JunkCleanAutoRemoveActivity.this;
                if (activity.bottomButtonLayout.positive) {
                    activity.cleanSelectedJunk();
                }
                return Unit.INSTANCE;
            }

            ScanResumeAction() {
                super(0);
            }
        }
        ScanResumeAction action = new ScanResumeAction();
        DialogItem cleanItem = new DialogItem(cleanTag, cleanTitle, cleanContent, cleanOk, cleanCancel, action);
        // A finishing or destroyed activity gets no dialog; finish is called directly.
        if (AnimUtils.isFinishingOrDestroyed(this)) {
            finish();
        } else if (isScanning()) {
            if (isExitConfirmed()) {
                finish();
            } else {
                // Set before the dialog is shown, so any further back press during the scan
                // finishes instead of stacking dialogs.
                setExitConfirmed(true);
                View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_prevent_back, null);
                TextView titleLabel = dialogView.findViewById(R.id.titleLabel);
                TextView contentLabel = dialogView.findViewById(R.id.contentLabel);
                Button okButton = dialogView.findViewById(R.id.okButton);
                Button cancelButton = dialogView.findViewById(R.id.cancelButton);
                okButton.setText(exitData.okText);
                cancelButton.setText(exitData.cancelText);
                titleLabel.setText(exitData.title);
                contentLabel.setText(exitData.content);
                AppCompatImageView closeImageView = dialogView.findViewById(R.id.closeImageView);
                closeImageView.setOnClickListener(v -> AnimUtils.onCloseExitDialog(this, exitData, v));
                okButton.setOnClickListener(v -> AnimUtils.onConfirmExitDialog(this, exitData, v));
                cancelButton.setOnClickListener(v -> AnimUtils.onCancelExitDialog(this, exitData, v));
                Dialog dialog = new Dialog(this);
                dialog.setContentView(dialogView);
                showDialog(dialog);
                Window window = dialog.getWindow();
                if (window != null) {
                    // Sizes the dialog window from the screen width; -2 is the value of
                    // ViewGroup.LayoutParams.WRAP_CONTENT.
                    HashUtils.setWindowLayout(24, DisplayUtils.getScreenWidth(), window, -2);
                }
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                BackgroundExecutor3.shutdown();
            }
        } else if (isExitDialogShown()) {
            finish();
        } else {
            // Marked shown up front, so the next back press takes the finish branch above.
            setExitDialogShown(true);
            View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_prevent_back, null);
            TextView titleLabel = dialogView.findViewById(R.id.titleLabel);
            TextView contentLabel = dialogView.findViewById(R.id.contentLabel);
            Button okButton = dialogView.findViewById(R.id.okButton);
            Button cancelButton = dialogView.findViewById(R.id.cancelButton);
            // The DialogItem's path and label fields carry the ok and cancel button texts here.
            titleLabel.setText(cleanItem.title);
            contentLabel.setText(cleanItem.summary);
            okButton.setText(cleanItem.path);
            cancelButton.setText(cleanItem.label);
            okButton.setOnClickListener(v -> AnimUtils.onConfirmDialog(this, cleanItem, v));
            AppCompatImageView closeImageView = dialogView.findViewById(R.id.closeImageView);
            closeImageView.setOnClickListener(v -> AnimUtils.onCloseDialog(this, cleanItem, v));
            cancelButton.setOnClickListener(v -> AnimUtils.onCancelDialog(this, cleanItem, v));
            Dialog dialog = new Dialog(this);
            dialog.setContentView(dialogView);
            showDialog(dialog);
            Window window = dialog.getWindow();
            if (window != null) {
                HashUtils.setWindowLayout(24, DisplayUtils.getScreenWidth(), window, -2);
            }
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            BackgroundExecutor3.shutdown();
        }
    }

    /**
     * Re-sums the selected bytes of all groups. The button is positive only above zero, and its
     * label embeds the formatted size, so with nothing selected it shows a formatted zero and is
     * not positive.
     */
    public final void updateDeleteButton() {
        long selectedSize = 0;
        for (AbstractFlexibleItem<?> item : items) {
            if (item instanceof JunkGroupItem) {
                selectedSize += ((JunkGroupItem) item).getSelectedSize();
            }
        }
        bottomButtonLayout.setPositive(selectedSize > 0);
        String buttonLabel = getString(R.string.junk_clean_main_delete_button, FileSizeFormatter.INSTANCE.format(selectedSize, true));
        bottomButtonLayout.getFlashButton().setText(buttonLabel);
    }

    /**
     * Colour animation: over 1000 ms the root and toolbar fade from red to green while the size
     * counts down. Each visible row slides left by its own width, with a start delay of 220 ms
     * times its index and a duration of 600 − 140·index ms, floored at 100. Rows 0–4 therefore get
     * 600/460/320/180/100 ms, starting at 0/220/440/660/880 ms.
     */
    public static final void animateOutItems(JunkCleanAutoRemoveActivity activity, Progress progress) {
        ArgbEvaluator argbEvaluator = new ArgbEvaluator();
        int colorStart = ColorCompat.getColor(activity, R.color.primary_red_top);
        int colorEnd = ColorCompat.getColor(activity, R.color.primary_green);
        ValueAnimator colorAnimator = ValueAnimator.ofFloat(0f, 1f);
        colorAnimator.setDuration(1000L);
        colorAnimator.addUpdateListener(anim -> updateBackgroundColor(argbEvaluator, colorStart, colorEnd, activity, anim));
        colorAnimator.start();
        RecyclerView.LayoutManager layoutManager = activity.recyclerView.getLayoutManager();
        if (layoutManager != null) {
            int index = 0;
            View child;
            // LayoutManager.getChildAt returns null past the attached children, which ends the
            // loop after the last visible row.
            while ((child = layoutManager.getChildAt(index)) != null) {
                long position = index;
                long duration = 600 - 140L * position;
                ViewAnimator animator = ViewUtils.animate(child);
                animator.translationX(-(float) child.getWidth());
                if (duration <= 100L) {
                    duration = 100L;
                }
                animator.setDuration(duration);
                animator.setStartDelay(position * 220L);
                animator.setInterpolator(new CubicBezierInterpolator(0.4f, 0f, 0.2f, 1f));
                animator.start();
                index++;
            }
        }
        // The list and button area turn green when the colour animation ends at 1000 ms. The done
        // page is posted at 760 ms, so it can open before that.
        activity.handler.postDelayed(() -> setListBackgroundColor(activity, colorEnd), 1000L);
        activity.handler.postDelayed(() -> openDonePage(activity, progress), 760L);
    }

    /**
     * Interpolates the colour for the current animated fraction f and shows (1 − f)·totalSize. For
     * example, 200 MB at f = 0.25 shows 150 MB, reaching 0 at the end.
     */
    public static final void updateBackgroundColor(ArgbEvaluator evaluator, int colorStart, int colorEnd,
                                                   JunkCleanAutoRemoveActivity activity,
                                                   ValueAnimator anim) {
        Object eval = evaluator.evaluate(anim.getAnimatedFraction(), colorStart, colorEnd);
        if (eval == null) {
            throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            int color = (Integer) eval;
            activity.rootView.setBackgroundColor(color);
            activity.toolbar.setBackgroundColor(color);
            float total = activity.totalSize;
            activity.formatSizeView.setSize((long) ((1 - anim.getAnimatedFraction()) * total));
        }
    }

    /**
     * Paints the list and bottom area with the end colour so they match the root once the rows
     * have slid away.
     */
    public static final void setListBackgroundColor(JunkCleanAutoRemoveActivity activity, int color) {
        activity.recyclerView.setBackgroundColor(color);
        activity.bottomButtonLayout.setBackgroundColor(color);
    }

    /**
     * Skips everything if the activity is already finishing, for instance after the user left
     * during the animation. Otherwise it passes a title, a description and the cleaned byte count
     * from cleanSelectedJunk to the done page, then finishes this activity.
     */
    public static final void openDonePage(JunkCleanAutoRemoveActivity activity, Progress progress) {
        if (activity.isFinishing()) {
            return;
        }
        DonePageUtils.DoneParam param = new DonePageUtils.DoneParam();
        String title = activity.getString(R.string.junk_clean_main_toolbar_title);
        param.withTitle(title);
        String desc = activity.getString(R.string.junk_clean_result_has_clean_junk);
        HashUtils.applyText(new byte[]{}, new byte[]{}, desc, param, desc);
        param.size = progress.size;
        DonePageUtils.INSTANCE.start(activity, param, StringDecoder.decode(new byte[]{}, new byte[]{}));
        activity.finish();
        BackgroundExecutor3.trace(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Posted 800 ms after result-mode onCreate to draw attention to the clean button.
     */
    public static final void playFlashButtonAnimation(JunkCleanAutoRemoveActivity activity) {
        activity.bottomButtonLayout.getFlashButton().startFlash();
    }

    /**
     * Called on every count change from the scan. Manager flags decide which groups switch to
     * state 2: resultFlag for system cache, workRunning together with notifiedDone for both app
     * junk and uninstall leftovers, and finishedFlag for ad junk. The data set is then pushed so
     * the rows redraw.
     */
    public static final void refreshItemStates(JunkCleanAutoRemoveActivity activity) {
        if (JunkCleanManager.resultFlag) {
            activity.systemCacheItem.state = 2;
        }
        if (JunkCleanManager.workRunning && JunkCleanManager.notifiedDone) {
            activity.uninstallJunkItem.state = 2;
            activity.appJunkItem.state = 2;
        }
        if (JunkCleanManager.finishedFlag) {
            activity.adJunkItem.state = 2;
        }
        activity.adapter.updateDataSet(activity.items, false);
    }

    /**
     * Runs on the delete thread. Each selected storage entry has its package's cache cleaned,
     * followed by a single clearAll when there was at least one. Then every non-empty path is
     * deleted through FileDeleter.
     */
    public static final void deleteSelectedFiles(ArrayList<AppStorageInfo> cacheFiles, ArrayList<String> allFiles) {
        CacheCleaner cacheCleaner = new CacheCleaner(null);
        for (AppStorageInfo cache : cacheFiles) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            Preconditions.stringPlus(StringDecoder.decode(new byte[]{}, new byte[]{}), cache.packageName);
            cacheCleaner.cleanPath(cache.packageName);
        }
        if (!cacheFiles.isEmpty()) {
            cacheCleaner.clearAll();
        }
        for (String path : allFiles) {
            if (path.length() == 0) {
                continue;
            }
            StringDecoder.decode(new byte[]{}, new byte[]{});
            Preconditions.stringPlus(StringDecoder.decode(new byte[]{}, new byte[]{}), path);
            FileDeleter.INSTANCE.deleteFile(new File(path));
        }
    }

    /**
     * Returning true tells Android the touch was consumed, so the list underneath receives nothing
     * until scanning turns false.
     */
    public static final boolean onTouchWhileScanning(JunkCleanAutoRemoveActivity activity, View view, MotionEvent event) {
        return activity.scanning;
    }

    /**
     * Registers scanListener, creating it on first use. When no scan is pending, it either reloads
     * today's or a recent saved result into the manager lists, or resets the manager and launches
     * a fresh scan. When work is already pending it only subscribes to that scan.
     */
    public final void startScan() {
        if (scanListener == null) {
            scanListener = new JunkCleanManager.CleanListener() {
                @Override
                public void onSizeChanged(long size) {
                    formatSizeView.setSize(size);
                    JunkCleanAutoRemoveActivity activity = JunkCleanAutoRemoveActivity.this;
                    activity.scanning = false;
                    ScanPoleView poleView = activity.scanPoleView;
                    JunkCleanAnimator endListener = new JunkCleanAnimator(activity);
                    poleView.endListener = endListener;
                    poleView.emitting = false;
                }

                @Override
                public void onTotalChanged(long size) {
                    formatSizeView.setSize(size);
                }

                @Override
                public void onCountChanged(int count) {
                    refreshItemStates(JunkCleanAutoRemoveActivity.this);
                }
            };
        }
        JunkCleanManager.listeners.add(scanListener);
        Preconditions.stringPlus(StringDecoder.decode(new byte[]{}, new byte[]{}), JunkCleanManager.pendingCount.get());
        // Scan work is set up only when nothing is pending; otherwise the listener just follows
        // the running scan.
        if (JunkCleanManager.pendingCount.get() <= 0) {
            MmkvStore store = MmkvStore.Companion.get(CleanStatKeys.storeName);
            int today = TimeUtil.getToday();
            // The default of -1 means a store with no saved scan day never matches today.
            int lastScanDay = store.getInt(CleanStatKeys.scanDayKey, -1);
            long totalSize = 0L;
            // A scan from today or from the last 30 minutes is reloaded instead of scanning again
            if (today == lastScanDay || System.currentTimeMillis() - store.getLong(CleanStatKeys.scanTimeKey, 0L) <= 1800000L) {
                // Rechecked because a scan may have started since the earlier test. The manager
                // lists are cleared and refilled from the stored parcelables, using empty data
                // objects when nothing is stored. Their sizes are summed into pendingBytes, and
                // the results are saved again.
                if (JunkCleanManager.pendingCount.get() <= 0) {
                    JunkCleanManager.appStorageList.clear();
                    JunkCleanManager.junkInfoList.clear();
                    JunkCleanManager.cacheJunkList.clear();
                    JunkCleanManager.systemJunkList.clear();
                    ArrayList<AppStorageInfo> storageCache = JunkCleanManager.appStorageList;
                    Parcelable storageData = MmkvStore.Companion.get(CleanStatKeys.storeName)
                            .getParcelable(CleanStatKeys.appStorageKey, AppStorageData.class, new AppStorageData());
                    storageCache.addAll(((AppStorageData) storageData).items);
                    ArrayList<AppJunkInfo> junkList = JunkCleanManager.junkInfoList;
                    Parcelable junkData = MmkvStore.Companion.get(CleanStatKeys.storeName)
                            .getParcelable(CleanStatKeys.appJunkKey, AppJunkInfoData.class, new AppJunkInfoData());
                    junkList.addAll(((AppJunkInfoData) junkData).items);
                    JunkCleanManager.cacheJunkList.addAll(CleanStatKeys.INSTANCE.getCachePaths());
                    ArrayList<AppJunkInfo> systemJunk = JunkCleanManager.systemJunkList;
                    Parcelable systemJunkData = MmkvStore.Companion.get(CleanStatKeys.storeName)
                            .getParcelable(CleanStatKeys.adJunkKey, AppJunkInfoData.class, new AppJunkInfoData());
                    systemJunk.addAll(((AppJunkInfoData) systemJunkData).items);
                    for (AppStorageInfo storageInfo : JunkCleanManager.appStorageList) {
                        totalSize += storageInfo.cacheSize;
                    }
                    for (AppJunkInfo junkInfo : JunkCleanManager.junkInfoList) {
                        totalSize += junkInfo.fileSize;
                    }
                    for (AppJunkInfo junkInfo : JunkCleanManager.cacheJunkList) {
                        totalSize += junkInfo.fileSize;
                    }
                    for (AppJunkInfo junkInfo : JunkCleanManager.systemJunkList) {
                        totalSize += junkInfo.fileSize;
                    }
                    JunkCleanManager.pendingBytes.set(totalSize);
                }
                JunkCleanManager.INSTANCE.saveResults();
            } else {
                // The last-notify time is back-dated by 200 ms before the new scan begins.
                JunkCleanManager.lastNotifyTime = System.currentTimeMillis() - 200L;
                JunkCleanManager.pendingBytes.set(0L);
                // Four scan parts are marked as pending, and every result list and completion flag
                // is reset, so refreshItemStates shows no group as done until its flag is set
                // again.
                JunkCleanManager.pendingCount.set(4);
                JunkCleanManager.appStorageList.clear();
                JunkCleanManager.junkInfoList.clear();
                JunkCleanManager.cacheJunkList.clear();
                JunkCleanManager.systemJunkList.clear();
                JunkCleanManager.resultFlag = false;
                JunkCleanManager.workRunning = false;
                JunkCleanManager.notifiedDone = false;
                JunkCleanManager.finishedFlag = false;
                // A memory entry is added only when at least two values are read. Its size is the
                // first value minus the second, so readings of 4000 and 1500 add 2500 to both the
                // storage list and pendingBytes.
                long[] memInfo = MemoryUtils.readMemInfo();
                if (memInfo.length >= 2) {
                    AppStorageInfo memStorage = new AppStorageInfo();
                    memStorage.setAppName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    memStorage.cacheSize = memInfo[0] - memInfo[1];
                    JunkCleanManager.appStorageList.add(memStorage);
                    JunkCleanManager.pendingBytes.addAndGet(memStorage.cacheSize);
                    JunkCleanManager.INSTANCE.maybeNotifyProgress();
                }
                new CacheCleaner(null).scanWithTimeout(new AppCacheScanCallback());
                CallbackDispatcher cleanTask = new CallbackDispatcher(null, 1);
                CallbackDispatcher.ResultListener taskCallback = new SystemJunkScanCallback();
                // A null stub means no service task is bound yet. A completion flag and a finish
                // runnable are built, and the task runs at once if RemoteCleanService is already
                // connected; otherwise CleanService is bound with flag 1,
                // Context.BIND_AUTO_CREATE, and the call waits for the connection.
                if (cleanTask.stub == null) {
                    CleanOptions completionFlag = new CleanOptions();
                    Runnable runnable = () -> CallbackDispatcher.dispatchFinish(cleanTask, completionFlag, taskCallback);
                    JunkScanCallback serviceTask = new JunkScanCallback(cleanTask, completionFlag, taskCallback, runnable);
                    cleanTask.stub = serviceTask;
                    BindAndRunTask serviceCall = new BindAndRunTask(runnable, serviceTask);
                    RemoteCleanService service = UnitValue.service;
                    if (service != null) {
                        serviceCall.transform(service);
                    } else {
                        InvokeWithUnit pendingCall = new InvokeWithUnit(serviceCall);
                        Context context = AppContext.context;
                        Intent intent = new Intent(context, CleanService.class);
                        Context bindContext = AppContext.context;
                        bindContext.bindService(intent, new ServiceConnectionAdapter(pendingCall), 1);
                    }
                    // After 30000 ms the same finish runnable is run through
                    // CallbackDispatcher.runDirect, whether or not the service has answered.
                    cleanTask.mainHandler.postDelayed(() -> CallbackDispatcher.runDirect(runnable), 30000L);
                }
                // Two AppJunkCleaner requests start with the FIRST_TEXT and FOURTH_TEXT targets.
                // The local scanListener here is a JunkScanListener that shadows the field of the
                // same name.
                AppJunkCleaner appJunkCleaner = new AppJunkCleaner(null, 1);
                JunkCleanListener resultCallback = new JunkCleanListener();
                appJunkCleaner.requestClean(AppJunkCleaner.FIRST_TEXT, resultCallback);
                AppJunkCleaner residueCleaner = new AppJunkCleaner(null, 1);
                JunkScanListener scanListener = new JunkScanListener();
                residueCleaner.requestClean(AppJunkCleaner.FOURTH_TEXT, scanListener);
            }
        }
    }
}
