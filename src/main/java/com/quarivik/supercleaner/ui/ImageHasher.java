/*
 * Computes a 64-bit perceptual hash of one colour channel of a bitmap using a discrete cosine
 * transform. The chosen channel is copied into a 64×64 grid and transformed as C·P·Cᵀ, with both
 * matrices built once in the static initialiser. The top-left 8×8 block of low-frequency
 * coefficients is then compared against the mean of its 63 non-DC values, giving one bit per
 * coefficient.
 */
package com.quarivik.supercleaner.ui;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.oh.image.ImageUtils;

public final class ImageHasher {
    public static final ImageHasher instance;
    public static final double[][] dctForward;
    public static final double[][] dctInverse;

    // i selects the colour channel used: 0 red, 1 green, 2 blue
    public final long computeHash(Bitmap bitmap, int channel) {
        if (bitmap == null) {
            return -1;
        }
        double[][] pixels = new double[64][];
        for (int row = 0; row < 64; row++) {
            pixels[row] = new double[64];
        }
        for (int row = 0; row < 64; row++) {
            int length = pixels[row].length;
            for (int col = 0; col < length; col++) {
                pixels[row][col] = 0.0d;
            }
        }
        int width = bitmap.getWidth();
        // Pixels are stored as [x][y], so the bitmap must be at most 64 pixels on each side; cells
        // beyond a smaller bitmap's size stay zero.
        for (int x = 0; x < width; x++) {
            int height = bitmap.getHeight();
            for (int y = 0; y < height; y++) {
                int[] rgb = new int[3];
                int pixel = bitmap.getPixel(x, y);
                Preconditions.checkNotNullParameter(rgb, StringDecoder.decode(new byte[]{}, new byte[]{}));
                rgb[0] = Color.red(pixel);
                rgb[1] = Color.green(pixel);
                rgb[2] = Color.blue(pixel);
                pixels[x][y] = (double) rgb[channel];
            }
        }
        ImageUtils imageUtils = ImageUtils.INSTANCE;
        double[][] partial = imageUtils.multiply(dctForward, pixels, 64);
        double[][] dct = imageUtils.multiply(partial, dctInverse, 64);
        double sum = 0.0d;
        for (int row = 0; row < 8; row++) {
            double rowSum = sum;
            for (int col = 0; col < 8; col++) {
                if (!(row == 0 && col == 0)) {
                    rowSum += dct[row][col];
                }
            }
            sum = rowSum;
        }
        // The divisor is 63 because [0][0] is left out of the sum, so the threshold is the mean of
        // the other coefficients only.
        double average = sum / 63.0d;
        long hash = 0;
        for (int row = 0; row < 8; row++) {
            for (int col = 0; col < 8; col++) {
                // Bits are filled row by row, with [0][0] shifted in first, so it ends up in bit
                // 63 and [7][7] in bit 0.
                hash = (hash << 1) + (dct[row][col] > average ? 1 : 0);
            }
        }
        return hash;
    }

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        instance = new ImageHasher();
        double[][] forward = new double[64][];
        for (int i = 0; i < 64; i++) {
            forward[i] = new double[64];
        }
        dctForward = forward;
        for (int col = 0; col < 64; col++) {
            // Row 0 uses the DCT-II scale 1/sqrt(N) with N = 64; the other rows use sqrt(2/N),
            // which is sqrt(0.03125).
            dctForward[0][col] = 1.0d / Math.sqrt(64.0d);
        }
        for (int row = 1; row < 64; row++) {
            for (int col = 0; col < 64; col++) {
                dctForward[row][col] = Math.sqrt(0.03125d) * Math.cos((((double) col) + 0.5d) * (((double) row) * 3.141592653589793d) / 64.0d);
            }
        }
        double[][] inverse = new double[64][];
        for (int i = 0; i < 64; i++) {
            inverse[i] = new double[64];
        }
        dctInverse = inverse;
        for (int row = 0; row < 64; row++) {
            for (int col = 0; col < 64; col++) {
                // For this orthonormal basis, the transpose equals the inverse.
                dctInverse[row][col] = dctForward[col][row];
            }
        }
        System.loadLibrary(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
