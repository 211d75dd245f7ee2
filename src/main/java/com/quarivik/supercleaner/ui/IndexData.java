/*
 * Declares access to a mesh's 16-bit indices through a ShortBuffer, with calls to set, invalidate,
 * bind and unbind them.
 */
package com.quarivik.supercleaner.ui;

import java.nio.ShortBuffer;

/**
 * Holds the indices of a mesh.
 */
public interface IndexData {
    int getNumIndices();

    int getNumMaxIndices();

    ShortBuffer getBuffer();

    void setIndices(short[] indices, int offset, int count);

    void invalidate();

    void bind();

    void unbind();
}
