/*
 * Scans app-specific junk for one of three clean types, lists it in a FlexibleAdapter, and deletes
 * the part the user selects. onCreate reads the type from the intent and builds a header item,
 * plus five preview sections unless the type is 2, into the shared items list; it then asks for a
 * runtime permission or calls startScan right away. The scan listener's onSuccess adds each found
 * entry to a header group or a preview section and adds its size to totalSize; onFailure ends the
 * scan, stores the header total in preferences and refreshes the list. The flash button, after the
 * same permission check, calls startClean, which sums the selected header groups, records sizes,
 * slides the header out, opens the done page and deletes files on a new thread.
 */
package com.oh.app.modules.specialclean.home;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.quarivik.supercleaner.ui.AppContext;
import com.quarivik.supercleaner.ui.AppJunkCleaner;
import com.quarivik.supercleaner.ui.BackgroundExecutor3;
import com.quarivik.supercleaner.ui.BaseDialogActivity;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import com.quarivik.supercleaner.ui.ChangeListener;
import com.quarivik.supercleaner.ui.CleanCallback;
import com.quarivik.supercleaner.ui.CleanItemAnimator;
import com.quarivik.supercleaner.ui.CollectionUtils;
import com.quarivik.supercleaner.ui.CubicBezierInterpolator;
import com.quarivik.supercleaner.ui.FileDeleter;
import com.quarivik.supercleaner.ui.FileSizeFormatter;
import com.quarivik.supercleaner.ui.GroupSelectionListener;
import com.quarivik.supercleaner.ui.HashUtils;
import com.quarivik.supercleaner.ui.InvokeWithUnit;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import com.quarivik.supercleaner.ui.ItemDelegate;
import com.quarivik.supercleaner.ui.JunkCleaner;
import com.quarivik.supercleaner.ui.JunkGroupItem;
import com.quarivik.supercleaner.ui.JunkHeaderItem;
import com.quarivik.supercleaner.ui.JunkPreviewAdapter;
import com.quarivik.supercleaner.ui.MimeTypes;
import com.quarivik.supercleaner.ui.PermissionUtils;
import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.Preferences;
import com.quarivik.supercleaner.ui.Progress;
import com.quarivik.supercleaner.ui.RegisterCallbackFunction;
import com.quarivik.supercleaner.ui.RemoteCleanService;
import com.quarivik.supercleaner.ui.ServiceConnectionAdapter;
import com.quarivik.supercleaner.ui.SpecialCleanLauncher;
import com.quarivik.supercleaner.ui.StatusBarHelper;
import com.quarivik.supercleaner.ui.StringDecoder;
import com.quarivik.supercleaner.ui.StringUtils;
import com.quarivik.supercleaner.ui.UnitValue;
import com.quarivik.supercleaner.ui.ViewAnimator;
import com.quarivik.supercleaner.ui.ViewUtils;
import com.oh.app.R;
import com.oh.app.modules.donepage.DonePageUtils;
import com.oh.app.view.BottomButtonLayout;
import com.oh.clean.CleanService;
import com.oh.clean.data.AppJunkInfo;
import com.oh.clean.data.FileJunkInfo;

import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Rows shown on screen all live in items, and changes reach the RecyclerView only when
 * adapter.updateDataSet is called with that list again.
 */
public final class SpecialCleanActivity extends BaseDialogActivity {
    /**
     * Intent extra key read in onCreate; the value is computed once when the class loads.
     */
    public static final String EXTRA_CLEAN_TYPE;
    /**
     * Set per clean type in onCreate before any section is built, because each JunkPreviewAdapter
     * created here, including ones added during the scan, receives it in its constructor.
     */
    public String cleanSource;
    /**
     * Holds the JunkGroupItem groups found as directories during the scan; startClean sums and
     * deletes only these groups, not the preview sections.
     */
    public JunkHeaderItem headerItem;
    /**
     * The five fixed sections are created in onCreate only when cleanType is not 2, so they stay
     * null for type 2; each use of them in this class checks for null first.
     */
    public JunkPreviewAdapter videoGroup;
    public JunkPreviewAdapter audioGroup;
    public JunkPreviewAdapter imageGroup;
    public JunkPreviewAdapter saveFileGroup;
    public JunkPreviewAdapter emojiGroup;
    /**
     * Chooses titles, preference keys and the scan request: 1 and 2 have their own branches, and
     * any other value takes the third branch; it defaults to 1 when the intent or the extra is
     * missing.
     */
    public int cleanType;
    public TextView sizeLabel;
    public TextView sizeUnitLabel;
    /**
     * Backing list shared with the adapter; the header is always added first, so it sits at
     * adapter position 0 until removeHeaderItem takes it out.
     */
    public final ArrayList<AbstractFlexibleItem<?>> items;
    public FlexibleAdapter<AbstractFlexibleItem<?>> adapter;
    public RecyclerView recyclerView;
    public BottomButtonLayout bottomButtonLayout;
    public Toolbar toolbar;
    /**
     * Given a handler bound to the main looper; onDestroy sets its cancelled flag and clears that
     * handler's queue.
     */
    public final AppJunkCleaner scanner;
    public final Handler handler;
    /**
     * True from startScan until onFailure runs; shouldConsumeTouch returns it, so the touch
     * overlay swallows touches only while scanning.
     */
    public boolean isScanning;
    /**
     * Running total during the scan, increased by each accepted entry; recalculateTotalSize
     * rebuilds it from items after removals or a clean.
     */
    public long totalSize;

