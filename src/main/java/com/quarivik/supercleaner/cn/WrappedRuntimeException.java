/*
 * Unchecked exception with three constructors; the cause-only one passes an empty message instead
 * of the cause's text, and getMessage simply returns the superclass message.
 */
package com.quarivik.supercleaner.cn;

public class WrappedRuntimeException extends RuntimeException {
    public WrappedRuntimeException(String string) {
        super(string);
    }

    public WrappedRuntimeException(String string, Throwable th) {
        super(string, th);
    }

    public WrappedRuntimeException(Throwable th) {
        super("", th);
    }

    @Override
    public String getMessage() {
        return super.getMessage();
    }
}
