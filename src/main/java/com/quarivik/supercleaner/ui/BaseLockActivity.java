package com.quarivik.supercleaner.ui;

import android.app.Activity;
import android.content.Intent;

import com.oh.app.modules.applock.lockscreen.LockSelfActivity;

/**
 * Base of the app lock screens that only open with the password: once a password is set, the screen
 * asks for it through LockSelfActivity unless it was entered in the last minute, and closes when the
 * user backs out of the lock.
 */
public abstract class BaseLockActivity extends BaseVerifyActivity {
    public static final int REQUEST_UNLOCK = 1001;
    public static final long UNLOCK_VALID_TIME = 60 * 1000L;

    public boolean unlocking;

    @Override
    public void onStart() {
        super.onStart();
        if (!unlocking && HistoryStore.isRetryPending()
                && System.currentTimeMillis() - LockState.lockTime > UNLOCK_VALID_TIME) {
            unlocking = true;
            startActivityForResult(new Intent(this, LockSelfActivity.class), REQUEST_UNLOCK);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_UNLOCK) {
            unlocking = false;
            if (resultCode != Activity.RESULT_OK) {
                finish();
            }
        }
    }
}
