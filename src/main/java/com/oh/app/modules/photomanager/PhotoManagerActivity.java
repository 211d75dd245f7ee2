/*
 * Shows the device's photos grouped by visual similarity in a three-column grid. A background
 * loader first lists images from the media store, then decodes each one into a small 64x64 bitmap
 * and computes three hashes from it. Each finished photo is posted back to the handler's thread,
 * where addPhotoToGroup places it. A photo joins an existing group, starts a new group with
 * earlier matching photos, or waits in ungroupedPhotos. The loader starts only once the storage
 * permission check passes, either in onCreate or after the permission result arrives.
 */
package com.oh.app.modules.photomanager;

import androidx.appcompat.app.ActionBar;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarivik.supercleaner.ui.AnimUtils;
import com.quarivik.supercleaner.ui.BaseDialogActivity;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import com.quarivik.supercleaner.ui.ColorCompat;
import com.quarivik.supercleaner.ui.ImageHasher;
import com.quarivik.supercleaner.ui.ImageRequestBuilder;
import com.quarivik.supercleaner.ui.ImageRequests;
import com.quarivik.supercleaner.ui.ImageTarget;
import com.quarivik.supercleaner.ui.ImmersiveHelper;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import com.quarivik.supercleaner.ui.MediaFolderChecker;
import com.quarivik.supercleaner.ui.MenuItemHelper;
import com.quarivik.supercleaner.ui.PermissionRequester;
import com.quarivik.supercleaner.ui.PhotoFlexibleItem;
import com.quarivik.supercleaner.ui.PhotoGroup;
import com.quarivik.supercleaner.ui.PhotoItem;
import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.Priority;
import com.quarivik.supercleaner.ui.SimilarityChecker;
import com.quarivik.supercleaner.ui.StringDecoder;
import com.quarivik.supercleaner.ui.BitmapUtils;
import com.quarivik.supercleaner.ui.Worker;
import com.oh.app.R;

import eu.davidea.flexibleadapter.common.SmoothScrollGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

