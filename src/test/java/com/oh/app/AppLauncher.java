/*
 * Builds the start intent from system properties and then runs up to four activities in turn. Each
 * activity is set up and its main looper is advanced for the given seconds. Every window with a
 * size is drawn to a bitmap and saved, and the next started activity's intent is taken for the
 * following step.
 */
package com.oh.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Runs the app with Robolectric as its host (not a test of the app; surefire runs it only when named):
 *   mvn -q test -Dtest=AppLauncher [-Dscreen=com.oh.app.modules.x.XActivity] [-Dextras=key=value;key2=value2] [-Dseconds=3]
 * Launches the launcher activity as the home screen would (or the named screen), lets it run, follows the activities
 * it starts, writes a PNG of every window shown (dialogs too) under target/screens/ and prints the texts on screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // An empty value means the launcher activity of the app's own package; any other value is
        // taken as a class name inside the app.
        String screen = System.getProperty("screen", "");
        Intent intent;
        if (screen.isEmpty()) {
            // Can be null if the package has no launcher activity; the loop below then does not
            // run.
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        } else {
            intent = new Intent().setClassName(app, screen);
            // Pairs are split on ';' and then at the first '='. For example "a=b=c" gives key a
            // with value "b=c". Pairs with no '=', or starting with '=', are skipped, and every
            // value is put as a String.
            for (String pair : System.getProperty("extras", "").split(";")) {
                int eq = pair.indexOf('=');
                if (eq > 0) intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        // Defaults to 3; a value that is not a number throws NumberFormatException.
        long seconds = Long.parseLong(System.getProperty("seconds", "3"));
        // Stops after four activities, or when no explicit intent is left to follow.
        for (int step = 1; intent != null && step <= 4; step++) {
            Class<?> cls = Class.forName(intent.getComponent().getClassName());
            @SuppressWarnings("unchecked")
            Activity activity = Robolectric.buildActivity((Class<Activity>) cls, intent).setup().get();
            // Each pass sleeps 20 ms of real time and advances the main looper by 100 ms. With
            // seconds=3 that is 30 passes: 3 s of looper time for about 0.6 s of sleep.
            for (long t = 0; t < seconds * 10; t++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            System.out.println("== activity: " + cls.getName());
            int window = 0;
            for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
                View root = WindowManagerGlobal.getInstance().getRootView(name);
                // A window with no size yet has nothing to draw into a bitmap, so it is skipped
                // and does not use up a window number.
                if (root == null || root.getWidth() == 0 || root.getHeight() == 0) continue;
                // Named step-Activity-window; for example 1-MainActivity-0.png is the first window
                // of the first activity.
                File png = new File(dir, step + "-" + cls.getSimpleName() + "-" + (window++) + ".png");
                Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                // In native graphics mode this draw fills the bitmap with real pixels.
                root.draw(new Canvas(bitmap));
                try (FileOutputStream out = new FileOutputStream(png)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("-- window " + name + " -> " + png);
                printTexts(root);
            }
            intent = shadowOf(app).getNextStartedActivity();
            // An intent with no component names no activity class to build, so following stops
            // there.
            if (intent != null && intent.getComponent() == null) intent = null;
        }
    }

    private static void printTexts(View view) {
        // A view that is invisible or gone is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) return;
        // Any TextView subclass counts, buttons included; empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
