/*
 * Plain holder of a byte array, pos and limit indexes, and a link to the next Segment.
 */
package com.quarivik.supercleaner.cn;

import com.quarivik.supercleaner.ui.Defaults;

public final class Segment extends Defaults {

    public byte[] data;

    public int pos;

    public int limit;

    public Segment next;
}
