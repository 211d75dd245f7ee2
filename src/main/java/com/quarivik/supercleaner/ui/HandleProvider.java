/*
 * Lets an object expose a Lifecycle through getHandle.
 */
package com.quarivik.supercleaner.ui;

import androidx.lifecycle.Lifecycle;

public interface HandleProvider {
	Lifecycle getHandle();
}
