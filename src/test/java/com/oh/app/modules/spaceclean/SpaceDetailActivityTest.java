/*
 * Tests SpaceDetailActivity, which lists one kind of file from FileTypeCache.collected in age
 * groups. It deletes the checked files after a confirm dialog and a storage permission check, and
 * deleted pictures go to the recycle bin instead. Each test plants real files under Music, records
 * them in the static cache, opens the screen for one kind id and drives it through its views. An
 * @After step empties the collected and pending lists and the bin, since all three are static. The
 * last test binds SpaceAppItemBinder, the home screen's apps card, on its own.
 */
package com.oh.app.modules.spaceclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.oh.app.R;
import com.oh.clean.data.AppStorageInfo;
import com.oh.clean.data.FileTypeInfo;
import com.quarivik.supercleaner.ui.AppContext;
import com.quarivik.supercleaner.ui.FileTypeCache;
import com.quarivik.supercleaner.ui.JunkDeleteManager;
import com.quarivik.supercleaner.ui.SpaceAppItemBinder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import eu.davidea.flexibleadapter.FlexibleAdapter;

@RunWith(RobolectricTestRunner.class)
public class SpaceDetailActivityTest {

    @After
    public void clearCache() {
        FileTypeCache.collected.clear();
        FileTypeCache.pending.clear();
        JunkDeleteManager.preferences.remove(JunkDeleteManager.preferenceKey);
    }

    // A file as the space scan reports it: path, size, kind and last change.
    private static FileTypeInfo plant(String name, int size, int typeId, long ageMillis) throws Exception {
        // Every planted file goes in the Music folder whatever its kind, so the screen has to pick
        // files by typeId, not by folder.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        FileTypeInfo info = new FileTypeInfo();
        info.setTypeName(file.getPath());
        // fileCount holds the byte size, totalSize the last-change time in milliseconds, and
        // typeName the path.
        info.fileCount = size;
        info.typeId = typeId;
        info.totalSize = System.currentTimeMillis() - ageMillis;
        // The screen reads collected, so a file appears on it only after being added here.
        FileTypeCache.collected.add(info);
        return info;
    }

    private static SpaceDetailActivity open(int fileType) {
        Intent intent = new Intent(AppContext.context, SpaceDetailActivity.class);
        intent.putExtra(SpaceDetailActivity.EXTRA_FILE_TYPE, fileType);
        return Robolectric.buildActivity(SpaceDetailActivity.class, intent).setup().get();
    }

    @Test
    public void listsOneKindByAgeAndDeletesTheSelectedFiles() throws Exception {
        FileTypeInfo recent = plant("song.mp3", 300, 3, 60_000L);
        // 400L keeps the product a long: 400 × 24 × 3600 × 1000 = 34,560,000,000 ms, which would
        // overflow an int.
        FileTypeInfo old = plant("old.mp3", 500, 3, 400L * 24 * 3600 * 1000);
        FileTypeInfo other = plant("notes.pdf", 700, 4, 60_000L);
        // the delete asks for the storage permission, whose name is hidden: grant it as the app sees it
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("");

        SpaceDetailActivity activity = open(3);
        // Only the two type-3 files are listed; the pdf has typeId 4.
        assertEquals(2, activity.files.size());
        assertEquals(1, activity.groups.get(0).children.size());
        assertEquals(recent, activity.groups.get(0).children.get(0).info);
        // Group 0 holds the file changed a minute ago and group 3 the one 400 days old, so the
        // groups run from newest to oldest.
        assertEquals(1, activity.groups.get(3).children.size());
        // The button stays disabled while nothing is checked.
        assertFalse(activity.deleteButton.isEnabled());

        activity.findViewById(R.id.all_check_container).performClick();
        assertTrue(activity.deleteButton.isEnabled());
        activity.deleteButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With the permission already granted, confirming runs the delete, and the files are gone
        // by the time the click returns.
        dialog.findViewById(R.id.ok_button).performClick();

        assertFalse(new File(recent.typeName).exists());
        assertFalse(new File(old.typeName).exists());
        assertTrue(new File(other.typeName).exists());
        assertTrue(activity.files.isEmpty());
        assertEquals(View.VISIBLE, activity.emptyContainer.getVisibility());
        // Only the untouched pdf stays in collected, and the two deleted files go to pending.
        assertEquals(1, FileTypeCache.collected.size());
        // the space clean home (which can't open here) takes the deleted files off its sizes when it comes back
        assertEquals(2, FileTypeCache.pending.size());
    }

    @Test
    public void withoutThePermissionNothingIsDeleted() throws Exception {
        FileTypeInfo song = plant("song.mp3", 300, 3, 60_000L);
        SpaceDetailActivity activity = open(3);
        activity.findViewById(R.id.all_check_container).performClick();
        activity.deleteButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_button).performClick();
        // the user denies the permission the delete asked for
        ShadowActivity.PermissionsRequest request = Shadows.shadowOf(activity).getLastRequestedPermission();
        // Answering the screen's own request code with a denial leaves the file on disk and in the
        // list.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(new File(song.typeName).exists());
        assertEquals(1, activity.files.size());
    }

    @Test
    public void deletedPicturesGoToTheRecycleBinAndBackToTheHomePage() throws Exception {
        // typeId 2 marks a picture, which the delete sends to the recycle bin.
        FileTypeInfo photo = plant("IMG_2.jpg", 900, 2, 60_000L);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("");
        SpaceDetailActivity activity = open(2);
        assertEquals(1, activity.groups.get(0).children.size());

        activity.findViewById(R.id.all_check_container).performClick();
        activity.deleteButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_button).performClick();

        // Polls up to 100 times at 20 ms, about two seconds, until the bin lists the picture, and
        // stops as soon as it does.
        for (int i = 0; i < 100 && JunkDeleteManager.INSTANCE.getItems().isEmpty(); i++) {
            Thread.sleep(20);
        }
        assertEquals(1, JunkDeleteManager.INSTANCE.getItems().size());
        assertFalse(new File(photo.typeName).exists());
        // the space clean home takes these off its sizes when it comes back
        assertEquals(1, FileTypeCache.pending.size());
        // The picture leaves collected and enters pending, just as the erased files do.
        assertTrue(FileTypeCache.collected.isEmpty());
    }

    // The home screen's apps card: an app uninstalled after the storage scan has no icon to show.
    @Test
    public void theAppsCardLeavesOutTheIconOfAnAppUninstalledSinceTheScan() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SpaceAppItemBinder card = new SpaceAppItemBinder(activity, "Apps", R.drawable.svg_space_home_app);
        AppStorageInfo installed = new AppStorageInfo();
        // The app's own package is installed under the test runner while com.example.gone is not,
        // so only the first preview gets an icon.
        installed.setPackageName(activity.getPackageName());
        installed.setAppName("This app");
        AppStorageInfo gone = new AppStorageInfo();
        gone.setPackageName("com.example.gone");
        gone.setAppName("Gone");
        card.appInfos.add(installed);
        card.appInfos.add(gone);
        FlexibleAdapter adapter = new FlexibleAdapter(new ArrayList<>());
        View view = LayoutInflater.from(activity).inflate(card.getLayoutRes(), null);
        // Binds the card at position 0 with an empty payload list; the two previews follow
        // appInfos in the order added.
        card.bindViewHolder(adapter, card.createViewHolder(view, adapter), 0, new ArrayList<>());
        assertNotNull(((ImageView) view.findViewById(R.id.preview_image_view_1)).getDrawable());
        assertNull(((ImageView) view.findViewById(R.id.preview_image_view_2)).getDrawable());
    }
}
