/*
 * Wraps a Source so that each read and close runs between timeout.enter() and the timeout's exit
 * checks. An IOException from the delegate passes through wrapIfExited. On failure,
 * throwIfExited(false) runs before the original throwable propagates. On success,
 * throwIfExited(true) runs before returning, so an expired timeout can still fail an otherwise
 * completed read or close. sneakyThrow lets any throwable escape these methods without a throws
 * clause.
 */
package com.quarivik.supercleaner.ui;

import okio.Timeout;
import okio.Source;
import okio.Buffer;
import java.io.IOException;

public final class TimeoutSource implements Source {
    public final AsyncTimeout timeout;
    public final Source delegate;

    public TimeoutSource(AsyncTimeout timeout, Source delegate) {
        this.timeout = timeout;
        this.delegate = delegate;
    }

    @Override
    public Timeout timeout() {
        return this.timeout;
    }

    @Override
    public long read(Buffer sink, long byteCount) {
        try {
            Intrinsics.checkParameterIsNotNull(sink, "sink");
            this.timeout.enter();

            long result;
            try {
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    result = this.delegate.read(sink, byteCount);
                } catch (IOException e) {
                    throw this.timeout.wrapIfExited(e);
                }
            } catch (Throwable e) {
                this.timeout.throwIfExited(false);
                throw e;
            }

            // A read that finished is still checked against the timeout before its result is
            // returned.
            this.timeout.throwIfExited(true);
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void close() {
        try {
            this.timeout.enter();

            try {
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    this.delegate.close();
                } catch (IOException e) {
                    throw this.timeout.wrapIfExited(e);
                }
            } catch (Throwable e) {
                this.timeout.throwIfExited(false);
                throw e;
            }

            // Close gets the same success-path check as read.
            this.timeout.throwIfExited(true);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public String toString() {
        return HashUtils.builder("AsyncTimeout.source(").append(this.delegate).append(')').toString();
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
