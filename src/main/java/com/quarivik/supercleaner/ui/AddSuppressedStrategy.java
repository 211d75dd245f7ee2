/*
 * Adds one throwable to another's suppressed list after rejecting null for either one;
 * Throwable.addSuppressed itself refuses a throwable suppressing itself.
 */
package com.quarivik.supercleaner.ui;

public class AddSuppressedStrategy extends SuppressStrategy {
    @Override
    public void suppress(Throwable cause, Throwable exception) {
        Preconditions.checkNotNullParameter(cause, "cause");
        Preconditions.checkNotNullParameter(exception, "exception");
        cause.addSuppressed(exception);
    }
}
