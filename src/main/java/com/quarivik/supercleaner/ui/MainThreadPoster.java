/*
 * Runs a Runnable on the main thread once PermissionChecker2 reports app-ops access as allowed. A
 * message with what 10086 carries the Runnable and is re-sent every two seconds until access is
 * allowed. Message 10087 cancels that polling. post only records a tracking event and does not use
 * the handler.
 */
package com.quarivik.supercleaner.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class MainThreadPoster {
    public static final MainThreadPoster INSTANCE;
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    static {
        INSTANCE = new MainThreadPoster();
    }

    public final static MainHandler handler;
    static {
        Looper looper = Looper.getMainLooper();
        Preconditions.checkNotNull(looper, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Built in a static block after INSTANCE, so the handler is bound to the main looper when
        // the class is first used.
        handler = new MainHandler(looper);
    }

    public static final class MainHandler extends Handler {

        public MainHandler(Looper looper) {
            super(looper);
            Preconditions.checkParameterNotNull(looper, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg == null) {
                return;
            }
            switch (msg.what) {
                case 10086:
                    Runnable runnable = (Runnable) msg.obj;
                    if (runnable == null) {
                        throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    boolean allowed = PermissionChecker2.isAppOpsAllowed();
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    Preconditions.checkState(StringDecoder.decode(new byte[]{}, new byte[]{}), allowed);
                    // After the task runs, every queued callback and message on this handler is
                    // cleared, which also drops any duplicate polls.
                    if (allowed) {
                        runnable.run();
                        removeCallbacksAndMessages(null);
                        return;
                    } else {
                        // Not allowed yet: check again in two seconds
                        Message message = Message.obtain();
                        message.what = 10086;
                        message.obj = runnable;
                        sendMessageDelayed(message, 2000);
                        return;
                    }
                // Removes queued 10086 polls, stopping the retry loop; any other what value is
                // ignored.
                case 10087:
                    removeMessages(10086);
                    break;
            }
        }
    }

    /**
     * Throws on a null activity, then logs a POST event for it through EventTracker.
     */
    public static final void post(BaseDialogActivity dialogActivity) {
        Preconditions.checkParameterNotNull(dialogActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        EventTracker.INSTANCE.track(dialogActivity, EventTracker.Event.POST, null);
    }
}
