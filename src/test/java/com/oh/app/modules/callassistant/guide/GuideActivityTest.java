/*
 * Walks the call assistant from its guide screen to the blacklist. The guide's button asks for
 * phone permissions; once they are granted it starts CallAssistantActivity and finishes. The
 * intent it hands over is then used to build the home screen, whose first fragment lists the two
 * seeded numbers. Removing an entry through its listener is checked against CallSettings, and the
 * add button's popup is checked to open InputNumbersActivity. A second test checks the empty state
 * when nothing is listed.
 */
package com.oh.app.modules.callassistant.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.oh.app.R;
import com.oh.app.modules.callassistant.blacklist.InputNumbersActivity;
import com.oh.app.modules.callassistant.data.BlackListData;
import com.oh.app.modules.callassistant.home.CallAssistantActivity;
import com.quarivik.supercleaner.ui.BlockListFragment;
import com.quarivik.supercleaner.ui.BlacklistEntry;
import com.quarivik.supercleaner.ui.CallSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @Test
    public void theGuideAsksForThePhonePermissionsThenOpensTheBlacklistWhereANumberIsRemoved() {
        // Seeds two entries straight into the settings before any screen opens, so the blacklist
        // fragment finds them when it loads.
        CallSettings.INSTANCE.addToBlackList(Arrays.asList(
                new BlackListData.Item("5550601", "Spam"), new BlackListData.Item("5550602", "")));

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        assertNotNull(((Toolbar) guide.findViewById(R.id.toolbar)).getNavigationIcon());
        guide.findViewById(R.id.button).performClick();
        // Robolectric records the last permission request, which carries the request code and
        // permission names needed to send the result back.
        ShadowActivity.PermissionsRequest request = shadowOf(guide).getLastRequestedPermission();
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.READ_PHONE_STATE));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        // A new int array is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every
        // permission is reported as granted.
        guide.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
        Intent home = shadowOf(guide).getNextStartedActivity();
        assertEquals(CallAssistantActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(guide.isFinishing());

        // The home screen is built from the exact intent the guide started, so any extras the
        // guide put on it are kept.
        CallAssistantActivity activity = Robolectric.buildActivity(CallAssistantActivity.class, home).setup().get();
        BlockListFragment blacklist = (BlockListFragment) activity.fragments.get(0);
        assertEquals(2, blacklist.items.size());
        // The first row is 5550601, so the list keeps the order in which the entries were added.
        assertEquals("5550601", blacklist.items.get(0).number);

        // The first action of the first row; calling its listener directly does the same as the
        // user removing the entry.
        BlacklistEntry actions = blacklist.items.get(0).items.get(0);
        actions.listener.onEntryRemoved(actions);
        List<BlackListData.Item> left = CallSettings.INSTANCE.getBlackList();
        assertEquals(1, left.size());
        assertEquals("5550602", left.get(0).number);

        activity.addButton.performClick();
        // The popup appears after queued main-thread work, so the looper is drained before its
        // content view is read.
        ShadowLooper.idleMainLooper();
        // The first option in the add-method popup opens manual number input.
        blacklist.methodPopup.getContentView().findViewById(R.id.item_container_1).performClick();
        assertEquals(InputNumbersActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEmptyBlacklistShowsItsEmptyState() {
        CallAssistantActivity activity = Robolectric.buildActivity(CallAssistantActivity.class).setup().get();
        BlockListFragment blacklist = (BlockListFragment) activity.fragments.get(0);
        // With nothing added, the fragment shows its empty view.
        assertEquals(View.VISIBLE, blacklist.emptyView.getVisibility());
    }
}
