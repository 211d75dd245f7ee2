/*
 * Checks the boost ignore list screens. Apps picked in BoostAddToIgnoreListActivity go into
 * IgnoreListManager's static list and its saved store, and drop out of what CleanableItemRegistry
 * offers a boost. They then show in BoostIgnoreListActivity, and removing one empties both the
 * list and the store. A @Before step saves an empty ignore list, installs two running test apps
 * and caches every launchable app by package name.
 */
package com.oh.app.modules.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.view.View;


import com.oh.app.R;
import com.oh.app.common.TestApps;
import com.quarivik.supercleaner.ui.AppIconLoader2;
import com.quarivik.supercleaner.ui.BoostAddItem;
import com.quarivik.supercleaner.ui.BoostIgnoreItem;
import com.quarivik.supercleaner.ui.CleanableItem;
import com.quarivik.supercleaner.ui.CleanableItemRegistry;
import com.quarivik.supercleaner.ui.IgnoreListManager;
import com.quarivik.supercleaner.ui.Preferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BoostIgnoreListTest {

    @Before
    public void plantApps() throws Exception {
        // Clearing the static list alone would leave an earlier test's entries in the saved store,
        // so the empty list is saved too.
        IgnoreListManager.ignoreList.clear();
        IgnoreListManager.INSTANCE.save(IgnoreListManager.ignoreList);
        // both run: a boost lists only running apps
        TestApps.install("com.example.game");
        TestApps.install("com.example.chat");
        TestApps.setRunning("com.example.game", "com.example.chat");
        // the loader keeps the launchable apps for the process; other tests of this JVM may have filled it first
        AppIconLoader2.INSTANCE.ensureLoaded();
        // Puts each loaded app into appCache by package name, so the two apps installed here are
        // present even when the cache was filled earlier.
        for (ApplicationInfo info : AppIconLoader2.INSTANCE.loadInstalledApps()) {
            AppIconLoader2.appCache.put(info.packageName, info);
        }
    }

    @Test
    public void appsAddedAreKeptInTheIgnoreList() {
        ActivityController<BoostIgnoreListActivity> list = Robolectric.buildActivity(BoostIgnoreListActivity.class).setup();
        assertEquals(View.VISIBLE, list.get().findViewById(R.id.ignore_empty_desc_text_view).getVisibility());

        list.get().findViewById(R.id.add_button).performClick();
        Intent add = shadowOf(list.get()).getNextStartedActivity();
        // The list is paused and stopped while the adder covers it, so it can be restarted later
        // and show the change.
        list.pause().stop();
        BoostAddToIgnoreListActivity adder = Robolectric.buildActivity(BoostAddToIgnoreListActivity.class, add).setup().get();
        // If the adder doesn't offer the chat app, chat stays null and the selection below throws,
        // failing the test.
        BoostAddItem chat = null;
        for (BoostAddItem item : adder.items) {
            if (item.packageName.equals("com.example.chat")) {
                chat = item;
            }
        }
        chat.selected = true;
        // The adder saves the selected item and finishes.
        adder.findViewById(R.id.add_button).performClick();
        assertTrue(adder.isFinishing());
        assertEquals(1, IgnoreListManager.ignoreList.size());
        assertTrue(IgnoreListManager.ignoreList.contains("com.example.chat"));
        // kept: the saved list holds it
        assertEquals("com.example.chat", Preferences.factory.open(IgnoreListManager.STORE_NAME)
                .getString(IgnoreListManager.KEY_PACKAGES, ""));

        // left out of boosts: the boost's list of apps to stop skips it
        List<String> boosted = new ArrayList<>();
        for (CleanableItem running : CleanableItemRegistry.getAll()) {
            boosted.add(running.packageName);
        }
        assertTrue(boosted.contains("com.example.game"));
        assertFalse(boosted.contains("com.example.chat"));

        // Coming back to the front, the list shows the entry added meanwhile and hides the empty
        // text.
        list.restart().start().resume();
        assertEquals(View.GONE, list.get().findViewById(R.id.ignore_empty_desc_text_view).getVisibility());
        assertEquals(1, list.get().items.size());

        // an app already ignored is not offered again
        BoostAddToIgnoreListActivity again = Robolectric.buildActivity(BoostAddToIgnoreListActivity.class).setup().get();
        // A fresh adder, built without the list's intent, still leaves out a package already in
        // the ignore list.
        for (BoostAddItem item : again.items) {
            assertFalse(item.packageName.equals("com.example.chat"));
        }
    }

    @Test
    public void removingAnAppTakesItOutAndShowsTheEmptyList() {
        IgnoreListManager.ignoreList.add("com.example.game");
        IgnoreListManager.INSTANCE.save(IgnoreListManager.ignoreList);
        BoostIgnoreListActivity list = Robolectric.buildActivity(BoostIgnoreListActivity.class).setup().get();
        BoostIgnoreItem item = list.items.get(0);

        // Calls the row's remove callback directly with the item and its package name.
        item.removeListener.invoke(item, item.packageName);
        assertTrue(IgnoreListManager.ignoreList.isEmpty());
        // The default "x" tells an empty saved string apart from a missing key: the store keeps an
        // empty value after the last app is removed.
        assertEquals("", Preferences.factory.open(IgnoreListManager.STORE_NAME).getString(IgnoreListManager.KEY_PACKAGES, "x"));
        assertEquals(View.VISIBLE, list.findViewById(R.id.ignore_empty_desc_text_view).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.recycler_view).getVisibility());
    }
}
