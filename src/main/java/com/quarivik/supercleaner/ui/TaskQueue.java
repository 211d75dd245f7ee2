package com.quarivik.supercleaner.ui;

import java.util.ArrayList;

/**
 * Part of the animation engine stand-in: the tasks posted to the engine's thread (the stand-in renders
 * nothing, so nothing runs them).
 */
public final class TaskQueue<T> extends ArrayList<T> {
}
