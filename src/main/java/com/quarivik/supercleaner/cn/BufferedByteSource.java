/*
 * Reading interface that joins the Okio BufferedSource API with NIO ReadableByteChannel, so one
 * object can be read either way. Its members restate BufferedSource reads; require, readUtf8Line,
 * readUtf8 and skip declare EOFException, the rest declare no checked exception.
 */
package com.quarivik.supercleaner.cn;

import okio.Options;
import okio.ByteString;
import okio.BufferedSource;
import okio.Buffer;
import java.io.EOFException;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

public interface BufferedByteSource extends BufferedSource, ReadableByteChannel {
    boolean exhausted();

    Buffer buffer();

    ByteString readByteString(long byteCount);

    String readString(Charset charset);

    byte[] readByteArray(long byteCount);

    long readLong();

    byte readByte();

    short readShort();

    int readInt();

    Buffer peek();

    long indexOf(ByteString bytes);

    boolean request(long byteCount);

    void require(long byteCount) throws EOFException;

    String readUtf8Line() throws EOFException;

    String readUtf8(long byteCount) throws EOFException;

    void skip(long byteCount) throws EOFException;

    int select(Options options);
}
