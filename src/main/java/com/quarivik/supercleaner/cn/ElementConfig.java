package com.quarivik.supercleaner.cn;

/**
 * Settings of a {@link ColoredElement}.
 */
public class ElementConfig {
}
