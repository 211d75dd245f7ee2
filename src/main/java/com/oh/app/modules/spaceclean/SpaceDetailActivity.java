/*
 * Shows the files of one category, taken from the shared FileTypeCache.collected list, as four age
 * sections (within a week, a month, half a year, older) in a three-column grid, and lets the user
 * select files and delete them. Each FileGroup reports check changes through onSelectionChanged,
 * which refreshes the adapter and calls updateButtons to recompute the select-all state and the
 * delete button's label, color and enabled state. The delete button opens a confirmation dialog;
 * OK checks a runtime permission and either requests it, with onRequestPermissionsResult retrying,
 * or calls deleteSelectedFiles directly. deleteSelectedFiles removes the chosen items from the
 * groups, from files and from the shared cache, deletes non-image and non-video files on the spot,
 * and passes image and video paths to JunkDeleteManager on a new thread.
 */
package com.oh.app.modules.spaceclean;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarivik.supercleaner.ui.AnimUtils;
import com.quarivik.supercleaner.ui.BaseDialogActivity;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import com.quarivik.supercleaner.ui.CleanRecordManager;
import com.quarivik.supercleaner.ui.ColorCompat;
import com.quarivik.supercleaner.ui.DisplayUtils;
import com.quarivik.supercleaner.ui.FileGroup;
import com.quarivik.supercleaner.ui.FileItem;
import com.quarivik.supercleaner.ui.FileRowItem;
import com.quarivik.supercleaner.ui.FileSizeFormatter;
import com.quarivik.supercleaner.ui.FileTypeCache;
import com.quarivik.supercleaner.ui.HashUtils;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import com.quarivik.supercleaner.ui.JunkDeleteManager;
import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.SelectionListener;
import com.quarivik.supercleaner.ui.StatusBarHelper;
import com.quarivik.supercleaner.ui.StringDecoder;
import com.oh.app.R;
import com.quarivik.supercleaner.cn.CleanDetailImageItem;
import com.oh.app.view.ThreeStateView;
import com.oh.clean.data.FileTypeInfo;

import eu.davidea.flexibleadapter.common.SmoothScrollGridLayoutManager;

import java.io.File;
import java.util.ArrayList;

/**
 * Registered with every FileGroup as its listener, so a check change inside any group comes back
 * through onSelectionChanged.
 */
public final class SpaceDetailActivity extends BaseDialogActivity implements SelectionListener {

    /**
     * Intent extra key for the int file category that onCreate reads into fileType.
     */
    public static final String EXTRA_FILE_TYPE = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * The view fields stay null until onCreate binds them; each later access goes through a
     * Preconditions check that throws if the field is still unset.
     */
    public AppCompatButton deleteButton;
    public View buttonShadowView;
    public ThreeStateView threeStateView;
    public RecyclerView recyclerView;
    public ViewGroup emptyContainer;
    public ViewGroup deleteButtonContainer;
    /**
     * File category from the intent, 0 when the extra is missing. Types 1 and 2 get thumbnail
     * items and deferred deletion, types 3, 4 and 6 get row items, and any other value leaves
     * every group empty.
     */
    public int fileType;
    /**
     * Holds the four age groups in the order week, month, half year, older. onCreate sorts them by
     * index 0 to 3, so that order has to stay as it is.
     */
    public final ArrayList<FileGroup> groups = new ArrayList<>();
    /**
     * The cached entries whose typeId equals fileType. deleteSelectedFiles shrinks the list, and
     * once it is empty the empty state is shown.
     */
    public final ArrayList<FileTypeInfo> files = new ArrayList<>();
    /**
     * Built in onCreate over groups; the span lookup and every refresh read it through this field.
     */
    public FlexibleAdapter<AbstractFlexibleItem<?>> adapter;

