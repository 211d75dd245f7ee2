package com.quarivik.supercleaner.cn;

public final class Segment extends Defaults {

    public byte[] data;

    public int pos;

    public int limit;

    public SegmentNode next;
}
