package com.quarivik.supercleaner.ui;

/**
 * A class reference that hands out the Java class it stands for.
 */
public interface KClassLike {
    Class<?> getJClass();
}
