/*
 * Builds a two-column grid of photo albums from what PhotoManager already holds: an all-photos
 * entry first, a screenshots entry when any exist, then one entry per folder in the album map.
 * loadAlbums does the whole job on the calling thread and sets a fresh FlexibleAdapter each time.
 * It runs from onCreate and again from onStart, so the grid is rebuilt whenever the activity
 * becomes visible.
 */
package com.oh.app.modules.photovideoclean;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarivik.supercleaner.ui.AlbumItem;
import com.quarivik.supercleaner.ui.BaseDialogActivity;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import com.quarivik.supercleaner.ui.MenuItemHelper;
import com.quarivik.supercleaner.ui.PhotoInfo;
import com.quarivik.supercleaner.ui.PhotoManager;
import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.StatusBarHelper;
import com.quarivik.supercleaner.ui.StoragePaths;
import com.oh.app.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

/**
 * 相册列表，展示所有包含照片的相册信息
 */
public final class AlbumActivity extends BaseDialogActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);

        StatusBarHelper statusBarHelper = StatusBarHelper.Companion.from(this);
        statusBarHelper.setTransparent();
        statusBarHelper.apply();
        ViewGroup rootView = findViewById(R.id.root_view);
        // The status bar is made transparent, so the root view is padded down by the status bar
        // height to keep the toolbar out from under it.
        rootView.setPadding(0, StatusBarHelper.statusBarHeight, 0, 0);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setToolbar(toolbar);

        loadAlbums();
    }

    public final void loadAlbums() {
        ArrayList<PhotoInfo> allPhotoInfoList = PhotoManager.INSTANCE.getAllPhotos();
        // With no photos the method returns without touching the RecyclerView, so any adapter set
        // by an earlier call stays in place.
        if(allPhotoInfoList.isEmpty()) {
            return;
        }

        ArrayList<AlbumItem> albumItemList = new ArrayList<>();
        String title = getString(R.string.album_item_all_photo);
        AlbumItem rootItem = new AlbumItem(title, "", allPhotoInfoList);
        albumItemList.add(rootItem);

        ArrayList<PhotoInfo> screenshotPhotoInfoList = PhotoManager.INSTANCE.getScreenshotPhotos();
        // The screenshot entry is added only when it has photos, but the folder loop below skips
        // the screenshot folder key either way.
        if(!screenshotPhotoInfoList.isEmpty()) {
            String screenshotTitle = getString(R.string.album_item_screenshot);
            albumItemList.add(new AlbumItem(screenshotTitle, StoragePaths.screenshotDir, screenshotPhotoInfoList));
        }

        // One album per folder; the screenshot folder is already listed above
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) PhotoManager.INSTANCE.getAlbumMap()).entrySet()) {
            if(!Preconditions.areEqual(entry.getKey(), StoragePaths.screenshotDir)) {
                // The display name is the folder's last path segment: a key ending in /DCIM/Camera
                // shows as Camera.
                String name = new File((String) entry.getKey()).getName();
                // Each folder's photos are copied into a new ArrayList because the map value is
                // only cast to a Collection.
                albumItemList.add(new AlbumItem(name, (String) entry.getKey(), new ArrayList<PhotoInfo>((Collection<PhotoInfo>) entry.getValue())));
            }
        }

        FlexibleAdapter<AlbumItem> albumListAdapter = new FlexibleAdapter<>(albumItemList, null);

        RecyclerView albumRecyclerView = findViewById(R.id.album_recycler_view);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        albumRecyclerView.setLayoutManager(layoutManager);
        albumRecyclerView.setAdapter(albumListAdapter);
    }

    @Override public void onStart() {
        super.onStart();
        loadAlbums();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home (up) button is handled, by closing the activity, and the item is still
        // passed to the superclass.
        switch (MenuItemHelper.getItemId(new byte[]{}, new byte[]{}, item)) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
