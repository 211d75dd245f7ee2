package com.quarivik.supercleaner.cn;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.appcompat.widget.AppCompatSpinner;

public class SpinnerTouchForwarder extends PopupTouchForwarder {
    public final AppCompatSpinner spinner;
    public final AppCompatSpinner.d dropdownPopup;

    public SpinnerTouchForwarder(AppCompatSpinner spinner, View src, AppCompatSpinner.d popup) {
        super(src);
        this.spinner = spinner;
        this.dropdownPopup = popup;
    }

    @Override
    public ShowablePopup getPopup() {
        return this.dropdownPopup;
    }

    @Override
    @SuppressLint({"SyntheticAccessor"})
    public boolean onForwardingStarted() {
        // Open the spinner's popup if it is not showing yet
        if (!this.spinner.getInternalPopup().Ꮆ()) {
            this.spinner.Ꮆ();
        }
        return true;
    }
}
