/*
 * Shows the selected photos full screen in a ViewPager with a thumbnail strip (DiscreteScrollView)
 * beneath it, and lets the user delete the photo on screen. The two views stay in step through the
 * static PhotoSelection.currentIndex. A pager swipe or a strip scroll goes through showPosition,
 * which stores the index and refreshes the toolbar counter and size label, and the other view is
 * then moved to that index. Both adapters read their count and paths from PhotoSelection.photos,
 * so that shared state must be filled before the activity starts. Deletion asks for confirmation
 * in a dialog, then runs on a background executor with a DeleteCallback built around this
 * activity.
 */
package com.oh.app.modules.photovideoclean;

import androidx.appcompat.app.AlertDialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.quarivik.supercleaner.ui.ActionCallback;
import com.quarivik.supercleaner.ui.AnimUtils;
import com.quarivik.supercleaner.ui.AppContext;
import com.quarivik.supercleaner.ui.BackgroundExecutor;
import com.quarivik.supercleaner.ui.BaseDialogActivity;
import com.quarivik.supercleaner.ui.CacheStrategy;
import com.quarivik.supercleaner.ui.DeleteCallback;
import com.quarivik.supercleaner.ui.DisplayUtils;
import com.quarivik.supercleaner.ui.FileSizeFormatter;
import com.quarivik.supercleaner.ui.ImageRequestBuilder;
import com.quarivik.supercleaner.ui.ImageRequests;
import com.quarivik.supercleaner.ui.MenuItemHelper;
import com.quarivik.supercleaner.ui.PhotoInfo;
import com.quarivik.supercleaner.ui.PhotoSelection;
import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.StatusBarHelper;
import com.quarivik.supercleaner.ui.TaskHost;
import com.quarivik.supercleaner.ui.Unit;
import com.quarivik.supercleaner.ui.ZoomableImageView;
import com.oh.app.R;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import java.util.ArrayList;

public final class CompleteShowActivity extends BaseDialogActivity {

    public final Handler handler = new Handler();

    public NavigationAdapter navigationAdapter;

    public PhotoPagerAdapter viewPagerAdapter;

