/*
 * Deprecated HandleProvider variant whose handle is narrowed to a LifecycleRegistry.
 */
package com.quarivik.supercleaner.ui;

import androidx.lifecycle.LifecycleRegistry;

@Deprecated
public interface HostProvider extends HandleProvider {

    LifecycleRegistry getHandle();
}
