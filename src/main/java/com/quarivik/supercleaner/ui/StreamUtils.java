package com.quarivik.supercleaner.ui;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;

/**
 * Reading a whole text stream, and closing a stream without hiding the error that ended its use.
 */
public final class StreamUtils {
    public static String readText(BufferedReader reader) throws IOException {
        StringBuilder text = new StringBuilder();
        char[] buffer = new char[4096];
        int read;
        while ((read = reader.read(buffer)) != -1) {
            text.append(buffer, 0, read);
        }
        return text.toString();
    }

    public static void closeFinally(Closeable closeable, Throwable cause) throws IOException {
        if (closeable == null) {
            return;
        }
        if (cause == null) {
            closeable.close();
            return;
        }
        try {
            closeable.close();
        } catch (Throwable closeError) {
            cause.addSuppressed(closeError);
        }
    }
}
