/*
 * When a broadcast arrives in the process whose name Preconditions.isSameProcess matches to the
 * package name, it reads DonePageUtils.INSTANCE, which makes sure DonePageUtils has been loaded
 * and its static fields set up.
 */
package com.oh.app.modules.donepage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quarivik.supercleaner.ui.AppContext;
import com.quarivik.supercleaner.ui.Preconditions;

public final class SessionReceiver extends BroadcastReceiver {



    @Override
	public void onReceive(Context context, Intent intent) {
        boolean process = Preconditions.isSameProcess(AppContext.currentProcessName(), AppContext.context.getPackageName());
		if (process) {
            DonePageUtils.INSTANCE.getClass();

		}
	}
}
