package com.quarivik.supercleaner.ui;

import java.util.ArrayList;

/**
 * The listeners told of the animation's life cycle.
 */
public final class ListenerSet<T> extends ArrayList<T> {
}
