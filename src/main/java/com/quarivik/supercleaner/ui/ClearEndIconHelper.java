package com.quarivik.supercleaner.ui;

import com.google.android.material.textfield.TextInputLayout;

public class ClearEndIconHelper extends EndIconDelegate {
    public ClearEndIconHelper(TextInputLayout textInputLayout) {
        super(textInputLayout);
    }

    @Override // com.quarivik.supercleaner.ui.EndIconDelegate
    public void tearDown() {
        this.textInputLayout.setEndIconOnClickListener(null);
        this.textInputLayout.setEndIconDrawable(null);
        this.textInputLayout.setEndIconContentDescription(null);
    }
}
