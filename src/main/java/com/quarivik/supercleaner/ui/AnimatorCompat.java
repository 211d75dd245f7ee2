package com.quarivik.supercleaner.ui;

/**
 * The animation that an {@link AnimatorEndListener} ends.
 */
public class AnimatorCompat {
}
