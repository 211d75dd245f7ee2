package com.quarivik.supercleaner.ui;

/** Whether two photos look alike: their image hashes ({@link ImageHasher}) differ in few bits on each colour. */
public final class SimilarityChecker {
    public static final SimilarityChecker INSTANCE = new SimilarityChecker();
    /** The most bits of a 64-bit hash in which two similar photos may differ. */
    public static final int MAX_DISTANCE = 10;

    private SimilarityChecker() {
    }

    public boolean isSimilar(PhotoItem a, PhotoItem b) {
        if (a == b) {
            return false;
        }
        return Long.bitCount(a.hash0 ^ b.hash0) <= MAX_DISTANCE
                && Long.bitCount(a.hash1 ^ b.hash1) <= MAX_DISTANCE
                && Long.bitCount(a.hash2 ^ b.hash2) <= MAX_DISTANCE;
    }
}
