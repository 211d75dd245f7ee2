/*
 * Drives the photo and video cleanup home screen: it runs a media scan, then shows photo and video
 * counts, size totals per category and a strip of duplicate-photo previews, and each area opens a
 * detail screen. onCreate starts the scan when the permission check returns zero; otherwise it
 * requests permission, and onRequestPermissionsResult starts the scan on a grant. startScan
 * registers a callback on PhotoScanner, clears the static lists and totals shared by PhotoScanner
 * and ActionKeys, and launches a ScanTask. The callback posts to mainHandler: onSuccess wires the
 * category areas and draws the previews, and onComplete draws the statistics. Once hasScanned is
 * set, onStart redraws both from the shared state, so changes made while the activity was stopped
 * appear when it returns.
 */
package com.oh.app.modules.photovideoclean;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import com.quarivik.supercleaner.ui.ActionKeys;
import com.quarivik.supercleaner.ui.BackgroundExecutor3;
import com.quarivik.supercleaner.ui.BaseDialogActivity;
import com.quarivik.supercleaner.ui.CollectionUtils;
import com.quarivik.supercleaner.ui.FileSizeFormatter;
import com.quarivik.supercleaner.ui.HashUtils;
import com.quarivik.supercleaner.ui.ImageRequests;
import com.quarivik.supercleaner.ui.PermissionRequester;
import com.quarivik.supercleaner.ui.PermissionUtils;
import com.quarivik.supercleaner.ui.PhotoScanner;
import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.PreviewItem;
import com.quarivik.supercleaner.ui.ScanTask;
import com.quarivik.supercleaner.ui.StatusBarHelper;
import com.quarivik.supercleaner.ui.StringDecoder;
import com.oh.app.R;
import com.oh.app.modules.recyclebin.RecycleBinActivity;

import java.util.ArrayList;

public final class PhotoVideoCleanHomeActivity extends BaseDialogActivity {
   public final String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
   /**
    * Created with no Looper argument, so it binds to the thread that builds the activity, the main
    * thread; the scan callbacks post through it so view work runs there, whatever thread the
    * scanner reports on.
    */
   public final Handler mainHandler = new Handler();
   /**
    * Set only in showResults, so onStart skips redrawing until one scan has succeeded and the
    * shared state holds results.
    */
   public boolean hasScanned;

