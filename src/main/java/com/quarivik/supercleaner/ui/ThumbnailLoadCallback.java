package com.quarivik.supercleaner.ui;

import android.content.pm.PackageManager;

// Loads, off the main thread, the icon of the app whose files a preview group lists, then shows it on the group.
public final class ThumbnailLoadCallback implements Runnable {
    public final JunkPreviewAdapter adapter;
    public final JunkPreviewAdapter.ItemViewHolder holder;

    public ThumbnailLoadCallback(JunkPreviewAdapter adapter, JunkPreviewAdapter.ItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void run() {
        if (adapter.junkInfos.isEmpty()) {
            return;
        }
        try {
            PackageManager packageManager = adapter.context.getPackageManager();
            adapter.thumbnail = packageManager.getApplicationIcon(adapter.junkInfos.get(0).packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        adapter.handler.post(() -> JunkPreviewAdapter.showThumbnail(adapter, holder));
    }
}
