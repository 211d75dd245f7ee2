package com.quarivik.supercleaner.ui;

/**
 * The farewell animation shown when the user backs out of the home screen. Its engine is a stand-in
 * (see {@link Engine}): it draws nothing over the white cover.
 */
public final class SplashAnimation extends AnimationAdapter {
}
