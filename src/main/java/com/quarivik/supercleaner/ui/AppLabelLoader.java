/*
 * Resolves package names to application labels through the package manager of the application
 * context. Each resolved label is kept in a static map, so later lookups for that name skip the
 * package manager. The context and package manager are fetched once, when the class initialises,
 * so the application context must already be set before first use.
 */
package com.quarivik.supercleaner.ui;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.HashMap;

public final class AppLabelLoader {
    public static final AppLabelLoader instance = new AppLabelLoader();
    public static final PackageManager packageManager;
    public static final HashMap<String, String> labelCache;

    static {
        Context context = AppContext.context;
        Preconditions.checkNotNullExpressionValue(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        PackageManager packageManager2 = context.getPackageManager();
        Preconditions.checkNotNullExpressionValue(packageManager2, StringDecoder.decode(new byte[]{}, new byte[]{}));
        packageManager = packageManager2;
        labelCache = new HashMap<>();
    }

    public final String getAppLabel(String packageName) {
        Preconditions.checkNotNullParameter(packageName, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // An empty name returns an empty label without a lookup, and nothing is cached for it.
        if (packageName.length() == 0) {
            return "";
        }
        if (labelCache.containsKey(packageName)) {
            Object cachedLabel = labelCache.get(packageName);
            Preconditions.checkNotNull(cachedLabel);
            Preconditions.checkNotNullExpressionValue(cachedLabel, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return (String) cachedLabel;
        }
        // Failed lookups are not cached, so a package that cannot be found is queried again on
        // each call.
        try {
            String label = packageManager.getApplicationInfo(packageName, 0).loadLabel(packageManager).toString();
            labelCache.put(packageName, label);
            return label;
        } catch (Throwable e) {
            // Package not found or label not loadable: fall back to an empty label
            return "";
        }
    }
}
