/*
 * Unchecked exception that carries a message and, optionally, the underlying cause.
 */
package com.quarivik.supercleaner.ui;

public class CleanerException extends RuntimeException {
    public CleanerException(String message) {
        super(message);
    }

    public CleanerException(String message, Throwable cause) {
        super(message, cause);
    }
}
