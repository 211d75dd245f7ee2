/*
 * Extends BaseElement with a settable ElementConfig and a fixed four-component float RGBA color.
 */
package com.quarivik.supercleaner.cn;

public class ColoredElement extends BaseElement {
    public final RgbaColor color = new RgbaColor(0.2275f, 0.2275f, 0.8078f, 1.0f);
    public ElementConfig config;

    public ColoredElement(String packageName) {
        super(packageName);
    }
}
