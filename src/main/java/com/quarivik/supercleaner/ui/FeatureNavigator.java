/*
 * Sends a calling Activity to one feature screen at a time, choosing for most features between
 * opening that feature's scan or list Activity and going straight to the shared result page
 * through DonePageUtils. The choice reads state kept in other classes: CleanStatKeys,
 * JunkCleanManager.pendingCount, PhoneBoostState, CpuCoolerState, HistoryStore and the
 * AdRefreshTimer timestamp. The class itself keeps no fields, so every call decides afresh from
 * that state. Result-page paths build a DonePageUtils.DoneParam titled from a string resource,
 * pass it with a description to DoneRecords.appendRecord, then call DonePageUtils.INSTANCE.start.
 * Launch paths add CLEAR_TOP and SINGLE_TOP, and the methods taking an entry source also attach
 * that source, Strings.defaultValue and DefaultConfig.getConfigName() as extras.
 */
package com.quarivik.supercleaner.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import com.oh.app.R;
import com.oh.app.modules.antivirus.AntiVirusScanActivity;
import com.oh.app.modules.applock.guide.GuideAppLockActivity;
import com.oh.app.modules.applock.main.AppLockHomeActivity;
import com.oh.app.modules.batterysaver.BatterySaverScanActivity;
import com.oh.app.modules.cpucooler.CpuDetailActivity;
import com.oh.app.modules.cpucooler.CpuScanActivity;
import com.oh.app.modules.donepage.DonePageUtils;
import com.oh.app.modules.junkclean.JunkCleanAutoCleanActivity;
import com.oh.app.modules.junkclean.JunkCleanAutoRemoveActivity;
import com.oh.app.modules.phoneboost.PhoneBoostScanActivity;
import com.oh.app.modules.photovideoclean.PhotoVideoCleanHomeActivity;
import com.oh.app.modules.spaceclean.SpaceCleanActivity;
import com.oh.app.modules.specialclean.home.SpecialCleanActivity;

/**
 * Centralized navigation logic for launching feature activities.
 *
 * Public methods:
 *   openJunkClean(Activity), openPhoneBoost(Activity), openSpecialCleanMode1(Activity),
 *   openBatterySaver(Activity), openCpuCoolerWithSource(Activity, String),
 *   openSpecialCleanWithSource(Activity, String), openAntiVirusWithSource(Activity, String),
 *   openBatterySaverWithSource(Activity, String), openSpaceCleanWithSource(Activity, String),
 *   openSpecialCleanMode2(Activity), openAppLockWithSource(Activity, String),
 *   openJunkCleanWithSource(Activity, String), openCpuCooler(Activity),
 *   openPhoneBoostWithSource(Activity, String), openDonePage(Activity, String),
 *   openNotificationClean(Activity), openNotificationCleanFrom(Activity, String),
 *   openOneTapBoostFrom(Activity, String), openLargeFileClean(Activity), openPhotoClean(Activity)
 */
public final class FeatureNavigator {

    /**
     * Shared entry point used by callers; since the class holds no fields, calls made through it
     * carry nothing over from one call to the next.
     */
    public static final FeatureNavigator INSTANCE = new FeatureNavigator();

