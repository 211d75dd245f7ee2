/*
 * Links a spinner's source view to its dropdown through AppCompat's ForwardingListener. A drag
 * that starts on the view opens the popup if it is not already showing, and the drag is then
 * handed to the list.
 */
package com.quarivik.supercleaner.cn;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.appcompat.view.menu.ShowableListMenu;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.ForwardingListener;
import androidx.appcompat.widget.ListPopupWindow;

public class SpinnerTouchForwarder extends ForwardingListener {
    public final AppCompatSpinner spinner;
    public final ListPopupWindow dropdownPopup;

    public SpinnerTouchForwarder(AppCompatSpinner spinner, View src, ListPopupWindow popup) {
        super(src);
        this.spinner = spinner;
        this.dropdownPopup = popup;
    }

    @Override
    public ShowableListMenu getPopup() {
        // ForwardingListener sends forwarded touch events to whatever this returns.
        return this.dropdownPopup;
    }

    @Override
    @SuppressLint({"SyntheticAccessor"})
    public boolean onForwardingStarted() {
        // Open the spinner's popup if it is not showing yet
        if (!this.dropdownPopup.isShowing()) {
            this.spinner.performClick();
        }
        // Returning true tells ForwardingListener to start forwarding, even when the popup was
        // already showing.
        return true;
    }
}
