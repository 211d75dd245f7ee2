package com.quarivik.supercleaner.ui;

public class LifecycleViewModelOwner implements LifecycleSavedStateOwner, AdapterProvider {
    public LifecycleRegistry lifecycleRegistry = null;
    public SavedStateController savedStateController = null;

    public final ViewAdapter viewModelStore;


    public void initialize() {
        if (this.lifecycleRegistry == null) {
            this.lifecycleRegistry = new LifecycleRegistry(this);
            this.savedStateController = new SavedStateController(this);
        }
    }

    public void handleLifecycleEvent(Handle.ActionType actionType) {
        LifecycleRegistry registry = this.lifecycleRegistry;
        registry.checkMainThread("handleLifecycleEvent");
        registry.moveToState(actionType.getTargetState());
    }

    @Override
    public StateRegistry getSavedStateRegistry() {
        initialize();
        return this.savedStateController.registry;
    }

    public LifecycleViewModelOwner(AnimatedViewHolder animatedViewHolder, ViewAdapter iViewModelStore) {
        this.viewModelStore = iViewModelStore;
    }

    @Override
    public Handle getLifecycle() {
        initialize();
        return this.lifecycleRegistry;
    }

    @Override
    public ViewAdapter getAdapter() {
        initialize();
        return this.viewModelStore;
    }
}
