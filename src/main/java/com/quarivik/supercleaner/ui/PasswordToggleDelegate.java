/*
 * Drives the password-toggle end icon of a TextInputLayout. Setup registers a click handler that
 * switches masking on or off. It also registers one listener for when an EditText is attached and
 * one for when the end icon mode changes. The icon's checked state is kept as the inverse of
 * isPasswordHidden, so checked means the text is visible. A text watcher resyncs that state before
 * every edit, and is removed again when the icon mode changes from value 1.
 */
package com.quarivik.supercleaner.ui;

import androidx.appcompat.content.res.AppCompatResources;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.R;
import com.google.android.material.textfield.TextInputLayout;

public class PasswordToggleDelegate extends EndIconDelegate {
    /**
     * Before every text change, sets the icon's checked state to the inverse of the current
     * masking.
     */
    public final TextWatcher passwordTextWatcher = new SimpleTextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            PasswordToggleDelegate.this.endIconView.setChecked(!PasswordToggleDelegate.isPasswordHidden(PasswordToggleDelegate.this));
        }
    };

    /**
     * Returns false when no EditText is attached, so the icon then shows as checked. It returns
     * true only when the transformation is a PasswordTransformationMethod.
     */
    public static boolean isPasswordHidden(PasswordToggleDelegate passwordToggleEndIconDelegate) {
        EditText editText = passwordToggleEndIconDelegate.textInputLayout.getEditText();
        return editText != null && (editText.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    /**
     * Makes the icon visible and checkable and syncs its state. The watcher is removed before it
     * is added, so attaching the field more than once does not register it twice.
     */
    public final TextInputLayout.OnEditTextAttachedListener endIconChangeListener = new TextInputLayout.OnEditTextAttachedListener() {

        @Override
        public void onEditTextAttached(TextInputLayout textInputLayout) {
            EditText editText = textInputLayout.getEditText();
            textInputLayout.setEndIconVisible(true);
            textInputLayout.setEndIconCheckable(true);
            PasswordToggleDelegate.this.endIconView.setChecked(!PasswordToggleDelegate.isPasswordHidden(PasswordToggleDelegate.this));
            editText.removeTextChangedListener(PasswordToggleDelegate.this.passwordTextWatcher);
            editText.addTextChangedListener(PasswordToggleDelegate.this.passwordTextWatcher);
        }
    };
    /**
     * Acts only when the previous mode value is 1. It puts masking back on and removes the watcher
     * through post, so the removal runs later on the view's thread instead of inside this
     * callback.
     */
    public final TextInputLayout.OnEndIconChangedListener passwordEndIconListener = new TextInputLayout.OnEndIconChangedListener() {

        @Override
        public void onEndIconChanged(TextInputLayout textInputLayout, int previousIcon) {
            final EditText editText = textInputLayout.getEditText();
            if (editText != null && previousIcon == 1) {
                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                editText.post(new Runnable() {

                    public void run() {
                        editText.removeTextChangedListener(PasswordToggleDelegate.this.passwordTextWatcher);
                    }
                });
            }
        }
    };

    public PasswordToggleDelegate(TextInputLayout textInputLayout) {
        super(textInputLayout);
    }

    @Override
    public void initialize() {
        // Sets the eye drawable and the accessibility description for the icon.
        this.textInputLayout.setEndIconDrawable(AppCompatResources.getDrawable(this.context, R.drawable.design_password_eye));
        TextInputLayout textInputLayout = this.textInputLayout;
        textInputLayout.setEndIconContentDescription(textInputLayout.getResources().getText(R.string.password_toggle_content_description));
        this.textInputLayout.setEndIconOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                EditText editText = PasswordToggleDelegate.this.textInputLayout.getEditText();
                if (editText != null) {
                    // Saved before the transformation changes, because changing it can move the
                    // cursor. The value is -1 when there is no selection, so the cursor is not
                    // restored in that case.
                    int selectionEnd = editText.getSelectionEnd();
                    // A null transformation shows plain text; otherwise masking is turned on.
                    editText.setTransformationMethod(PasswordToggleDelegate.isPasswordHidden(PasswordToggleDelegate.this) ? null : PasswordTransformationMethod.getInstance());
                    if (selectionEnd >= 0) {
                        editText.setSelection(selectionEnd);
                    }
                    // Refreshes the icon so its drawable shows the new masked or visible state.
                    PasswordToggleDelegate.this.endIconView.refreshDrawableState();
                }
            }
        });
        this.textInputLayout.addOnEditTextAttachedListener(this.endIconChangeListener);
        this.textInputLayout.addOnEndIconChangedListener(this.passwordEndIconListener);
        EditText editText = this.textInputLayout.getEditText();
        // Uses exact equality, so only these four input types start out masked. An input type that
        // also has other flag bits set compares unequal and stays unmasked.
        if (editText != null && (editText.getInputType() == 16 || editText.getInputType() == 128 || editText.getInputType() == 144 || editText.getInputType() == 224)) {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }
}
