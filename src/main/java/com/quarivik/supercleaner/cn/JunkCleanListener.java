/*
 * Receives per-app clean results for JunkCleanManager. On success, a non-empty result is added to
 * the shared cache list and its size to the pending byte total, then a progress update is
 * requested. On failure, the manager's running flag is set and the item is reported finished with
 * code 2.
 */
package com.quarivik.supercleaner.cn;

import com.oh.clean.data.AppJunkInfo;
import com.quarivik.supercleaner.ui.AppJunkCleaner;
import com.quarivik.supercleaner.ui.JunkCleanManager;
import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.StringDecoder;

public final class JunkCleanListener implements AppJunkCleaner.CleanListener {

    @Override
    public void onSuccess(AppJunkInfo info) {
        Preconditions.checkNotNull(info, StringDecoder.decode(new byte[]{}, new byte[]{}));

        // A zero-size result is dropped: nothing is cached, counted or notified.
        if (info.fileSize == 0L) {
            return;
        }

        JunkCleanManager.cacheJunkList.add(info);

        JunkCleanManager.pendingBytes.addAndGet(info.fileSize);

        JunkCleanManager.INSTANCE.maybeNotifyProgress();
    }

    @Override
    public void onFailure() {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});

        JunkCleanManager manager = JunkCleanManager.INSTANCE;
        JunkCleanManager.workRunning = true;

        JunkCleanManager.onItemFinished(JunkCleanManager.INSTANCE, 2);
    }
}
