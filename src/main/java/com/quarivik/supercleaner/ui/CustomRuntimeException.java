/*
 * Unchecked exception whose only state is the message passed to RuntimeException.
 */
package com.quarivik.supercleaner.ui;

public final class CustomRuntimeException extends RuntimeException {

    public CustomRuntimeException(final String message) {
        super(message);
    }

}
