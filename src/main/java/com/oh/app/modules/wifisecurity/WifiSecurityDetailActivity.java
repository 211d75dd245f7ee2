/*
 * Builds a Wi-Fi detail screen: it pads the layout below the status bar, assembles section items
 * (network speed, a device list with this phone first, a tips section and, when location is on, a
 * network-details section) and shows them through a FlexibleAdapter on a RecyclerView. The three
 * view fields are set in onCreate, and the back and home handlers read them, so those handlers
 * depend on onCreate having run. While the overlay container has children, back fades it out and
 * calls clearAdAndFadeOut instead of leaving, and home does not finish the activity.
 */
package com.oh.app.modules.wifisecurity;

import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.quarivik.supercleaner.ui.BackgroundExecutor3;
import com.quarivik.supercleaner.ui.BaseDialogActivity;
import com.quarivik.supercleaner.ui.HashUtils;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import com.quarivik.supercleaner.ui.ScanResultItem;
import com.quarivik.supercleaner.ui.StatusBarInsets;
import com.quarivik.supercleaner.ui.StringDecoder;
import com.quarivik.supercleaner.ui.ViewAnimator;
import com.quarivik.supercleaner.ui.ViewUtils;
import com.quarivik.supercleaner.ui.WifiDeviceItem;
import com.quarivik.supercleaner.ui.WifiDeviceListItem;
import com.quarivik.supercleaner.ui.WifiNetworkSpeedItem;
import com.quarivik.supercleaner.ui.WifiNetworkUtils;
import com.quarivik.supercleaner.ui.WifiScanTracker;
import com.quarivik.supercleaner.ui.WifiSecurityDetailItem;
import com.quarivik.supercleaner.ui.WifiSecurityInfoItem;
import com.quarivik.supercleaner.ui.WifiSecurityTipItem;
import com.quarivik.supercleaner.ui.WifiSecurityTipsItem;
import com.oh.app.R;

import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager;

import java.util.ArrayList;

/**
 * Shows device list, network info.
 */
public final class WifiSecurityDetailActivity extends BaseDialogActivity {

