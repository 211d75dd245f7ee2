package com.quarivik.supercleaner.ui;

import android.content.Intent;

import com.oh.app.modules.gameboost.GameBoostActivity;

import java.util.TimerTask;

/**
 * While the user is in the settings to allow shortcuts, checks each second whether it is allowed now and
 * brings the game boost screen back, which then asks for the shortcut.
 */
public final class BoostTimerTask extends TimerTask {
    public final GameBoostActivity activity;

    public BoostTimerTask(GameBoostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (ShortcutStatusManager.INSTANCE.getStatus(activity) == 0) {
            cancel();
            activity.startActivity(new Intent(activity, GameBoostActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