    public Toolbar toolbar;
    /**
     * Shows the formatted file size of the current photo and is rewritten by showPosition on every
     * position change.
     */
    public TextView sizeTitleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_show);

        StatusBarHelper statusBarHelper = StatusBarHelper.Companion.from(this);
        statusBarHelper.setTransparent();
        statusBarHelper.apply();
        ViewGroup rootView = findViewById(R.id.root_view);
        rootView.setPadding(0, StatusBarHelper.statusBarHeight, 0, 0);

        Toolbar toolbar = findViewById(R.id.toolbar);
        this.toolbar = toolbar;
        setToolbar(toolbar);

        DiscreteScrollView discreteScrollView = findViewById(R.id.discrete_scroll_view);

        viewPagerAdapter = new PhotoPagerAdapter();
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(viewPagerAdapter);
        // Up to three pages on each side of the current one stay built, each a ZoomableImageView
        // loaded at screen width.
        viewPager.setOffscreenPageLimit(3);
        // Opens on the photo chosen before launch. The listener is added after this call, so this
        // first jump does not go through onPageSelected.
        viewPager.setCurrentItem(PhotoSelection.currentIndex);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrollStateChanged(int state) {
            }

            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override public void onPageSelected(int position) {
                // showPosition runs first so that PhotoSelection.currentIndex already holds the
                // new page when the strip is scrolled to it below.
                showPosition(position);
                RecyclerView.LayoutManager layoutManager = discreteScrollView.getLayoutManager();
                if (layoutManager != null) {
                    layoutManager.scrollToPosition(PhotoSelection.currentIndex);
                }
            }
        });

        // Tapping a thumbnail moves both the strip and the pager straight to that index through
        // ScrollToPositionAction.
        navigationAdapter = new NavigationAdapter(new ScrollToPositionAction(discreteScrollView, viewPager));
        discreteScrollView.setItemTransitionTimeMillis(150);
        discreteScrollView.setSlideOnFling(true);
        discreteScrollView.setAdapter(navigationAdapter);
        // The strip starts on the same index as the pager.
        RecyclerView.LayoutManager layoutManager = discreteScrollView.getLayoutManager();
        if (layoutManager != null) {
            layoutManager.scrollToPosition(PhotoSelection.currentIndex);
        }
        // When the strip settles on a new centre item, the index is stored and the pager follows.
        // The pager's own listener then points the strip back at that same index, so both end on
        // one position.
        DiscreteScrollView.OnItemChangedListener itemChangedListener =
                (viewHolder, position) -> onCurrentItemChanged(this, viewPager, viewHolder, position);
        discreteScrollView.addOnItemChangedListener(itemChangedListener);

        View titleView = findViewById(R.id.photo_size_title_view);
        this.sizeTitleView = (TextView) titleView;

        // The bottom button asks for confirmation before deleting the photo on screen.
        findViewById(R.id.bottom_button).setOnClickListener(view -> onBottomButtonClicked(this, view));
    }

    public static final void onPageSelected(CompleteShowActivity complete, int v) {
        complete.showPosition(v);
    }

    /**
     * showPosition writes position to PhotoSelection.currentIndex before the pager reads it, so
     * the pager moves to exactly this position.
     */
    public static final void onCurrentItemChanged(CompleteShowActivity complete, ViewPager viewPager, RecyclerView.ViewHolder viewHolder, int position) {
        complete.showPosition(position);
        viewPager.setCurrentItem(PhotoSelection.currentIndex);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home button is handled, by closing the screen, and the item is still passed on
        // to the superclass.
        switch (MenuItemHelper.getItemId(new byte[]{}, new byte[]{}, item)) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Stores the index, then shows a 1-based counter and the current photo's size. For position 0
     * of 12 photos the title is 1/12. getCurrentPhoto is read after the index is stored, so the
     * size shown is that of the photo at position.
     */
    public final void showPosition(int position) {
        PhotoSelection.currentIndex = position;
        this.toolbar.setTitle((PhotoSelection.currentIndex + 1) + "/" + PhotoSelection.getCount());
        this.sizeTitleView.setText(FileSizeFormatter.INSTANCE.format(PhotoSelection.getCurrentPhoto().size, true));
    }

    public static final void onBottomButtonClicked(CompleteShowActivity complete, View v) {
        // The view is inflated with no parent because the dialog builder attaches it.
        View dialogView = LayoutInflater.from(complete).inflate(R.layout.dialog_delete_photos, null);
        dialogView.findViewById(R.id.cancel_button).setOnClickListener(view -> onCancelClicked(complete, view));
        dialogView.findViewById(R.id.ok_button).setOnClickListener(view -> onConfirmDeleteClicked(complete, view));
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(complete, R.style.custom_dialog);
        dialogBuilder.setView(dialogView);
        dialogBuilder.setCancelable(true);
        Dialog dialog = dialogBuilder.create();
        // Shown through showDialog so that dismissDialog, which both buttons call, can close it.
        complete.showDialog(dialog);

        // The size is set after showing: screen width less dpToPx(48) wide and dpToPx(216) tall.
        // When the window is null the default size stays.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(DisplayUtils.getScreenWidth() - AnimUtils.dpToPx(48), AnimUtils.dpToPx(216));
        }
    }

    public static final void onCancelClicked(CompleteShowActivity complete, View v) {
        complete.dismissDialog();
    }

    public static final void onConfirmDeleteClicked(CompleteShowActivity complete, View v) {
        complete.dismissDialog();

        // The current photo is captured into a one-item list here on the UI thread. The task
        // therefore deletes the photo that was on screen when OK was tapped, even if the index
        // moves before it runs.
        ArrayList<PhotoInfo> photoInfoList = AnimUtils.arrayListOf(new PhotoInfo[]{PhotoSelection.getCurrentPhoto()});

        TaskHost.Callback listener = new DeleteCallback(complete);
        // Deletion runs off the main thread, and TaskHost is handed a DeleteCallback built around
        // this activity as its listener.
        BackgroundExecutor.executor.execute(() -> TaskHost.deletePhotos(photoInfoList, listener));
    }

    /**
     * Full-size pages. Each page view is also its own key object, which is why isViewFromObject
     * compares the two directly.
     */
    public final class PhotoPagerAdapter extends PagerAdapter {

        public PhotoPagerAdapter() {
        }

        @Override public int getCount() {
            return PhotoSelection.getCount();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return Preconditions.areEqual(view, object);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view;
            // Positions outside the selection, or photos with an empty path, get an empty
            // FrameLayout so the pager still has a view to add and later remove.
            if (position >= 0 && position < PhotoSelection.getCount()) {
                // PhotoSelection.photos is copied into a new ArrayList to index it by position,
                // and the whole collection is copied on each call.
                String photoPath = new ArrayList<>(PhotoSelection.photos).get(position).path;
                if (!TextUtils.isEmpty(photoPath)) {

                    ZoomableImageView photoView = new ZoomableImageView(container.getContext());
                    // The image is requested as a square with the screen width on both sides.
                    int size = DisplayUtils.getScreenWidth();
                    ImageRequestBuilder apply = ImageRequests.with(container.getContext()).load(photoPath).resize(size, size).cacheStrategy(CacheStrategy.DEFAULT);
                    apply.into(photoView);

                    // The page must be added to the container here, because the pager keeps only
                    // the returned object.
                    container.addView(photoView);

                    view = photoView;
                } else {
                    view = new FrameLayout(container.getContext());
                    container.addView(view);
                }
            } else {
                view = new FrameLayout(container.getContext());
                container.addView(view);
            }
            return view;
        }

        // -2 (POSITION_NONE) makes the pager recreate every page on data change
        @Override
        public int getItemPosition(Object object) {
            return -2;
        }
    }

    /**
     * Thumbnail strip with one square image per photo in PhotoSelection. A tap on an image is
     * forwarded to the position listener.
     */
    public final class NavigationAdapter extends RecyclerView.Adapter {

        public final ActionCallback<Integer, Unit> positionListener;

        public NavigationAdapter(ActionCallback<? super Integer, Unit> callback) {
            positionListener = (ActionCallback<Integer, Unit>) callback;
        }

        public static final void onItemClicked(NavigationAdapter navigationAdapter, int position, View it) {
            navigationAdapter.positionListener.invoke(position);
        }

        @Override public int getItemCount() {
            return PhotoSelection.getCount();
        }

        @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            NavigationViewHolder navigationViewHolder = (NavigationViewHolder) holder;
            // Thumbnails are a quarter of the screen width, so a width of 1080 gives 270 on each
            // side.
            int size = DisplayUtils.getScreenWidth() / 4;
            // Loads through the application context rather than the holder's view context.
            ImageRequests with = ImageRequests.with(AppContext.context);
            ImageRequestBuilder apply = with.load(new ArrayList<>(PhotoSelection.photos).get(position).path).resize(size, size).cacheStrategy(CacheStrategy.DEFAULT);
            apply.into(navigationViewHolder.imageView);
            // The listener captures the position at bind time, and rebinding the holder replaces
            // it with the new one.
            navigationViewHolder.imageView.setOnClickListener(view -> onItemClicked(this, position, view));
        }

        @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_complete_show_navigation, viewGroup, false);
            return new NavigationViewHolder(view);
        }

        public final class NavigationViewHolder extends RecyclerView.ViewHolder {
            public final ImageView imageView;

            public NavigationViewHolder(View view) {
                super(view);
                View findViewById = view.findViewById(R.id.navigation_image_view);
                imageView = (ImageView) findViewById;
            }
        }
    }
}
