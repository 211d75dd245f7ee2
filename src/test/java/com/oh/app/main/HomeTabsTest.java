package com.oh.app.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.oh.app.R;
import com.oh.app.modules.antivirus.AntiVirusScanActivity;
import com.oh.app.modules.cpucooler.CpuScanActivity;
import com.oh.app.modules.junkclean.JunkCleanAutoCleanActivity;
import com.oh.app.modules.phoneboost.PhoneBoostScanActivity;
import com.oh.app.modules.spaceclean.SpaceCleanActivity;
import com.oh.app.modules.wifisecurity.WifiSecurityScanActivity;
import com.quarivik.supercleaner.ui.ToolFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The home screen's tool tab. MainActivity itself stops in onCreate on a hidden tab colour (Color.parseColor("")),
 * so the tab is hosted here as MainPagerAdapter hosts it: a fragment of a FragmentActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    private static FragmentActivity host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String opened(FragmentActivity activity, View entrance) {
        entrance.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void toolTabOpensEachFeature() {
        ToolFragment tools = new ToolFragment();
        FragmentActivity activity = host(tools);
        View root = tools.requireView();
        assertEquals(JunkCleanAutoCleanActivity.class.getName(), opened(activity, root.findViewById(R.id.tool_junk_clean)));
        assertEquals(PhoneBoostScanActivity.class.getName(), opened(activity, root.findViewById(R.id.tool_phone_boost)));
        assertEquals(CpuScanActivity.class.getName(), opened(activity, root.findViewById(R.id.tool_cpu_cooler)));
        assertEquals(AntiVirusScanActivity.class.getName(), opened(activity, root.findViewById(R.id.tool_antivirus)));
        assertEquals(SpaceCleanActivity.class.getName(), opened(activity, root.findViewById(R.id.tool_space_clean)));
        assertEquals(WifiSecurityScanActivity.class.getName(), opened(activity, root.findViewById(R.id.tool_wifi_security)));
    }
}
