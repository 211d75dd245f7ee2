/*
 * Generates OpenGL ES texture and buffer names one at a time through a reused one-element array.
 */
package com.quarivik.supercleaner.ui;

import android.opengl.GLES20;

public class GlResourceHolder implements Releasable {

    public int[] idBuffer;
    public int[] scratchA;
    public int[] scratchB;
    public byte[] byteBuffer;

    public GlResourceHolder() {
        idBuffer = new int[1];
        scratchA = new int[1];
        scratchB = new int[1];
        byteBuffer = new byte[512];
    }

    public int genTexture() {
        // Needs a current GL context on the calling thread; the id is read before the next call
        // overwrites idBuffer.
        GLES20.glGenTextures(1, idBuffer, 0);
        return idBuffer[0];
    }

    public int genBuffer() {
        GLES20.glGenBuffers(1, idBuffer, 0);
        return idBuffer[0];
    }

}
