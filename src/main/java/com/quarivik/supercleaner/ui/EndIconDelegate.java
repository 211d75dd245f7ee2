package com.quarivik.supercleaner.ui;

import android.content.Context;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Sets up and removes the end icon of a {@link TextInputLayout} (password toggle, clear text).
 */
public abstract class EndIconDelegate {
    public final TextInputLayout textInputLayout;
    public final Context context;
    public final CheckableImageButton endIconView;

    public EndIconDelegate(TextInputLayout textInputLayout) {
        this.textInputLayout = textInputLayout;
        this.context = textInputLayout.getContext();
        this.endIconView = textInputLayout.findViewById(com.google.android.material.R.id.text_input_end_icon);
    }

    /** Sets the icon up when it is chosen. */
    public void initialize() {
    }

    /** Removes what {@link #initialize()} set when another icon is chosen. */
    public void tearDown() {
    }
}
