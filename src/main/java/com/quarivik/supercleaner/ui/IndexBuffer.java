package com.quarivik.supercleaner.ui;

import com.badlogic.gdx.utils.BufferUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ShortBuffer;

/** Wraps a ShortBuffer to be used as an index buffer. */
public class IndexBuffer implements IndexData {

  /**
   * Short view of {@link #byteBuffer} holding the indices.
   */
  public final ShortBuffer shortBuffer;
  /**
   * Backing store of the indices.
   */
  public final ByteBuffer byteBuffer;
  /**
   * whether the buffer was created for zero indices
   */
  public final boolean isEmpty;

  /**
   * Creates a new IndexBuffer.
   *
   * @param maxIndices the maximum number of indices this buffer can hold
   */
  public IndexBuffer(int maxIndices) {
    isEmpty = maxIndices == 0;
    if (isEmpty) {
      maxIndices = 1;
    }
    byteBuffer = BufferUtils.newByteBuffer(maxIndices * 2);
    shortBuffer = byteBuffer.asShortBuffer();
    ((Buffer) shortBuffer).flip();
    ((Buffer) byteBuffer).flip();
  }

  /**
   * Returns the number of indices currently stored in this buffer.
   */
  @Override
  public int getNumIndices() {
    return isEmpty ? 0 : shortBuffer.limit();
  }

  /**
   * Returns the maximum number of indices this buffer can store.
   */
  @Override
  public int getNumMaxIndices() {
    return isEmpty ? 0 : shortBuffer.capacity();
  }

  @Override
  public ShortBuffer getBuffer() {
    return shortBuffer;
  }

  /**
   * Sets the indices of this buffer, discarding the old indices.
   *
   * @param indices the index data
   * @param offset the offset to start copying the data from
   * @param count the number of shorts to copy
   */
  @Override
  public void setIndices(short[] indices, int offset, int count) {
    ((Buffer) shortBuffer).clear();
    shortBuffer.put(indices, offset, count);
    ((Buffer) shortBuffer).flip();
    ((Buffer) byteBuffer).position(0);
    ((Buffer) byteBuffer).limit(count << 1);
  }

  @Override
  public void invalidate() {
  }

  @Override
  public void bind() {
  }

  @Override
  public void unbind() {
  }
}
