/*
 * Checks pieces of the home screen one at a time: the tool tab's entrances, the two labelled tool
 * cards, a tab's icon switching, the health card and the statistics card. Each piece is hosted in
 * a plain FragmentActivity or built against one. Each tap is checked by reading the next started
 * activity off that activity's shadow.
 */
package com.oh.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.oh.app.R;
import com.oh.app.modules.batteryhealth.BatteryHealthScanActivity;
import com.oh.app.modules.donepage.DonePagePreActivity;
import com.oh.app.modules.aboutwe.AboutWeActivity;
import com.oh.app.modules.antivirus.AntiVirusScanActivity;
import com.oh.app.modules.applock.guide.GuideAppLockActivity;
import com.oh.app.modules.appmanager.AppManagerActivity;
import com.oh.app.modules.callassistant.guide.GuideActivity;
import com.oh.app.modules.clipboard.ClipboardManagerActivity;
import com.oh.app.modules.cpucooler.CpuScanActivity;
import com.oh.app.modules.downloadcleaner.DownloadCleanerActivity;
import com.oh.app.modules.feedback.FeedbackActivity;
import com.oh.app.modules.gameboost.GameBoostActivity;
import com.oh.app.modules.junkclean.JunkCleanAutoCleanActivity;
import com.oh.app.modules.phoneboost.PhoneBoostScanActivity;
import com.oh.app.modules.photomanager.PhotoManagerActivity;
import com.oh.app.modules.setting.BoostIgnoreListActivity;
import com.oh.app.modules.spaceclean.SpaceCleanActivity;
import com.oh.app.modules.wifisecurity.WifiSecurityScanActivity;
import com.oh.minitools.calculator.CalculatorActivity;
import com.oh.minitools.levelmeter.LevelActivity;
import com.oh.minitools.marquee.MarqueeActivity;
import com.oh.minitools.ruler.RulerActivity;
import com.quarivik.supercleaner.ui.HomeProtectItem;
import com.quarivik.supercleaner.ui.HomeStatisticsItem;
import com.quarivik.supercleaner.ui.MainTabView;
import com.quarivik.supercleaner.ui.MmkvStore;
import com.quarivik.supercleaner.ui.StatKeys;
import com.quarivik.supercleaner.ui.ToolFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.ArrayList;

