package com.oh.image;

/** Matrix arithmetic of the photo hashing (the DCT of {@code ImageHasher}). */
public final class ImageUtils {
    public static final ImageUtils INSTANCE = new ImageUtils();

    /** The product a × b of two n × n matrices. */
    public final double[][] multiply(double[][] a, double[][] b, int n) {
        double[][] result = new double[n][n];
        for (int row = 0; row < n; row++) {
            for (int k = 0; k < n; k++) {
                double value = a[row][k];
                if (value == 0.0d) {
                    continue;
                }
                for (int col = 0; col < n; col++) {
                    result[row][col] += value * b[k][col];
                }
            }
        }
        return result;
    }
}
