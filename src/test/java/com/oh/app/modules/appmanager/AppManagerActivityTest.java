/*
 * Robolectric tests of the APK part of the app manager. APK files are planted on emulated external
 * storage and the activity is bound to a real CleanService. After the scan, the tests inspect the
 * ApkManagerFragment's groups. They cover three things: grouping by whether the package is
 * installed, ticking, installing and cleaning through the list, and a recreated activity adding
 * its list only once. openAndScan polls until the service's scan reports back, so the tests after
 * it can read the groups directly.
 */
package com.oh.app.modules.appmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.modules.donepage.DonePagePreActivity;
import com.oh.clean.CleanService;
import com.quarivik.supercleaner.ui.ApkInfoHeadItem;
import com.quarivik.supercleaner.ui.ApkInfoItem;
import com.quarivik.supercleaner.ui.ApkManagerFragment;
import com.quarivik.supercleaner.ui.AppContext;
import com.quarivik.supercleaner.ui.CleanStats;
import com.quarivik.supercleaner.ui.MmkvStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppManagerActivityTest {

    /**
     * Writes size zero bytes under external storage so a file with a known length and no APK
     * content exists; the parent directories are created first so nested names like
     * "Download/notes.txt" work.
     */
    private static File plant(String name, int size) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    // game.apk: a package com.example.game, version 1.2, that is not installed.
    private File plantApk(String name) throws IOException {
        // Copies the game.apk test resource, found next to this class, to the given path, so each
        // planted APK has the same package and the same byte length.
        File file = new File(Environment.getExternalStorageDirectory(), name);
        file.getParentFile().mkdirs();
        try (InputStream in = getClass().getResourceAsStream("game.apk");
             FileOutputStream out = new FileOutputStream(file)) {
            in.transferTo(out);
        }
        return file;
    }

    /**
     * Measures and lays out the list at 1080 by 1920; RecyclerView creates view holders only for
     * laid-out rows, and findViewHolderForAdapterPosition returns null without this.
     */
    private static void layout(RecyclerView view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    private static ActivityController<AppManagerActivity> open() {
        Application app = RuntimeEnvironment.getApplication();
        // The activity binds to CleanService; handing Robolectric the binder of a real service
        // instance makes that bind succeed, so the scan really runs.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CleanService.class),
                Robolectric.setupService(CleanService.class).onBind(new Intent(app, CleanService.class)));
        shadowOf(app).grantPermissions("");
        return Robolectric.buildActivity(AppManagerActivity.class).setup();
    }

    /**
     * Opens the screen and waits for the scan: it polls up to 1000 times at 20 ms (about 20
     * seconds) until the callback is cleared and some group exists. It idles the main looper each
     * round so posted results land, and returns after the bound either way, leaving the asserts to
     * fail.
     */
    private static AppManagerActivity openAndScan() throws InterruptedException {
        AppManagerActivity activity = open().get();
        ApkManagerFragment fragment = (ApkManagerFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // The APK scan runs in the clean service on its own thread.
        for (int i = 0; i < 1000 && (fragment.fileScanner.scanCallback != null || fragment.groups.isEmpty()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void anApkOfAnInstalledAppIsListedAsInstalledAndNotNewer() throws Exception {
        plantApk("Download/game.apk");
        // An installed package with the same name but versionCode 5 is registered, so the planted
        // APK belongs to an installed app whose version is older.
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.game";
        installed.versionCode = 5;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);

        AppManagerActivity activity = openAndScan();
        ApkManagerFragment fragment = (ApkManagerFragment) activity.getSupportFragmentManager().getFragments().get(0);

        // The one APK lands in the installed group and the not-installed group stays empty.
        assertEquals(1, fragment.installedGroup.items.size());
        assertTrue(fragment.notInstalledGroup.items.isEmpty());
        ApkInfoItem item = fragment.installedGroup.items.get(0);
        // The group is expanded and the list laid out so the item gets bound, which is what loads
        // its subtitle.
        fragment.itemAdapter.expand(fragment.installedGroup);
        layout(fragment.recyclerView);
        // The subtitle is filled in asynchronously, so the test polls up to 200 times at 20 ms,
        // idling the main looper each round.
        for (int i = 0; i < 200 && item.subtitle == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The subtitle uses the "old version" wording with the APK's own version "1.2".
        assertEquals(activity.getString(com.oh.app.R.string.app_manager_apk_info_version_old, "1.2"), item.subtitle);
    }

    @Test
    public void listsPlantedApksAndDeletesTheSelectedOnes() throws Exception {
        File apk = plantApk("Download/game.apk");
        // A second copy in a subfolder shows that the scan descends into nested directories.
        File kept = plantApk("Download/old/game_copy.apk");
        long size = apk.length();
        // A non-APK file of 10 bytes must be neither listed nor deleted.
        File other = plant("Download/notes.txt", 10);
        AppManagerActivity activity = openAndScan();
        ApkManagerFragment fragment = (ApkManagerFragment) activity.getSupportFragmentManager().getFragments().get(0);

        // Their app is not installed, so they are listed under "not installed", with file name and size.
        ApkInfoHeadItem group = fragment.notInstalledGroup;
        // No package is installed here, so only the not-installed group exists.
        assertEquals(1, fragment.groups.size());
        assertEquals(2, group.items.size());
        // The order of the two copies is not fixed, so the item is picked by its file name.
        ApkInfoItem item = group.items.get(0).fileName.equals("game.apk") ? group.items.get(0) : group.items.get(1);
        assertEquals(size, item.fileSize);
        // The group total is the sum of both copies, which have equal lengths: 2 × size.
        assertEquals(2 * size, group.totalSize);

        // Open the group and tick one file.
        layout(fragment.recyclerView);
        // Adapter position 0 is the group header, and clicking it expands the group.
        fragment.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // A second layout is needed so the newly shown child rows get view holders.
        layout(fragment.recyclerView);
        ((ApkInfoItem.ApkInfoViewHolder) fragment.recyclerView.findViewHolderForAdapterPosition(
                fragment.itemAdapter.getGlobalPositionOf(item))).checkboxContainer.performClick();
        // The tick is applied through the main looper, so it is idled before item.checked is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(item.checked);
        // Shown, the item reads the package's name and version from the file.
        layout(fragment.recyclerView);
        for (int i = 0; i < 200 && item.subtitle == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("com.example.game", item.loadedLabel);
        assertTrue(item.subtitle.contains("1.2"));
        // Close the group again: the ticked file is still the one cleaned.
        fragment.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // "Install" takes the ticked file (the installer's action is a hidden string).
        fragment.installButton.performClick();
        // The install button takes the ticked item as the pending install.
        assertSame(item, fragment.pendingInstall);
        // The installer intent is consumed here so that the next started activity read later is
        // the done page.
        shadowOf(activity).getNextStartedActivity();
        fragment.cleanButton.performClick();
        // Two seconds of looper time let the cleaning finish before files and stats are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // Only the ticked copy is deleted; the other APK and the text file stay.
        assertFalse(apk.exists());
        assertTrue(kept.exists());
        assertTrue(other.exists());
        // The last cleaned amount stored under CleanStats is the length of the one deleted file.
        assertEquals(size, MmkvStore.factory.get(CleanStats.preferenceId).getLong(CleanStats.lastCleanedKey, 0L));
        // The done page follows; its extras sit under hidden keys, so the size it is handed is not read here.
        Intent done = shadowOf(activity).getNextStartedActivity();
        assertEquals(DonePagePreActivity.class.getName(), done.getComponent().getClassName());
    }

    @Test
    public void aRecreatedScreenShowsOneApkList() {
        ActivityController<AppManagerActivity> controller = open();
        controller.recreate();
        // After recreate the container holds exactly one child, so the fragment is not added a
        // second time.
        assertEquals(1, ((ViewGroup) controller.get().findViewById(R.id.container)).getChildCount());
    }
}
