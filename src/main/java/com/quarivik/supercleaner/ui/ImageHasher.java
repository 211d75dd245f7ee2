package com.quarivik.supercleaner.ui;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.oh.image.ImageUtils;

public final class ImageHasher {
    public static final ImageHasher instance;
    public static final double[][] dctForward;
    public static final double[][] dctInverse;

    // i selects the colour channel used: 0 red, 1 green, 2 blue
    public final long computeHash(Bitmap bitmap, int i) {
        if (bitmap == null) {
            return -1;
        }
        double[][] dArr = new double[64][];
        for (int i2 = 0; i2 < 64; i2++) {
            dArr[i2] = new double[64];
        }
        for (int i3 = 0; i3 < 64; i3++) {
            int length = dArr[i3].length;
            for (int i4 = 0; i4 < length; i4++) {
                dArr[i3][i4] = 0.0d;
            }
        }
        int width = bitmap.getWidth();
        for (int i5 = 0; i5 < width; i5++) {
            int height = bitmap.getHeight();
            for (int i6 = 0; i6 < height; i6++) {
                int[] rgb = new int[3];
                int pixel = bitmap.getPixel(i5, i6);
                Preconditions.checkNotNullParameter(rgb, StringDecoder.decode(new byte[]{}, new byte[]{}));
                rgb[0] = Color.red(pixel);
                rgb[1] = Color.green(pixel);
                rgb[2] = Color.blue(pixel);
                dArr[i5][i6] = (double) rgb[i];
            }
        }
        ImageUtils imageUtils = ImageUtils.INSTANCE;
        double[][] u = imageUtils.multiply(dctForward, dArr, 64);
        double[][] u2 = imageUtils.multiply(u, dctInverse, 64);
        double d = 0.0d;
        for (int i7 = 0; i7 < 8; i7++) {
            double d2 = d;
            for (int i8 = 0; i8 < 8; i8++) {
                if (!(i7 == 0 && i8 == 0)) {
                    d2 += u2[i7][i8];
                }
            }
            d = d2;
        }
        double d3 = d / 63.0d;
        long j = 0;
        for (int i9 = 0; i9 < 8; i9++) {
            for (int i10 = 0; i10 < 8; i10++) {
                j = (j << 1) + (u2[i9][i10] > d3 ? 1 : 0);
            }
        }
        return j;
    }

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        instance = new ImageHasher();
        double[][] dArr = new double[64][];
        for (int i = 0; i < 64; i++) {
            dArr[i] = new double[64];
        }
        dctForward = dArr;
        for (int i2 = 0; i2 < 64; i2++) {
            dctForward[0][i2] = 1.0d / Math.sqrt(64.0d);
        }
        for (int i3 = 1; i3 < 64; i3++) {
            for (int i4 = 0; i4 < 64; i4++) {
                dctForward[i3][i4] = Math.sqrt(0.03125d) * Math.cos((((double) i4) + 0.5d) * (((double) i3) * 3.141592653589793d) / 64.0d);
            }
        }
        double[][] dArr2 = new double[64][];
        for (int i5 = 0; i5 < 64; i5++) {
            dArr2[i5] = new double[64];
        }
        dctInverse = dArr2;
        for (int i6 = 0; i6 < 64; i6++) {
            for (int i7 = 0; i7 < 64; i7++) {
                dctInverse[i6][i7] = dctForward[i7][i6];
            }
        }
        System.loadLibrary(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
