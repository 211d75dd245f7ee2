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

    public final String getAppLabel(String str) {
        Preconditions.checkNotNullParameter(str, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (str.length() == 0) {
            return "";
        }
        if (labelCache.containsKey(str)) {
            Object obj = labelCache.get(str);
            Preconditions.checkNotNull(obj);
            Preconditions.checkNotNullExpressionValue(obj, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return (String) obj;
        }
        try {
            String obj2 = packageManager.getApplicationInfo(str, 0).loadLabel(packageManager).toString();
            labelCache.put(str, obj2);
            return obj2;
        } catch (Throwable e) {
            // Package not found or label not loadable: fall back to an empty label
            return "";
        }
    }
}
