package com.quarivik.supercleaner.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.telecom.TelecomManager;
import android.text.TextUtils;
import android.util.Log;

import com.oh.app.modules.callassistant.data.BlackListData;
import com.oh.app.modules.callassistant.data.BlockedData;
import com.oh.app.modules.callassistant.report.CallReportActivity;

/**
 * What the call assistant does with a call: blocks it and keeps it in the blocked calls, shows the report
 * after a call, and dials or saves a number from its screens.
 */
public final class CallLogger {

    public static final CallLogger INSTANCE = new CallLogger();

    private static final String TAG = "CallLogger";

    private CallLogger() {
    }

    /** The contact name of a number, or null when it is no contact (or the contacts can't be read). */
    public static String findContactName(Context context, String number) {
        try {
            return lookupContactName(context, number);
        } catch (RuntimeException e) {
            Log.w(TAG, "contact lookup failed", e);
        }
        return null;
    }

    /** The contact name of a number, or null when it is no contact; throws when the contacts can't be read. */
    private static String lookupContactName(Context context, String number) {
        if (TextUtils.isEmpty(number)) {
            return null;
        }
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String name = cursor.getString(0);
                return name != null ? name : "";
            }
        }
        return null;
    }

    /** A ringing number that is not on the blacklist is blocked when it is no contact. */
    public static void checkIncomingNumber(String number) {
        String name;
        try {
            name = lookupContactName(AppContext.context, number);
        } catch (RuntimeException e) {
            Log.w(TAG, "contact lookup failed", e);
            return;
        }
        if (name == null) {
            INSTANCE.rejectCall(number);
        }
    }

    /** Ends the ringing call and adds it to the blocked calls. */
    public void rejectCall(String number) {
        Context context = AppContext.context;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
            try {
                if (telecomManager != null) {
                    telecomManager.endCall();
                }
            } catch (SecurityException e) {
                Log.w(TAG, "no permission to end the call", e);
            }
        }
        String label = null;
        for (BlackListData.Item item : CallSettings.INSTANCE.getBlackList()) {
            if (TextUtils.equals(item.number, number)) {
                label = item.label;
                break;
            }
        }
        if (TextUtils.isEmpty(label)) {
            label = findContactName(context, number);
        }
        CallSettings.INSTANCE.addBlockedItem(new BlockedData.Item(number, label != null ? label : "",
                System.currentTimeMillis()));
    }

    /** Shows the report of a call that just ended. */
    public static void recordCall(String number, boolean incoming, long startTime) {
        Context context = AppContext.context;
        String name = findContactName(context, number);
        Intent intent = new Intent(context, CallReportActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(CallReportActivity.EXTRA_NAME, name != null ? name : "");
        intent.putExtra(CallReportActivity.EXTRA_PHONE_NUMBER, number);
        intent.putExtra(CallReportActivity.EXTRA_TIME, startTime);
        intent.putExtra(CallReportActivity.EXTRA_IS_INCOMING, incoming);
        intent.putExtra(CallReportActivity.EXTRA_IS_BLOCKED, CallSettings.INSTANCE.isBlackListed(number));
        context.startActivity(intent);
    }

    /** Opens the dialer on the number. */
    public void logCall(Context context, String number) {
        startActivity(context, new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", number, null)));
    }

    /** Opens the contacts app to save the number as a new contact. */
    public void logBlocked(Context context, String number) {
        Intent intent = new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI);
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, number);
        startActivity(context, intent);
    }

    private static void startActivity(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no app for " + intent.getAction(), e);
        }
    }
}