   /**
    * openTooLargePhotos and openScreenshots both launch ImagePreviewActivity and differ only in
    * the title string put in the extra, so that extra is all that tells the two screens apart.
    */
   public static final void openTooLargePhotos(PhotoVideoCleanHomeActivity activity, View view) {
      Intent intent = new Intent(activity, ImagePreviewActivity.class);
      intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), activity.getString(R.string.image_preview_activity_title_too_large_photo));
      activity.startActivity(intent);
      BackgroundExecutor3.trace(StringDecoder.decode(new byte[]{}, new byte[]{}));
   }

   public static final void openScreenshots(PhotoVideoCleanHomeActivity activity, View view) {
      Intent intent = new Intent(activity, ImagePreviewActivity.class);
      intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), activity.getString(R.string.image_preview_activity_title_screenshot));
      activity.startActivity(intent);
      BackgroundExecutor3.trace(StringDecoder.decode(new byte[]{}, new byte[]{}));
   }

   /**
    * The progress bar shown here stays up until onSuccess hides it. If a scan is already running,
    * only the callback is swapped, so the running scan reports to this instance and its partial
    * results are kept.
    */
   public final void startScan() {
      StringDecoder.decode(new byte[]{}, new byte[]{});
      ProgressBar progressBar = (ProgressBar)this.findViewById(R.id.progress_bar);
      progressBar.setVisibility(View.VISIBLE);
      // Both callbacks only post to mainHandler, so they never touch views on the caller's thread.
      PhotoScanner.ScanCallback callback = new PhotoScanner.ScanCallback() {
         @Override
         public void onSuccess() {
            final PhotoVideoCleanHomeActivity activity = PhotoVideoCleanHomeActivity.this;
            activity.mainHandler.post(new Runnable() {
               public void run() {
                  showResults(activity, progressBar);
               }
            });
         }

         @Override
         @SuppressLint("")
         public void onComplete() {
            final PhotoVideoCleanHomeActivity activity = PhotoVideoCleanHomeActivity.this;
            activity.mainHandler.post(new Runnable() {
               public void run() {
                  handleComplete(activity);
               }
            });
         }

         // The category areas get click listeners only here, so this class leaves them unwired
         // until a scan has succeeded.
         public static final void showResults(PhotoVideoCleanHomeActivity activity, ProgressBar bar) {
            activity.hasScanned = true;
            bar.setVisibility(View.GONE);
            ViewGroup duplicatePhotoArea = (ViewGroup)activity.findViewById(R.id.duplicate_photo_area);
            duplicatePhotoArea.setOnClickListener(v -> PhotoVideoCleanHomeActivity.openDuplicatePhotos(activity, v));
            ViewGroup tooLargePhotoArea = (ViewGroup)activity.findViewById(R.id.too_large_photo_area);
            tooLargePhotoArea.setOnClickListener(v -> PhotoVideoCleanHomeActivity.openTooLargePhotos(activity, v));
            ViewGroup screenshotArea = (ViewGroup)activity.findViewById(R.id.screenshot_area);
            screenshotArea.setOnClickListener(v -> PhotoVideoCleanHomeActivity.openScreenshots(activity, v));
            ViewGroup albumArea = (ViewGroup)activity.findViewById(R.id.album_area);
            albumArea.setOnClickListener(v -> PhotoVideoCleanHomeActivity.openAlbums(activity, v));
            // Only the duplicate previews are drawn here; the counts and sizes are drawn through
            // onComplete and updateStatistics.
            activity.showDuplicatePhotos();
         }

         public static final void handleComplete(PhotoVideoCleanHomeActivity activity) {
            PhotoVideoCleanHomeActivity.onScanComplete(activity);
         }
      };
      // Reset the previous results and start a new scan unless one is already running; a running one reports here
      PhotoScanner.callback = callback;
      // The reset below runs only when no scan is active, so a scan in progress never has its
      // lists cleared under it.
      if (!PhotoScanner.scanning.get()) {
         PhotoScanner.scanning.set(true);
         PhotoScanner.photos.clear();
         PhotoScanner.videos.clear();
         PhotoScanner.tooLargePhotos.clear();
         PhotoScanner.screenshots.clear();
         // The totals are zeroed together with their lists so that sizes and contents restart from
         // the same empty state.
         PhotoScanner.photoSize = 0L;
         PhotoScanner.tooLargeSize = 0L;
         PhotoScanner.screenshotSize = 0L;
         // These ActionKeys fields feed showDuplicatePhotos, so clearing them keeps previews and
         // the selected size from an earlier scan off the screen.
         ActionKeys.pendingItems.clear();
         ActionKeys.previewItems.clear();
         ActionKeys.selectedSize = 0L;
         ActionKeys.checkedItems.clear();
         // The task gets the same callback object that was just stored on PhotoScanner.
         new ScanTask(callback).start();
      }
   }

   public static final void openRecycleBin(PhotoVideoCleanHomeActivity activity, View view) {
      Intent intent = new Intent(activity, RecycleBinActivity.class);
      // With CLEAR_TOP and SINGLE_TOP, an existing RecycleBinActivity in the task is brought
      // forward, with the activities above it removed, and it receives the intent instead of a new
      // instance being created.
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
      activity.startActivity(intent);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_photo_video_clean_home);
      StatusBarHelper statusBarHelper = StatusBarHelper.Companion.getInstance(this);
      statusBarHelper.setup();
      statusBarHelper.apply();
      ViewGroup rootView = (ViewGroup)this.findViewById(R.id.root_view);
      // Runs after setup and apply and pads the root by the status bar height, so content starts
      // below the bar.
      rootView.setPadding(0, StatusBarHelper.statusBarHeight, 0, 0);
      this.setSupportActionBar((Toolbar)this.findViewById(R.id.toolbar));
      ViewGroup recyclerBinView = (ViewGroup)this.findViewById(R.id.recycler_bin_view);
      recyclerBinView.setOnClickListener(v -> openRecycleBin(this, v));
      // A result of zero counts as granted and the scan starts at once; otherwise the request goes
      // out with code 0 and the scan waits for onRequestPermissionsResult.
      if (PermissionUtils.checkSelfPermission(this, StringDecoder.decode(new byte[]{}, new byte[]{})) == 0) {
         this.startScan();
      } else {
         PermissionRequester.request(this, new String[]{}, 0);
      }

      BackgroundExecutor3.trace(StringDecoder.decode(new byte[]{}, new byte[]{}));
   }

   @SuppressLint("")
   public final void showDuplicatePhotos() {
      TextView duplicatePhotoSizeTextView = (TextView)this.findViewById(R.id.duplicate_photo_size_text_view);
      long selectedSize = ActionKeys.selectedSize;
      duplicatePhotoSizeTextView.setTextColor(this.getResources().getColor(selectedSize == 0L ? R.color.size_grey : R.color.size_red));
      duplicatePhotoSizeTextView.setText(FileSizeFormatter.INSTANCE.format(selectedSize, true));
      // Copies the shared list so the size check and the get calls below all index the same stable
      // list.
      ArrayList<PreviewItem> previewItems = new ArrayList<>(ActionKeys.previewItems);
      Preconditions.format(StringDecoder.decode(new byte[]{}, new byte[]{}), previewItems.size());

      ViewGroup previewArea = (ViewGroup)this.findViewById(R.id.duplicate_preview_area);
      AppCompatImageView previewImage1 = (AppCompatImageView)this.findViewById(R.id.duplicate_preview_image_1);
      AppCompatImageView previewImage2 = (AppCompatImageView)this.findViewById(R.id.duplicate_preview_image_2);
      AppCompatImageView previewImage3 = (AppCompatImageView)this.findViewById(R.id.duplicate_preview_image_3);
      AppCompatImageView previewImage4 = (AppCompatImageView)this.findViewById(R.id.duplicate_preview_image_4);
      // Up to four previews are shown; beyond that a counter of the remaining items is overlaid
      for (View preview : new View[]{previewImage1, previewImage2, previewImage3, previewImage4}) {
         // The slots are reset before the switch so images from an earlier, longer list do not
         // stay visible; INVISIBLE rather than GONE keeps each slot's space in the layout.
         preview.setVisibility(View.INVISIBLE);
      }
      this.findViewById(R.id.duplicate_preview_more_foreground).setVisibility(View.GONE);
      this.findViewById(R.id.duplicate_preview_more_text_view).setVisibility(View.GONE);
      // Example: with 3 items the area is shown, slots 1 to 3 are loaded, and slot 4 stays
      // invisible from the reset above.
      switch(previewItems.size()) {
      case 0:
         previewArea.setVisibility(View.GONE);
         break;
      case 1:
         previewArea.setVisibility(View.VISIBLE);
         loadPreviewImage(this, previewImage1, previewItems.get(0));
         break;
      case 2:
         previewArea.setVisibility(View.VISIBLE);
         loadPreviewImage(this, previewImage1, previewItems.get(0));
         loadPreviewImage(this, previewImage2, previewItems.get(1));
         break;
      case 3:
         previewArea.setVisibility(View.VISIBLE);
         loadPreviewImage(this, previewImage1, previewItems.get(0));
         loadPreviewImage(this, previewImage2, previewItems.get(1));
         loadPreviewImage(this, previewImage3, previewItems.get(2));
         break;
      case 4:
         previewArea.setVisibility(View.VISIBLE);
         loadPreviewImage(this, previewImage1, previewItems.get(0));
         loadPreviewImage(this, previewImage2, previewItems.get(1));
         loadPreviewImage(this, previewImage3, previewItems.get(2));
         loadPreviewImage(this, previewImage4, previewItems.get(3));
         break;
      // Five or more items: all four slots are loaded and the overlay is shown; with 7 items the
      // count passed to format is 7 - 3 = 4.
      default:
         previewArea.setVisibility(View.VISIBLE);
         loadPreviewImage(this, previewImage1, previewItems.get(0));
         loadPreviewImage(this, previewImage2, previewItems.get(1));
         loadPreviewImage(this, previewImage3, previewItems.get(2));
         loadPreviewImage(this, previewImage4, previewItems.get(3));
         this.findViewById(R.id.duplicate_preview_more_foreground).setVisibility(View.VISIBLE);
         TextView previewMoreTextView = (TextView)this.findViewById(R.id.duplicate_preview_more_text_view);
         previewMoreTextView.setVisibility(View.VISIBLE);
         previewMoreTextView.setText(Preconditions.format(StringDecoder.decode(new byte[]{}, new byte[]{}), previewItems.size() - 3));
      }
   }

   public final void updateStatistics() {
      // photoSize feeds both the total-occupied text and the album row further down.
      long photoSize = PhotoScanner.photoSize;
      TextView photoAmountTextView = (TextView)this.findViewById(R.id.photo_amount_text_view);
      TextView videoAmountTextView = (TextView)this.findViewById(R.id.video_amount_text_view);
      TextView totalOccupySizeTextView = (TextView)this.findViewById(R.id.total_occupy_size_text_view);
      photoAmountTextView.setText(String.valueOf(PhotoScanner.INSTANCE.getPhotos().size()));
      // The video list is copied before its size is taken, while the photo count is read through
      // getPhotos.
      videoAmountTextView.setText(String.valueOf(new ArrayList<>(PhotoScanner.videos).size()));
      totalOccupySizeTextView.setText(Preconditions.format(StringDecoder.decode(new byte[]{}, new byte[]{}), FileSizeFormatter.INSTANCE.format(photoSize, true)));
      TextView tooLargePhotoSizeTextView = (TextView)this.findViewById(R.id.too_large_photo_size_text_view);
      long tooLargeSize = PhotoScanner.tooLargeSize;
      // Same colour rule as the other size texts: zero shows grey, any other value red, and the
      // text is the formatted size, a formatted zero when none were found.
      tooLargePhotoSizeTextView.setTextColor(tooLargeSize == 0L ? this.getResources().getColor(R.color.size_grey) : this.getResources().getColor(R.color.size_red));
      tooLargePhotoSizeTextView.setText(FileSizeFormatter.INSTANCE.format(tooLargeSize, true));
      TextView screenshotSizeTextView = (TextView)this.findViewById(R.id.screenshot_size_text_view);
      long screenshotSize = PhotoScanner.screenshotSize;
      screenshotSizeTextView.setTextColor(screenshotSize == 0L ? this.getResources().getColor(R.color.size_grey) : this.getResources().getColor(R.color.size_red));
      screenshotSizeTextView.setText(FileSizeFormatter.INSTANCE.format(screenshotSize, true));
      TextView albumSizeTextView = (TextView)this.findViewById(R.id.album_size_text_view);
      // The album row shows the same photoSize as the total above, not a separate album total.
      long size = PhotoScanner.photoSize;
      Resources resources = this.getResources();
      albumSizeTextView.setTextColor(size == 0L ? resources.getColor(R.color.size_grey) : resources.getColor(R.color.size_red));
      albumSizeTextView.setText(FileSizeFormatter.INSTANCE.format(PhotoScanner.photoSize, true));
   }

   /**
    * Reached from the onComplete callback through handleComplete once it has been posted to the
    * main thread.
    */
   public static final void onScanComplete(PhotoVideoCleanHomeActivity activity) {
      activity.updateStatistics();
   }

   public static final void openDuplicatePhotos(PhotoVideoCleanHomeActivity activity, View view) {
      activity.startActivity(new Intent(activity, DuplicatePhotosActivity.class));
      BackgroundExecutor3.trace(StringDecoder.decode(new byte[]{}, new byte[]{}));
   }

   public static final void openAlbums(PhotoVideoCleanHomeActivity activity, View view) {
      activity.startActivity(new Intent(activity, AlbumActivity.class));
      BackgroundExecutor3.trace(StringDecoder.decode(new byte[]{}, new byte[]{}));
   }

   /**
    * Does nothing once the activity is finishing, so no image request is bound to an activity
    * being torn down; the slot turns visible only when a load actually starts.
    */
   public static final void loadPreviewImage(PhotoVideoCleanHomeActivity activity, AppCompatImageView imageView, PreviewItem item) {
      if (!activity.isFinishing()) {
         imageView.setVisibility(View.VISIBLE);
         ImageRequests.with(activity).bind(activity).load(item.uri).build().into(imageView);
      }

   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      // The toolbar's home button closes the screen, and the item is still passed to super in
      // every case.
      if (HashUtils.resolveId(new byte[]{}, new byte[]{}, item) == android.R.id.home) {
         this.finish();
      }

      return super.onOptionsItemSelected(item);
   }

   @Override
   public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      // Finds the permission by name in the returned array instead of assuming index 0; if it is
      // absent (-1) or its grant result is not zero, no scan starts and nothing retries.
      int index = CollectionUtils.indexOf(permissions, StringDecoder.decode(new byte[]{}, new byte[]{}));
      if (index >= 0) {
         if (grantResults[index] == 0) {
            this.startScan();
         }
      }
   }

   @Override
   public void onStart() {
      super.onStart();
      // onStart also runs right after onCreate, while hasScanned is still false, so the first
      // drawing comes only from the scan callbacks.
      if (this.hasScanned) {
         this.updateStatistics();
         this.showDuplicatePhotos();
      }

   }
}
