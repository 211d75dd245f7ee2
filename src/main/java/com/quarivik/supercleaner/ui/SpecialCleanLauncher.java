package com.quarivik.supercleaner.ui;

import android.app.Activity;
import android.content.Intent;

import com.oh.app.modules.specialclean.home.SpecialCleanActivity;

public final class SpecialCleanLauncher {
    public static final String stringConst3;
    public static final String stringConst7;
    public static final String stringConst8;
    public static final String stringConst4;
    public static final String stringConst2;
    public static final String stringConst5;
    public static final String stringConst1;
    public static final String stringConst6;
    public static final SpecialCleanLauncher INSTANCE;

    public final void launch(Activity activity) {
        Intent flags = new Intent(activity, SpecialCleanActivity.class).addFlags(603979776);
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
        stringConst3 = StringDecoder.decode(new byte[]{}, new byte[]{});
        stringConst7 = StringDecoder.decode(new byte[]{}, new byte[]{});

        stringConst8 = StringDecoder.decode(new byte[]{}, new byte[]{});
        stringConst4 = StringDecoder.decode(new byte[]{}, new byte[]{});
        stringConst2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        stringConst5 = StringDecoder.decode(new byte[]{}, new byte[]{});
        stringConst1 = StringDecoder.decode(new byte[]{}, new byte[]{});
        stringConst6 = StringDecoder.decode(new byte[]{}, new byte[]{});
        INSTANCE = new SpecialCleanLauncher();

    }
}
