/*
 * Ties a broadcast receiver to one host activity's lifetime so that a matching broadcast later
 * sends the app to EnterActivity. The constructor registers this object for the application's
 * activity lifecycle events and the receiver on the host activity. The receiver arms pendingEnter
 * when the intent's action and a string extra match decoded values. The next BaseDialogActivity to
 * resume disarms it and starts EnterActivity after 200 ms. Both registrations are undone when the
 * host activity is destroyed.
 */
package com.quarivik.supercleaner.ui;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;

import com.oh.app.R;
import com.oh.app.enter.EnterActivity;

public final class EnterRedirectCallbacks implements Application.ActivityLifecycleCallbacks {

    public static final String DECODED_VALUE = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public Activity activity;
    /**
     * Set by the receiver, then cleared and acted on by the next resumed BaseDialogActivity;
     * resuming any other activity leaves it set.
     */
    public boolean pendingEnter;
    public final BroadcastReceiver receiver;

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public EnterRedirectCallbacks(Activity activity) {
        super();
        Preconditions.checkNotNull(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.activity = activity;
        this.receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Preconditions.checkNotNull(context,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                // A null intent or any other action is ignored and leaves pendingEnter unchanged.
                if (intent == null) {
                    return;
                }
                if (!Preconditions.isEqual(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        intent.getAction())) {
                    return;
                }
                String extra = intent.getStringExtra(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                StringDecoder.decode(new byte[]{}, new byte[]{});
                Preconditions.checkEqual(StringDecoder.decode(new byte[]{}, new byte[]{}), extra);

                // Any one of the three decoded values arms the redirect; repeat broadcasts before
                // the next resume only set the flag again, so one launch follows.
                if (Preconditions.isEqual(StringDecoder.decode(new byte[]{}, new byte[]{}), extra) ||
                        Preconditions.isEqual(StringDecoder.decode(new byte[]{}, new byte[]{}), extra) ||
                        Preconditions.isEqual(StringDecoder.decode(new byte[]{}, new byte[]{}), extra)) {

                    pendingEnter = true;
                }
            }
        }

        ;
        // Registering on the application delivers callbacks for every activity, which is why
        // destroy and resume filter by activity.
        AppContext.application.registerActivityLifecycleCallbacks(this);
        activity.registerReceiver(receiver, new IntentFilter(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    /**
     * Called when the Activity has been destroyed.
     */
    @Override
    public void onActivityDestroyed(Activity activity) {
        // Teardown happens only when the host activity is destroyed, and the receiver is
        // unregistered from the same activity it was registered on.
        if (Preconditions.isEqual(activity, this.activity)) {
            AppContext.application.unregisterActivityLifecycleCallbacks(this);
            this.activity.unregisterReceiver(receiver);
        }
    }

    /**
     * Called when the Activity has been resumed.
     */
    @Override
    public void onActivityResumed(Activity activity) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        if (!(activity instanceof BaseDialogActivity)) return;
        if (pendingEnter){
            pendingEnter = false;
            StringDecoder.decode(new byte[]{}, new byte[]{});
            Handler handler = new Handler();
            // The flag is cleared before posting, so another resume during the 200 ms delay cannot
            // queue a second launch unless a new broadcast arrives.
            handler.postDelayed(() -> startEnterActivity(activity), 200);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }


    public static final void startEnterActivity(Activity activity) {
        Preconditions.checkNotNull(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Intent i = new Intent(activity, EnterActivity.class);
        i.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), new Intent());
        i.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        // NEW_TASK lets this start from any activity context, and SINGLE_TOP with CLEAR_TOP reuses
        // an existing EnterActivity instead of stacking another copy.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(i);
        activity.overridePendingTransition(R.anim.enter_fade_in_short, R.anim.enter_fade_out_short);
    }
}
