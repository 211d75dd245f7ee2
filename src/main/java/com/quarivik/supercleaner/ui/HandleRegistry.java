package com.quarivik.supercleaner.ui;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * The lifecycle of a {@link HandleProvider}, moved by the events it is handed.
 */
public class HandleRegistry extends LifecycleRegistry {
    // LifecycleRegistry holds its owner weakly: keep the adapter alive as long as this registry.
    public final LifecycleOwner ownerAdapter;

    public HandleRegistry(HandleProvider provider) {
        this(new ProviderOwner(provider));
    }

    public HandleRegistry(LifecycleOwner ownerAdapter) {
        super(ownerAdapter);
        this.ownerAdapter = ownerAdapter;
    }

    public static final class ProviderOwner implements LifecycleOwner {
        public final HandleProvider provider;

        public ProviderOwner(HandleProvider provider) {
            this.provider = provider;
        }

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return provider.getHandle();
        }
    }
}
