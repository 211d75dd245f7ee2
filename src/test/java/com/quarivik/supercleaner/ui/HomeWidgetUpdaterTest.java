/*
 * Robolectric test of the home-screen banner widget. It places a banner through the shadow widget
 * manager and draws it with a fixed memory percent. It then reads the title and progress bar back
 * from the shadow's view. Finally it taps the boost area and expects MainActivity to start.
 * Placement has to come first, because updateBannerWidgets can only draw into a banner that exists
 * and is recorded as enabled.
 */
package com.quarivik.supercleaner.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.oh.app.R;
import com.oh.app.main.MainActivity;
import com.oh.app.modules.appwidget.provider.BannerWidgetProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class HomeWidgetUpdaterTest {

    @Test
    public void placedBannerShowsTheMemoryInUseAndOpensTheHomeScreenWhenTapped() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager shadow = shadowOf(AppWidgetManager.getInstance(app));
        // placing the widget runs its provider's onUpdate, which records it as placed
        int bannerId = shadow.createWidget(BannerWidgetProvider.class, R.layout.app_widget_home_banner);
        assertTrue(WidgetPreferences.INSTANCE.isBannerWidgetEnabled());

        // refreshWidgets() reads the percent from MemoryUtils, whose service name is a hidden string: draw a known one
        HomeWidgetUpdater.INSTANCE.updateBannerWidgets(42);

        View banner = shadow.getViewFor(bannerId);
        // The title is the banner_title format string filled with the same percent passed to
        // updateBannerWidgets, so 42 appears both in the label and as the bar's progress.
        assertEquals(app.getString(R.string.app_widget_banner_title, 42),
                ((TextView) banner.findViewById(R.id.title_label)).getText().toString());
        assertEquals(42, ((ProgressBar) banner.findViewById(R.id.progress_bar)).getProgress());

        banner.findViewById(R.id.boost_container).performClick();
        // Idling the main looper lets the work queued by the click run before the next started
        // activity is read; without it getNextStartedActivity could still be empty.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
    }
}
