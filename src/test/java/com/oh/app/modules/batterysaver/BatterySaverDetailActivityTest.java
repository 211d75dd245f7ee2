package com.oh.app.modules.batterysaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.common.TestApps;
import com.quarivik.supercleaner.ui.AppIconLoader2;
import com.quarivik.supercleaner.ui.ChildItem;
import com.quarivik.supercleaner.ui.IgnoreListManager;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BatterySaverDetailActivityTest {

    @Test
    public void listsTheRunningAppsAndAsksForTheMissingPermissionsBeforeStoppingThem() {
        String drainer = "com.example.drainer";
        String chat = "com.example.chat";
        // both run: the list holds only running apps
        TestApps.setRunning(drainer, chat);
        // the loader keeps the launchable apps for the process; another test of this JVM may have filled it first
        AppIconLoader2.INSTANCE.ensureLoaded();
        AppIconLoader2.appCache.put(drainer, TestApps.install(drainer));
        AppIconLoader2.appCache.put(chat, TestApps.install(chat));
        IgnoreListManager.ignoreList.clear();

        BatterySaverDetailActivity activity = Robolectric.buildActivity(BatterySaverDetailActivity.class).setup().get();
        assertEquals(activity.getString(R.string.battery_saver_have_d_fast_power_consumption_app, 2),
                ((TextView) activity.findViewById(R.id.desc_label)).getText().toString());
        // the user unticks the chat app in the list: only the drainer stays selected
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            Object item = ((FlexibleAdapter<?>) list.getAdapter()).getItem(i);
            if (item instanceof ChildItem && ((ChildItem) item).name.equals(chat)) {
                list.findViewHolderForAdapterPosition(i).itemView.performClick();
            }
        }
        assertEquals(List.of(drainer), activity.highPowerSection.getSelectedNames());

        // without usage access the optimize screen is not opened: the permission dialog is
        activity.findViewById(R.id.save_battery_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
