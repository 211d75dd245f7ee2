/*
 * Handles a broadcast that names an action in a string extra: for each of nine recognised actions
 * it adds one to a stored counter kept for that action, reports a fixed event number through
 * EventReporter, and opens MainActivity through a PendingIntent. All work happens in onReceive,
 * which reads two extras, dispatches on the action, builds the launch intent in the chosen branch,
 * and sends it after the switch. The only state shared with the rest of the app is the static
 * Constants.stringTable store and AppContext.application. A missing or unrecognised action changes
 * no counter, reports nothing and launches nothing.
 */
package com.oh.app.recommendrule.notification;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.quarivik.supercleaner.ui.StringDecoder;
import com.quarivik.supercleaner.ui.AppContext;
import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.Constants;
import com.quarivik.supercleaner.ui.EventReporter;
import com.quarivik.supercleaner.ui.VariableSorter;
import com.oh.app.main.MainActivity;

/**
 * Keeps no state between broadcasts. Everything onReceive uses comes from the incoming Intent or
 * from static holders, so a new instance per broadcast behaves the same as a reused one.
 */
public final class NotificationClickReceiver extends BroadcastReceiver {

    /**
     * Set once for each receiver instance when it is constructed, from the same decode helper that
     * supplies every extra key below.
     */
    public final String extraKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Runs on the main thread for each delivered broadcast. Each branch either returns early or
     * assigns both mainIntent and pendingIntent before the shared send at the end, so the launch
     * step always has an intent ready.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // Returns before any extra is read, any counter changes or anything is reported, so a null
        // context or intent has no side effects.
        if (context == null) {
            return;
        }
        if (intent == null) {
            return;
        }
        // getStringExtra gives null when the extra is absent, so intentKey may be null when it
        // reaches the check below.
        String intentKey = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Runs for every non-null intent before the action is examined, so whatever this check
        // does also happens for broadcasts whose action later turns out to be unknown.
        Preconditions.check(StringDecoder.decode(new byte[]{}, new byte[]{}), intentKey);
        // Selects the branch. A null action skips the whole switch, so no counter, report or
        // launch takes place.
        String action = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (action != null) {
            // Left unassigned here on purpose. The compiler accepts their use after the switch
            // only because every case assigns both or returns.
            Intent mainIntent;
            PendingIntent pendingIntent;
            // Dispatches on String.hashCode() first, and each case then confirms with equals().
            // Two different strings can share a hash, and a string that matches a case hash but
            // fails equals() returns silently instead of falling into the wrong branch.
            switch (action.hashCode()) {

                // First of nine branches with the same shape: confirm the action, add one to the
                // counter stored under this branch's Constants key, report the branch's number,
                // and build a MainActivity intent whose PendingIntent request code is that same
                // number. Here the key is cachePath and the number is 860504.
                case -1822989053:
                    // Guards against a hash collision. The action must equal the decoded string
                    // exactly, otherwise nothing further happens.
                    if (!action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        return;
                    }
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String str17 = Build.BRAND;
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String str18 = Constants.defaultValue;
                    VariableSorter.shutdown();
                    int cachePathVal = 0;
                    // This is a read followed by a write. getInt falls back to 0, so the first
                    // click for this action stores 1, and a stored 4 becomes 5. The count goes up
                    // before the report and the launch, so it still rises if the launch later
                    // fails.
                    cachePathVal = Constants.stringTable.getInt(Constants.cachePath, cachePathVal);
                    Constants.stringTable.putInt(Constants.cachePath, cachePathVal + 1);
                    // Creates a new reporter from the receiver's context for each click. The
                    // numeric argument is the same value used as this branch's PendingIntent
                    // request code.
                    new EventReporter(context).report(860504);
                    // Targets the application context rather than the receiver's context, so the
                    // PendingIntent built from it does not hold on to the short-lived receiver
                    // context.
                    mainIntent = new Intent(AppContext.application, MainActivity.class);
                    // Adds a decoded string extra and a boolean set to true. MainActivity reads
                    // them under the same decoded keys, so the keys must stay in step with it.
                    mainIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    mainIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                    // FLAG_ACTIVITY_NEW_TASK is required because the start can come from a
                    // non-Activity context. CLEAR_TOP together with SINGLE_TOP reuses an existing
                    // MainActivity at the top and delivers the intent to onNewIntent instead of
                    // stacking a second copy.
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    // PendingIntent identity ignores extras, so each branch needs its own request
                    // code (860501 to 860509) to keep the branches from sharing one PendingIntent.
                    // FLAG_UPDATE_CURRENT swaps in the new extras if a match already exists, and
                    // FLAG_IMMUTABLE supplies the mutability flag that newer Android versions
                    // demand.
                    pendingIntent = PendingIntent.getActivity(AppContext.application, 860504, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    break;

                // Same steps as the first branch, using the cacheKey counter and the number 860507
                // for both the report and the request code.
                case -1537940312:
                    if (!action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        return;
                    }
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String str = Build.BRAND;
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String str2 = Constants.defaultValue;
                    VariableSorter.shutdown();
                    int cacheVal = 0;
                    cacheVal = Constants.stringTable.getInt(Constants.cacheKey, cacheVal);
                    Constants.stringTable.putInt(Constants.cacheKey, cacheVal + 1);
                    new EventReporter(context).report(860507);
                    mainIntent = new Intent(AppContext.application, MainActivity.class);
                    mainIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    mainIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    pendingIntent = PendingIntent.getActivity(AppContext.application, 860507, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    break;

                // Same steps, using the Constants.nameValue counter and 860502. The local is named
                // pathNameVal, but the key it reads and writes is nameValue.
                case -890866744:
                    if (!action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        return;
                    }
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String str3 = Build.BRAND;
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String str4 = Constants.defaultValue;
                    VariableSorter.shutdown();
                    int pathNameVal = 0;
                    pathNameVal = Constants.stringTable.getInt(Constants.nameValue, pathNameVal);
                    Constants.stringTable.putInt(Constants.nameValue, pathNameVal + 1);
                    new EventReporter(context).report(860502);
                    mainIntent = new Intent(AppContext.application, MainActivity.class);
                    mainIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    mainIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    pendingIntent = PendingIntent.getActivity(AppContext.application, 860502, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    break;

                // Same steps, using the Constants.pathName counter and 860501. The local is named
                // hostNameVal, but the key it reads and writes is pathName.
                case -887595327:
                    if (!action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        return;
                    }
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String str5 = Build.BRAND;
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String str6 = Constants.defaultValue;
                    VariableSorter.shutdown();
                    int hostNameVal = 0;
                    // Reads and writes the same key, so the update is a plain add-one on pathName.
                    // An empty store yields 1 after the first click.
                    hostNameVal = Constants.stringTable.getInt(Constants.pathName, hostNameVal);
                    Constants.stringTable.putInt(Constants.pathName, hostNameVal + 1);
                    new EventReporter(context).report(860501);
                    mainIntent = new Intent(AppContext.application, MainActivity.class);
                    mainIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    mainIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    pendingIntent = PendingIntent.getActivity(AppContext.application, 860501, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    break;

                // Same steps, using the versionKey counter and 860506 for the report and the
                // request code.
                case -431309474:
                    if (!action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        return;
                    }
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String str7 = Build.BRAND;
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String str8 = Constants.defaultValue;
                    VariableSorter.shutdown();
                    int versionVal = 0;
                    versionVal = Constants.stringTable.getInt(Constants.versionKey, versionVal);
                    Constants.stringTable.putInt(Constants.versionKey, versionVal + 1);
                    new EventReporter(context).report(860506);
                    mainIntent = new Intent(AppContext.application, MainActivity.class);
                    mainIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    mainIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    pendingIntent = PendingIntent.getActivity(AppContext.application, 860506, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    break;

                // Same steps, using the prefsName counter and 860505 for the report and the
                // request code.
                case -95324997:
                    if (!action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        return;
                    }
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String str9 = Build.BRAND;
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String str10 = Constants.defaultValue;
                    VariableSorter.shutdown();
                    int prefsNameVal = 0;
                    prefsNameVal = Constants.stringTable.getInt(Constants.prefsName, prefsNameVal);
                    Constants.stringTable.putInt(Constants.prefsName, prefsNameVal + 1);
                    new EventReporter(context).report(860505);
                    mainIntent = new Intent(AppContext.application, MainActivity.class);
                    mainIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    mainIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    pendingIntent = PendingIntent.getActivity(AppContext.application, 860505, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    break;

                // Same steps, using the hostName counter and 860503 for the report and the request
                // code.
                case 142608117:
                    if (!action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        return;
                    }
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String str11 = Build.BRAND;
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String str12 = Constants.defaultValue;
                    VariableSorter.shutdown();
                    int hostVal = 0;
                    hostVal = Constants.stringTable.getInt(Constants.hostName, hostVal);
                    Constants.stringTable.putInt(Constants.hostName, hostVal + 1);
                    new EventReporter(context).report(860503);
                    mainIntent = new Intent(AppContext.application, MainActivity.class);
                    mainIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    mainIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    pendingIntent = PendingIntent.getActivity(AppContext.application, 860503, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    break;

                // Same steps, using the tagName counter and 860509 for the report and the request
                // code.
                case 403570038:
                    if (!action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        return;
                    }
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String str13 = Build.BRAND;
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String str14 = Constants.defaultValue;
                    VariableSorter.shutdown();
                    int tagNameVal = 0;
                    tagNameVal = Constants.stringTable.getInt(Constants.tagName, tagNameVal);
                    Constants.stringTable.putInt(Constants.tagName, tagNameVal + 1);
                    new EventReporter(context).report(860509);
                    mainIntent = new Intent(AppContext.application, MainActivity.class);
                    mainIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    mainIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    pendingIntent = PendingIntent.getActivity(AppContext.application, 860509, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    break;

                // Same steps, using the keyId counter and 860508. No two branches share a report
                // number or a request code.
                case 870470348:
                    if (!action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        return;
                    }
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String str15 = Build.BRAND;
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String str16 = Constants.defaultValue;
                    VariableSorter.shutdown();
                    int keyIdVal = 0;
                    keyIdVal = Constants.stringTable.getInt(Constants.keyId, keyIdVal);
                    Constants.stringTable.putInt(Constants.keyId, keyIdVal + 1);
                    new EventReporter(context).report(860508);
                    mainIntent = new Intent(AppContext.application, MainActivity.class);
                    mainIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    mainIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    pendingIntent = PendingIntent.getActivity(AppContext.application, 860508, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    break;

                // Reached for any action whose hash matches no case. It returns before the send,
                // which is why pendingIntent never has to be assigned on this path.
                default:
                    return;
            }
            // Sending through the PendingIntent starts MainActivity on the app's behalf. If send
            // throws, for example when the PendingIntent has been cancelled, the catch starts the
            // same intent from the receiver's context. That works only because
            // FLAG_ACTIVITY_NEW_TASK was set in the branch.
            try {
                pendingIntent.send();
            } catch (Exception e) {
                // Start the activity directly when the pending intent cannot be sent
                context.startActivity(mainIntent);
            }
        }
    }
}
