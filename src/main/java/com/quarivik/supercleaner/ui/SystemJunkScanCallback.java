package com.quarivik.supercleaner.ui;

import com.oh.clean.data.AppJunkInfo;

// Collects the app cache folders the clean service finds into the cache junk, the list whose paths the clean deletes.
public final class SystemJunkScanCallback implements CallbackDispatcher.ResultListener {

    @Override
    public void onJunkInfo(AppJunkInfo info) {
        Preconditions.checkNotNull(info, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (info.fileSize == 0L) {
            return;
        }
        JunkCleanManager.cacheJunkList.add(info);
        JunkCleanManager.pendingBytes.addAndGet(info.fileSize);
        JunkCleanManager.INSTANCE.maybeNotifyProgress();
    }

    @Override
    public void onFinished() {
        JunkCleanManager.notifiedDone = true;
        JunkCleanManager.onItemFinished(JunkCleanManager.INSTANCE, 1);
    }
}
