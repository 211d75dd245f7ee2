/*
 * Shows a grid of photos, lets the user select some and deletes the selected ones after a
 * confirmation dialog. onCreate picks the photo list from PhotoRepository according to the toolbar
 * title. It builds a PhotoGridView over that list with two callbacks: a selection change relabels
 * the delete button with the selected size, and a click opens a full preview at that photo's
 * position. The bottom button opens the dialog, whose OK button leads to confirmDelete.
 * confirmDelete edits the grid's sections in place, refreshes the adapter, hands the removed paths
 * to a background executor for deletion and resets the button to zero.
 */
package com.oh.app.modules.photovideoclean;

import androidx.appcompat.app.AlertDialog;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.quarivik.supercleaner.ui.ActionCallback;
import com.quarivik.supercleaner.ui.AnimUtils;
import com.quarivik.supercleaner.ui.BackgroundExecutor;
import com.quarivik.supercleaner.ui.BaseDialogActivity;
import com.quarivik.supercleaner.ui.Callback;
import com.quarivik.supercleaner.ui.DisplayUtils;
import com.quarivik.supercleaner.ui.FileSizeFormatter;
import com.quarivik.supercleaner.ui.HashUtils;
import com.quarivik.supercleaner.ui.ImageGroup;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import com.quarivik.supercleaner.ui.LambdaBase;
import com.quarivik.supercleaner.ui.PermissionUtils;
import com.quarivik.supercleaner.ui.PhotoGridView;
import com.quarivik.supercleaner.ui.PhotoItem;
import com.quarivik.supercleaner.ui.PhotoRepository;
import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.PreviewNavigator;
import com.quarivik.supercleaner.ui.StatusBarHelper;
import com.quarivik.supercleaner.ui.StringDecoder;
import com.quarivik.supercleaner.ui.TaskHost;
import com.quarivik.supercleaner.ui.Unit;
import com.google.android.material.appbar.AppBarLayout;
import com.oh.app.R;
import com.oh.app.view.BottomButtonLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class ImagePreviewActivity extends BaseDialogActivity {
    public ViewGroup adAreaBgView;
    public BottomButtonLayout bottomButtonLayout;
    /**
     * Backs the grid and is also handed to the preview screen. Item clicks are located in it with
     * indexOf, so it must hold the same PhotoItem objects the grid shows.
     */
    public ArrayList<PhotoItem> previewImages;
    /**
     * Assigned in onCreate; every later reader throws through Preconditions if it is still null.
     */
    public PhotoGridView<PhotoItem> photoGrid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);

        adAreaBgView = findViewById(R.id.ad_area_bg_view);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // The title comes from a string extra of the launching intent, and the branches below
        // compare it to string resources, so the title text also decides which photos are loaded.
        toolbar.setTitle(getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{})));
        setupToolbar(toolbar);

        if (Preconditions.areEqual(toolbar.getTitle(), getString(R.string.image_preview_activity_title_screenshot))) {
            // Both screenshot titles, this one and the album-item one below, load the same
            // repository list.
            previewImages = PhotoRepository.INSTANCE.screenshots();
        } else if (Preconditions.areEqual(toolbar.getTitle(), getString(R.string.image_preview_activity_title_too_large_photo))) {
            // Copied into a new list, so changes made through previewImages leave the repository's
            // tooLargePhotos list unchanged.
            previewImages = new ArrayList<>(PhotoRepository.tooLargePhotos);
        } else if (Preconditions.areEqual(toolbar.getTitle(), getString(R.string.album_item_all_photo))) {
            previewImages = PhotoRepository.INSTANCE.allPhotos();
        } else if (Preconditions.areEqual(toolbar.getTitle(), getString(R.string.album_item_screenshot))) {
            previewImages = PhotoRepository.INSTANCE.screenshots();
        } else {
            // Any other title is treated as an album, found in the albums map by a string extra of
            // the intent. An unknown key yields null, which becomes an empty list so the grid
            // still gets a non-null source.
            List<PhotoItem> mutableList = PhotoRepository.INSTANCE.albums().get(getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{})));
            if (mutableList == null) {
                mutableList = new ArrayList<>();
            }
            previewImages = new ArrayList<>(mutableList);
        }


        StatusBarHelper statusBar = StatusBarHelper.Companion.from(this);
        statusBar.setTransparent();
        // The status bar is made transparent, so the root view is padded by its height to keep the
        // toolbar from being drawn under it.
        statusBar.apply();
        ((ViewGroup) findViewById(R.id.root_view)).setPadding(0, StatusBarHelper.statusBarHeight, 0, 0);

        photoGrid = new PhotoGridView<>(this, null, 0, 6);
        ((ViewGroup) findViewById(R.id.coordinator_layout)).addView(photoGrid);

        // Setup must follow addView and precede the layout-param changes below, which act on
        // params the grid received when it was added to the coordinator layout.
        photoGrid.setup(previewImages, new SelectionChangedLambda(), new ItemClickLambda());

        PhotoGridView<PhotoItem> photographs = photoGrid;
        if (photographs == null) {
            Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        // Let the grid scroll together with the app bar
        ((CoordinatorLayout.LayoutParams) photographs.getLayoutParams()).setBehavior(new AppBarLayout.ScrollingViewBehavior());
        // Fills the coordinator's height; the scrolling behavior set above places the grid below
        // the app bar.
        photographs.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;

        View findViewById = findViewById(R.id.bottom_button_layout);
        Preconditions.checkNotNullExpressionValue(findViewById, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.bottomButtonLayout = (BottomButtonLayout) findViewById;
        TextView flashButton = bottomButtonLayout.getFlashButton();
        // The bottom button does not delete directly; it only opens the confirmation dialog.
        flashButton.setOnClickListener(view -> showDeleteDialog(ImagePreviewActivity.this, view));
    }

    /**
     * Runs when the grid's selection changes. It asks the grid for the total size of the selected
     * photos and passes it to updateDeleteButton, so the button's state always follows the current
     * selection.
     */
    private final class SelectionChangedLambda extends LambdaBase implements Callback<Unit> {

        SelectionChangedLambda() {
            super(0);
        }

        @Override
        public Unit invoke() {
            long selectedSize = photoGrid.getSelectedSize();
            updateDeleteButton(selectedSize);
            return Unit.INSTANCE;
        }
    }

    /**
     * Runs when a photo is clicked. indexOf returns the first equal item in previewImages, or -1
     * if the item is absent, and that index is passed to PreviewNavigator as the starting
     * position.
     */
    private final class ItemClickLambda extends LambdaBase implements ActionCallback<PhotoItem, Unit> {

        ItemClickLambda() {
            super(1);
        }

        @Override
        public Unit invoke(PhotoItem photoCell) {
            PhotoItem cell = photoCell;
            Preconditions.checkNotNullParameter(cell, StringDecoder.decode(new byte[]{}, new byte[]{}));
            PreviewNavigator.openPreview(ImagePreviewActivity.this, previewImages, previewImages.indexOf(cell));
            return Unit.INSTANCE;
        }
    }

    /**
     * Invoked when the OK button of the dialog shown by {@link #showDeleteDialog(ImagePreviewActivity, View)}
     * is clicked.
     */
    public static final void confirmDelete(ImagePreviewActivity activity, View view) {
        // Closes the confirmation dialog first, whatever happens next. Deletion runs only if the
        // permission check passes or the platform is older than Android M, where runtime
        // permissions do not exist.
        Preconditions.checkNotNullParameter(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        activity.dismissDialog();
        if (PermissionUtils.checkSelfPermission(activity, StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            PhotoGridView<PhotoItem> grid = activity.photoGrid;
            if (grid == null) {
                Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            }

            // Collects the file paths of every selected photo across all sections; it is the list
            // handed to the background delete.
            ArrayList<String> removedPhotos = new ArrayList<>();
            for (ImageGroup group : grid.sections) {
                Iterable<PhotoItem> items = group.items;
                Collection selectedItems = new ArrayList();

                Iterator itemIterator = items.iterator();
                while (itemIterator.hasNext()) {
                    Object element = itemIterator.next();
                    PhotoItem item = (PhotoItem) element;
                    if (item.selected) {
                        selectedItems.add(element);
                    }
                }
                // Each section's selected items serve three purposes: their paths are recorded,
                // their sizes are summed and they are removed. For example, with items of 2, 3 and
                // 5 MB where the first and third are selected, sum is 7 MB, totalSize drops from
                // 10 to 3 MB and only the 3 MB item remains.
                List scannedPhotos = (List) selectedItems;
                for (PhotoItem item : (List<PhotoItem>) scannedPhotos) {
                    removedPhotos.add(item.path);
                }

                // Reduce the total size from the total size of the whole group
                Preconditions.checkNotNullParameter(scannedPhotos, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long sum = 0L;
                for (PhotoItem image : (List<PhotoItem>) scannedPhotos) {
                    sum += image.size;
                }

                // Keeps the section's stored total consistent with the items that remain, since no
                // recount happens later.
                group.totalSize -= sum;

                // And remove the selected items from the group
                group.items.removeAll(scannedPhotos);
            }

            // Collect the sections left empty
            List<ImageGroup> emptySections = new ArrayList<>();
            // Runs only after all removals are done, so a section counts as empty only when every
            // one of its items was selected.
            for (Object element : grid.sections) {
                ImageGroup section = (ImageGroup) element;
                if (section.items.isEmpty()) {
                    emptySections.add(section);
                }
            }

            // Collapse the group for empty sections
            Iterator<ImageGroup> sectionIterator = emptySections.iterator();
            while (sectionIterator.hasNext()) {
                ImageGroup section = sectionIterator.next();
                // Empty sections are collapsed but stay in grid.sections; they are not removed
                // from the list passed to the adapter.
                section.expanded = false;
            }
            PhotoGridView.GridAdapter adapter = grid.adapter;
            if (adapter == null) {
                Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            }

            // Pushes the edited sections back to the adapter so the grid redraws without the
            // deleted photos.
            adapter.setGroups(grid.sections, false);
            Preconditions.checkNotNullParameter(removedPhotos, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The files are deleted on the background executor, and the grid has already been
            // updated, so the screen does not wait for the file system.
            BackgroundExecutor.executor.execute(() -> TaskHost.deleteFiles(removedPhotos, null));
            // All selected items are gone from the sections, so the button is reset to a zero
            // size, which disables it.
            activity.updateDeleteButton(0L);
            return;
        }
        // Without the permission, request it
        activity.requestPermissions(new String[]{}, 0);
    }

    /**
     * Invoked by a click on the bottom button to show the "Delete" dialog for the user to confirm.
     */

    public static final void showDeleteDialog(ImagePreviewActivity activity, View view) {
        // Builds the dialog from its own layout and wires its buttons to cancelSelection and
        // confirmDelete. It is shown through the base activity's showDialog, so the dismissDialog
        // calls in those handlers close it.
        Preconditions.checkNotNullParameter(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));

        View dialog = LayoutInflater.from(activity).inflate(R.layout.dialog_delete_photos, null);
        dialog.findViewById(R.id.cancel_button).setOnClickListener(given0 -> cancelSelection(activity, given0));
        dialog.findViewById(R.id.ok_button).setOnClickListener(given0 -> confirmDelete(activity, given0));
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.custom_dialog);
        builder.setView(dialog);
        // A cancelable dialog can also be closed with back or an outside touch; the selection then
        // stays unchanged, as with the cancel button.
        builder.setCancelable(true);
        Dialog build = builder.create();
        Preconditions.checkNotNullExpressionValue(build, StringDecoder.decode(new byte[]{}, new byte[]{}));
        activity.showDialog(build);

        // Size the dialog window
        Window window = build.getWindow();
        if (window != null) {
            // The window is sized only after it is shown and only if it exists. Its width is the
            // screen width less 48 dp, which leaves a margin at the sides, and its height is a
            // fixed 216 dp.
            window.setLayout(DisplayUtils.screenWidth() - AnimUtils.dpToPx(48), AnimUtils.dpToPx(216));
        }
    }


    /**
     * Invoked when the cancel button of the dialog shown by
     * {@link #showDeleteDialog(ImagePreviewActivity, View)} is clicked.
     */
    public static final void cancelSelection(ImagePreviewActivity activity, View view) {
        // Only closes the dialog; the photos stay selected and the delete button keeps its size.
        Preconditions.checkNotNullParameter(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        activity.dismissDialog();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes the activity, and the superclass still handles the item and
        // supplies the return value.
        if (HashUtils.itemId(new byte[]{}, new byte[]{}, item) == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Enables the delete button only if the given size is larger than zero and shows the size on it.
     */
    public final void updateDeleteButton(long size) {
        // A size of zero or less disables the button and any positive size enables it. Either way
        // the label shows the size formatted by FileSizeFormatter, so after confirmDelete it shows
        // a zero size.
        BottomButtonLayout bottomButtonLayout = this.bottomButtonLayout;
        if (bottomButtonLayout != null) {
            bottomButtonLayout.setPositive(size > 0);
            BottomButtonLayout bottomButtonLayout2 = this.bottomButtonLayout;
            if (bottomButtonLayout2 != null) {
                bottomButtonLayout2.getFlashButton().setText(getString(R.string.wx_clean_detail_delete_size_button_title, FileSizeFormatter.INSTANCE.format(size, true)));
            } else {
                // Throws if the button layout was never assigned, that is if this is called before
                // onCreate has found the view.
                Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            }
        } else {
            Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
    }
}
