/*
 * Shows groups of similar photos in a four-column grid, lets the user pick which ones to delete,
 * and deletes them off the main thread. The selection lives in static state on ActionKeys (groups,
 * selectedMetas, photos, listener) rather than in the activity. The activity registers a listener
 * there, so every selection change comes back through updateSelectionState, which redraws the
 * labels, the grid and the delete button. At startup autoSelectDuplicates keeps the largest photo
 * of each group and selects the rest, and the bottom toggle switches between that default and an
 * empty selection.
 */
package com.oh.app.modules.photovideoclean;

import androidx.appcompat.app.AlertDialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarivik.supercleaner.ui.AnimUtils;
import com.quarivik.supercleaner.ui.ActionKeys;
import com.quarivik.supercleaner.ui.BackgroundExecutor;
import com.quarivik.supercleaner.ui.BaseDialogActivity;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import com.quarivik.supercleaner.ui.DisplayUtils;
import com.quarivik.supercleaner.ui.FileSizeFormatter;
import com.quarivik.supercleaner.ui.HashUtils;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import com.quarivik.supercleaner.ui.PhotoGroup;
import com.quarivik.supercleaner.ui.PhotoItem;
import com.quarivik.supercleaner.ui.PhotoMeta;
import com.quarivik.supercleaner.ui.PhotoPreviewLauncher;
import com.quarivik.supercleaner.ui.PhotoSorter;
import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.RefreshTask;
import com.quarivik.supercleaner.ui.StatusBarHelper;
import com.quarivik.supercleaner.ui.StringDecoder;
import com.quarivik.supercleaner.ui.TaskHost;
import com.oh.app.R;
import com.oh.app.view.FlashButton;

import eu.davidea.flexibleadapter.common.SmoothScrollGridLayoutManager;

import java.util.ArrayList;

