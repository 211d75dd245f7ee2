package com.oh.clean;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.quarivik.supercleaner.ui.CleanerService2;
import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.StringDecoder;

public final class CleanService extends Service {

    @Override
    public IBinder onBind(
            Intent intent) {
        Preconditions.checkNotNull(intent, StringDecoder.decode(new byte[]{}, new byte[]{}));
        CleanerService2 binder = CleanerService2.INSTANCE;
        if (binder == null) {
            throw new NullPointerException();
        }
        return binder;
    }
}
