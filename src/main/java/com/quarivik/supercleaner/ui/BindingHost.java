package com.quarivik.supercleaner.ui;

/**
 * A binding listener held for an owner that can be unbound.
 */
public class BindingHost<T> {
    public interface Owner {
        boolean unbind();
    }

    public final Owner owner;

    public BindingHost(Owner owner) {
        this.owner = owner;
    }
}
