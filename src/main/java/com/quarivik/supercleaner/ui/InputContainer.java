package com.quarivik.supercleaner.ui;

import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

/**
 * The text input whose end icon fades in and out: the layout and the view that fades.
 */
public class InputContainer {
    public final TextInputLayout layout;
    public final View fadingView;

    public InputContainer(TextInputLayout layout, View fadingView) {
        this.layout = layout;
        this.fadingView = fadingView;
    }
}
