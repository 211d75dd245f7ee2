package com.quarivik.supercleaner.ui;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.Lifecycle;

public class LifecycleViewModelOwner implements LifecycleSavedStateOwner, AdapterProvider {
    public LifecycleRegistry lifecycleRegistry = null;
    public SavedStateController savedStateController = null;

    public final ViewModelStore viewModelStore;


    public void initialize() {
        if (this.lifecycleRegistry == null) {
            this.lifecycleRegistry = new LifecycleRegistry(this);
            this.savedStateController = new SavedStateController(this);
        }
    }

    public void handleLifecycleEvent(Lifecycle.Event actionType) {
        LifecycleRegistry registry = this.lifecycleRegistry;
        registry.checkMainThread("handleLifecycleEvent");
        registry.moveToState(actionType.getTargetState());
    }

    @Override
    public StateRegistry getSavedStateRegistry() {
        initialize();
        return this.savedStateController.registry;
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
