/*
 * Turns drawable resources into Bitmaps and blends two ARGB colors. loadBitmap fetches a Drawable
 * through DrawableLoader and passes it to drawableToBitmap with ARGB_8888. drawableToBitmap either
 * reuses the drawable's existing backing bitmap or paints the drawable onto a new canvas.
 * blendColors stands apart and combines two colors channel by channel.
 */
package com.quarivik.supercleaner.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class BitmapUtils {

    public static int UNSET_INT = -1;
    public static float UNSET_FLOAT = -1.0F;

    /**
     * Returns null instead of throwing when the resource cannot be loaded or yields no drawable,
     * because any exception from the lookup is caught and turned into a null drawable.
     */
    public static final Bitmap loadBitmap(Context context, int bitmapResId) {
        Preconditions.checkNotNull(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Drawable drawable = null;

        try {
            drawable = DrawableLoader.load(context.getResources(), bitmapResId, null);
        } catch (Exception e) {
            drawable = null;
        }

        Bitmap bitmap;
        if (drawable == null) {
            bitmap = null;
        } else {
            bitmap = drawableToBitmap(drawable, Bitmap.Config.ARGB_8888);
        }

        return bitmap;
    }

    public static final Bitmap drawableToBitmap(Drawable drawable, Bitmap.Config bitmapConfig) {
        Preconditions.checkNotNull(drawable, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(bitmapConfig, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Bitmap result;
        // A BitmapDrawable that already holds a bitmap returns that bitmap directly, without
        // drawing anything.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            result = ((BitmapDrawable) drawable).getBitmap();
        } else {
            int w = drawable.getIntrinsicWidth();
            int h = drawable.getIntrinsicHeight();
            // Only when DebugChecker.isDebuggable() is true does an area above 1,587,600 pixels
            // fail fast. For example, 1300 x 1300 = 1,690,000 throws.
            if (DebugChecker.isDebuggable() && w * h > 1587600) {
                throw new OutOfMemoryError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // Drawables with no intrinsic size report zero or negative dimensions, so each side is
            // clamped to at least 1 pixel for createBitmap.
            Bitmap bitmap = Bitmap.createBitmap(w > 0 ? w : 1, h > 0 ? h : 1, bitmapConfig);

            Canvas canvas = new Canvas(bitmap);

            // The bounds must match the canvas before draw, or the drawable would paint at
            // whatever bounds it had before.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            result = bitmap;
        }

        return result;
    }

    public static final int blendColors(int baseColor, int stackedColor) {
        float baseAlpha = Color.alpha(baseColor) / 255f;
        float stackedAlpha = Color.alpha(stackedColor) / 255f;
        int baseRed = Color.red(baseColor);
        int stackedRed = Color.red(stackedColor);
        int baseGreen = Color.green(baseColor);
        int stackedGreen = Color.green(stackedColor);
        int baseBlue = Color.blue(baseColor);
        int stackedBlue = Color.blue(stackedColor);
        float outAlpha = HashUtils.blend(1f, stackedAlpha, baseAlpha, stackedAlpha);
        // Each channel is weighted by its alpha, with the base scaled by (1 - stackedAlpha), and
        // the sum is then divided by outAlpha. For example, base red 200 at alpha 1 under stacked
        // red 0 at alpha 0.5 gives 100 before the division, so the result is 100 when outAlpha is
        // 1.
        float baseContrib = baseAlpha * (1 - stackedAlpha);
        int outRed = ((int) ((baseRed * baseContrib + stackedRed * stackedAlpha) / outAlpha));
        int outGreen = ((int) ((baseGreen * baseContrib + stackedGreen * stackedAlpha) / outAlpha));
        int outBlue = ((int) ((baseBlue * baseContrib + stackedBlue * stackedAlpha) / outAlpha));
        float outAlphaScaled = outAlpha * 255f;
        // Math.round would silently turn NaN into 0, so a NaN alpha is rejected explicitly.
        if (Float.isNaN(outAlphaScaled)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        return Color.argb(Math.round(outAlphaScaled), outRed, outGreen, outBlue);
    }
}
