/*
 * Acts as a Writer that gathers written characters into a line buffer. The buffer is cleared at
 * each newline, on flush and on close. Newline characters are never added to the buffer. Text
 * after the last newline stays buffered until flush or close.
 */
package com.quarivik.supercleaner.ui;

import java.io.Writer;

public final class LineLogWriter extends Writer {

    public final String tag;
    /**
     * The initial capacity is 128 characters. It grows as needed for longer lines.
     */
    public StringBuilder buffer = new StringBuilder(128);

    public LineLogWriter(String tag) {
        this.tag = tag;
    }

    @Override
    public void close() {
        flushBuffer();
    }

    @Override
    public void flush() {
        flushBuffer();
    }

    @Override
    public void write(char[] cbuf, int off, int len) {
        // The loop scans character by character. Only '\n' ends a line, so a '\r' before it stays
        // in the buffer.
        for (int i = 0; i < len; i++) {
            char c = cbuf[off + i];
            if (c == '\n') {
                flushBuffer();
            } else {
                buffer.append(c);
            }
        }
    }

    // Ends the current line and clears the buffer.
    public final void flushBuffer() {
        // An empty buffer is skipped, so consecutive newlines and repeated flushes do nothing.
        if (buffer.length() > 0) {
            buffer.toString();
            buffer.delete(0, buffer.length());
        }
    }
}