    public SpecialCleanActivity() {
        this.items = new ArrayList<>();
        // This handler is distinct from the activity's own handler field, so onDestroy clearing it
        // does not cancel the delayed animation or done page posts.
        this.scanner = new AppJunkCleaner(new Handler(Looper.getMainLooper()));
        this.cleanSource = "";
        this.handler = new Handler();
    }

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        // Key for the clean-type extra, computed once at class load and reused for every lookup.
        EXTRA_CLEAN_TYPE = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Runs 500 ms after startClean; the isFinishing check skips it when the activity is already
     * closing, so no done page opens for a screen the user has left.
     */
    public static final void showDonePage(SpecialCleanActivity activity, Progress progress, String source) {
        if (!activity.isFinishing()) {
            DonePageUtils.DoneParam param = new DonePageUtils.DoneParam();
            // The done page reuses this screen's toolbar title and receives the cleaned byte count
            // from the Progress built in startClean.
            param.withTitle(activity.toolbar.getTitle().toString());
            String string = activity.getString(R.string.special_clean_done_subtitle);
            HashUtils.setDescription(new byte[]{}, new byte[]{}, string, param, string);
            param.size = progress.size;
            DonePageUtils.INSTANCE.start(activity, param, source);
            // Finishing after starting the done page means Back from there does not return to this
            // list.
            activity.finish();
        }
    }

    // Files are sorted into a section by their extension; files without one go to the saved files section.
    public static final void routeJunkToGroup(SpecialCleanActivity activity, AppJunkInfo info) {
        // The last piece of the split path is used as the extension; the split separator is a
        // decoded constant, and the limit argument caps how many pieces come back.
        List<String> parts = StringUtils.split(info.filePath, new String[]{StringDecoder.decode(new byte[]{}, new byte[]{})}, false, 0, 6);
        JunkPreviewAdapter section;
        // A path that splits into one piece or none has no separator, so it counts as a saved file
        // rather than media.
        if (parts.size() <= 1) {
            section = activity.saveFileGroup;
            if (section == null) {
                return;
            }
        } else {
            String extension = parts.get(parts.size() - 1);
            Locale locale = Locale.ENGLISH;
            // Locale.ENGLISH keeps lower-casing independent of the device language, so an
            // extension such as "JPG" becomes "jpg" on every locale before the set lookup.
            String lowerExtension = extension.toLowerCase(locale);
            // Sets are checked in the order video, image, audio; an extension found in none of
            // them falls through to the saved-files section.
            if (MimeTypes.VIDEO_EXTENSIONS.contains(lowerExtension)) {
                JunkPreviewAdapter preview = activity.videoGroup;
                if (preview == null) {
                    return;
                }
                // Video returns here directly; the image, audio and saved-file branches share the
                // single add at the end.
                preview.addJunkInfo(info);
                return;
            }
            if (MimeTypes.IMAGE_EXTENSIONS.contains(lowerExtension)) {
                section = activity.imageGroup;
                if (section == null) {
                    return;
                }
            } else if (MimeTypes.AUDIO_EXTENSIONS.contains(lowerExtension)) {
                section = activity.audioGroup;
                if (section == null) {
                    return;
                }
            } else {
                section = activity.saveFileGroup;
                if (section == null) {
                    return;
                }
            }
        }
        section.addJunkInfo(info);
    }

    /**
     * Used as the end action of animateFirstItemOut: once the header has slid off screen it is
     * removed from items and the list is pushed to the adapter without animation.
     */
    public static final void removeHeaderItem(SpecialCleanActivity activity) {
        ArrayList<AbstractFlexibleItem<?>> itemList = activity.items;
        itemList.remove(activity.headerItem);
        activity.adapter.updateDataSet(activity.items, false);
    }

