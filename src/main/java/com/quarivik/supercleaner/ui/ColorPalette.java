/*
 * Builder.generate reads every pixel of the bitmap at once and sums the channels for each colour
 * group. Each group then becomes a Swatch whose rgb is the group's mean colour and whose
 * population is its pixel count. The swatches are sorted largest first and cut to maxColorCount to
 * form the palette.
 */
package com.quarivik.supercleaner.ui;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The most common colours of a bitmap: pixels are grouped by colour (4 bits a channel, transparent ones
 * skipped) and the largest groups, as many as maxColorCount, become swatches with their average colour.
 */
public final class ColorPalette {
    public final List<Swatch> swatches;

    private ColorPalette(List<Swatch> swatches) {
        this.swatches = swatches;
    }

    public static final class Swatch {
        public final int rgb;
        public final int population;

        public Swatch(int rgb, int population) {
            this.rgb = rgb;
            this.population = population;
        }
    }

    public static final class Builder {
        public final Bitmap bitmap;
        public int maxColorCount = 16;

        public Builder(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public ColorPalette generate() {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            Map<Integer, long[]> groups = new HashMap<>();
            for (int pixel : pixels) {
                // Pixels with alpha below 128 are skipped; when all of them are, the palette comes
                // out empty.
                if ((pixel >>> 24) < 128) {
                    continue;
                }
                // The key keeps the top 4 bits of red, green and blue, 12 bits in all: red 0xAB,
                // green 0xCD and blue 0xEF give 0xACE, so colours that differ only in their low
                // bits share a group.
                int key = ((pixel >> 20) & 0xF) << 8 | ((pixel >> 12) & 0xF) << 4 | ((pixel >> 4) & 0xF);
                long[] sum = groups.get(key);
                if (sum == null) {
                    // The slots hold the red, green and blue sums and the pixel count, as longs so
                    // that sums over large bitmaps do not overflow.
                    sum = new long[4];
                    groups.put(key, sum);
                }
                sum[0] += (pixel >> 16) & 0xFF;
                sum[1] += (pixel >> 8) & 0xFF;
                sum[2] += pixel & 0xFF;
                sum[3]++;
            }
            List<Swatch> swatches = new ArrayList<>();
            for (long[] sum : groups.values()) {
                int count = (int) sum[3];
                // A group exists only after its first pixel, so count is at least 1 and the
                // division never sees zero; the mean is truncated and alpha is forced opaque.
                int rgb = 0xFF000000 | (int) (sum[0] / count) << 16 | (int) (sum[1] / count) << 8 | (int) (sum[2] / count);
                swatches.add(new Swatch(rgb, count));
            }
            // Largest population first; equal counts keep the order HashMap gave, which is not
            // fixed.
            Collections.sort(swatches, (a, b) -> Integer.compare(b.population, a.population));
            if (swatches.size() > maxColorCount) {
                // Copying the first maxColorCount swatches means the palette does not hold a view
                // onto the longer list.
                swatches = new ArrayList<>(swatches.subList(0, maxColorCount));
            }
            return new ColorPalette(swatches);
        }
    }
}
