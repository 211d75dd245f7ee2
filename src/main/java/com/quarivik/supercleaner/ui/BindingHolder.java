/*
 * Holds one BindingHost and, on release, calls unbind on that host's owner.
 */
package com.quarivik.supercleaner.ui;

import androidx.annotation.NonNull;

public class BindingHolder {
    public final BindingHost<?> binding;

    public BindingHolder(@NonNull BindingHost<?> binding) {
        this.binding = binding;
    }

    public void release(){
        this.binding.owner.unbind();
    }
}
