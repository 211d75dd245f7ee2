/*
 * Declares a single accessor that returns a ViewModelStore from whatever implements it.
 */
package com.quarivik.supercleaner.ui;

import androidx.lifecycle.ViewModelStore;

public interface AdapterProvider {
    ViewModelStore getAdapter();

}
