/*
 * Checks that adding a game on the add-game screen stores only that game. AppIconLoader2's cache
 * is loaded and then given the game and one other app. The screen's list is laid out and the
 * game's row is clicked, and the result is read from ProcessManager's stored list.
 */
package com.oh.app.modules.gameboost;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.common.TestApps;
import com.quarivik.supercleaner.ui.AppIconLoader2;
import com.quarivik.supercleaner.ui.GameItem;
import com.quarivik.supercleaner.ui.ProcessManager;

import eu.davidea.flexibleadapter.FlexibleAdapter;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameBoostTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void addingAGameKeepsItInTheGameList() {
        String game = "com.example.racer";
        // TestApps.install returns the new app's ApplicationInfo, which is put into the loader's
        // cache so that the screen lists it.
        ApplicationInfo info = TestApps.install(game);
        // the loader keeps the launchable apps for the process; another test of this JVM may have filled it first
        AppIconLoader2.INSTANCE.ensureLoaded();
        AppIconLoader2.appCache.put(game, info);
        // a second app is listed too and is left alone
        AppIconLoader2.appCache.put("com.example.chat", TestApps.install("com.example.chat"));

        GameBoostAddGameActivity activity = Robolectric.buildActivity(GameBoostAddGameActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Measure and layout make the RecyclerView bind the row view holders that the click below
        // needs.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        int position = -1;
        // Finds the game's position by package name, since the other cached apps also appear in
        // the list; if the game is missing, position stays -1 and no view holder is found.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (((GameItem) ((FlexibleAdapter<?>) list.getAdapter()).getItem(i)).packageName.equals(game)) {
                position = i;
            }
        }
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Drains queued main-thread work so that the click's save finishes before the stored list
        // is read.
        shadowOf(Looper.getMainLooper()).idle();

        List<String> games = ProcessManager.INSTANCE.getStoredList();
        // The list holds exactly the clicked game; the chat app listed beside it was not added.
        assertEquals(List.of(game), games);
    }
}
