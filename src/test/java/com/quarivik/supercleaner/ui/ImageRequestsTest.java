/*
 * Drives the image request builder end to end under Robolectric's native graphics. A blank PNG is
 * written into the app cache with ImageIO and loaded through ImageRequests. The result is checked
 * in an ImageView in one test, and through a custom ImageTarget in the other. Loading is
 * asynchronous, so each test polls up to 100 rounds of 20 ms, idling the main looper each round
 * until the drawable appears or the wait finishes.
 */
package com.quarivik.supercleaner.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageRequestsTest {

    /**
     * A new BufferedImage of TYPE_INT_RGB is all black; only its size matters here. The fixed file
     * name means each call overwrites the previous photo.
     */
    private File plantPhoto(int width, int height) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getCacheDir(), "photo.png");
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    @Test
    public void loadsTheFileSampledDownIntoTheView() throws Exception {
        File photo = plantPhoto(800, 600);
        Application app = RuntimeEnvironment.getApplication();
        ImageView view = new ImageView(app);

        // The 800x600 source and the 200x150 request share a 4:3 ratio, so the expected bitmap is
        // exactly a quarter of the source in each direction, which the width and height checks
        // rely on.
        ImageRequests.with(app).load(photo.getPath()).resize(200, 150).into(view);
        for (int i = 0; i < 100 && view.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertNotNull(view.getDrawable());
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        assertEquals(200, bitmap.getWidth());
        assertEquals(150, bitmap.getHeight());
    }

    @Test
    public void aMissingFileReachesTheTargetAsAFailureOnTheMainThread() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A one-slot array lets the anonymous target record, from inside its callback, which
        // looper the failure was delivered on.
        Looper[] toldOn = new Looper[1];
        ImageTarget target = new ImageTarget(64, 64) {
            @Override
            public boolean onLoadFailed(ImageLoadListener.LoadException e, Object model, ImageTarget target,
                                        boolean isFirstResource) {
                toldOn[0] = Looper.myLooper();
                return super.onLoadFailed(e, model, target, isFirstResource);
            }
        };
        ImageRequestBuilder request = ImageRequests.with(app).load(new File(app.getCacheDir(), "none.png").getPath());
        request.into(target, target, request, null);
        // the target is waited for off the main thread, as its callers do
        FutureTask<Object> waiting = new FutureTask<>(target::get);
        new Thread(waiting).start();
        // The main looper is idled while polling because the failure callback is expected there;
        // without idling, the waiting thread's get() would have nothing to finish on.
        for (int i = 0; i < 100 && !waiting.isDone(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        try {
            // A normal return means the missing file produced a result, which fails the test. If
            // the wait never completed, the TimeoutException is not caught and fails the test as
            // well.
            waiting.get(1, TimeUnit.SECONDS);
            throw new AssertionError("expected a failure");
        } catch (ExecutionException expected) {
            // the loader reports the missing file
        }
        // Read only after the wait has ended, so the callback has run; a null here would mean
        // onLoadFailed was never called.
        assertEquals(Looper.getMainLooper(), toldOn[0]);
    }
}