    /**
     * Its child count is the state both back handlers check: zero means the screen can close, and
     * any other value means the overlay must be dismissed first.
     */
    public ViewGroup adContainerLayout;
    /**
     * Gets status-bar top padding here, and clearAdAndFadeOut slides it back to translationY 0.
     */
    public ViewGroup mainContentView;
    public ViewGroup toolbarContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_security_detail);
        setupToolbar((Toolbar) findViewById(R.id.toolbar));

        adContainerLayout = findViewById(R.id.ad_container_layout);
        mainContentView = findViewById(R.id.main_content_view);
        toolbarContainer = findViewById(R.id.toolbar_container);

        // statusBarHeight is read only after init() and apply() have run on this instance; that
        // height, e.g. 24 px, becomes the top padding of both containers.
        StatusBarInsets statusBarInsets = StatusBarInsets.Companion.get(this);
        statusBarInsets.init();
        statusBarInsets.apply();
        mainContentView.setPadding(0, StatusBarInsets.statusBarHeight, 0, 0);
        toolbarContainer.setPadding(0, StatusBarInsets.statusBarHeight, 0, 0);

        TextView wifiNameLabel = findViewById(R.id.wifi_name_label);
        // The text is set only while connected; otherwise the label keeps its layout text. Its
        // visibility is decided separately below, by the location check.
        if (WifiNetworkUtils.INSTANCE.isWifiConnected()) {
            wifiNameLabel.setText(getString(
                    R.string.wifi_security_wifi_name,
                    WifiNetworkUtils.INSTANCE.getCurrentSsid()));
        }

        ArrayList<Object> items = new ArrayList<>();
        items.add(new WifiNetworkSpeedItem(WifiNetworkUtils.lastSsid));

        // The argument is the scan-result count plus one, for this phone plus one entry per scan
        // result; e.g. 4 results give 5.
        WifiDeviceListItem deviceListItem = new WifiDeviceListItem(
                WifiNetworkUtils.scanResults.size() + 1);
        // The local device always comes first, with category 0, the build model as its name, the
        // local IP and the flag true; every scanned device gets false.
        deviceListItem.devices.add(new WifiDeviceItem(
                0, Build.MODEL, WifiNetworkUtils.INSTANCE.getLocalIpAddress(), true));
        for (ScanResultItem scanResult : WifiNetworkUtils.scanResults) {
            // Category and display name come from WifiNetworkUtils, while the address is taken
            // straight from the scan result.
            deviceListItem.devices.add(new WifiDeviceItem(
                    WifiNetworkUtils.INSTANCE.classify(scanResult),
                    WifiNetworkUtils.INSTANCE.getDisplayName(scanResult),
                    scanResult.address,
                    false));
        }
        items.add(deviceListItem);

        // Four tip rows, each with decoded text, form one section.
        WifiSecurityTipsItem tipsItem = new WifiSecurityTipsItem();
        tipsItem.tips.add(new WifiSecurityTipItem(
                StringDecoder.decode(new byte[]{}, new byte[]{})));
        tipsItem.tips.add(new WifiSecurityTipItem(
                StringDecoder.decode(new byte[]{}, new byte[]{})));
        tipsItem.tips.add(new WifiSecurityTipItem(
                StringDecoder.decode(new byte[]{}, new byte[]{})));
        tipsItem.tips.add(new WifiSecurityTipItem(
                StringDecoder.decode(new byte[]{}, new byte[]{})));
        items.add(tipsItem);

        // When location is off, the label stays at its layout visibility and the list has only
        // three sections, with no details section.
        if (WifiNetworkUtils.INSTANCE.isLocationEnabled()) {
            wifiNameLabel.setVisibility(View.VISIBLE);

            WifiSecurityInfoItem infoItem = new WifiSecurityInfoItem();
            infoItem.details.add(new WifiSecurityDetailItem(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    WifiNetworkUtils.INSTANCE.getCurrentSsid()));
            // The signal level gets a percent sign appended, e.g. 72 becomes "72%".
            infoItem.details.add(new WifiSecurityDetailItem(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    WifiNetworkUtils.INSTANCE.getSignalLevel() + "%"));
            infoItem.details.add(new WifiSecurityDetailItem(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    WifiNetworkUtils.INSTANCE.getSecurityType()));
            infoItem.details.add(new WifiSecurityDetailItem(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    WifiNetworkUtils.INSTANCE.getLinkSpeed2()));
            infoItem.details.add(new WifiSecurityDetailItem(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    WifiNetworkUtils.INSTANCE.getLocalIpAddress()));
            infoItem.details.add(new WifiSecurityDetailItem(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    WifiNetworkUtils.INSTANCE.getMacAddress()));
            items.add(infoItem);
        }

        // Expansion is requested before the adapter is attached, so expandable sections appear
        // already open on first layout.
        FlexibleAdapter adapter = new FlexibleAdapter(items, null);
        adapter.expandItemsAtStartUp();
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new SmoothScrollLinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // Stores the current wall-clock time in milliseconds with the scan tracker.
        WifiScanTracker.INSTANCE.record(System.currentTimeMillis());

        // The bucket labels below are decoded but their results are not used.
        int deviceCount = WifiNetworkUtils.scanResults.size() + 1;
        // The count repeats the device-list size (scan results plus one), so it is never below 1
        // and this first branch covers 1 to 5; e.g. 7 devices take the second branch.
        if (0 <= deviceCount && deviceCount < 6) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (6 <= deviceCount && deviceCount < 11) {
            // 6-10
            StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (11 <= deviceCount && deviceCount < 51) {
            // 11-50
            StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (51 <= deviceCount && deviceCount < 101) {
            // 51-100
            StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            // > 100
            StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        // Compared against mebibyte multiples: up to 1048576 takes the first branch, 1048577 to
        // 2097152 the second, up to 5242880 the third and up to 52428800 the fourth. Anything
        // larger, and any negative value, falls to the last branch.
        long netSpeedBytes = WifiNetworkUtils.lastUpdateTime;
        if (0 <= netSpeedBytes && netSpeedBytes <= 1 * 1024 * 1024) {
            // 0 ~ 1M
            StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (1 * 1024 * 1024 + 1 <= netSpeedBytes && netSpeedBytes <= 2 * 1024 * 1024) {
            // 1M ~ 2M
            StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (2 * 1024 * 1024 + 1 <= netSpeedBytes && netSpeedBytes <= 5 * 1024 * 1024) {
            // 2M ~ 5M
            StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (5 * 1024 * 1024 + 1 <= netSpeedBytes && netSpeedBytes <= 50 * 1024 * 1024) {
            // 5M ~ 50M
            StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            // > 50M
            StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        BackgroundExecutor3.shutdown();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The remapped item id is compared with the home id, and finish() runs only when no
        // overlay views remain. The super call runs in every case, and its result is returned.
        if (HashUtils.getItemId(new byte[]{}, new byte[]{}, item) == android.R.id.home) {
            if (adContainerLayout.getChildCount() == 0) {
                finish();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // This press does not close the screen: the overlay fades to transparent over 300 ms and
        // is then cleared, so a later press sees zero children and reaches super.
        if (adContainerLayout.getChildCount() > 0) {
            ViewAnimator animator = ViewUtils.animate(adContainerLayout);
            animator.alpha(0f);
            animator.duration(300);
            animator.withEndAction(() -> {
                clearAdAndFadeOut(this);
            });
            animator.start();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Removing every child sets the container's count back to zero, so the next back or home press
     * closes the screen. The main content then animates to translationY 0 over 160 ms.
     */
    public static final void clearAdAndFadeOut(WifiSecurityDetailActivity activity) {
        activity.adContainerLayout.removeAllViews();
        ViewAnimator animator = ViewUtils.animate(activity.mainContentView);
        animator.translationY(0f);
        animator.duration(160);
        animator.start();
    }

}
