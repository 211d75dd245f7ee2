/*
 * Supplies a lifecycle, a saved-state registry and a ViewModelStore for an owner. The registry and
 * its controller are created lazily on the first call to initialize or any getter, while the store
 * is given at construction.
 */
package com.quarivik.supercleaner.ui;

import androidx.savedstate.SavedStateRegistryOwner;
import androidx.savedstate.SavedStateRegistryController;
import androidx.savedstate.SavedStateRegistry;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.Lifecycle;

public class LifecycleViewModelOwner implements SavedStateRegistryOwner, AdapterProvider {
    public LifecycleRegistry lifecycleRegistry = null;
    public SavedStateRegistryController savedStateController = null;

    public final ViewModelStore viewModelStore;


    public void initialize() {
        // The guard makes repeated calls keep the same registry and controller, both bound to this
        // owner.
        if (this.lifecycleRegistry == null) {
            this.lifecycleRegistry = new LifecycleRegistry(this);
            this.savedStateController = SavedStateRegistryController.create(this);
        }
    }

    /**
     * This does not call initialize, so initialize or one of the getters must run first; otherwise
     * lifecycleRegistry is still null.
     */
    public void handleLifecycleEvent(Lifecycle.Event actionType) {
        LifecycleRegistry registry = this.lifecycleRegistry;
        registry.handleLifecycleEvent(actionType);
    }

    @Override
    public SavedStateRegistry getSavedStateRegistry() {
        initialize();
        return this.savedStateController.getSavedStateRegistry();
    }

    public LifecycleViewModelOwner(AnimatedViewHolder animatedViewHolder, ViewModelStore iViewModelStore) {
        this.viewModelStore = iViewModelStore;
    }

    @Override
    public Lifecycle getLifecycle() {
        initialize();
        return this.lifecycleRegistry;
    }

    @Override
    public ViewModelStore getAdapter() {
        initialize();
        return this.viewModelStore;
    }
}
