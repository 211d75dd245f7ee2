/*
 * Sends single values to a content provider whose URI is built from the app's package name between
 * two decoded strings. Each sender puts its value in a Bundle under KEY_INT or KEY_STRING and
 * calls CollectionUtils.callProvider with a decoded method name and a null argument. All constants
 * are set once, when the class is initialized. The static block also makes decode calls whose
 * results are discarded.
 */
package com.quarivik.supercleaner.ui;

import android.net.Uri;
import android.os.Bundle;

public final class AppUris {
    public static final String EXTRA_METHOD_A;
    public static final String EXTRA_METHOD_B;
    public static final String METHOD_PUT_INT;
    public static final String METHOD_PUT_A;
    public static final String METHOD_PUT_B;
    public static final String KEY_INT;
    public static final String KEY_STRING;
    public static final String METHOD_QUERY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String METHOD_SET_TEXT = StringDecoder.decode(new byte[]{}, new byte[]{});

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        EXTRA_METHOD_A = StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        EXTRA_METHOD_B = StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        METHOD_PUT_INT = StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        METHOD_PUT_A = StringDecoder.decode(new byte[]{}, new byte[]{});
        METHOD_PUT_B = StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        KEY_INT = StringDecoder.decode(new byte[]{}, new byte[]{});
        KEY_STRING = StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * The URI is rebuilt on every send and reads AppContext.context, so the context must be set
     * before any sender runs.
     */
    public static final Uri buildUri() {
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{})
                + AppContext.context.getPackageName()
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return uri;
    }

    /**
     * Unlike the string senders, this one catches nothing, so any exception from callProvider
     * reaches the caller.
     */
    public static final void sendInt(int value) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_INT, value);
        CollectionUtils.callProvider(buildUri(), METHOD_PUT_INT, null, bundle);
    }

    public static final void sendPrimary( String value) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_STRING, value);
        // Only a NullPointerException is caught and printed; any other exception propagates.
        try {
            CollectionUtils.callProvider(buildUri(), METHOD_PUT_A, null, bundle);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Both string senders use KEY_STRING, so the provider can tell them apart only by the method
     * name, METHOD_PUT_A or METHOD_PUT_B.
     */
    public static final void sendSecondary( String value) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_STRING, value);
        try {
            CollectionUtils.callProvider(buildUri(), METHOD_PUT_B, null, bundle);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