    @Override
    public void onDestroy() {
        // Teardown order: stop the scanner, deliver its pending callback to the clean service,
        // then release item resources.
        super.onDestroy();
        AppJunkCleaner appJunkCleaner = this.scanner;
        // Setting cancelled and clearing the main handler keeps queued scan results from reaching
        // views of a destroyed activity.
        appJunkCleaner.cancelled = true;
        appJunkCleaner.mainHandler.removeCallbacksAndMessages(null);
        CleanCallback.CleanCallbackStub cleanCallbackStub = appJunkCleaner.pendingCallback;
        // The field is cleared before it is used, so the pending callback is taken only once even
        // if this path runs again.
        appJunkCleaner.pendingCallback = null;
        if (cleanCallbackStub != null) {
            RegisterCallbackFunction registerCallbackFunction = new RegisterCallbackFunction(cleanCallbackStub);
            // With a service reference already held the function runs immediately; otherwise
            // CleanService is bound and the function is handed to the connection adapter.
            RemoteCleanService remoteCleanService = UnitValue.remoteService;
            if (remoteCleanService != null) {
                registerCallbackFunction.invoke(remoteCleanService);
            } else {
                InvokeWithUnit invokeWithUnit = new InvokeWithUnit(registerCallbackFunction);
                Context context = AppContext.INSTANCE;
                Intent intent = new Intent(context, CleanService.class);
                Context appContext = AppContext.INSTANCE;
                // Flag 1 is Context.BIND_AUTO_CREATE, which creates the service if it is not
                // running; the application context is used so the binding is not tied to this
                // activity.
                appContext.bindService(intent, new ServiceConnectionAdapter(invokeWithUnit), 1);
            }
        }
        // Only items implementing ItemDelegate hold something to release; other row types are
        // skipped.
        Iterator<AbstractFlexibleItem<?>> it = this.adapter.getCurrentItems().iterator();
        while (it.hasNext()) {
            AbstractFlexibleItem<?> baseFlexibleItem = it.next();
            if (baseFlexibleItem instanceof ItemDelegate) {
                ((ItemDelegate) baseFlexibleItem).release();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Entries removed elsewhere are collected in a static list on JunkCleaner; it is copied
        // and then cleared so each removal is applied here once.
        ArrayList<AppJunkInfo> arrayList = new ArrayList<>(JunkCleaner.removedJunkInfos);
        if (!arrayList.isEmpty()) {
            JunkCleaner.removedJunkInfos.clear();
            Iterator<AppJunkInfo> it = arrayList.iterator();
            while (it.hasNext()) {
                // Each removed entry is searched in every current preview section, since the same
                // info object may sit in any of them.
                FileJunkInfo fileJunkInfo = it.next();
                Iterator<AbstractFlexibleItem<?>> itemIterator = this.adapter.getCurrentItems().iterator();
                while (itemIterator.hasNext()) {
                    AbstractFlexibleItem<?> next = itemIterator.next();
                    if (next instanceof JunkPreviewAdapter) {
                        JunkPreviewAdapter junkPreviewAdapter = (JunkPreviewAdapter) next;
                        // The size is subtracted only when remove returns true, so an entry absent
                        // from a section leaves its total alone; a section of 300 bytes holding
                        // entries of 100 and 200 drops to 200 when the 100-byte entry is removed.
                        if (junkPreviewAdapter.junkInfos.remove(fileJunkInfo)) {
                            junkPreviewAdapter.totalSize -= fileJunkInfo.fileSize;
                        }
                    } else if (next instanceof JunkPreviewAdapter) {
                        JunkPreviewAdapter junkSectionItem = (JunkPreviewAdapter) next;
                        if (junkSectionItem.junkInfos.remove(fileJunkInfo)) {
                            junkSectionItem.totalSize -= fileJunkInfo.fileSize;
                        }
                    }
                }
            }
            // After all removals the list is refreshed once, then totalSize is rebuilt from the
            // items and the labels redrawn; an empty removal list skips all of this.
            this.adapter.updateDataSet(this.items, false);
            recalculateTotalSize();
            updateSizeLabels();
        }
    }

    /**
     * Collects the selected header groups into a Progress size and a path list; when that size is
     * positive it records stats, starts the exit animation and done page, and deletes the files on
     * a new thread.
     */
    public final void startClean() {
        Progress progress = new Progress();
        ArrayList<String> junkPathList = new ArrayList<>();
        // Only headerItem.groups are scanned here, so preview sections never contribute paths or
        // bytes to a clean.
        for (JunkGroupItem groupItem : this.headerItem.groups) {
            if (groupItem.selected) {
                // With a 10 MB selected group and a 5 MB unselected one, progress.size ends at 10
                // MB and only the first group's paths are queued.
                progress.size += groupItem.totalSize;
                Iterator<AppJunkInfo> it = groupItem.junkInfos.iterator();
                while (it.hasNext()) {
                    junkPathList.add(it.next().filePath);
                }
            }
        }
        long size = progress.size;
        // With nothing selected the size stays 0, so no stats, animation, done page or deletion
        // happen; the band and trace steps after this block still run.
        if (size > 0L) {
            // Type 1 writes the QQ cleaned-size key, type 2 the short-video key and any other type
            // the WX key; each branch also adds the size to the shared total key.
            int i = this.cleanType;
            if (i != 1) {
                if (i != 2) {
                    Preferences prefs = Preferences.factory.get(SpecialCleanLauncher.PREF_FILE_NAME);
                    prefs.putLong(SpecialCleanLauncher.PREF_KEY_WX_CLEANED_SIZE, size);
                    String totalKey = SpecialCleanLauncher.PREF_KEY_TOTAL_CLEANED_SIZE;
                    // The total accumulates across cleans: a stored 50 MB plus a 20 MB clean
                    // writes 70 MB; a missing key counts as 0.
                    prefs.putLong(totalKey, prefs.getLong(totalKey, 0L) + size);
                } else {
                    Preferences prefs = Preferences.factory.get(SpecialCleanLauncher.PREF_FILE_NAME);
                    prefs.putLong(SpecialCleanLauncher.PREF_KEY_SHORT_VIDEO_CLEANED_SIZE, size);
                    String totalKey = SpecialCleanLauncher.PREF_KEY_TOTAL_CLEANED_SIZE;
                    prefs.putLong(totalKey, prefs.getLong(totalKey, 0L) + size);
                }
            } else {
                Preferences prefs = Preferences.factory.get(SpecialCleanLauncher.PREF_FILE_NAME);
                prefs.putLong(SpecialCleanLauncher.PREF_KEY_QQ_CLEANED_SIZE, size);
                String totalKey = SpecialCleanLauncher.PREF_KEY_TOTAL_CLEANED_SIZE;
                prefs.putLong(totalKey, prefs.getLong(totalKey, 0L) + size);
            }
            this.headerItem.cleaned = false;
            // Refreshes the list, totals, labels and button before the animation starts.
            this.adapter.updateDataSet(this.items, false);
            recalculateTotalSize();
            updateSizeLabels();
            updateCleanButton();
            int type = this.cleanType;
            // Done-page source chosen with the same three-way split on cleanType as the preference
            // keys.
            String doneSource = type != 1
                    ? type != 2 ? StringDecoder.decode(new byte[]{}, new byte[]{})
                    : StringDecoder.decode(new byte[]{}, new byte[]{})
                    : StringDecoder.decode(new byte[]{}, new byte[]{});
            // The slide-out starts at 300 ms and lasts 200 ms, so the header leaves the screen at
            // about the time the done page opens at 500 ms.
            handler.postDelayed(() -> animateFirstItemOut(this), 300L);
            // The lambda captures progress and doneSource, so the done page shows the size
            // computed above even if fields change meanwhile.
            handler.postDelayed(() -> showDonePage(this, progress, doneSource), 500L);
            // File deletion runs on its own thread to keep disk I/O off the main thread; the done
            // page does not wait for it to finish.
            new Thread(() -> deleteJunkFiles(junkPathList)).start();
        }
        long cleanedSize = progress.size;
        // The cleaned size falls into one of five bands: up to 100 MiB, up to 500 MiB, up to 1000
        // MiB, up to 5000 MiB, or above.
        if (cleanedSize <= 104857600L) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (cleanedSize <= 524288000L) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (cleanedSize <= 1048576000L) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (cleanedSize <= 5242880000L) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        Preconditions.requireValue(this.cleanSource, StringDecoder.decode(new byte[]{}, new byte[]{}));
        StringDecoder.decode(new byte[]{}, new byte[]{});
        BackgroundExecutor3.shutdown();
    }

    /**
     * Rebuilds totalSize from scratch: the header's total bytes plus each preview section's
     * totalSize, so a 40-byte header and sections of 10 and 5 bytes give 55.
     */
    public final void recalculateTotalSize() {
        this.totalSize = 0L;
        for (AbstractFlexibleItem<?> baseFlexibleItem : this.items) {
            if (baseFlexibleItem instanceof JunkHeaderItem) {
                this.totalSize += ((JunkHeaderItem) baseFlexibleItem).getTotalBytes();
            } else if (baseFlexibleItem instanceof JunkPreviewAdapter) {
                this.totalSize += ((JunkPreviewAdapter) baseFlexibleItem).totalSize;
            } else if (baseFlexibleItem instanceof JunkPreviewAdapter) {
                this.totalSize += ((JunkPreviewAdapter) baseFlexibleItem).totalSize;
            }
        }
    }

    public final void updateSizeLabels() {
        // The formatted size is split on a space into number and unit; a text like "12.5 MB" would
        // put "12.5" in sizeLabel and "MB" in sizeUnitLabel.
        List<String> split$default = StringUtils.split(FileSizeFormatter.INSTANCE.format(this.totalSize, true), new String[]{" "}, false, 0, 6);
        // Any result that does not split into exactly two pieces leaves both labels unchanged.
        if (split$default.size() == 2) {
            this.sizeLabel.setText(split$default.get(0));
            this.sizeUnitLabel.setText(split$default.get(1));
        }
    }

    public final void updateCleanButton() {
        long selectedBytes = this.headerItem.getSelectedBytes();
        // setPositive receives true only when at least one selected header group has bytes; the
        // button text is refreshed on every call either way.
        this.bottomButtonLayout.setPositive(selectedBytes > 0L);
        Button flashButton = this.bottomButtonLayout.getFlashButton();
        Object[] objArr = new Object[1];
        FileSizeFormatter fileSizeFormatter = FileSizeFormatter.INSTANCE;
        objArr[0] = fileSizeFormatter.format(this.headerItem.getSelectedBytes(), true);
        // The button text embeds the formatted selected size through a string resource with one
        // format argument.
        flashButton.setText(getString(R.string.wx_clean_delete_junk_action, objArr));
    }

    public final void startScan() {
        // Captured before the request so onFailure can measure how long the scan took.
        final long startTime = System.currentTimeMillis();
        // Set before the request starts, so the touch overlay blocks input from the first result
        // onward.
        this.isScanning = true;
        AppJunkCleaner.CleanListener appCleanListener = new AppJunkCleaner.CleanListener() {
            @Override
            public void onSuccess(AppJunkInfo appJunkInfo) {
                // Entries of zero or negative size are dropped before any grouping, so they add
                // nothing to a group or to totalSize.
                if (appJunkInfo.fileSize <= 0L) {
                    return;
                }
                StringDecoder.decode(new byte[]{}, new byte[]{});
                Preconditions.requireValue(StringDecoder.decode(new byte[]{}, new byte[]{}), appJunkInfo.filePath);
                // Directory entries go to the header's groups, keyed by packageName; when several
                // groups match, the loop keeps the last one.
                if (appJunkInfo.isDirectory) {
                    SpecialCleanActivity activity = SpecialCleanActivity.this;
                    JunkGroupItem junkGroupItem = null;
                    for (JunkGroupItem groupItem : activity.headerItem.groups) {
                        if (TextUtils.equals(groupItem.key, appJunkInfo.packageName)) {
                            junkGroupItem = groupItem;
                        }
                    }
                    if (junkGroupItem == null) {
                        // A group seen for the first time starts selected and is wired to the
                        // header through a GroupSelectionListener, so selection changes reach the
                        // header.
                        junkGroupItem = new JunkGroupItem(activity, appJunkInfo.packageName);
                        junkGroupItem.selected = true;
                        JunkHeaderItem junkHeaderItem = activity.headerItem;
                        junkHeaderItem.groups.add(junkGroupItem);
                        junkGroupItem.selectionListener = new GroupSelectionListener(junkHeaderItem);
                    }
                    boolean alreadyAdded = false;
                    Iterator<AppJunkInfo> infoIterator = junkGroupItem.junkInfos.iterator();
                    while (infoIterator.hasNext()) {
                        // A path already in the group is not added again, so the group's list and
                        // size do not change for a repeated entry.
                        if (TextUtils.equals(infoIterator.next().filePath, appJunkInfo.filePath)) {
                            alreadyAdded = true;
                            break;
                        }
                    }
                    if (!alreadyAdded) {
                        junkGroupItem.junkInfos.add(appJunkInfo);
                        junkGroupItem.totalSize += appJunkInfo.fileSize;
                    }
                    SpecialCleanActivity.this.totalSize += appJunkInfo.fileSize;
                    SpecialCleanActivity.this.updateSizeLabels();
                    return;
                }
                // Non-directory entries are dispatched on packageName: each case checks equals
                // after the hash match, so a different key sharing a hash returns without being
                // counted.
                String groupKey = appJunkInfo.packageName;
                // Route each known group key to its section; keys of preview groups fall through below.
                switch (groupKey.hashCode()) {
                    case -2115508002: {
                        if (!groupKey.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            return;
                        }
                        JunkPreviewAdapter junkPreviewAdapter = SpecialCleanActivity.this.videoGroup;
                        if (junkPreviewAdapter != null) {
                            junkPreviewAdapter.addJunkInfo(appJunkInfo);
                        }
                        SpecialCleanActivity.this.totalSize += appJunkInfo.fileSize;
                        SpecialCleanActivity.this.updateSizeLabels();
                        return;
                    }
                    case -2083081217: {
                        if (!groupKey.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            return;
                        }
                        JunkPreviewAdapter junkSectionItem = SpecialCleanActivity.this.imageGroup;
                        if (junkSectionItem != null) {
                            junkSectionItem.addJunkInfo(appJunkInfo);
                        }
                        SpecialCleanActivity.this.totalSize += appJunkInfo.fileSize;
                        SpecialCleanActivity.this.updateSizeLabels();
                        return;
                    }
                    case -2008381255: {
                        if (!groupKey.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            return;
                        }
                        // This case and two others route by file extension through
                        // routeJunkToGroup instead of using a fixed section.
                        SpecialCleanActivity.routeJunkToGroup(SpecialCleanActivity.this, appJunkInfo);
                        SpecialCleanActivity.this.totalSize += appJunkInfo.fileSize;
                        SpecialCleanActivity.this.updateSizeLabels();
                        return;
                    }
                    case -1688539568: {
                        if (!groupKey.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            return;
                        }
                        JunkPreviewAdapter junkSectionItem2 = SpecialCleanActivity.this.emojiGroup;
                        if (junkSectionItem2 != null) {
                            junkSectionItem2.addJunkInfo(appJunkInfo);
                        }
                        SpecialCleanActivity.this.totalSize += appJunkInfo.fileSize;
                        SpecialCleanActivity.this.updateSizeLabels();
                        return;
                    }
                    case -1234168218: {
                        if (!groupKey.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            return;
                        }
                        JunkPreviewAdapter junkSectionItem3 = SpecialCleanActivity.this.imageGroup;
                        if (junkSectionItem3 != null) {
                            junkSectionItem3.addJunkInfo(appJunkInfo);
                        }
                        SpecialCleanActivity.this.totalSize += appJunkInfo.fileSize;
                        SpecialCleanActivity.this.updateSizeLabels();
                        return;
                    }
                    // This case, like two others that end in break, leaves the switch and
                    // continues to the preview-group lookup below.
                    case -1202749732:
                        if (!groupKey.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            return;
                        }
                        break;
                    case -698577090: {
                        if (!groupKey.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            return;
                        }
                        JunkPreviewAdapter junkSectionItem4 = SpecialCleanActivity.this.audioGroup;
                        if (junkSectionItem4 != null) {
                            junkSectionItem4.addJunkInfo(appJunkInfo);
                        }
                        SpecialCleanActivity.this.totalSize += appJunkInfo.fileSize;
                        SpecialCleanActivity.this.updateSizeLabels();
                        return;
                    }
                    case -679540765: {
                        if (!groupKey.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            return;
                        }
                        JunkPreviewAdapter junkPreviewAdapter3 = SpecialCleanActivity.this.videoGroup;
                        if (junkPreviewAdapter3 != null) {
                            junkPreviewAdapter3.addJunkInfo(appJunkInfo);
                        }
                        SpecialCleanActivity.this.totalSize += appJunkInfo.fileSize;
                        SpecialCleanActivity.this.updateSizeLabels();
                        return;
                    }
                    case -435987745: {
                        if (!groupKey.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            return;
                        }
                        SpecialCleanActivity.routeJunkToGroup(SpecialCleanActivity.this, appJunkInfo);
                        SpecialCleanActivity.this.totalSize += appJunkInfo.fileSize;
                        SpecialCleanActivity.this.updateSizeLabels();
                        return;
                    }
                    case -262550850:
                        if (!groupKey.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            return;
                        }
                        break;
                    case 689461592: {
                        if (!groupKey.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            return;
                        }
                        SpecialCleanActivity.routeJunkToGroup(SpecialCleanActivity.this, appJunkInfo);
                        SpecialCleanActivity.this.totalSize += appJunkInfo.fileSize;
                        SpecialCleanActivity.this.updateSizeLabels();
                        return;
                    }
                    case 888289212: {
                        if (!groupKey.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            return;
                        }
                        JunkPreviewAdapter junkPreviewAdapter4 = SpecialCleanActivity.this.videoGroup;
                        if (junkPreviewAdapter4 != null) {
                            junkPreviewAdapter4.addJunkInfo(appJunkInfo);
                        }
                        SpecialCleanActivity.this.totalSize += appJunkInfo.fileSize;
                        SpecialCleanActivity.this.updateSizeLabels();
                        return;
                    }
                    case 1477720034: {
                        if (!groupKey.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            return;
                        }
                        JunkPreviewAdapter junkSectionItem6 = SpecialCleanActivity.this.emojiGroup;
                        if (junkSectionItem6 != null) {
                            junkSectionItem6.addJunkInfo(appJunkInfo);
                        }
                        SpecialCleanActivity.this.totalSize += appJunkInfo.fileSize;
                        SpecialCleanActivity.this.updateSizeLabels();
                        return;
                    }
                    case 1780786337: {
                        if (!groupKey.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            return;
                        }
                        JunkPreviewAdapter junkSectionItem7 = SpecialCleanActivity.this.imageGroup;
                        if (junkSectionItem7 != null) {
                            junkSectionItem7.addJunkInfo(appJunkInfo);
                        }
                        SpecialCleanActivity.this.totalSize += appJunkInfo.fileSize;
                        SpecialCleanActivity.this.updateSizeLabels();
                        return;
                    }
                    case 1794956104:
                        if (!groupKey.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            return;
                        }
                        break;
                    case 1854748366: {
                        if (!groupKey.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            return;
                        }
                        JunkPreviewAdapter junkSectionItem8 = SpecialCleanActivity.this.emojiGroup;
                        if (junkSectionItem8 != null) {
                            junkSectionItem8.addJunkInfo(appJunkInfo);
                        }
                        SpecialCleanActivity.this.totalSize += appJunkInfo.fileSize;
                        SpecialCleanActivity.this.updateSizeLabels();
                        return;
                    }
                    // Keys matching no case are ignored entirely, and their size is not counted.
                    default:
                        return;
                }
                // Preview groups are keyed by category name and created on first use.
                SpecialCleanActivity activity = SpecialCleanActivity.this;
                JunkPreviewAdapter previewGroup = null;
                // Searches every JunkPreviewAdapter, including the fixed sections, for one whose
                // title equals the entry's label; the last match wins.
                for (AbstractFlexibleItem<?> item : activity.items) {
                    if (item instanceof JunkPreviewAdapter) {
                        JunkPreviewAdapter candidate = (JunkPreviewAdapter) item;
                        if (Preconditions.areEqual(appJunkInfo.label, candidate.title)) {
                            previewGroup = candidate;
                        }
                    }
                }
                if (previewGroup == null) {
                    // The view type of a new group is 7 when fileName equals a decoded key and 6
                    // otherwise.
                    if (Preconditions.areEqual(appJunkInfo.fileName, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        previewGroup = new JunkPreviewAdapter(activity, 7, appJunkInfo.label, activity.toolbar.getTitle().toString(), activity.cleanSource);
                    } else {
                        previewGroup = new JunkPreviewAdapter(activity, 6, appJunkInfo.label, activity.toolbar.getTitle().toString(), activity.cleanSource);
                    }
                    // A group created mid-scan is marked as not scanning at once, unlike the fixed
                    // sections, which are cleared in onFailure.
                    previewGroup.scanning = false;
                    int size = activity.items.size();
                    int insertIndex = -1;
                    // Finds the last section whose title sorts before the label; with items
                    // [header, A, C] and label B, only A qualifies, so insertIndex is 1 and the
                    // list becomes [header, B, A, C].
                    for (int i = 0; i < size; i++) {
                        AbstractFlexibleItem<?> item = activity.items.get(i);
                        if (item instanceof JunkPreviewAdapter && appJunkInfo.label.compareTo(((JunkPreviewAdapter) item).title) > 0) {
                            insertIndex = i;
                        }
                    }
                    if (insertIndex != -1) {
                        activity.items.add(insertIndex, previewGroup);
                    } else {
                        // When no section title sorts before the label, the new group is appended
                        // at the end of items.
                        activity.items.add(previewGroup);
                    }
                }
                // The group is added to items here without an adapter refresh; it appears once
                // onFailure calls updateDataSet at the end of the scan.
                previewGroup.addJunkInfo(appJunkInfo);
                activity.totalSize += appJunkInfo.fileSize;
                activity.updateSizeLabels();
            }

            @Override
            public void onFailure() {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                Preconditions.requireValue(StringDecoder.decode(new byte[]{}, new byte[]{}), FileSizeFormatter.INSTANCE.format(SpecialCleanActivity.this.totalSize, true));
                SpecialCleanActivity activity = SpecialCleanActivity.this;
                int i = activity.cleanType;
                if (i != 1) {
                    if (i != 2) {
                        // Only the header's total bytes are stored, under the junk-size key for
                        // the current type; preview sections are not included.
                        long totalBytes = activity.headerItem.getTotalBytes();
                        Preferences.factory.get(SpecialCleanLauncher.PREF_FILE_NAME).putLong(SpecialCleanLauncher.PREF_KEY_WX_JUNK_SIZE, totalBytes);
                    } else {
                        long totalBytes = activity.headerItem.getTotalBytes();
                        Preferences.factory.get(SpecialCleanLauncher.PREF_FILE_NAME).putLong(SpecialCleanLauncher.PREF_KEY_SHORT_VIDEO_JUNK_SIZE, totalBytes);
                    }
                } else {
                    long totalBytes = activity.headerItem.getTotalBytes();
                    Preferences.factory.get(SpecialCleanLauncher.PREF_FILE_NAME).putLong(SpecialCleanLauncher.PREF_KEY_QQ_JUNK_SIZE, totalBytes);
                }
                SpecialCleanActivity.this.updateSizeLabels();
                // Runs JunkHeaderItem::deselect over each of the header's groups before the list
                // is redrawn.
                CollectionUtils.forEach(SpecialCleanActivity.this.headerItem.groups, JunkHeaderItem::deselect);
                // The scanning flags on the header and on each non-null fixed section are cleared
                // before the single updateDataSet, so all of them redraw in their final state
                // together.
                SpecialCleanActivity.this.headerItem.scanning = false;
                JunkPreviewAdapter videoSection = SpecialCleanActivity.this.videoGroup;
                if (videoSection != null) {
                    videoSection.scanning = false;
                }
                JunkPreviewAdapter audioSection = SpecialCleanActivity.this.audioGroup;
                if (audioSection != null) {
                    audioSection.scanning = false;
                }
                JunkPreviewAdapter imageSection = SpecialCleanActivity.this.imageGroup;
                if (imageSection != null) {
                    imageSection.scanning = false;
                }
                JunkPreviewAdapter saveFileSection = SpecialCleanActivity.this.saveFileGroup;
                if (saveFileSection != null) {
                    saveFileSection.scanning = false;
                }
                JunkPreviewAdapter emojiSection = SpecialCleanActivity.this.emojiGroup;
                if (emojiSection != null) {
                    emojiSection.scanning = false;
                }
                SpecialCleanActivity.this.adapter.updateDataSet(SpecialCleanActivity.this.items, false);
                SpecialCleanActivity.this.updateCleanButton();
                // Clearing this lets touches pass the overlay again.
                SpecialCleanActivity.this.isScanning = false;
                // Scan time falls into one of five bands: under 1 s, under 10 s, under 20 s, under
                // 100 s, or longer.
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed < 1000L) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (elapsed < 10000L) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (elapsed < 20000L) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (elapsed < 100000L) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                Preconditions.requireValue(SpecialCleanActivity.this.cleanSource, StringDecoder.decode(new byte[]{}, new byte[]{}));
                StringDecoder.decode(new byte[]{}, new byte[]{});
                BackgroundExecutor3.shutdown();
            }
        };
        int i = this.cleanType;
        // Type 1 requests THIRD_TEXT, type 2 FIFTH_TEXT and any other type SECOND_TEXT, all with
        // the same listener.
        if (i == 1) {
            this.scanner.requestClean(AppJunkCleaner.THIRD_TEXT, appCleanListener);
        } else if (i != 2) {
            this.scanner.requestClean(AppJunkCleaner.SECOND_TEXT, appCleanListener);
        } else {
            this.scanner.requestClean(AppJunkCleaner.FIFTH_TEXT, appCleanListener);
        }
    }

    /**
     * Slides the view at position 0, the header, left by its own width and removes the header when
     * the animation ends.
     */
    public static final void animateFirstItemOut(SpecialCleanActivity activity) {
        RecyclerView.LayoutManager layoutManager = activity.recyclerView.getLayoutManager();
        if (layoutManager != null) {
            View findViewByPosition = layoutManager.findViewByPosition(0);
            // If there is no layout manager or the first row is not currently laid out, nothing
            // animates and the header stays in items.
            if (findViewByPosition != null) {
                ViewAnimator animate = ViewUtils.animate(findViewByPosition);
                animate.translationX(-((float) findViewByPosition.getWidth()));
                animate.setDuration(200L);
                // Curve control points (0.4, 0, 0.2, 1) over 200 ms, ending exactly one view width
                // to the left.
                animate.setInterpolator(new CubicBezierInterpolator(0.4f, 0.0f, 0.2f, 1.0f));
                animate.withEndAction(() -> removeHeaderItem(activity));
                animate.start();
            }
        }
    }

    /**
     * Runs on the thread started by startClean and deletes each path in order.
     */
    public static final void deleteJunkFiles(ArrayList<String> junkPathList) {
        for (String path : junkPathList) {
            // Empty paths are skipped instead of being turned into a File.
            if (!(path.length() == 0)) {
                FileDeleter.INSTANCE.delete(new File(path));
            }
        }
    }

    public static final void onFlashButtonClicked(SpecialCleanActivity activity, View v) {
        // From API 23 on, a nonzero check result means not granted, so a request with code 1 is
        // made and onRequestPermissionsResult starts the clean; older versions clean directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && PermissionUtils.checkPermission(activity, StringDecoder.decode(new byte[]{}, new byte[]{})) != 0) {
            activity.requestPermissions(new String[]{StringDecoder.decode(new byte[]{}, new byte[]{})}, 1);
        } else {
            activity.startClean();
        }
    }

    /**
     * Returning true from an OnTouchListener consumes the event, so while scanning the overlay
     * blocks touches to views beneath it.
     */
    public static final boolean shouldConsumeTouch(SpecialCleanActivity activity, View v, MotionEvent event) {
        return activity.isScanning;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_special_clean_home);
        Intent intent = getIntent();
        // A null intent or a missing extra both give type 1.
        this.cleanType = intent == null ? 1 : intent.getIntExtra(EXTRA_CLEAN_TYPE, 1);
        StatusBarHelper statusBarUtil = StatusBarHelper.config.from(this);
        statusBarUtil.setTransparent();
        statusBarUtil.setStatusBarColor(PermissionUtils.getColor(this, R.color.primary_green));
        statusBarUtil.apply();
        StatusBarHelper.Config config = StatusBarHelper.config;
        // The status bar is made transparent, so the root view is padded by its height to keep
        // content below it.
        findViewById(R.id.root_view).setPadding(0, StatusBarHelper.config.getHeight(), 0, 0);
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        setupToolbar(this.toolbar);
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        AppCompatImageView appCompatImageView = (AppCompatImageView) findViewById(R.id.logo_image_view);
        TextView textView = (TextView) findViewById(R.id.tip_label);
        // The clean type picks the source, toolbar title, tip text and logo; cleanSource must be
        // set here because the sections built below receive it.
        int i = this.cleanType;
        if (i != 1) {
            if (i != 2) {
                this.cleanSource = StringDecoder.decode(new byte[]{}, new byte[]{});
                this.toolbar.setTitle(getString(R.string.wx_clean_main_toolbar_title));
                textView.setText(getString(R.string.wx_clean_main_clean_tip));
                appCompatImageView.setImageResource(R.drawable.svg_special_clean_wx_logo);
                String stringExtra = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String launchValue = "";
                // A null extra is treated as an empty string before the comparison.
                if (Preconditions.areEqual(stringExtra == null ? "" : stringExtra, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    if (getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{})) == null) {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                    String launchExtra = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (launchExtra != null) {
                        launchValue = launchExtra;
                    }
                    if (Preconditions.areEqual(launchValue, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        String brand = Build.BRAND;
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        BackgroundExecutor3.shutdown();
                    } else if (Preconditions.areEqual(launchValue, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        String brand = Build.BRAND;
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        BackgroundExecutor3.shutdown();
                    }
                }
            } else {
                this.cleanSource = StringDecoder.decode(new byte[]{}, new byte[]{});
                this.toolbar.setTitle(getString(R.string.special_clean_main_toolbar_title_short_video));
                textView.setText(getString(R.string.special_clean_main_clean_tip_short_video));
                appCompatImageView.setImageResource(R.drawable.svg_special_clean_short_video);
            }
        } else {
            this.cleanSource = StringDecoder.decode(new byte[]{}, new byte[]{});
            this.toolbar.setTitle(getString(R.string.special_clean_main_toolbar_title_qq));
            textView.setText(getString(R.string.special_clean_main_clean_tip_qq));
            appCompatImageView.setImageResource(R.drawable.svg_special_clean_qq_logo);
        }
        this.sizeLabel = (TextView) findViewById(R.id.size_label);
        this.sizeUnitLabel = (TextView) findViewById(R.id.size_unit_label);
        this.adapter = new FlexibleAdapter<>(this.items);
        // Subtitle for the header, picked by the same three-way split on cleanType.
        String string = getString(this.cleanType != 1 ? this.cleanType != 2 ? R.string.wx_clean_safe_clean_subtitle : R.string.short_video_clean_safe_clean_subtitle : R.string.qq_clean_safe_clean_subtitle);
        this.headerItem = new JunkHeaderItem(this, string);
        // Any header change refreshes the whole list and the clean button, so selection edits
        // update the button text.
        this.headerItem.setChangeListener(new ChangeListener() {
            @Override
            public void onChanged() {
                SpecialCleanActivity.this.adapter.updateDataSet(SpecialCleanActivity.this.items, false);
                SpecialCleanActivity.this.updateCleanButton();
            }
        });
        this.items.add(this.headerItem);
        // Type 2 gets no fixed sections; its rows come only from the header and from preview
        // groups created during the scan.
        if (this.cleanType != 2) {
            String videoTitle = getString(R.string.wx_clean_video_title);
            this.videoGroup = new JunkPreviewAdapter(this, 1, videoTitle, this.toolbar.getTitle().toString(), this.cleanSource);
            this.items.add(this.videoGroup);
            String imageTitle = getString(R.string.wx_clean_image_title);
            this.imageGroup = new JunkPreviewAdapter(this, 3, imageTitle, this.toolbar.getTitle().toString(), this.cleanSource);
            this.items.add(this.imageGroup);
            String audioTitle = getString(R.string.wx_clean_audio_title);
            this.audioGroup = new JunkPreviewAdapter(this, 2, audioTitle, this.toolbar.getTitle().toString(), this.cleanSource);
            this.items.add(this.audioGroup);
            String saveFileTitle = getString(R.string.wx_clean_save_file_title);
            this.saveFileGroup = new JunkPreviewAdapter(this, 4, saveFileTitle, this.toolbar.getTitle().toString(), this.cleanSource);
            this.items.add(this.saveFileGroup);
            String emojiTitle = getString(R.string.wx_clean_emoji_title);
            this.emojiGroup = new JunkPreviewAdapter(this, 5, emojiTitle, this.toolbar.getTitle().toString(), this.cleanSource);
            // Only the emoji section starts expanded.
            this.emojiGroup.setExpanded(true);
            this.items.add(this.emojiGroup);
        }
        // First push of items to the adapter, with the header and any fixed sections in order.
        this.adapter.updateDataSet(this.items);
        this.recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        this.recyclerView.setLayoutManager(new SmoothScrollLinearLayoutManager(this));
        this.recyclerView.setAdapter(this.adapter);
        // The CleanItemAnimator handles list changes, including removal of the header after the
        // clean.
        this.recyclerView.setItemAnimator(new CleanItemAnimator());
        this.bottomButtonLayout = (BottomButtonLayout) findViewById(R.id.bottom_button_layout);
        this.bottomButtonLayout.getFlashButton().setOnClickListener(view -> onFlashButtonClicked(this, view));
        findViewById(R.id.touch_view).setOnTouchListener((view, motionEvent) -> shouldConsumeTouch(this, view, motionEvent));
        // Called before the scan so the button starts with a zero size and setPositive receives
        // false.
        updateCleanButton();
        // Permission request code 0 leads onRequestPermissionsResult to start the scan; when
        // already granted or below API 23 the scan starts here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && PermissionUtils.checkPermission(this, StringDecoder.decode(new byte[]{}, new byte[]{})) != 0) {
            requestPermissions(new String[]{StringDecoder.decode(new byte[]{}, new byte[]{})}, 0);
        } else {
            startScan();
        }
        BackgroundExecutor3.trace(Preconditions.requireValue(this.cleanSource, StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home item finishes the activity; the item is still passed to the
        // superclass either way.
        if (HashUtils.getItemId(new byte[]{}, new byte[]{}, item) == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // the scan asks with request code 0, the clean with 1
        for (int i = 0; i < permissions.length; i++) {
            boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
            if (requestCode == 0 && granted && Preconditions.areEqual(StringDecoder.decode(new byte[]{}, new byte[]{}), permissions[i])) {
                startScan();
                break;
            } else if (requestCode == 1 && granted && Preconditions.areEqual(StringDecoder.decode(new byte[]{}, new byte[]{}), permissions[i])) {
                startClean();
            }
        }
    }
}
