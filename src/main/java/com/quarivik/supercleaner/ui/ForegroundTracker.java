/*
 * Tracks whether any activity implementing PlaceholderMarker is started and announces changes
 * through broadcasts limited to this app's package. A started counter rises in onActivityStarted
 * and falls in onActivityStopped. The first start sends one broadcast and bumps a launch count
 * kept in Preferences, while reaching zero schedules a BackgroundCheckTask after ten seconds.
 * sendBroadcastIfBackground sends a second broadcast only while foregroundSent is set and the
 * counter is zero, and it clears the flag so the cycle can repeat. A one-second check also runs
 * when the last stopped activity is destroyed or when a matching broadcast arrives.
 */
package com.quarivik.supercleaner.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

public class ForegroundTracker {

    public static final String ACTION_FOREGROUND = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    /**
     * Preference file and key under which the launch count is read and written on each first
     * start.
     */
    public static final String PREFS_NAME = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    public static final String KEY_LAUNCH_COUNT = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    /**
     * Created lazily with double-checked locking, and volatile so threads reading without the lock
     * see a fully constructed tracker.
     */
    @SuppressLint("StaticFieldLeak")
    public static volatile ForegroundTracker instance = null;

    /**
     * The first call must happen on a thread with a Looper, because the constructor builds a
     * Handler bound to the calling thread and registers lifecycle callbacks there. Every later
     * call returns that same instance.
     */
    public static ForegroundTracker getInstance() {
        if (instance == null) {
            synchronized (ForegroundTracker.class) {
                if (instance == null) {
                    instance = new ForegroundTracker();
                }
            }
        }
        return instance;
    }

    /**
     * Every delayed check is posted here, so it runs on the thread that created the tracker.
     */
    public final Handler handler = new Handler();

    /**
     * Set when the first-start broadcast goes out and cleared by sendBroadcastIfBackground, so
     * each foreground announcement is matched by at most one later broadcast.
     */
    public boolean foregroundSent = false;
    /**
     * The last tracked activity that stopped, cleared whenever a tracked activity starts.
     * Destroying it therefore triggers a check only if nothing restarted in between.
     */
    public Activity currentActivity = null;
    public int startedCount = 0;
    /**
     * Copy of the stored launch count after the latest first start; -1 until then.
     */
    public int launchCount = -1;

    public ForegroundTracker() {
        AppContext.application.registerActivityLifecycleCallbacks(
                new Application.ActivityLifecycleCallbacks() {
                    @Override
                    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    }

                    @Override
                    public void onActivityStarted(Activity act) {
                        // Activities that do not implement PlaceholderMarker are ignored and never
                        // touch the counter.
                        if (!(act instanceof PlaceholderMarker)) {
                            return;
                        }
                        currentActivity = null;
                        StringDecoder.decode(new byte[]{},
                                new byte[]{});
                        // The counter is incremented before the test. Example: starting A gives 1
                        // and sends; starting B gives 2 and returns. If foregroundSent is still
                        // set because no background check has fired, getting back to 1 sends
                        // nothing and leaves the launch count unchanged.
                        if (++startedCount != 1 || foregroundSent) {
                            return;
                        }

                        foregroundSent = true;
                        Preferences prefs = Preferences.Companion.
                                get(PREFS_NAME);
                        // Read, increment, write: a stored 4 becomes 5, is saved, and is copied
                        // into the field.
                        int launchCount = prefs.getInt(KEY_LAUNCH_COUNT, 0);
                        launchCount += 1;
                        prefs.putInt(KEY_LAUNCH_COUNT, launchCount);
                        ForegroundTracker.this.launchCount = launchCount;

                        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // setPackage restricts delivery to receivers inside this app.
                        intent.setPackage(AppContext.context.getPackageName());
                        AppContext.context.sendBroadcast(intent);

                        StringDecoder.decode(new byte[]{},
                                new byte[]{});
                    }

                    @Override
                    public void onActivityResumed(Activity activity) {
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                    }

                    @Override
                    public void onActivityStopped(Activity act) {
                        if (!(act instanceof PlaceholderMarker)) {
                            return;
                        }
                        // Remembered so onActivityDestroyed can recognise this activity if it is
                        // destroyed while stopped.
                        currentActivity = act;
                        StringDecoder.decode(new byte[]{},
                                new byte[]{});
                        // Only the stop that takes the counter from 1 to 0 schedules a check. With
                        // two started, the first stop leaves 1 and returns.
                        if (--startedCount != 0) {
                            return;
                        }

                        // 应用退到后台，延迟10秒后再执行检查
                        handler.postDelayed(new BackgroundCheckTask(ForegroundTracker.this), 10000L);
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {
                        // Compared by identity. The one-second check re-reads the counter, so a
                        // tracked start within that second turns it into a no-op.
                        if (currentActivity == activity) {
                            currentActivity = null;
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    sendBroadcastIfBackground(ForegroundTracker.this);
                                }
                            }, 1000L);
                        }
                    }
                });

        AppContext.context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (StringDecoder.decode(new byte[]{},
                        new byte[]{}).equals(intent.getAction())) {
                    // Only an intent whose extra matches the expected value schedules the
                    // one-second check; other intents with this action are ignored.
                    boolean flag = TextUtils.equals(
                            intent.getStringExtra(StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{})),
                            StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                    if (flag) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                sendBroadcastIfBackground(ForegroundTracker.this);
                            }
                        }, 1000L);
                    }
                }
            }
        }, new IntentFilter(StringDecoder.decode(new byte[]{},
                new byte[]{})));
    }

    /**
     * Reads startedCount and foregroundSent when it runs, not when it was scheduled. A check
     * posted earlier therefore does nothing if a tracked activity has started again or no
     * foreground broadcast is pending.
     */
    public static void sendBroadcastIfBackground(ForegroundTracker receiver) {
        StringDecoder.decode(new byte[]{},
                new byte[]{});

        int count = receiver.startedCount;
        // Example: a count of 1 returns at once, and so does foregroundSent being false, whether
        // the tracker never announced a start or has already sent this broadcast.
        if (!receiver.foregroundSent || count != 0) {
            return;
        }

        // 确认应用已不在前台后才发送广播
        receiver.foregroundSent = false;
        // The flag is cleared before sending. Checks arriving from the ten-second task, the
        // destroy path and the receiver therefore produce at most one broadcast.
        Intent intent = new Intent(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        intent.setPackage(AppContext.context.getPackageName());
        AppContext.context.sendBroadcast(intent);

        StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

}