    /**
     * Inflates the confirmation layout and shows it through the base activity's showDialog, so
     * onCancelClick and onOkClick can close it with dismissDialog.
     */
    public static final void showDeleteDialog(SpaceDetailActivity activity, View view) {
        Preconditions.checkNotNull(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        View dialogRoot = LayoutInflater.from(activity).inflate(R.layout.dialog_delete_photos, null);
        TextView contentView = (TextView) dialogRoot.findViewById(R.id.content_text_view);
        int type = activity.fileType;
        // Types 1 and 2 get the "can recover" warning because deleteSelectedFiles only queues
        // those files for JunkDeleteManager; every other type is deleted immediately with
        // File.delete.
        contentView.setText(activity.getString(type != 1 && type != 2 ? R.string.space_clean_dialog_warning_can_not_recover_text
                : R.string.space_clean_dialog_warning_can_recover_text));
        dialogRoot.findViewById(R.id.cancel_button).setOnClickListener(v -> onCancelClick(activity, v));
        dialogRoot.findViewById(R.id.ok_button).setOnClickListener(v -> onOkClick(activity, v));
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.custom_dialog);
        builder.setView(dialogRoot);
        builder.setCancelable(true);
        Dialog dialog = builder.create();
        Preconditions.checkNotNullParameter(dialog, StringDecoder.decode(new byte[]{}, new byte[]{}));
        activity.showDialog(dialog);
        Window window = dialog.getWindow();
        if (window != null) {
            // The layout is set after the dialog has been shown. For example, with a 1080 px
            // screen and 48 dp converting to 144 px, the dialog is 936 px wide, with a fixed
            // height of 216 dp.
            window.setLayout(DisplayUtils.getScreenWidth() - AnimUtils.dpToPx(48), AnimUtils.dpToPx(216));
        }
    }