    /**
     * Shows the junk result page when CleanStatKeys reports a result available, otherwise opens
     * one of two junk cleaning screens with no entry source attached.
     */
    public final void openJunkClean(final Activity activity) {
        // A true result flag skips cleaning entirely, so the user lands on the result page without
        // any junk screen being created.
        if (CleanStatKeys.INSTANCE.isResultAvailable()) {
            DonePageUtils.DoneParam doneParam = new DonePageUtils.DoneParam();
            String title = activity.getString(R.string.junk_clean_main_toolbar_title);
            doneParam.withTitle(title);
            String description = activity.getString(R.string.junk_clean_result_has_clean_junk);
            // DoneParam is handed to appendRecord before start, so anything appendRecord sets on
            // it is already in place when the result page opens; the same description string fills
            // both text arguments.
            DoneRecords.appendRecord(new byte[]{}, new byte[]{}, description, doneParam, description);

            DonePageUtils.INSTANCE.start(activity, doneParam, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            Intent intent;
            // A positive pending count picks the auto-remove screen; for example a count of 3
            // opens JunkCleanAutoRemoveActivity, while 0 or a negative count opens
            // JunkCleanAutoCleanActivity.
            if (JunkCleanManager.pendingCount.get() > 0) {
                intent = new Intent(activity, JunkCleanAutoRemoveActivity.class);
            } else {
                intent = new Intent(activity, JunkCleanAutoCleanActivity.class);
            }
            // With CLEAR_TOP and SINGLE_TOP, if the target Activity is already in the task, the
            // Activities above it are finished and the existing instance receives the intent
            // through onNewIntent instead of a second copy being stacked.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(intent);
            // Passing 0 for both animations turns off the window transition for this switch; it
            // only affects the transition when called right after startActivity, which is why it
            // follows it.
            activity.overridePendingTransition(0, 0);
        }
    }

    /**
     * Follows the same shape as openJunkClean, but the result page is shown when isBoostNeeded()
     * returns true and the scan screen only when it returns false.
     */
    public final void openPhoneBoost(final Activity activity) {
        if (PhoneBoostState.INSTANCE.isBoostNeeded()) {
            DonePageUtils.DoneParam doneParam = new DonePageUtils.DoneParam();
            String title = activity.getString(R.string.phone_boost_title);
            doneParam.withTitle(title);
            String description = activity.getString(R.string.phone_boost_result_content_desc);
            DoneRecords.appendRecord(new byte[]{}, new byte[]{}, description, doneParam, description);

            DonePageUtils.INSTANCE.start(activity, doneParam, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            // Without an entry source the scan intent carries no extras, only the reuse flags.
            Intent startIntent = new Intent(activity, PhoneBoostScanActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(startIntent);
            activity.overridePendingTransition(0, 0);
        }
    }

    /**
     * Opens the special clean screen with an int extra of 2; openSpecialCleanMode2 passes 1 and
     * openSpecialCleanWithSource passes 0, and this integer is the only thing telling the three
     * entries apart.
     */
    public final void openSpecialCleanMode1(final Activity activity) {
        Intent intent = new Intent(activity, SpecialCleanActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
        activity.startActivity(intent);
    }

    /**
     * The two minute window is measured against AdRefreshTimer.getLastRefreshTime(); for example,
     * a last time 100000 ms ago shows the result page, while 120000 ms or more starts a new scan,
     * as does a last time far in the past.
     */
    public final void openBatterySaver(final Activity activity) {
        // Rescan when the last scan is at least two minutes old
        boolean needScan = System.currentTimeMillis() - AdRefreshTimer.getLastRefreshTime() >= 120000L;
        if (needScan) {
            // Unlike the junk and boost scan paths, no transition override follows this launch, so
            // the default window animation plays.
            activity.startActivity(new Intent(activity, BatterySaverScanActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        } else {
            // Inside the window the saved battery result is shown instead of scanning again.
            DonePageUtils.DoneParam doneParam = new DonePageUtils.DoneParam();
            String title = activity.getString(R.string.battery_saver_title);
            doneParam.withTitle(title);
            String description = activity.getString(R.string.battery_saver_done_desc_title);
            DoneRecords.appendRecord(new byte[]{}, new byte[]{}, description, doneParam, description);

            DonePageUtils.INSTANCE.start(activity, doneParam, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shows the CPU result page when CpuCoolerState reports no cooling needed; when cooling is
     * needed it opens the detail list or a fresh scan, both carrying the entry source extras.
     */
    public final void openCpuCoolerWithSource(final Activity activity, final String entrySource) {
        boolean cooling = CpuCoolerState.isCooling();
        if (!cooling) {
            if (Preconditions.hasText(entrySource, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                String configName = DefaultConfig.getConfigName();
                if (Preconditions.hasText(configName, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String brand = Build.BRAND;
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String userId = Strings.defaultValue;
                    BackgroundExecutor3.shutdown();
                } else if (Preconditions.hasText(configName, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String brand = Build.BRAND;
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String userId = Strings.defaultValue;
                    BackgroundExecutor3.shutdown();
                }
            }

            // The result page for this path takes its title and description from the cpu_cooler
            // and cpu_result resources, unlike openCpuCooler.
            DonePageUtils.DoneParam doneParam = new DonePageUtils.DoneParam();
            String title = activity.getString(R.string.cpu_cooler_toolbar_title);
            doneParam.withTitle(title);
            String description = activity.getString(R.string.cpu_result_desc_content);
            DoneRecords.appendRecord(new byte[]{}, new byte[]{}, description, doneParam, description);

            DonePageUtils.INSTANCE.start(activity, doneParam, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Returning here keeps the not-cooling case from falling through into the launch code
            // below.
            return;
        }
        Intent intent;
        // Overheating forces a full scan even when running items are already known.
        boolean overheated = CpuCoolerState.isOverheated();
        if (!overheated) {
            int runningItemCount = CpuCoolerState.runningItems.size();
            // Only a non-empty running list can fill the detail screen; for example, not
            // overheated with 4 running items opens CpuDetailActivity, while 0 items falls through
            // to the scan.
            if (runningItemCount > 0) {
                intent = new Intent(activity, CpuDetailActivity.class)
                        .putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), entrySource)
                        .putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), Strings.defaultValue)
                        .putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), DefaultConfig.getConfigName());
                activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                return;
            }
        }
        // Reached when the device is overheated or no running items are recorded.
        intent = new Intent(activity, CpuScanActivity.class)
                .putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), entrySource)
                .putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), Strings.defaultValue)
                .putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), DefaultConfig.getConfigName());
        activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    /**
     * Opens special clean with the source extras, then sets the mode int to 0 after the flags,
     * distinguishing it from the two mode methods that pass 2 and 1.
     */
    public final void openSpecialCleanWithSource(final Activity activity, final String entrySource) {
        Intent intent = new Intent(activity, SpecialCleanActivity.class)
                .putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), entrySource)
                .putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), Strings.defaultValue)
                .putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), DefaultConfig.getConfigName())
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        activity.startActivity(intent);
    }

    /**
     * Antivirus has no result-page shortcut: every call starts a scan, tagged with the entry
     * source, Strings.defaultValue and the config name.
     */
    public final void openAntiVirusWithSource(final Activity activity, final String entrySource) {
        activity.startActivity(new Intent(activity, AntiVirusScanActivity.class)
                .putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), entrySource)
                .putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), Strings.defaultValue)
                .putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), DefaultConfig.getConfigName())
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    /**
     * Same two minute rule as openBatterySaver, except the scan intent carries the entry source
     * extras.
     */
    public final void openBatterySaverWithSource(final Activity activity, final String entrySource) {
        // Rescan when the last scan is at least two minutes old
        boolean needScan = System.currentTimeMillis() - AdRefreshTimer.getLastRefreshTime() >= 120000L;
        if (needScan) {
            activity.startActivity(new Intent(activity, BatterySaverScanActivity.class)
                    .putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), entrySource)
                    .putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), Strings.defaultValue)
                    .putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), DefaultConfig.getConfigName())
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
            // Returning here keeps a started scan from also opening the result page.
            return;
        }
        if (Preconditions.hasText(entrySource, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            String configName = DefaultConfig.getConfigName();
            if (Preconditions.hasText(configName, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String brand = Build.BRAND;
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String userId = Strings.defaultValue;
                BackgroundExecutor3.shutdown();
            } else if (Preconditions.hasText(configName, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String brand = Build.BRAND;
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String userId = Strings.defaultValue;
                BackgroundExecutor3.shutdown();
            }
        }
        // Within the window the result page is built exactly as in openBatterySaver, so the entry
        // source does not reach the page.
        final DonePageUtils.DoneParam doneParam = new DonePageUtils.DoneParam();
        String title = activity.getString(R.string.battery_saver_title);
        doneParam.withTitle(title);
        String description = activity.getString(R.string.battery_saver_done_desc_title);
        DoneRecords.appendRecord(new byte[]{}, new byte[]{}, description, doneParam, description);

        DonePageUtils.INSTANCE.start(activity, doneParam, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Storage screen launch with the source extras and no state check.
     */
    public final void openSpaceCleanWithSource(final Activity activity, final String entrySource) {
        Intent intent = new Intent(activity, SpaceCleanActivity.class)
                .putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), entrySource)
                .putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), Strings.defaultValue)
                .putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), DefaultConfig.getConfigName())
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    /**
     * Same launch as openSpecialCleanMode1 but with a mode int of 1.
     */
    public final void openSpecialCleanMode2(final Activity activity) {
        Intent intent = new Intent(activity, SpecialCleanActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        activity.startActivity(intent);
    }

    /**
     * Picks between the app lock home screen and its guide screen from
     * HistoryStore.isRetryPending(), sending the same three extras to either one.
     */
    public final void openAppLockWithSource(final Activity activity, final String entrySource) {
        boolean retryPending = HistoryStore.isRetryPending();
        Intent intent;
        // A pending retry goes to AppLockHomeActivity; otherwise the user is taken through
        // GuideAppLockActivity first.
        if (retryPending) {
            intent = new Intent(activity, AppLockHomeActivity.class)
                    .putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), entrySource)
                    .putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), Strings.defaultValue);
        } else {
            intent = new Intent(activity, GuideAppLockActivity.class)
                    .putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), entrySource)
                    .putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), Strings.defaultValue);
        }
        // Added after the branch so both screens receive the config name without repeating it in
        // each branch.
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), DefaultConfig.getConfigName());
        activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    /**
     * Shows the junk result page when a result is available; otherwise opens the auto-clean screen
     * with the source extras.
     */
    public final void openJunkCleanWithSource(final Activity activity, final String entrySource) {
        if (CleanStatKeys.INSTANCE.isResultAvailable()) {
            if (Preconditions.hasText(entrySource, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                String configName = DefaultConfig.getConfigName();
                if (Preconditions.hasText(configName, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String brand = Build.BRAND;
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String userId = Strings.defaultValue;
                    BackgroundExecutor3.shutdown();
                } else if (Preconditions.hasText(configName, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String brand = Build.BRAND;
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String userId = Strings.defaultValue;
                    BackgroundExecutor3.shutdown();
                }
            }
            DonePageUtils.DoneParam doneParam = new DonePageUtils.DoneParam();
            String title = activity.getString(R.string.junk_clean_main_toolbar_title);
            doneParam.withTitle(title);
            String description = activity.getString(R.string.junk_clean_result_has_clean_junk);
            DoneRecords.appendRecord(new byte[]{}, new byte[]{}, description, doneParam, description);

            DonePageUtils.INSTANCE.start(activity, doneParam, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            // Unlike openJunkClean, this path never reads JunkCleanManager.pendingCount, so it
            // always opens JunkCleanAutoCleanActivity and never the auto-remove screen.
            Intent intent = new Intent(activity, JunkCleanAutoCleanActivity.class);
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), entrySource)
                    .putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), Strings.defaultValue)
                    .putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), DefaultConfig.getConfigName())
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(intent);
            // Suppresses the transition animation, as openJunkClean does.
            activity.overridePendingTransition(0, 0);
        }
    }

    /**
     * Makes the same cooling, overheating and running-item checks as openCpuCoolerWithSource but
     * attaches no extras to the launched screen.
     */
    public final void openCpuCooler(final Activity activity) {
        if (!CpuCoolerState.isCooling()) {
            DonePageUtils.DoneParam doneParam = new DonePageUtils.DoneParam();
            // The result page here uses the battery_cooler_toolbar_title and
            // battery_result_desc_content resources rather than the cpu ones.
            String title = activity.getString(R.string.battery_cooler_toolbar_title);
            doneParam.withTitle(title);
            String description = activity.getString(R.string.battery_result_desc_content);
            DoneRecords.appendRecord(new byte[]{}, new byte[]{}, description, doneParam, description);

            DonePageUtils.INSTANCE.start(activity, doneParam, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        Intent intent;
        // Detail is chosen only when not overheated and at least one item is running; for example,
        // overheated with 5 items still opens the scan.
        if (!CpuCoolerState.isOverheated() && CpuCoolerState.runningItems.size() > 0) {
            intent = new Intent(activity, CpuDetailActivity.class);
        } else {
            intent = new Intent(activity, CpuScanActivity.class);
        }
        activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    /**
     * Same branches as openPhoneBoost; a true isBoostNeeded() shows the result page, otherwise the
     * scan screen opens with the source extras.
     */
    public final void openPhoneBoostWithSource(final Activity activity, final String entrySource) {
        if (PhoneBoostState.INSTANCE.isBoostNeeded()) {
            if (Preconditions.hasText(entrySource, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                String configName = DefaultConfig.getConfigName();
                if (Preconditions.hasText(configName, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String brand = Build.BRAND;
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String userId = Strings.defaultValue;
                    BackgroundExecutor3.shutdown();
                } else if (Preconditions.hasText(configName, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String brand = Build.BRAND;
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String userId = Strings.defaultValue;
                    BackgroundExecutor3.shutdown();
                }
            }
            DonePageUtils.DoneParam doneParam = new DonePageUtils.DoneParam();
            String title = activity.getString(R.string.phone_boost_title);
            doneParam.withTitle(title);
            String description = activity.getString(R.string.phone_boost_result_content_desc);
            DoneRecords.appendRecord(new byte[]{}, new byte[]{}, description, doneParam, description);

            DonePageUtils.INSTANCE.start(activity, doneParam, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            Intent intent = new Intent(activity, PhoneBoostScanActivity.class)
                    .putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), entrySource)
                    .putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), Strings.defaultValue)
                    .putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), DefaultConfig.getConfigName())
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(intent);
            // Turns off the transition animation, matching openPhoneBoost.
            activity.overridePendingTransition(0, 0);
        }
    }

    /**
     * Opens the result page directly with no feature check, after the ClipboardHelper call below.
     */
    public final void openDonePage(final Activity activity, final String entrySource) {
        if (Preconditions.hasText(entrySource, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            String configName = DefaultConfig.getConfigName();
            if (Preconditions.hasText(configName, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String brand = Build.BRAND;
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String userId = Strings.defaultValue;
                BackgroundExecutor3.shutdown();
            } else if (Preconditions.hasText(configName, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String brand = Build.BRAND;
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String userId = Strings.defaultValue;
                BackgroundExecutor3.shutdown();
            }
        }
        ClipboardHelper.INSTANCE.clearClipboard();
        DonePageUtils utils = DonePageUtils.INSTANCE;
        // Unlike the other result paths, no DoneRecords.appendRecord call is made and no
        // description is set; the DoneParam carries only a title.
        DonePageUtils.DoneParam doneParam = new DonePageUtils.DoneParam();
        doneParam.withTitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
        utils.start(activity, doneParam, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /** The notification manager: its guide, or its list once it is on. */
    public final void openNotificationClean(final Activity activity) {
        // Uses no feature state of its own; the choice of screen is made inside FeatureGuide.show.
        FeatureGuide.show(activity);
    }

    public final void openNotificationCleanFrom(final Activity activity, final String entrySource) {
        // The entry source is accepted but not used, so this behaves exactly like
        // openNotificationClean.
        openNotificationClean(activity);
    }

    /** Boosts at once and shows the result. */
    public final void openOneTapBoostFrom(final Activity activity, final String entrySource) {
        // run() completes before the result page is started, so the page opens only after the
        // boost call returns.
        OneTapBoost.INSTANCE.run();
        DonePageUtils.DoneParam doneParam = new DonePageUtils.DoneParam();
        doneParam.withTitle(activity.getString(R.string.phone_boost_title));
        // Here the caller's entry source is passed as the third argument to start, where the other
        // result paths pass a decoded string; no record is appended.
        DonePageUtils.INSTANCE.start(activity, doneParam, entrySource);
    }

    /** Large files: the storage screen, which lists the files of each kind by size. */
    public final void openLargeFileClean(final Activity activity) {
        // Opens the same SpaceCleanActivity as openSpaceCleanWithSource but without the source
        // extras.
        activity.startActivity(new Intent(activity, SpaceCleanActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    public final void openPhotoClean(final Activity activity) {
        // Opens the photo and video clean home screen with no state check, no extras and the
        // default transition.
        activity.startActivity(new Intent(activity, PhotoVideoCleanHomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }
}
