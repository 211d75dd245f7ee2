/*
 * Holds four animation name strings in a public, non-final array.
 */
package com.quarivik.supercleaner.ui;

public class Easings {

    public static String[] ANIMATION_NAMES = new String[] {
            "standard",
            "accelerate",
            "decelerate",
            "linear"
    };

}
