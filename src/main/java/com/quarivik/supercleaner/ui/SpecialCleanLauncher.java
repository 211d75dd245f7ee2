/*
 * Opens SpecialCleanActivity from a given Activity and exposes a set of string constants plus one
 * shared INSTANCE. The static initializer fills each constant from StringDecoder.decode before
 * INSTANCE is created.
 */
package com.quarivik.supercleaner.ui;

import android.app.Activity;
import android.content.Intent;

import com.oh.app.modules.specialclean.home.SpecialCleanActivity;

public final class SpecialCleanLauncher {
    public static final String PREF_KEY_WX_JUNK_SIZE;
    public static final String PREF_KEY_SHORT_VIDEO_JUNK_SIZE;
    public static final String PREF_KEY_SHORT_VIDEO_CLEANED_SIZE;
    public static final String PREF_KEY_WX_CLEANED_SIZE;
    public static final String PREF_KEY_TOTAL_CLEANED_SIZE;
    public static final String PREF_KEY_QQ_JUNK_SIZE;
    public static final String PREF_FILE_NAME;
    public static final String PREF_KEY_QQ_CLEANED_SIZE;
    public static final SpecialCleanLauncher INSTANCE;

    public final void launch(Activity activity) {
        // CLEAR_TOP with SINGLE_TOP means that if SpecialCleanActivity is already in the task,
        // activities above it are finished and that instance receives the intent through
        // onNewIntent instead of being recreated.
        Intent flags = new Intent(activity, SpecialCleanActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The extra's key comes from StringDecoder on every launch; its value is the int 0.
        flags.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        activity.startActivity(flags);
    }

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        // Each static final must be assigned exactly once in this block; launch reads none of
        // these fields.
        PREF_KEY_WX_JUNK_SIZE = StringDecoder.decode(new byte[]{}, new byte[]{});
        PREF_KEY_SHORT_VIDEO_JUNK_SIZE = StringDecoder.decode(new byte[]{}, new byte[]{});

        PREF_KEY_SHORT_VIDEO_CLEANED_SIZE = StringDecoder.decode(new byte[]{}, new byte[]{});
        PREF_KEY_WX_CLEANED_SIZE = StringDecoder.decode(new byte[]{}, new byte[]{});
        PREF_KEY_TOTAL_CLEANED_SIZE = StringDecoder.decode(new byte[]{}, new byte[]{});
        PREF_KEY_QQ_JUNK_SIZE = StringDecoder.decode(new byte[]{}, new byte[]{});
        PREF_FILE_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
        PREF_KEY_QQ_CLEANED_SIZE = StringDecoder.decode(new byte[]{}, new byte[]{});
        // INSTANCE is assigned last, so any code that obtains it sees every constant above already
        // set.
        INSTANCE = new SpecialCleanLauncher();

    }
}
