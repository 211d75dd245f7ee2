/*
 * Sends an Activity to one of the app's feature screens, chosen by a string action extra in the
 * launch Intent. handleIntent reads that action and narrows it with a switch on its hashCode, then
 * confirms it with equals. For most features it picks one of three paths from two boolean extras.
 * A notification click bumps a per-feature counter in NotificationClickStats.prefs and cancels
 * that feature's notification before opening the feature with a source string; a second flagged
 * entry opens it with a different source string; a plain launch opens it with no source. After the
 * switch, two extras are removed from the Intent.
 */
package com.quarivik.supercleaner.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import com.oh.app.modules.antivirus.AntiVirusScanActivity;
import com.oh.app.modules.applock.guide.GuideAppLockActivity;
import com.oh.app.modules.applock.main.AppLockHomeActivity;
import com.oh.app.modules.callassistant.blocked.BlockHistoryActivity;
import com.oh.app.modules.donepage.DonePageUtils;
import com.oh.app.modules.spaceclean.SpaceCleanActivity;
import com.oh.app.modules.wifisecurity.WifiSecurityScanActivity;

/**
 * Only static behaviour lives here. Nothing in this class creates an instance, and all dispatch
 * runs through the static handleIntent.
 */
public final class ShortcutIntentHandler {
    /**
     * Declared as null and never assigned in this class, so any code reading it gets null.
     * handleIntent is static and does not read it.
     */
    public static final ShortcutIntentHandler INSTANCE = null;

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * The caller passes the Activity that starts the next screen and the Intent whose extras
     * choose it. Nothing is returned. The effects are screens started, preference counters
     * written, notifications cancelled and extras removed from the passed-in Intent, which is
     * changed in place and not copied.
     */
    public static final void handleIntent(Activity activity, Intent intent) {
        Preconditions.checkNotNull(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(intent, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // getStringExtra gives null when the extra is absent or not a String. A null action skips
        // the whole switch but still reaches the extra removal after it.
        String action = intent.getStringExtra(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        if (action != null) {
            // Each case matches on action.hashCode() and then checks again with equals, because
            // two different strings can share a hash. When the hash matches but equals fails, the
            // case breaks out having done nothing, the same outcome as the default case.
            switch (action.hashCode()) {
                case -1822989053:
                    {
                        if (!action.equals(StringDecoder.decode(new byte[]{},
                                new byte[]{}))) {
                            break;
                        }
                        // Both flagged branches below set navigator and source, and the single
                        // call after the if/else uses them. The plain path breaks out before that
                        // call, so neither needs a starting value.
                        FeatureNavigator navigator;
                        String source;
                        // This first boolean extra, default false, marks a launch from a
                        // notification. It is tested before the second flag, so when both are true
                        // only this branch runs. For example, true and true ends in the
                        // notification path with its counter bump, and the second flag is never
                        // read.
                        if (intent.getBooleanExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), false)) {
                            // Opened from a notification: dismiss it and count the click.
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            String brand = Build.BRAND;
                            StringDecoder.decode(new byte[]{},
                                    new byte[]{});
                            String fileName = NotificationClickStats.FILE_NAME;
                            EventReporter.prepare();
                            // Read-modify-write of a per-feature click counter. A missing key
                            // reads as 0, so the first notification click stores 1 and the next
                            // stores 2. Each feature case uses its own key, so counts for
                            // different features never mix.
                            int count = NotificationClickStats.prefs.getInt(NotificationClickStats.KEY_SPACE_CLEAN_CLICKS, 0) + 1;
                            NotificationClickStats.prefs.putInt(NotificationClickStats.KEY_SPACE_CLEAN_CLICKS, count);
                            // The counter is written before this cancel, and both happen before
                            // any navigation. Each feature case passes a different id to cancel,
                            // so a case copied without changing its id would dismiss another
                            // feature's notification.
                            new NotificationHelper(activity).cancel(860504);
                            navigator = FeatureNavigator.INSTANCE;
                            source = StringDecoder.decode(new byte[]{},
                                    new byte[]{});
                        } else {
                            // This second boolean extra is read only when the notification flag is
                            // false. When it is also false, the launch is plain: the screen opens
                            // directly, with no source string and no counting.
                            if (!intent.getBooleanExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), false)) {
                                Preconditions.checkNotNull(activity,
                                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                                // With CLEAR_TOP and SINGLE_TOP together, Android reuses an
                                // existing SpaceCleanActivity instead of stacking a second copy.
                                // Any activities above it in the task are cleared first.
                                Intent launchIntent = new Intent(activity, SpaceCleanActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                Preconditions.checkNotNullValue(launchIntent,
                                        StringDecoder.decode(new byte[]{},
                                        new byte[]{}));
                                activity.startActivity(launchIntent);
                                if (DonePageUtils.INSTANCE == null) {
                                    throw null;
                                }
                                break;
                            }
                            navigator = FeatureNavigator.INSTANCE;
                            source = StringDecoder.decode(new byte[]{},
                                    new byte[]{});
                        }
                        // The two flagged branches meet here and differ only in the source value
                        // they pass. A notification click and the other flagged entry therefore
                        // reach the same method but with different source strings.
                        navigator.openSpaceCleanWithSource(activity, source);
                        break;
                    }
                // Notification clean has the same three-way layout as the case above, with its own
                // counter key and cancel id. Its plain path hands off to
                // FeatureNavigator.openNotificationClean instead of building an Intent here.
                case -1537940312:
                    {
                        if (!action.equals(StringDecoder.decode(new byte[]{},
                                new byte[]{}))) {
                            break;
                        }
                        FeatureNavigator navigator;
                        String source;
                        if (intent.getBooleanExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), false)) {
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            StringDecoder.decode(new byte[]{},
                                    new byte[]{});
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            String brand = Build.BRAND;
                            StringDecoder.decode(new byte[]{},
                                    new byte[]{});
                            String fileName = NotificationClickStats.FILE_NAME;
                            EventReporter.prepare();
                            // Same counting rule with this feature's key: a stored 4 becomes 5 on
                            // this click.
                            int count = NotificationClickStats.prefs.getInt(NotificationClickStats.KEY_NOTIFICATION_CLEAN_CLICKS, 0) + 1;
                            NotificationClickStats.prefs.putInt(NotificationClickStats.KEY_NOTIFICATION_CLEAN_CLICKS, count);
                            new NotificationHelper(activity).cancel(860507);
                            navigator = FeatureNavigator.INSTANCE;
                            source = StringDecoder.decode(new byte[]{},
                                    new byte[]{});
                        } else {
                            if (!intent.getBooleanExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), false)) {
                                FeatureNavigator.INSTANCE.openNotificationClean(activity);
                                break;
                            }
                            navigator = FeatureNavigator.INSTANCE;
                            source = StringDecoder.decode(new byte[]{},
                                    new byte[]{});
                        }
                        // Both flagged entries for notification clean go through
                        // openNotificationCleanFrom. Only the source string tells them apart.
                        navigator.openNotificationCleanFrom(activity, source);
                        break;
                    }
                // Phone boost follows the same pattern. Its plain path goes through
                // PhoneBoostLauncher.start rather than FeatureNavigator, and its notification path
                // cancels its own id.
                case -890866744:
                    {
                        if (!action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            break;
                        }
                        FeatureNavigator navigator;
                        String source;
                        if (intent.getBooleanExtra(StringDecoder.decode(new byte[]{},
                                new byte[]{}), false)) {
                            StringDecoder.decode(new byte[]{},
                                    new byte[]{});
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            String brand = Build.BRAND;
                            StringDecoder.decode(new byte[]{},
                                    new byte[]{});
                            String fileName = NotificationClickStats.FILE_NAME;
                            EventReporter.prepare();
                            int count = NotificationClickStats.prefs.getInt(NotificationClickStats.KEY_PHONE_BOOST_CLICKS, 0) + 1;
                            NotificationClickStats.prefs.putInt(NotificationClickStats.KEY_PHONE_BOOST_CLICKS, count);
                            new NotificationHelper(activity).cancel(860502);
                            navigator = FeatureNavigator.INSTANCE;
                            source = StringDecoder.decode(new byte[]{},
                                    new byte[]{});
                        } else {
                            if (!intent.getBooleanExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    false)) {
                                Preconditions.checkNotNull(activity,
                                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                                // The plain phone-boost launch starts here with the given activity
                                // and passes no source string.
                                PhoneBoostLauncher.INSTANCE.start(activity);
                                if (DonePageUtils.INSTANCE == null) {
                                    throw null;
                                }
                                break;
                            }
                            navigator = FeatureNavigator.INSTANCE;
                            source = StringDecoder.decode(new byte[]{},
                                    new byte[]{});
                        }
                        // Both flagged phone-boost entries end here, each with the source string
                        // chosen in its branch.
                        navigator.openPhoneBoostWithSource(activity, source);
                        break;
                    }
                // Junk clean uses the same three paths. Its notification branch counts under
                // KEY_JUNK_CLEAN_CLICKS and cancels its own id. Its plain branch calls
                // openJunkClean without a source.
                case -887595327:
                    {
                        if (!action.equals(StringDecoder.decode(new byte[]{},
                                new byte[]{}))) {
                            break;
                        }
                        FeatureNavigator navigator;
                        String source;
                        if (intent.getBooleanExtra(StringDecoder.decode(new byte[]{},
                                new byte[]{}), false)) {
                            StringDecoder.decode(new byte[]{},
                                    new byte[]{});
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            String brand = Build.BRAND;
                            StringDecoder.decode(new byte[]{},
                                    new byte[]{});
                            String fileName = NotificationClickStats.FILE_NAME;
                            EventReporter.prepare();
                            int count = NotificationClickStats.prefs.getInt(NotificationClickStats.KEY_JUNK_CLEAN_CLICKS, 0) + 1;
                            NotificationClickStats.prefs.putInt(NotificationClickStats.KEY_JUNK_CLEAN_CLICKS, count);
                            new NotificationHelper(activity).cancel(860501);
                            navigator = FeatureNavigator.INSTANCE;
                            source = StringDecoder.decode(new byte[]{},
                                    new byte[]{});
                        } else {
                            if (!intent.getBooleanExtra(StringDecoder.decode(new byte[]{},
                                    new byte[]{}), false)) {
                                FeatureNavigator.INSTANCE.openJunkClean(activity);
                                break;
                            }
                            navigator = FeatureNavigator.INSTANCE;
                            source = StringDecoder.decode(new byte[]{},
                                    new byte[]{});
                        }
                        // A notification click and the second flagged entry both arrive here. Only
                        // the source string set in the branch above differs between them.
                        navigator.openJunkCleanWithSource(activity, source);
                        break;
                    }
                // This action has no flag handling and no counter. On every match it shows
                // FeatureGuide over the activity and then logs one event through EventReporter, in
                // that order.
                case -839486876:
                    if (!action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        break;
                    }
                    FeatureGuide.show(activity);
                    EventReporter.logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    break;
                // Battery saver uses the same three-path layout. Its notification branch writes
                // KEY_BATTERY_SAVER_CLICKS and cancels its own id before navigating.
                case -431309474:
                    {
                        if (!action.equals(StringDecoder.decode(new byte[]{},
                                new byte[]{}))) {
                            break;
                        }
                        FeatureNavigator navigator;
                        String source;
                        if (intent.getBooleanExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), false)) {
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            String brand = Build.BRAND;
                            StringDecoder.decode(new byte[]{},
                                    new byte[]{});
                            String fileName = NotificationClickStats.FILE_NAME;
                            EventReporter.prepare();
                            int count = NotificationClickStats.prefs.getInt(NotificationClickStats.KEY_BATTERY_SAVER_CLICKS, 0) + 1;
                            NotificationClickStats.prefs.putInt(NotificationClickStats.KEY_BATTERY_SAVER_CLICKS, count);
                            new NotificationHelper(activity).cancel(860506);
                            navigator = FeatureNavigator.INSTANCE;
                            source = StringDecoder.decode(new byte[]{},
                                    new byte[]{});
                        } else {
                            if (!intent.getBooleanExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), false)) {
                                // The plain battery-saver launch, reached only when both boolean
                                // extras are false.
                                FeatureNavigator.INSTANCE.openBatterySaver(activity);
                                break;
                            }
                            navigator = FeatureNavigator.INSTANCE;
                            source = StringDecoder.decode(new byte[]{},
                                    new byte[]{});
                        }
                        navigator.openBatterySaverWithSource(activity, source);
                        break;
                    }
                // Anti-virus uses the same three-path layout. Its plain path builds the scan
                // Intent inline with the reuse flags instead of going through FeatureNavigator.
                case -95324997:
                    {
                        if (!action.equals(StringDecoder.decode(new byte[]{},
                                new byte[]{}))) {
                            break;
                        }
                        FeatureNavigator navigator;
                        String source;
                        if (intent.getBooleanExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), false)) {
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            String brand = Build.BRAND;
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            String fileName = NotificationClickStats.FILE_NAME;
                            EventReporter.prepare();
                            int count = NotificationClickStats.prefs.getInt(NotificationClickStats.KEY_ANTI_VIRUS_CLICKS, 0) + 1;
                            NotificationClickStats.prefs.putInt(NotificationClickStats.KEY_ANTI_VIRUS_CLICKS, count);
                            new NotificationHelper(activity).cancel(860505);
                            navigator = FeatureNavigator.INSTANCE;
                            source = StringDecoder.decode(new byte[]{},
                                    new byte[]{});
                        } else {
                            if (!intent.getBooleanExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), false)) {
                                Preconditions.checkNotNull(activity,
                                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                                // CLEAR_TOP with SINGLE_TOP reuses an anti-virus scan screen
                                // already in the task instead of opening a duplicate.
                                activity.startActivity(new Intent(activity, AntiVirusScanActivity.class)
                                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                                if (DonePageUtils.INSTANCE == null) {
                                    throw null;
                                }
                                break;
                            }
                            navigator = FeatureNavigator.INSTANCE;
                            source = StringDecoder.decode(new byte[]{},
                                    new byte[]{});
                        }
                        // Both flagged anti-virus entries end here with their own source strings.
                        navigator.openAntiVirusWithSource(activity, source);
                        break;
                    }
                // Call-block history opens on every match. The boolean extra here only decides
                // whether a notification is also cancelled after the activity start. No click
                // counter is kept for this action.
                case 47764308:
                    if (!action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        break;
                    }
                    activity.startActivity(new Intent(activity, BlockHistoryActivity.class));
                    if (intent.getBooleanExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            false)) {
                        // Cancelled only when the flag is true. When it is false, this action
                        // starts the history screen and leaves any notification in place.
                        new NotificationHelper(activity).cancel(860102);
                    }
                    break;
                // CPU cooler uses the same three paths. It counts under KEY_CPU_COOLER_CLICKS and
                // cancels its own id when opened from a notification, and uses openCpuCooler for a
                // plain launch.
                case 142608117:
                    {
                        if (!action.equals(StringDecoder.decode(new byte[]{},
                                new byte[]{}))) {
                            break;
                        }
                        FeatureNavigator navigator;
                        String source;
                        if (intent.getBooleanExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), false)) {
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            String brand = Build.BRAND;
                            StringDecoder.decode(new byte[]{},
                                    new byte[]{});
                            String fileName = NotificationClickStats.FILE_NAME;
                            EventReporter.prepare();
                            int count = NotificationClickStats.prefs.getInt(NotificationClickStats.KEY_CPU_COOLER_CLICKS, 0) + 1;
                            NotificationClickStats.prefs.putInt(NotificationClickStats.KEY_CPU_COOLER_CLICKS, count);
                            new NotificationHelper(activity).cancel(860503);
                            navigator = FeatureNavigator.INSTANCE;
                            source = StringDecoder.decode(new byte[]{},
                                    new byte[]{});
                        } else {
                            if (!intent.getBooleanExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), false)) {
                                FeatureNavigator.INSTANCE.openCpuCooler(activity);
                                break;
                            }
                            navigator = FeatureNavigator.INSTANCE;
                            source = StringDecoder.decode(new byte[]{},
                                    new byte[]{});
                        }
                        // The single call shared by both flagged CPU cooler entries.
                        navigator.openCpuCoolerWithSource(activity, source);
                        break;
                    }
                // Wi-Fi security ignores both boolean extras. Every match starts the scan activity
                // with the reuse flags, and it has no counter or notification handling.
                case 284031381:
                    {
                        if (!action.equals(StringDecoder.decode(new byte[]{},
                                new byte[]{}))) {
                            break;
                        }
                        Preconditions.checkNotNull(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // The same CLEAR_TOP and SINGLE_TOP pair as the other directly built
                        // Intents, so a scan screen already in the task is reused.
                        Intent launchIntent = new Intent(activity, WifiSecurityScanActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        Preconditions.checkNotNullValue(launchIntent,
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        activity.startActivity(launchIntent);
                        if (DonePageUtils.INSTANCE == null) {
                            throw null;
                        }
                        break;
                    }
                // One-tap boost uses the same three paths. Its plain path is the only one that
                // does the work right here instead of opening a feature screen first.
                case 403570038:
                    {
                        if (!action.equals(StringDecoder.decode(new byte[]{},
                                new byte[]{}))) {
                            break;
                        }
                        FeatureNavigator navigator;
                        String source;
                        if (intent.getBooleanExtra(StringDecoder.decode(new byte[]{},
                                new byte[]{}), false)) {
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            String brand = Build.BRAND;
                            StringDecoder.decode(new byte[]{},
                                    new byte[]{});
                            String fileName = NotificationClickStats.FILE_NAME;
                            EventReporter.prepare();
                            int count = NotificationClickStats.prefs.getInt(NotificationClickStats.KEY_ONE_TAP_BOOST_CLICKS, 0) + 1;
                            NotificationClickStats.prefs.putInt(NotificationClickStats.KEY_ONE_TAP_BOOST_CLICKS, count);
                            new NotificationHelper(activity).cancel(860509);
                            navigator = FeatureNavigator.INSTANCE;
                            source = StringDecoder.decode(new byte[]{},
                                    new byte[]{});
                        } else {
                            if (!intent.getBooleanExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), false)) {
                                Preconditions.checkNotNull(activity,
                                        StringDecoder.decode(new byte[]{},
                                        new byte[]{}));
                                // run() is called before any screen is started, so the boost is
                                // triggered first and the done page comes after it.
                                OneTapBoost.INSTANCE.run();
                                DonePageUtils utils = DonePageUtils.INSTANCE;
                                // A fresh DoneParam is built for each launch and given a title
                                // before it is passed to start together with one more string.
                                DonePageUtils.DoneParam param = new DonePageUtils.DoneParam();
                                param.withTitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                utils.start(activity, param,
                                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                                break;
                            }
                            navigator = FeatureNavigator.INSTANCE;
                            source = StringDecoder.decode(new byte[]{},
                                    new byte[]{});
                        }
                        // Both flagged one-tap boost entries end here, each carrying the source
                        // string chosen in its branch.
                        navigator.openOneTapBoostFrom(activity, source);
                        break;
                    }
                // App lock uses the same three paths. Its notification branch counts under
                // KEY_APP_LOCK_CLICKS and cancels its own id.
                case 870470348:
                    {
                        if (!action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            break;
                        }
                        FeatureNavigator navigator;
                        String source;
                        if (intent.getBooleanExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), false)) {
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            String brand = Build.BRAND;
                            StringDecoder.decode(new byte[]{},
                                    new byte[]{});
                            String fileName = NotificationClickStats.FILE_NAME;
                            EventReporter.prepare();
                            int count = NotificationClickStats.prefs.getInt(NotificationClickStats.KEY_APP_LOCK_CLICKS, 0) + 1;
                            NotificationClickStats.prefs.putInt(NotificationClickStats.KEY_APP_LOCK_CLICKS, count);
                            new NotificationHelper(activity).cancel(860508);
                            navigator = FeatureNavigator.INSTANCE;
                            source = StringDecoder.decode(new byte[]{},
                                    new byte[]{});
                        } else {
                            // On a plain launch, HistoryStore.isRetryPending() picks the target
                            // activity. Whichever it picks gets the same reuse flags.
                            if (!intent.getBooleanExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), false)) {
                                Preconditions.checkNotNull(activity,
                                        StringDecoder.decode(new byte[]{},
                                        new byte[]{}));
                                // Go straight to the lock home once app lock is set up, otherwise to the guide.
                                activity.startActivity((HistoryStore.isRetryPending() ? new Intent(activity, AppLockHomeActivity.class)
                                        : new Intent(activity, GuideAppLockActivity.class)).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                                break;
                            }
                            navigator = FeatureNavigator.INSTANCE;
                            source = StringDecoder.decode(new byte[]{}, new byte[]{});
                        }
                        // The single call shared by both flagged app-lock entries.
                        navigator.openAppLockWithSource(activity, source);
                        break;
                    }
                // Large-file clean and photo clean have no flag handling, no counters and no
                // launch flags set here. FeatureNavigator alone decides how each screen opens.
                case 1218376714:
                    if (!action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        break;
                    }
                    FeatureNavigator.INSTANCE.openLargeFileClean(activity);
                    break;
                case 1257508873:
                    if (!action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        break;
                    }
                    FeatureNavigator.INSTANCE.openPhotoClean(activity);
                    break;
                // Any action with no matching case ends here and changes nothing beyond the extra
                // removal below.
                default:
                    break;
            }
        }
        // Runs after the switch for every action, including null, unknown and hash-colliding ones.
        // It removes two extras from the caller's Intent, so a later call with this same Intent
        // object no longer finds them.
        intent.removeExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.removeExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
