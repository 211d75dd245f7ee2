package com.quarivik.supercleaner.cn;

/**
 * A colour as red, green, blue and alpha fractions (0..1).
 */
public class RgbaColor {
    public float r;
    public float g;
    public float b;
    public float a;

    public RgbaColor(float r, float g, float b, float a) {
        this.r = r;
        this.g = g;
        this.b = b;
        this.a = a;
    }
}