public final class DuplicatePhotosActivity extends BaseDialogActivity {
    /**
     * Check-box icon of the bottom toggle; it is switched between the selected and unselected
     * drawables to mirror selectAll.
     */
    public ImageView filterStateView;
    public TextView canSaveSpaceTextView;
    public TextView selectedCountTextView;
    public FlashButton flashButton;
    public FlexibleAdapter<AbstractFlexibleItem<?>> adapter;
    public ViewGroup adAreaBgView;
    /**
     * Starts true because onCreate ends by calling autoSelectDuplicates, which shows the selected
     * icon and the default selection.
     */
    public boolean selectAll = true;
    public final Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duplicate_photos);


        final StatusBarHelper statusBarHelper = StatusBarHelper.factory.create(this);
        // The status bar is made translucent, so the root view is padded by the status bar height
        // below to keep content from drawing under it.
        statusBarHelper.setTranslucent();
        statusBarHelper.setLightStatusBar();
        ViewGroup rootView = findViewById(R.id.root_view);
        rootView.setPadding(0, StatusBarHelper.statusBarHeight, 0, 0);

        View adAreaBg = findViewById(R.id.ad_area_bg_view);
        Preconditions.checkNotNull(adAreaBg, StringDecoder.decode(new byte[]{}, new byte[]{}));
        adAreaBgView = (ViewGroup) adAreaBg;

        // Set up the toolbar.
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Starts empty; its items are replaced from ActionKeys.getDisplayItems() in onStart and
        // after every selection change, never edited one by one.
        adapter = new FlexibleAdapter<>(new ArrayList<AbstractFlexibleItem<?>>(), null);

        RecyclerView recyclerView = findViewById(R.id.recycler_view);

        if (adapter == null) {
            Preconditions.fail(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        recyclerView.setAdapter(adapter);

        GridLayoutManager layoutManager = new SmoothScrollGridLayoutManager(this, 4);
        recyclerView.setLayoutManager(layoutManager);
        // Group headers span the whole row, photos take one cell each.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                FlexibleAdapter<AbstractFlexibleItem<?>> itemAdapter = DuplicatePhotosActivity.this.adapter;
                if (itemAdapter == null) {
                    Preconditions.fail(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    throw null;
                }
                // The 4 must equal the span count given to the layout manager above; otherwise a
                // header would no longer fill exactly one row.
                return itemAdapter.getItem(position) instanceof PhotoGroup ? 4 : 1;
            }
        });

        View flashButtonView = findViewById(R.id.flash_button);
        Preconditions.checkNotNull(flashButtonView, StringDecoder.decode(new byte[]{}, new byte[]{}));
        flashButton = (FlashButton) flashButtonView;
        if (flashButton == null) {
            Preconditions.fail(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        // Deleting is never immediate: the button only opens the confirmation dialog.
        flashButton.setOnClickListener(v -> showDeleteDialog(DuplicatePhotosActivity.this, v));

        ActionKeys keys = ActionKeys.instance;
        ActionKeys.Listener listener = new ActionKeys.Listener() {
            @Override
            public void onPreview(int position) {
                PhotoPreviewLauncher launcher = PhotoPreviewLauncher.instance;
                DuplicatePhotosActivity activity = DuplicatePhotosActivity.this;
                ActionKeys actionKeys = ActionKeys.instance;
                // The preview gets its own list built from ActionKeys.photos, so later changes to
                // the shared list do not alter the list it was given.
                ArrayList photos = new ArrayList<>(ActionKeys.photos);

                PhotoPreviewLauncher.launch(activity, photos, position);
            }

            @Override
            public void onSelectionChanged(final long selectedSize, final int selectedCount) {
                DuplicatePhotosActivity.this.updateSelectionState(selectedSize, selectedCount);
            }
        };
        Preconditions.checkParameterNotNull(listener, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The static field holds this anonymous listener, which captures the activity, and is
        // overwritten each time onCreate runs.
        ActionKeys.listener = listener;

        View filterStateImage = findViewById(R.id.filter_state_view);
        Preconditions.checkNotNull(filterStateImage, StringDecoder.decode(new byte[]{}, new byte[]{}));
        filterStateView = (ImageView) filterStateImage;
        // Tapping anywhere in the bottom area flips between the default selection and no
        // selection.
        findViewById(R.id.bottom_filter_state_area).setOnClickListener(v -> onSelectAllClick(DuplicatePhotosActivity.this, v));

        View canSaveSpaceText = findViewById(R.id.can_save_space_text_view);
        Preconditions.checkNotNull(canSaveSpaceText, StringDecoder.decode(new byte[]{}, new byte[]{}));
        canSaveSpaceTextView = (TextView) canSaveSpaceText;

        View selectedCountText = findViewById(R.id.selected_count_text_view);
        Preconditions.checkNotNull(selectedCountText, StringDecoder.decode(new byte[]{}, new byte[]{}));
        selectedCountTextView = (TextView) selectedCountText;

        // Must run last: it uses filterStateView, and through the listener it reaches
        // updateSelectionState, which needs both text views, the adapter and flashButton to be
        // bound already.
        autoSelectDuplicates();
    }

    /**
     * The OK button deletes and the Cancel button only closes the dialog; the dialog is shown
     * through the base class so that dismissDialog can close it later.
     */
    public static final void showDeleteDialog(DuplicatePhotosActivity activity, View view) {
        Preconditions.checkParameterNotNull(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        View inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_delete_photos, null);

        inflate.findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DuplicatePhotosActivity.onCancelDeleteClick(activity, view);
            }
        });
        inflate.findViewById(R.id.ok_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DuplicatePhotosActivity.deleteSelectedPhotos(activity, view);
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.custom_dialog);
        builder.setView(inflate);
        builder.setCancelable(true);
        Dialog alertDialog = builder.create();
        Preconditions.checkNotNull(alertDialog, StringDecoder.decode(new byte[]{}, new byte[]{}));
        activity.showDialog(alertDialog);
        final Window window = alertDialog.getWindow();
        if (window != null) {
            // Width is the screen width less 48dp, a 24dp margin on each side, and the height is
            // fixed at 216dp; on a 1080px-wide screen at density 3 that gives 936px by 648px.
            int screenWidth = DisplayUtils.getScreenWidth() - AnimUtils.dpToPx(48);
            int dpToPx = AnimUtils.dpToPx(216);

            window.setLayout(screenWidth, dpToPx);
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        FlexibleAdapter<AbstractFlexibleItem<?>> itemAdapter = adapter;
        if (itemAdapter == null) {
            Preconditions.fail(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        ActionKeys keys = ActionKeys.instance;
        // Reloads the grid whenever the activity becomes visible, so changes made to ActionKeys
        // while another screen was in front appear on return.
        itemAdapter.updateDataSet(ActionKeys.getDisplayItems(), false);

    }

    /**
     * Called through the ActionKeys listener with the total size and count of the selected photos;
     * it rewrites both labels, reloads the grid and enables the delete button only when at least
     * one photo is selected.
     */
    public final void updateSelectionState(long delSize, final int selCount) {
        String canSaveSpaceTextViewText = StringDecoder.decode(new byte[]{}, new byte[]{});
        TextView textView = canSaveSpaceTextView;
        if (textView == null) {
            Preconditions.fail(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        FileSizeFormatter formatter = FileSizeFormatter.instance;
        // The byte size is turned into readable text by FileSizeFormatter and inserted into the
        // template string with Preconditions.format.
        textView.setText(Preconditions.format(canSaveSpaceTextViewText, formatter.format(delSize, true)));

        String selectedCountTextViewText = StringDecoder.decode(new byte[]{}, new byte[]{});
        TextView selectedCountTextView = this.selectedCountTextView;
        if (selectedCountTextView == null) {
            Preconditions.fail(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        // The count is appended to the decoded prefix; with three photos selected the label ends
        // in "3".
        selectedCountTextView.setText(selectedCountTextViewText + selCount + "");

        FlexibleAdapter<AbstractFlexibleItem<?>> adapter = this.adapter;
        if (adapter == null) {
            Preconditions.fail(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        ActionKeys keys = ActionKeys.instance;
        adapter.updateDataSet(ActionKeys.getDisplayItems(), false);

        Button button = flashButton;
        if (button == null) {
            Preconditions.fail(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        // The button label also carries the count, placed between two decoded strings.
        button.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + selCount + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // With nothing selected the button shows the disabled drawable and stops taking clicks, so
        // the dialog cannot be opened for an empty deletion.
        if (selCount == 0) {
            AppCompatButton appCompatButton = this.flashButton;
            if (appCompatButton == null) {
                Preconditions.fail(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            }
            appCompatButton.setBackgroundResource(R.drawable.shape_corner_photo_video_clean_button_disable);
            Button button2 = flashButton;
            if (button2 != null) {
                button2.setClickable(false);
                return;
            } else {
                Preconditions.fail(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            }
        } else {
            AppCompatButton appCompatButton2 = this.flashButton;
            if (appCompatButton2 == null) {
                Preconditions.fail(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            }
            appCompatButton2.setBackgroundResource(R.drawable.primary_button_green);
            Button button3 = flashButton;
            if (button3 != null) {
                button3.setClickable(true);
            } else {
                Preconditions.fail(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen; the call still goes on to the base class
        // afterwards.
        if (HashUtils.getItemId(new byte[]{}, new byte[]{}, item) == android.R.id.home) {
            DuplicatePhotosActivity.this.finish();

        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Rebuilds the default selection from scratch: selectedMetas is emptied, then each group keeps
     * one photo and every other photo in it is selected.
     */
    public final void autoSelectDuplicates() {
        ImageView imageView = this.filterStateView;
        if (imageView == null) {
            Preconditions.fail(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        imageView.setImageResource(R.drawable.svg_check_box_selected);

        ActionKeys keys = ActionKeys.instance;
        ActionKeys.selectedMetas.clear();

        // Keep the largest photo of each group and select all the others.
        for (PhotoGroup photoGroup : ActionKeys.groups) {
            // Stays null for an empty group, so the loop below has nothing to mark.
            PhotoItem photoItem = null;
            if (!photoGroup.items.isEmpty()) {
                Object firstItem = photoGroup.items.get(0);
                Preconditions.checkNotNull(firstItem, StringDecoder.decode(new byte[]{}, new byte[]{}));
                photoItem = (PhotoItem) firstItem;
                for (PhotoItem candidate : photoGroup.items) {

                    PhotoSorter sorter = PhotoSorter.instance;
                    PhotoMeta candidateMeta = candidate.meta;
                    PhotoMeta largestMeta = photoItem.meta;
                    // The comparison is strict, so on equal sizes the earliest item wins. For
                    // sizes 2MB, 5MB, 5MB the second item is kept. An item whose meta is null
                    // never replaces the current choice, and if the first item's meta is null,
                    // that first item is kept.
                    if (candidateMeta != null && largestMeta != null && candidateMeta.size > largestMeta.size) {
                        Preconditions.checkNotNull(candidate, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        photoItem = candidate;
                    }
                }
            }
            for (PhotoItem item : photoGroup.items) {

                // The kept photo is marked keep and left unselected; every other photo is selected
                // and its meta is added to selectedMetas, which is what the delete step uses.
                if (Preconditions.equal(item, photoItem)) {
                    item.selected = false;
                    item.keep = true;
                } else {
                    item.selected = true;
                    item.keep = false;
                    ActionKeys.selectedMetas.add(item.meta);
                }
            }
        }
        // The listener can be null before onCreate registers one, so the grid is also refreshed
        // directly below.
        ActionKeys.Listener listener = ActionKeys.listener;
        if (listener != null) {
            long totalSize = ActionKeys.getTotalSize();
            listener.onSelectionChanged(totalSize, ActionKeys.selectedMetas.size());
        }

        FlexibleAdapter<AbstractFlexibleItem<?>> itemAdapter = this.adapter;
        if (itemAdapter == null) {
            Preconditions.fail(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        ActionKeys keys2 = ActionKeys.instance;
        itemAdapter.updateDataSet(ActionKeys.getDisplayItems(), false);
    }

    /**
     * Toggles the whole selection. Turning it off clears selectedMetas and every item's selected
     * and keep flags. Turning it back on rebuilds the default picks through autoSelectDuplicates
     * rather than restoring any earlier manual choices.
     */
    public static final void onSelectAllClick(DuplicatePhotosActivity activity, View view) {
        Preconditions.checkParameterNotNull(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (activity.selectAll) {
            activity.selectAll = false;
            ImageView imageView = activity.filterStateView;
            if (imageView == null) {
                Preconditions.fail(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;

            }

            imageView.setImageResource(R.drawable.svg_check_box_unselected);
            ActionKeys keys = ActionKeys.instance;
            ActionKeys.selectedMetas.clear();

            ActionKeys.Listener listener = ActionKeys.listener;
            if (listener != null) {
                // The listener runs before the flags below are cleared, so the grid it reloads
                // still shows the old checks; the explicit reload after the loop is what shows the
                // cleared state.
                listener.onSelectionChanged(ActionKeys.getTotalSize(), ActionKeys.selectedMetas.size());

            }
            for (PhotoGroup photoGroup : ActionKeys.groups) {
                for (PhotoItem photoItem : photoGroup.items) {
                    photoItem.selected = false;
                    // keep is cleared as well, so no photo is still shown as the one to keep.
                    photoItem.keep = false;
                }
            }
            FlexibleAdapter<AbstractFlexibleItem<?>> adapter = activity.adapter;
            if (adapter != null) {
                ActionKeys keys2 = ActionKeys.instance;
                adapter.updateDataSet(ActionKeys.getDisplayItems(), false);

            } else {
                Preconditions.fail(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            }

        } else {
            activity.selectAll = true;
            activity.autoSelectDuplicates();
        }

    }

    /**
     * Same effect as the registered listener: it forwards the size and count to
     * updateSelectionState.
     */
    public static final void onSelectionChanged(DuplicatePhotosActivity activity, long total, int selCount) {
        activity.updateSelectionState(total, selCount);

    }

    public static final void onCancelDeleteClick(DuplicatePhotosActivity activity, View view) {
        Preconditions.checkParameterNotNull(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Only closes the dialog; the selection and ActionKeys state stay as they were.
        activity.dismissDialog();

    }

    public static final void deleteSelectedPhotos(DuplicatePhotosActivity activity, View view) {
        Preconditions.checkParameterNotNull(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        activity.dismissDialog();

        ActionKeys keys = ActionKeys.instance;

        // The background task gets its own list built from selectedMetas, so selection changes
        // made on the UI thread while it runs do not change which photos it deletes.
        ArrayList arrayList = new ArrayList<>(ActionKeys.selectedMetas);

        // The callback is created with the activity and handed to TaskHost.run together with the
        // list.
        TaskHost.Callback callback = new RefreshTask(activity);
        Preconditions.checkParameterNotNull(
                arrayList,
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        BackgroundExecutor backgroundExecutor = BackgroundExecutor.instance;
        // The deletion runs on the shared BackgroundExecutor executor, so this method returns
        // before any file is removed.
        BackgroundExecutor.executor.execute(new Runnable() {
            @Override
            public final void run() {
                TaskHost.run(arrayList, callback);
            }
        });

        // The labels are reset to zero and the button is disabled at once, without waiting for the
        // task, which also blocks a second tap while deletion is in progress.
        activity.updateSelectionState(0L, 0);
    }
}