    /**
     * Click handler for the select-all container. It sets the same checked value on all four
     * groups in one pass, then redraws and recomputes.
     */
    public static final void onAllCheckClick(SpaceDetailActivity activity, View view) {
        Preconditions.checkNotNull(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        ThreeStateView stateView = activity.threeStateView;
        if (stateView == null) {
            Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        // The view's current state decides the value: state 1 checks every group, and states 0 or
        // 2 uncheck every group.
        if (stateView.getState() == 1) {
            for (FileGroup group : activity.groups) {
                group.setChecked(true);
            }
        } else {
            for (FileGroup group : activity.groups) {
                group.setChecked(false);
            }
        }
        FlexibleAdapter itemAdapter = activity.adapter;
        if (itemAdapter == null) {
            Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        // The list is rebuilt from groups so that the new check marks appear. onSelectionChanged
        // then brings the select-all view and the button back in line with the groups.
        itemAdapter.updateDataSet(activity.groups, false);
        activity.onSelectionChanged();
    }

    /**
     * Derives all of the footer UI from the groups' check states. Call it after any change to the
     * items' check states or to group membership.
     */
    public final void updateButtons() {
        long selectedFilesSize = 0L;
        int unselectedCount = 0;

        for (FileGroup group : this.groups) {
            long groupSplicingFileSize = 0L;

            for (FileItem item : group.children) {
                // Items with checkState 0 count as chosen. This is the same test
                // deleteSelectedFiles uses, so the label always shows what a delete would remove.
                if (item.checkState == 0) {
                    groupSplicingFileSize += item.info.fileCount;
                }
            }

            selectedFilesSize += groupSplicingFileSize;
            // Counts the groups whose own check state is anything other than 1.
            if (group.getCheckState() != 1) {
                ++unselectedCount;
            }
        }

        // With the four groups, a count of 0 sets state 1, a count of 4 sets state 0, and any
        // count in between (for example 1) sets the mixed state 2.
        if (unselectedCount == 0) {
            ThreeStateView stateView = this.threeStateView;
            if (stateView == null) {
                Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            }
            stateView.setState(1);
        } else if (unselectedCount == this.groups.size()) {
            ThreeStateView stateView = this.threeStateView;
            if (stateView == null) {
                Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            }
            stateView.setState(0);
        } else {
            ThreeStateView stateView = this.threeStateView;
            if (stateView == null) {
                Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            }
            stateView.setState(2);
        }

        Button button;
        // Picks the label for the category and fills it with the formatted total. For fileType 0,
        // 5 or any other unlisted value, the label is left unchanged.
        switch (this.fileType) {
            case 1:
                button = this.deleteButton;
                if (button == null) {
                    Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    throw null;
                }

                button.setText(this.getString(R.string.space_clean_detail_video_button_title, FileSizeFormatter.instance.format(selectedFilesSize, true)));
                break;
            case 2:
                button = this.deleteButton;
                if (button == null) {
                    Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    throw null;
                }

                button.setText(this.getString(R.string.space_clean_detail_image_button_title, FileSizeFormatter.instance.format(selectedFilesSize, true)));
                break;
            case 3:
                button = this.deleteButton;
                if (button == null) {
                    Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    throw null;
                }

                button.setText(this.getString(R.string.space_clean_detail_audio_button_title, FileSizeFormatter.instance.format(selectedFilesSize, true)));
                break;
            case 4:
                button = this.deleteButton;
                if (button == null) {
                    Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    throw null;
                }

                button.setText(this.getString(R.string.space_clean_detail_doc_button_title, FileSizeFormatter.instance.format(selectedFilesSize, true)));
                break;
            case 6:
                button = this.deleteButton;
                if (button == null) {
                    Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    throw null;
                }

                button.setText(this.getString(R.string.space_clean_detail_file_button_title, FileSizeFormatter.instance.format(selectedFilesSize, true)));
                break;
        }

        // A positive total turns the button green, shows its shadow and enables it. A total of 0
        // (nothing chosen, or only zero-sized items) turns it gray, hides the shadow and disables
        // it.
        if (selectedFilesSize > 0L) {
            button = this.deleteButton;
            if (button == null) {
                Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            }

            button.setTextColor(ColorCompat.getColor(this, R.color.white_color));
            button = this.deleteButton;
            if (button == null) {
                Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            }

            button.setBackgroundResource(R.drawable.primary_button_green);
            if (this.buttonShadowView == null) {
                Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            }

            this.buttonShadowView.setVisibility(View.VISIBLE);
            button = this.deleteButton;
            if (button == null) {
                Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            }

            button.setEnabled(true);
        } else {
            button = this.deleteButton;
            if (button == null) {
                Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            }

            button.setTextColor(ColorCompat.getColor(this, R.color.black_36_transparent));
            button = this.deleteButton;
            if (button == null) {
                Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            }

            button.setBackgroundResource(R.drawable.primary_button_gray);
            if (this.buttonShadowView == null) {
                Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            }

            this.buttonShadowView.setVisibility(View.GONE);
            button = this.deleteButton;
            if (button == null) {
                Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            }

            button.setEnabled(false);
        }
    }

    /**
     * Called by the groups whenever a check changes. Every item is rebound before the footer is
     * recomputed.
     */
    @Override
    public void onSelectionChanged() {
        RecyclerView.Adapter<?> adapter = this.adapter;
        if (adapter == null) {
            Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }

        adapter.notifyDataSetChanged();

        this.updateButtons();
    }

    /**
     * Runs on the UI thread after the user confirms. It walks every group, removes each chosen
     * item from the group, from files and from FileTypeCache.collected, and adds it to
     * FileTypeCache.pending.
     */
    public final void deleteSelectedFiles() {
        ArrayList fileList = new ArrayList();

        for (FileGroup group : this.groups) {
            // Iterates over a copy because matching items are removed from group.children inside
            // the loop.
            for (FileItem item : new ArrayList<>(group.children)) {
                if (item.checkState == 0) {
                    File file = new File(item.info.typeName);
                    int selectedFileType = item.info.typeId;
                    // The test uses the item's own typeId, not the activity's fileType. Types
                    // other than 1 and 2 are deleted from disk right away; paths of types 1 and 2
                    // are collected in fileList for the background thread.
                    if (selectedFileType != 1 && selectedFileType != 2) {
                        file.delete();
                        FileTypeCache.pending.add(item.info);
                    } else {
                        // 图片和视频：记录路径，交给后台线程处理
                        FileTypeInfo info = item.info;
                        String path = file.getPath();
                        Preconditions.checkNotNullParameter(path, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        info.setTypeName(path);
                        // totalSize serves as the entry's millisecond timestamp (onCreate groups
                        // by it), so stamping it now marks when the entry was moved to pending.
                        item.info.totalSize = System.currentTimeMillis();
                        FileTypeCache.pending.add(item.info);
                        FileTypeCache.collected.remove(item.info);
                        fileList.add(item.info.typeName);
                    }
                    FileTypeCache.collected.remove(item.info);
                    Preconditions.checkNotNullParameter(item, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    Preconditions.checkNotNull(item, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // groupSize is reduced only when the item really was in the group, so a
                    // missing item cannot subtract its size twice.
                    if (group.children.remove(item)) {
                        group.groupSize -= item.info.fileCount;
                    }
                    this.files.remove(item.info);
                }
            }

            // A group left with no children is collapsed, but it stays in groups.
            if (group.children.isEmpty()) {
                group.expanded = false;
            }
        }

        // Once files is empty the list and the button area are hidden; the adapter is still
        // refreshed below.
        if (this.files.isEmpty()) {
            this.showEmptyState();
        }

        (new Thread(() -> deleteFilesInBackground(fileList))).start();
        // The background thread started just above runs JunkDeleteManager with fileList, even an
        // empty one; the refresh below does not wait for it.
        FlexibleAdapter itemAdapter = this.adapter;
        if (itemAdapter == null) {
            Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }

        itemAdapter.updateDataSet(this.groups, false);
        this.updateButtons();
        long currentTimeMillis = System.currentTimeMillis();
        // Saves the moment of this delete in CleanRecordManager's preferences under
        // lastDeleteTimeKey.
        CleanRecordManager.preferences.putLong(CleanRecordManager.lastDeleteTimeKey, currentTimeMillis);
    }

    public static final void onCancelClick(SpaceDetailActivity activity, View view) {
        Preconditions.checkNotNull(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        activity.dismissDialog();
    }

    /**
     * Runs on the worker thread started by deleteSelectedFiles; fileList holds only image and
     * video paths.
     */
    public static final void deleteFilesInBackground(ArrayList fileList) {
        Preconditions.checkNotNull(fileList, StringDecoder.decode(new byte[]{}, new byte[]{}));

        JunkDeleteManager.INSTANCE.delete(fileList);
    }

    /**
     * The dialog is closed before the permission check, so a permission request does not show on
     * top of it.
     */
    public static final void onOkClick(SpaceDetailActivity activity, View view) {
        Preconditions.checkNotNull(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        activity.dismissDialog();
        // A result other than 0 (PERMISSION_GRANTED) on API 23 or newer triggers a request with
        // code 0, and deletion waits for onRequestPermissionsResult. Otherwise the files are
        // deleted at once.
        if (ColorCompat.checkSelfPermission(activity,
                StringDecoder.decode(new byte[]{}, new byte[]{})) != 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(new String[]{StringDecoder.decode(new byte[]{}, new byte[]{})}, 0);
        } else {
            activity.deleteSelectedFiles();
        }
    }

    /**
     * Shows the empty placeholder and hides both the list and the delete button area.
     */
    public final void showEmptyState() {
        ViewGroup container = this.emptyContainer;
        if (container == null) {
            Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }

        container.setVisibility(View.VISIBLE);
        ViewGroup list = this.recyclerView;
        if (list == null) {
            Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        list.setVisibility(View.GONE);
        ViewGroup buttonContainer = this.deleteButtonContainer;
        if (buttonContainer == null) {
            Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        buttonContainer.setVisibility(View.GONE);
    }

    /**
     * Binds the views, then builds the four age groups from the cached files of the chosen type,
     * sets up the grid and adapter, and wires the click handlers. The final updateButtons call
     * sets the starting footer state.
     */
    @Override
    @SuppressLint("InflateParams")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_space_detail_image);
        StatusBarHelper statusBarHelper = StatusBarHelper.Companion.with(this);
        statusBarHelper.setTranslucent();
        statusBarHelper.apply();
        // Top padding equal to the status bar height keeps the content below the translucent
        // status bar.
        this.findViewById(R.id.root_view).setPadding(0, StatusBarHelper.Companion.getStatusBarHeight(), 0, 0);
        this.setSupportActionBar((Toolbar) this.findViewById(R.id.toolbar));
        this.fileType = this.getIntent().getIntExtra(EXTRA_FILE_TYPE, 0);
        StringDecoder.decode(new byte[]{}, new byte[]{});
        Preconditions.checkInt(StringDecoder.decode(new byte[]{}, new byte[]{}), this.fileType);

        View view = this.findViewById(R.id.delete_button);
        Preconditions.checkNotNullParameter(view, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.deleteButton = (AppCompatButton) view;
        view = this.findViewById(R.id.button_shadow_view);
        Preconditions.checkNotNullParameter(view, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.buttonShadowView = view;
        view = this.findViewById(R.id.three_state_view);
        Preconditions.checkNotNullParameter(view, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.threeStateView = (ThreeStateView) view;
        view = this.findViewById(R.id.recycler_view);
        Preconditions.checkNotNullParameter(view, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.recyclerView = (RecyclerView) view;
        view = this.findViewById(R.id.empty_container);
        Preconditions.checkNotNullParameter(view, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.emptyContainer = (ViewGroup) view;
        view = this.findViewById(R.id.delete_button_container);
        Preconditions.checkNotNullParameter(view, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.deleteButtonContainer = (ViewGroup) view;

        // The four groups are added in the order week, month, half year, older; the sortChildren
        // calls and the age tests below rely on that order.
        String weekTitle = this.getString(R.string.wx_clean_detail_within_a_week);
        Preconditions.checkNotNullParameter(weekTitle, StringDecoder.decode(new byte[]{}, new byte[]{}));
        final FileGroup weekGroup = new FileGroup(this, weekTitle);
        weekGroup.setListener(this);
        this.groups.add(weekGroup);
        String monthTitle = this.getString(R.string.wx_clean_detail_within_a_month);
        Preconditions.checkNotNullParameter(monthTitle, StringDecoder.decode(new byte[]{}, new byte[]{}));
        final FileGroup monthGroup = new FileGroup(this, monthTitle);
        monthGroup.setListener(this);
        this.groups.add(monthGroup);
        String halfYearTitle = this.getString(R.string.wx_clean_detail_within_half_a_year);
        Preconditions.checkNotNullParameter(halfYearTitle, StringDecoder.decode(new byte[]{}, new byte[]{}));
        final FileGroup halfYearGroup = new FileGroup(this, halfYearTitle);
        halfYearGroup.setListener(this);
        this.groups.add(halfYearGroup);
        String olderTitle = this.getString(R.string.wx_clean_detail_half_a_year_ago);
        Preconditions.checkNotNullParameter(olderTitle, StringDecoder.decode(new byte[]{}, new byte[]{}));
        final FileGroup olderGroup = new FileGroup(this, olderTitle);
        olderGroup.setListener(this);
        this.groups.add(olderGroup);

        // Loops over a copy of the shared cache and keeps only the entries whose typeId matches
        // this screen's type.
        ArrayList<FileTypeInfo> allFiles = FileTypeCache.collected;
        for (FileTypeInfo fileTypeInfo : new ArrayList<>(allFiles)) {
            if (fileTypeInfo.getTypeId() == fileType) {
                this.files.add(fileTypeInfo);
            }
        }

        // Only the placeholder is shown here; the groups, adapter and listeners are still built,
        // so later calls find them set.
        if (this.files.isEmpty()) {
            this.showEmptyState();
        }

        // 按文件时间分组：一周内、一个月内、半年内、半年前
        switch (this.fileType) {
            // Images and videos become thumbnail items, which take one grid cell each.
            case 1:
            case 2: {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                for (FileTypeInfo fileTypeInfo : this.files) {
                    // Age in whole seconds, with totalSize read as a millisecond timestamp. A file
                    // stamped ten days ago gives 864000 s, which goes into the month group.
                    long fileTypeInfoTimeAgo = (System.currentTimeMillis() - fileTypeInfo.getTotalSize()) / 1000;

                    // The limits are 7, 30 and 182 days in seconds (604800, 2592000, 15724800),
                    // and each limit is inclusive. A timestamp in the future gives a negative age
                    // and falls into the week group.
                    if (fileTypeInfoTimeAgo <= 604800L) {
                        Preconditions.checkNotNullParameter(fileTypeInfo, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        weekGroup.addItem(new CleanDetailImageItem(this, fileTypeInfo));
                    } else if (fileTypeInfoTimeAgo <= 2592000L) {
                        Preconditions.checkNotNullParameter(fileTypeInfo, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        monthGroup.addItem(new CleanDetailImageItem(this, fileTypeInfo));
                    } else if (fileTypeInfoTimeAgo <= 15724800L) {
                        Preconditions.checkNotNullParameter(fileTypeInfo, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        halfYearGroup.addItem(new CleanDetailImageItem(this, fileTypeInfo));
                    } else {
                        Preconditions.checkNotNullParameter(fileTypeInfo, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        olderGroup.addItem(new CleanDetailImageItem(this, fileTypeInfo));
                    }
                }
            }
            break;
            case 3:
            case 4:
            case 6: {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                // Audio, documents and other files become full-width rows. The same three limits
                // decide the group, with each match ending the iteration through continue.
                for (FileTypeInfo fileTypeInfo : this.files) {
                    long fileTypeInfoTimeAgo = (System.currentTimeMillis() - fileTypeInfo.getTotalSize()) / 1000;

                    if (fileTypeInfoTimeAgo <= 604800L) {
                        Preconditions.checkNotNullParameter(fileTypeInfo, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        weekGroup.addItem(new FileRowItem(this, fileTypeInfo));
                        continue;
                    }
                    if (fileTypeInfoTimeAgo <= 2592000L) {
                        Preconditions.checkNotNullParameter(fileTypeInfo, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        monthGroup.addItem(new FileRowItem(this, fileTypeInfo));
                        continue;
                    }
                    byte[] bytes = new byte[12];
                    // Ages up to 15724800 s go to the half-year group; anything older goes on to
                    // the older group.
                    if (fileTypeInfoTimeAgo <= 15724800L) {
                        bytes[0] = -25;
                        bytes[1] = -11;
                        bytes[2] = -19;
                        bytes[3] = -7;
                        bytes[4] = -43;
                        bytes[5] = -27;
                        bytes[6] = -15;
                        bytes[7] = -7;
                        bytes[8] = -56;
                        bytes[9] = -14;
                        bytes[10] = -25;
                        bytes[11] = -13;
                        Preconditions.checkNotNullParameter(fileTypeInfo, StringDecoder.decode(bytes, new byte[]{}));
                        halfYearGroup.addItem(new FileRowItem(this, fileTypeInfo));
                        continue;
                    }
                    bytes[0] = 39;
                    bytes[1] = 63;
                    bytes[2] = 45;
                    bytes[3] = 51;
                    bytes[4] = 21;
                    bytes[5] = 47;
                    bytes[6] = 49;
                    bytes[7] = 51;
                    bytes[8] = 8;
                    bytes[9] = 56;
                    bytes[10] = 39;
                    bytes[11] = 57;
                    Preconditions.checkNotNullParameter(fileTypeInfo, StringDecoder.decode(bytes, new byte[]{}));
                    olderGroup.addItem(new FileRowItem(this, fileTypeInfo));
                }
            }
            break;
        }

        // Each group orders its children after they have all been added.
        this.groups.get(0).sortChildren();
        this.groups.get(1).sortChildren();
        this.groups.get(2).sortChildren();
        this.groups.get(3).sortChildren();
        ArrayList<FileGroup> groupList = this.groups;
        this.adapter = new FlexibleAdapter(groupList);
        // Three columns per row; the lookup below decides how many columns each item spans.
        final GridLayoutManager layoutManager = new SmoothScrollGridLayoutManager(this, 3);
        // 分组标题和文件行占满一行，缩略图每行三个
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                FlexibleAdapter itemAdapter = SpaceDetailActivity.this.adapter;
                if (itemAdapter == null) {
                    Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    throw null;
                }

                AbstractFlexibleItem item = (AbstractFlexibleItem) itemAdapter.getItem(position);
                // Group headers and file rows span all 3 columns; any other item, such as an image
                // thumbnail, spans one column.
                return !(item instanceof FileGroup) && !(item instanceof FileRowItem) ? 1 : 3;
            }
        });

        RecyclerView list = this.recyclerView;
        if (list == null) {
            Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }

        list.setLayoutManager(layoutManager);
        list = this.recyclerView;
        if (list == null) {
            Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }

        FlexibleAdapter itemAdapter = this.adapter;
        if (itemAdapter == null) {
            Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }

        list.setAdapter(itemAdapter);
        list = this.recyclerView;
        if (list == null) {
            Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        // With no item animator, refreshes from updateDataSet and notifyDataSetChanged redraw
        // without animation.
        list.setItemAnimator(null);
        // Only the older group starts expanded; the other three start in whatever state FileGroup
        // gives them by default.
        olderGroup.setExpanded(true);
        itemAdapter = this.adapter;
        if (itemAdapter == null) {
            Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        // Called after the expansion change above, so the adapter's data includes the older
        // group's expanded children.
        itemAdapter.updateDataSet(this.groups);
        this.findViewById(R.id.all_check_container).setOnClickListener(v -> onAllCheckClick(this, v));

        Button button = this.deleteButton;
        if (button == null) {
            Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }

        // The delete button only opens the confirmation dialog; the actual deletion follows from
        // onOkClick or from the permission result.
        button.setOnClickListener(v -> showDeleteDialog(this, v));

        // Sets the select-all state and the button from the freshly built groups.
        this.updateButtons();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home item closes the screen; super still gets the event either way.
        if (HashUtils.itemId(new byte[]{}, new byte[]{}, item) == android.R.id.home) {
            this.finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Preconditions.checkNotNull(permissions, StringDecoder.decode(new byte[]{}, new byte[]{}));

        Preconditions.checkNotNull(grantResults, StringDecoder.decode(new byte[]{}, new byte[]{}));

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        for (int i = 0; i < permissions.length; i++) {
            if (Preconditions.areEqual(StringDecoder.decode(new byte[]{}, new byte[]{}), permissions[i]) && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                this.deleteSelectedFiles();
                break;
            }
        }
    }
}
