/*
 * Wraps an input stream in a buffering stream backed by a shared byte-array pool and marks its
 * start, so the same data can be read more than once. Each getData call resets to that mark and
 * returns the same wrapper. cleanup hands the buffer back to the pool. The factory builds one
 * rewinder per stream.
 */
package com.quarivik.supercleaner.ui;

import java.io.InputStream;

public final class InputStreamRewinder implements DataRewinder<InputStream> {

    // 5 MB
    private static final int MARK_LIMIT = 5 * 1024 * 1024;

    public final RecyclingStream bufferedStream;

    public InputStreamRewinder(final InputStream is, final ByteArrayPool byteArrayPool) {
        bufferedStream = new RecyclingStream(is, byteArrayPool);
        // Under the InputStream mark contract, reset may fail once more than MARK_LIMIT bytes have
        // been read past this mark.
        bufferedStream.mark(MARK_LIMIT);
    }

    @Override
    public InputStream getData() {
        bufferedStream.reset();
        return bufferedStream;
    }

    @Override
    public void cleanup() {
        bufferedStream.release();
    }

    public static final class InputStreamFactory implements DataRewinder.Factory {
        public final ByteArrayPool byteArrayPool;

        public InputStreamFactory(final ByteArrayPool byteArrayPool) {
            this.byteArrayPool = byteArrayPool;
        }

        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @Override
        public DataRewinder build(final Object data) {
            return new InputStreamRewinder((InputStream) data, byteArrayPool);
        }
    }
}