/**
 * The home screen's tool tab. MainActivity itself stops in onCreate on a hidden tab colour (Color.parseColor("")),
 * so the tab is hosted here as MainPagerAdapter hosts it: a fragment of a FragmentActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    /**
     * Hosts the fragment in an otherwise empty FragmentActivity and returns that activity, so
     * intents started from the fragment can be read from its shadow.
     */
    private static FragmentActivity host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The theme is set before the fragment is added so its layouts inflate with the app theme.
        // commitNow attaches it synchronously, and the idle runs anything it posted to the main
        // looper before views are looked up.
        activity.setTheme(R.style.AppTheme);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * getNextStartedActivity also takes the intent off the queue, so consecutive calls on one
     * activity each see only their own click. If a click starts nothing, the null intent throws
     * here and fails the test.
     */
    private static String opened(FragmentActivity activity, View entrance) {
        entrance.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void toolTabOpensEachScreen() {
        // Every entrance is clicked on the same hosted fragment; because opened consumes each
        // intent, every assertion pairs one view id with the one screen its click started.
        ToolFragment tools = new ToolFragment();
        FragmentActivity activity = host(tools);
        View root = tools.requireView();
        assertEquals(JunkCleanAutoCleanActivity.class.getName(), opened(activity, root.findViewById(R.id.tool_junk_clean)));
        assertEquals(PhoneBoostScanActivity.class.getName(), opened(activity, root.findViewById(R.id.tool_phone_boost)));
        assertEquals(CpuScanActivity.class.getName(), opened(activity, root.findViewById(R.id.tool_cpu_cooler)));
        assertEquals(AntiVirusScanActivity.class.getName(), opened(activity, root.findViewById(R.id.tool_antivirus)));
        assertEquals(SpaceCleanActivity.class.getName(), opened(activity, root.findViewById(R.id.tool_space_clean)));
        assertEquals(WifiSecurityScanActivity.class.getName(), opened(activity, root.findViewById(R.id.tool_wifi_security)));
        assertEquals(DownloadCleanerActivity.class.getName(), opened(activity, root.findViewById(R.id.tool_download_cleaner)));
        assertEquals(PhotoManagerActivity.class.getName(), opened(activity, root.findViewById(R.id.tool_photo_manager)));
        assertEquals(BoostIgnoreListActivity.class.getName(), opened(activity, root.findViewById(R.id.tool_boost_ignore_list)));
        assertEquals(GameBoostActivity.class.getName(), opened(activity, root.findViewById(R.id.tool_game_boost)));
        assertEquals(ClipboardManagerActivity.class.getName(), opened(activity, root.findViewById(R.id.tool_clipboard_manager)));
        assertEquals(GuideActivity.class.getName(), opened(activity, root.findViewById(R.id.tool_call_assistant)));
        assertEquals(LevelActivity.class.getName(), opened(activity, root.findViewById(R.id.tool_level)));
        assertEquals(RulerActivity.class.getName(), opened(activity, root.findViewById(R.id.tool_ruler)));
        assertEquals(MarqueeActivity.class.getName(), opened(activity, root.findViewById(R.id.tool_marquee)));
        assertEquals(CalculatorActivity.class.getName(), opened(activity, root.findViewById(R.id.tool_calculator)));
        assertEquals(AboutWeActivity.class.getName(), opened(activity, root.findViewById(R.id.tool_about)));
        assertEquals(FeedbackActivity.class.getName(), opened(activity, root.findViewById(R.id.tool_feedback)));
    }

    @Test
    public void toolCardsAreLabelledByWhatTheyOpen() {
        ToolFragment tools = new ToolFragment();
        FragmentActivity activity = host(tools);
        View root = tools.requireView();
        // The two cards are matched by label, not by id. Whichever card shows the app-locker label
        // must open GuideAppLockActivity, and the other must carry the apk-manager label and open
        // AppManagerActivity. Swapping which id holds which tool still passes, while a label that
        // disagrees with its screen fails.
        for (int id : new int[]{R.id.cv_apk_manager, R.id.cv_app_locker}) {
            ViewGroup card = root.findViewById(id);
            // The label is read from the card's first child, so the card layout must keep its
            // title TextView at index 0.
            String label = ((TextView) card.getChildAt(0)).getText().toString();
            String screen = opened(activity, card);
            if (label.equals(activity.getString(R.string.unreached_tools_app_locker))) {
                assertEquals(GuideAppLockActivity.class.getName(), screen);
            } else {
                assertEquals(activity.getString(R.string.unreached_tools_apk_manager), label);
                assertEquals(AppManagerActivity.class.getName(), screen);
            }
        }
    }

    @Test
    public void aTabShowsItsSelectedIconWhenSelectedOrSwipedTo() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MainTabView tab = new MainTabView(activity, null, 0, 6);
        // MainActivity's order: the normal icon, then the selected one
        tab.setIcons(R.drawable.svg_tab_sleep_normal, R.drawable.svg_tab_sleep_selected);
        // The icon under test is the first child of the tab's icon container.
        ImageView icon = (ImageView) ((ViewGroup) tab.findViewById(R.id.icon_container_view)).getChildAt(0);
        // Selection shows the selected drawable. The fill alpha then drives the icon during a
        // swipe: 0 shows the normal icon and 1 the selected one again. getCreatedFromResId tells
        // which resource the current drawable came from.
        tab.setUserSelected(true);
        assertEquals(R.drawable.svg_tab_sleep_selected, shadowOf(icon.getDrawable()).getCreatedFromResId());
        tab.setFillAlpha(0f);
        assertEquals(R.drawable.svg_tab_sleep_normal, shadowOf(icon.getDrawable()).getCreatedFromResId());
        tab.setFillAlpha(1f);
        assertEquals(R.drawable.svg_tab_sleep_selected, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void theHealthCardScansThenShowsTheResultForHalfAnHour() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeProtectItem card = new HomeProtectItem(activity);
        // The first tap, with no earlier scan, starts the battery health scan; the view argument
        // is not needed, so null is passed.
        HomeProtectItem.onHealthClick(card, null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BatteryHealthScanActivity.class.getName(), next.getComponent().getClassName());
        // The scan activity is created from the very intent the card sent. Only after that does a
        // second tap on the same card start the done page instead of another scan.
        Robolectric.buildActivity(BatteryHealthScanActivity.class, next).setup();
        HomeProtectItem.onHealthClick(card, null);
        assertEquals(DonePagePreActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theStatisticsCardShowsTheCleanCountInItsOwnView() {
        // The count is written before the card is built or bound, under the store name and key
        // from StatKeys, so binding reads 3.
        MmkvStore.Companion.get(StatKeys.PREFS_NAME).putInt(StatKeys.TIMES_KEY, 3);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeStatisticsItem card = new HomeStatisticsItem(activity);
        // An empty adapter is enough to bind one item. The card is bound at position 0 with no
        // payloads, against a view inflated from the card's own layout.
        FlexibleAdapter adapter = new FlexibleAdapter(new ArrayList<>());
        View view = LayoutInflater.from(activity).inflate(card.getLayoutRes(), null);
        card.bindViewHolder(adapter, card.createViewHolder(view, adapter), 0, new ArrayList<>());
        assertEquals("3", ((TextView) view.findViewById(R.id.tv_cool_times)).getText().toString());
        // Guards against the count being written into the neighbouring label view as well as, or
        // instead of, its own.
        assertFalse(((TextView) view.findViewById(R.id.tv_label_available)).getText().toString().equals("3"));
    }
}