public final class PhotoManagerActivity extends BaseDialogActivity {

    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Holds only PhotoGroup headers at the top level; photos are added as sub-items of a group,
     * and the list is replaced wholesale on every grouping change.
     */
    public FlexibleAdapter<AbstractFlexibleItem<?>> adapter;
    /**
     * Photos that have been hashed but have matched nothing yet; findSimilarPhotos removes entries
     * as they are pulled into a group, so a photo sits either here or in a group, not both.
     */
    public final ArrayList<PhotoItem> ungroupedPhotos = new ArrayList<>();
    public final ArrayList<PhotoGroup> groups = new ArrayList<>();
    /**
     * Created while the activity is constructed, so it posts to that thread's looper; all changes
     * to groups and ungroupedPhotos happen through it rather than on the worker threads.
     */
    public final Handler handler = new Handler();
    public final ThumbnailLoader thumbnailLoader = new ThumbnailLoader();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_manager);
        ImmersiveHelper immersiveHelper = ImmersiveHelper.Companion.get(this);
        immersiveHelper.apply();
        immersiveHelper.applyPadding();
        // Pushes content below the status bar, since the immersive setup lets the layout draw
        // behind it.
        findViewById(R.id.root_view).setPadding(0, ImmersiveHelper.statusBarHeight, 0, 0);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        // Starts from a copy of groups, which is still empty here, so the grid begins blank and
        // fills as photos are grouped.
        adapter = new FlexibleAdapter<>(new ArrayList<AbstractFlexibleItem<?>>(groups), null);
        recyclerView.setAdapter(adapter);
        // The span count of 3 must match the full-row span returned for headers below.
        GridLayoutManager layoutManager = new SmoothScrollGridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Group headers span the whole row
                return adapter.getItem(position) instanceof PhotoGroup ? 3 : 1;
            }
        });

        // Without the permission the loader is not started; onRequestPermissionsResult starts it
        // later if the user grants access.
        if (ColorCompat.checkSelfPermission(this, StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
            PermissionRequester.requestPermissions(this, new String[]{}, 0);
            return;
        }

        thumbnailLoader.start();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Preconditions.checkParameterIsNotNull(permissions, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkParameterIsNotNull(grantResults, StringDecoder.decode(new byte[]{}, new byte[]{}));
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Looks up the permission's position in the result arrays, because grantResults is indexed
        // in parallel with permissions.
        int index = AnimUtils.indexOf(permissions, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (index != -1 && grantResults[index] == PackageManager.PERMISSION_GRANTED) {
            thumbnailLoader.start();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (MenuItemHelper.getItemId(new byte[]{}, new byte[]{}, item)) {
            // The toolbar's up arrow closes the screen; the item is still passed to the
            // superclass.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Tries existing groups first: the photo joins the first group holding any similar member.
     * Ungrouped matches that are similar to this photo come along with it. Only when no group
     * matches does it look among ungrouped photos, either parking the photo or founding a new
     * group. For example, if photos A and B are similar but C is not, A is parked, B then founds a
     * group with A, and C is parked.
     */
    public static void addPhotoToGroup(PhotoManagerActivity activity, PhotoItem photo) {
        Preconditions.stringPlus(StringDecoder.decode(new byte[]{}, new byte[]{}), photo.index);
        for (PhotoGroup group : activity.groups) {
            for (PhotoFlexibleItem groupItem : group.photos) {
                if (SimilarityChecker.INSTANCE.isSimilar(photo, groupItem.photo)) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    group.addSubItem(new PhotoFlexibleItem(activity, photo));
                    // Ungrouped photos similar to the new photo are pulled in as well, even though
                    // they may not resemble the group member it matched.
                    List<PhotoItem> similarPhotos = activity.findSimilarPhotos(photo);
                    if (similarPhotos != null) {
                        for (PhotoItem similar : similarPhotos) {
                            group.addSubItem(new PhotoFlexibleItem(activity, similar));
                            Preconditions.stringPlus(StringDecoder.decode(new byte[]{}, new byte[]{}), similar.index);
                        }
                    }
                    // Hands the adapter a fresh list of references, so later changes to groups do
                    // not reach the adapter until the next update.
                    activity.adapter.updateDataSet(new ArrayList<AbstractFlexibleItem<?>>(activity.groups), false);
                    // Stops after the first matching group, so a photo is never added to two
                    // groups.
                    return;
                }
            }
        }

        List<PhotoItem> similarPhotos = activity.findSimilarPhotos(photo);
        // Null rather than an empty list means nothing matched; the photo waits here until a later
        // photo finds it.
        if (similarPhotos == null) {
            Preconditions.stringPlus(StringDecoder.decode(new byte[]{}, new byte[]{}), photo.index);
            activity.ungroupedPhotos.add(photo);
            return;
        }

        // The label is built from the group count before the add, so the first group is created
        // while the count is 0.
        PhotoGroup newGroup = new PhotoGroup(activity, Preconditions.stringPlus(StringDecoder.decode(new byte[]{}, new byte[]{}), activity.groups.size()));
        Preconditions.stringPlus(StringDecoder.decode(new byte[]{}, new byte[]{}), activity.groups.size());

        newGroup.addSubItem(new PhotoFlexibleItem(activity, photo));
        for (PhotoItem similar : similarPhotos) {
            newGroup.addSubItem(new PhotoFlexibleItem(activity, similar));
            Preconditions.stringPlus(StringDecoder.decode(new byte[]{}, new byte[]{}), similar.index);
        }
        activity.groups.add(newGroup);
        activity.adapter.updateDataSet(new ArrayList<AbstractFlexibleItem<?>>(activity.groups), false);
    }

    /**
     * Collects every ungrouped photo similar to the given one and removes them from
     * ungroupedPhotos. It returns null, never an empty list, when nothing matches, so callers test
     * for null.
     */
    public final List<PhotoItem> findSimilarPhotos(PhotoItem photo) {
        List<PhotoItem> matches = null;
        for (PhotoItem candidate : ungroupedPhotos) {
            if (SimilarityChecker.INSTANCE.isSimilar(photo, candidate)) {
                if (matches == null) {
                    matches = new ArrayList<>();
                }

                matches.add(candidate);
            }
        }

        if (matches != null) {
            // Removal happens after the loop, because removing while iterating ungroupedPhotos
            // would break the iteration.
            ungroupedPhotos.removeAll(matches);
        }

        return matches;
    }

    public final class ThumbnailLoader extends Worker {

        ThumbnailLoader() {
            super(10);
        }

        @Override
        public void addItem(boolean done, Object result) {
            // Each result is marshalled to the handler, so grouping runs on one thread and the
            // shared lists need no locking.
            final PhotoItem photo = (PhotoItem) result;
            if (photo != null) {
                handler.post(() -> addPhotoToGroup(PhotoManagerActivity.this, photo));
            }
        }

        /**
         * Produces the hashes for one photo. It first tries the image request library, blocking on
         * a 256x256 target. If that throws, it decodes the file itself with a sample size. Both
         * paths shrink the image to 64x64 without filtering before hashing. The item is returned
         * even when no bitmap could be made, but then its hash fields are left unset.
         */
        @Override
        public Object loadItem(int position, Object input) {
            PhotoItem item = (PhotoItem) input;
            Preconditions.checkParameterIsNotNull(item, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Bitmap bitmap = null;
            MediaFolderChecker mediaFolderChecker = MediaFolderChecker.INSTANCE;
            PhotoManagerActivity photoManagerActivity = PhotoManagerActivity.this;
            Preconditions.checkParameterIsNotNull(photoManagerActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Preconditions.checkParameterIsNotNull(item, StringDecoder.decode(new byte[]{}, new byte[]{}));
            String path = item.path;
            if (mediaFolderChecker == null) {
                throw null;
            } else {
                try {
                    ImageRequestBuilder request = ImageRequests.with(photoManagerActivity).load(path).build();
                    if (request == null) {
                        throw null;
                    }
                    ImageTarget target = new ImageTarget(256, 256);
                    request.into(target, target, request, Priority.DEFAULT);
                    // Blocks this worker thread until the image request delivers a result.
                    Object loaded = target.get();
                    Preconditions.checkNotNull(loaded, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Converts whatever drawable came back into an ARGB_8888 bitmap so it can be
                    // scaled like a decoded file.
                    Bitmap fullBitmap = BitmapUtils.drawableToBitmap((Drawable) loaded, Bitmap.Config.ARGB_8888);
                    try {
                        bitmap = Bitmap.createScaledBitmap(fullBitmap, 64, 64, false);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                } catch (Exception e) {
                    // Fall back to decoding the file directly, downsampled towards 256px
                    int[] imageSize = new int[2];
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // This first pass reads only the image dimensions and allocates no pixels.
                    options.inJustDecodeBounds = true;
                    options.inSampleSize = 1;
                    BitmapFactory.decodeFile(path, options);
                    imageSize[0] = options.outWidth;
                    imageSize[1] = options.outHeight;
                    int width = imageSize[0];
                    int height = imageSize[1];
                    BitmapFactory.Options sampledOptions = new BitmapFactory.Options();
                    // Uses the smaller ratio so neither side drops below about 256px; for example,
                    // 4000x3000 gives min(15, 11) = 11.
                    sampledOptions.inSampleSize = Math.min(width / 256, height / 256);
                    Bitmap sampledBitmap = BitmapFactory.decodeFile(path, sampledOptions);
                    if (sampledBitmap != null) {
                        try {
                            bitmap = Bitmap.createScaledBitmap(sampledBitmap, 64, 64, false);
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                }

                if (bitmap == null) {
                    return item;
                }

                // Hashes the same 64x64 bitmap with modes 0, 1 and 2 into separate fields, then
                // recycles it because only the hashes are kept.
                item.hash0 = ImageHasher.instance.computeHash(bitmap, 0);
                item.hash1 = ImageHasher.instance.computeHash(bitmap, 1);
                item.hash2 = ImageHasher.instance.computeHash(bitmap, 2);
                bitmap.recycle();
                return item;
            }
        }

        @Override
        public List<PhotoItem> loadItems() {
            List<PhotoItem> photos = new ArrayList<>();
            Context context = PhotoManagerActivity.this;
            final Cursor query = context.getContentResolver()
                    .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaFolderChecker.PROJECTION, null, null,
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (query != null) {
                int i = 0;
                while (query.moveToNext()) {
                    try {
                        PhotoItem photo = new PhotoItem();
                        // The counter advances before the columns are read, so a row that fails
                        // later still consumes its index; the surviving indices can then have
                        // gaps.
                        photo.index = i++;
                        photo.mediaId = query.getLong(query.getColumnIndexOrThrow(MediaFolderChecker.ID_COLUMN));
                        photo.dateTaken = query.getLong(query.getColumnIndexOrThrow(MediaFolderChecker.DATE_COLUMN));
                        String path = query.getString(query.getColumnIndexOrThrow(MediaFolderChecker.DATA_COLUMN));
                        Preconditions.checkNotNull(path, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        Preconditions.checkParameterIsNotNull(path, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        photo.path = path;
                        photos.add(photo);
                    } catch (Throwable th) {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        Preconditions.stringPlus(StringDecoder.decode(new byte[]{}, new byte[]{}), th);
                    }
                }

                query.close();
            }

            return photos;
        }
    }
}
