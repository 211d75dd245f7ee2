package com.quarivik.supercleaner.ui;

// Where the space clean keeps the size of its last scan.
public final class SpaceCleanStats {
    public static final String STORE_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_SCANNED_SIZE = StringDecoder.decode(new byte[]{}, new byte[]{});

    private SpaceCleanStats() {
    }
}
