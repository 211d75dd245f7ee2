/*
 * Loads one merged key/value configuration map once per process and keeps it in values.
 * getInstance builds the single instance lazily. Its constructor reads a base map from a bundled
 * asset through DecryptingStreams with ASSET_KEY. It then overlays a map read with FILE_KEY,
 * either from a version-named file in private storage or, when that yields nothing, from a second
 * asset named inside the base map. Read failures fall back to an empty or absent map instead of
 * throwing.
 */
package com.quarivik.supercleaner.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

public class ConfigStore2 {

    /**
     * Volatile so that a thread seeing a non-null reference under double-checked locking also sees
     * the fully constructed object.
     */
    public static volatile ConfigStore2 instance;
    public static final String LOG_TAG = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String ASSET_KEY = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String FILE_KEY = StringFog.decrypt(new byte[]{}, new byte[]{});

    static {
        StringFog.decrypt(new byte[]{}, new byte[]{});
        StringFog.decrypt(new byte[]{}, new byte[]{});
        StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public final String assetName;
    public final String filePath;
    public Map<String, Object> values;

    /**
     * The outer check skips locking once the instance exists; the inner one stops two threads that
     * both saw null from each constructing it.
     */
    public static ConfigStore2 getInstance() {
        if (instance == null) {
            synchronized (ConfigStore2.class) { //保证异步处理安全操作
                if (instance == null) {
                    instance = new ConfigStore2(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            }
        }
        return instance;
    }

    public ConfigStore2(final String assetConfigMapName) {
        StringFog.decrypt(new byte[]{}, new byte[]{});
        StringFog.decrypt(new byte[]{}, new byte[]{});
        assetName = assetConfigMapName;
        File dir = AppContext.context.getDir(StringFog.decrypt(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE);
        StringBuilder fileNameBuilder = new StringBuilder().append(StringFog.decrypt(new byte[]{}, new byte[]{}));
        AppInfo.init();
        fileNameBuilder.append(AppInfo.versionName);
        // The file name ends with AppInfo.versionName, so each app version reads its own file and
        // one left by an earlier version is not picked up.
        filePath = new File(dir, HashUtils.hash(new byte[]{}, new byte[]{}, fileNameBuilder)).getPath();

        StringFog.decrypt(new byte[]{}, new byte[]{});
        System.currentTimeMillis();
        Map<String, Object> assetMap, fileMap;
        {
            try {
                StringFog.decrypt(new byte[]{}, new byte[]{});
                InputStream encryptedStream = AppContext.context.getResources().getAssets().open(assetName);
                InputStream inputStream = DecryptingStreams.openDecryptingStream(ASSET_KEY, encryptedStream);
                // On any failure, such as a missing asset or unparsable content, the base becomes
                // an empty LinkedHashMap so the merge below still has a map to write into.
                assetMap = ConfigParser.INSTANCE.parse(inputStream);
            } catch (Throwable e) {
                assetMap = new LinkedHashMap<>();
                String message = StringFog.decrypt(new byte[]{}, new byte[]{}) + e;
            }
        }
        StringFog.decrypt(new byte[]{}, new byte[]{});
        {
            try {
                File file = new File(filePath);
                if (file.exists()) {
                    InputStream encryptedStream = new FileInputStream(file);
                    InputStream inputStream = CollectionUtils.ensureBuffered(DecryptingStreams.openDecryptingStream(FILE_KEY, encryptedStream));
                    fileMap = ConfigParser.INSTANCE.parse(inputStream);
                    // An empty file map counts as absent, which sends the code down the fallback
                    // path that looks for the extra asset.
                    if (fileMap.isEmpty()) {
                        fileMap = null;
                    }
                } else {
                    fileMap = null;
                }
            } catch (Throwable e) {
                fileMap = null;
                String message = StringFog.decrypt(new byte[]{}, new byte[]{}) + e;
            }
        }
        StringFog.decrypt(new byte[]{}, new byte[]{});
        // finalMap is the same object as assetMap, so putAll writes into it and a file key
        // replaces an asset key of the same name: asset {a=1, b=2} plus file {b=3} gives {a=1,
        // b=3}.
        Map<String, Object> finalMap = assetMap;
        if (fileMap != null) {
            finalMap.putAll(fileMap);
        } else {
            StringFog.decrypt(new byte[]{}, new byte[]{});
            // The extra asset name is looked up under three nested keys. Only a non-empty string
            // is used, and that asset is read with FILE_KEY, not ASSET_KEY.
            Object object = CollectionUtils.getNestedValue(assetMap,
                    StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}));
            if (object instanceof String) {
                final String extraAssetsConfigFile = (String) object;
                if (!TextUtils.isEmpty(extraAssetsConfigFile)) {
                    try {
                        fileMap = ConfigParser.INSTANCE.parse(CollectionUtils.ensureBuffered(
                                DecryptingStreams.openDecryptingStream(
                                        FILE_KEY, AppContext.context.getResources().getAssets().open(extraAssetsConfigFile)
                                )));
                    } catch (Throwable e) {
                        fileMap = null;
                        String message = StringFog.decrypt(new byte[]{}, new byte[]{}) + e;
                    }
                }
            } else {
                fileMap = null;
            }
            if (fileMap != null) {
                finalMap.putAll(fileMap);
            }
        }
        // values is assigned only after merging, so it is never seen holding a partly merged map.
        values = finalMap;

        StringFog.decrypt(new byte[]{}, new byte[]{});
        System.currentTimeMillis();

        StringFog.decrypt(new byte[]{}, new byte[]{});
        // A new receiver is registered with the application context on every construction; its
        // handler changes no field of this store.
        AppContext.context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                StringFog.decrypt(new byte[]{}, new byte[]{});
                StringFog.decrypt(new byte[]{}, new byte[]{});
            }
        }, new IntentFilter(StringFog.decrypt(new byte[]{}, new byte[]{})));
    }

}
