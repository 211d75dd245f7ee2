package com.quarivik.supercleaner.ui;

import java.io.IOException;

/**
 * Signals that a stream was reset, carrying the error code.
 */
public final class StreamResetException extends IOException {

    public final ErrorCode errorCode;

    public StreamResetException(final ErrorCode errorCode) {
        super("stream was reset: " + errorCode);
        Preconditions.checkNotNullParameter(errorCode, "errorCode");
        this.errorCode  = errorCode;
    }

}
