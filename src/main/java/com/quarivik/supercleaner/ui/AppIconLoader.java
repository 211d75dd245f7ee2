/*
 * Loads application icons for one slice of a package-name list as a Callable whose result maps
 * each package name to its icon. The constructor fixes the package manager, the list and an
 * inclusive index range. call() walks start through end and asks the package manager for each
 * icon. On API 26 and up it flattens adaptive icons into bitmap drawables. Any entry whose lookup
 * throws is skipped, so the map can hold fewer entries than the range.
 */
package com.quarivik.supercleaner.ui;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public final class AppIconLoader implements Callable<Map<String, Drawable>> {
    public final int end;
    public final int start;
    public final List<String> packageNames;
    public final PackageManager packageManager;

    @Override
    public Map<String, Drawable> call() {
        final HashMap<String, Drawable> hashMap = new HashMap<String, Drawable>();
        final int start = this.start;
        final int end = this.end;
        // Both bounds are inclusive: start 2 and end 4 load indices 2, 3 and 4, while start
        // greater than end returns the empty map.
        if (start <= end) {
            int n = start;
            while (true) {
                try {
                    final String s = this.packageNames.get(n);
                    Drawable icon = this.packageManager.getApplicationIcon(s);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && icon instanceof AdaptiveIconDrawable) {
                        icon = new BitmapDrawable(null, BitmapUtils.drawableToBitmap(icon, Bitmap.Config.ARGB_8888));
                    }
                    Preconditions.checkNotNullExpressionValue((Object)icon, StringDecoder.decode(new byte[] {}, new byte[] {}));
                    hashMap.put(s, icon);
                }
                catch (Throwable t) {
                    t.printStackTrace();
                }
                // Testing before the increment ends the loop at end without ever computing end +
                // 1, which also keeps end equal to Integer.MAX_VALUE from overflowing.
                if (n == end) {
                    break;
                }
                ++n;
            }
        }
        return hashMap;
    }

    public AppIconLoader(final PackageManager packageManager, final List<String> packageNames, final int start, final int end) {
        Preconditions.checkNotNullParameter(packageManager, StringDecoder.decode(new byte[] {}, new byte[] {}));
        Preconditions.checkNotNullParameter(packageNames, StringDecoder.decode(new byte[] {}, new byte[] {}));
        this.packageManager = packageManager;
        this.packageNames = packageNames;
        this.start = start;
        this.end = end;
    }
}
