/*
 * Adds each scanned junk entry with a non-zero size to the manager's shared list, adds its size to
 * the pending byte counter and lets the manager decide whether to report progress. On failure it
 * sets the manager's finished flag and calls onItemFinished with 3.
 */
package com.quarivik.supercleaner.ui;

import com.oh.clean.data.AppJunkInfo;

/**
 * 垃圾扫瞄
 */
public final class JunkScanListener implements AppJunkCleaner.CleanListener {

    @Override
    public void onSuccess(AppJunkInfo info) {
        Preconditions.checkNotNull(info, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (info.fileSize == 0) {
            return;
        }
        JunkCleanManager.systemJunkList.add(info);
        JunkCleanManager.pendingBytes.addAndGet(info.fileSize);
        JunkCleanManager.INSTANCE.maybeNotifyProgress();
    }

    @Override
    public void onFailure() {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        JunkCleanManager.finishedFlag = true;
        JunkCleanManager.onItemFinished(JunkCleanManager.INSTANCE, 3);
    }

}
