/*
 * Keeps a preference flag recording whether a view widget is placed. The flag is set true when the
 * first instance is added and on every update, and set false when the last instance is removed. At
 * that point a decoded tag is also passed to BackgroundExecutor3.trace. Deleting a single instance
 * leaves the flag unchanged.
 */
package com.oh.app.modules.appwidget.provider;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.os.Build;

import com.quarivik.supercleaner.ui.StringDecoder;
import com.quarivik.supercleaner.ui.WidgetPreferences;
import com.quarivik.supercleaner.ui.BackgroundExecutor3;

public final class ViewWidgetProvider extends AppWidgetProvider {
    public final static String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        StringDecoder.decode(new byte[]{}, new byte[]{});

        // onEnabled runs once, when the first instance of this provider appears.
        WidgetPreferences.INSTANCE.setViewEnabled(true);
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String brand = Build.BRAND;
        BackgroundExecutor3.shutdown();
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        StringDecoder.decode(new byte[]{}, new byte[]{});

        // Rewriting true on each update keeps the flag set while any instance is still being
        // updated.
        WidgetPreferences.INSTANCE.setViewEnabled(true);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        StringDecoder.decode(new byte[]{}, new byte[]{});

        // Cleared only here, since onDisabled follows removal of the last instance, not of each
        // one.
        WidgetPreferences.INSTANCE.setViewEnabled(false);
        String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
        BackgroundExecutor3.trace(tag);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        StringDecoder.decode(new byte[]{}, new byte[]{});

    }
}
