package com.quarivik.supercleaner.ui;

import android.content.res.AssetManager;

/**
 * Where the animation engine finds its files: the APK's assets and the app's files folder.
 */
public final class AssetStore {
    public final AssetManager assets;
    public final String localPath;

    public AssetStore(AssetManager assets, String localPath) {
        this.assets = assets;
        this.localPath = localPath;
    }
}
