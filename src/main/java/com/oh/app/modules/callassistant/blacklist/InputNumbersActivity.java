/*
 * Lets the user type one phone number and adds it as a blacklist entry through CallSettings. A
 * text watcher on the input enables the OK button with the green style while the field holds text
 * and disables it with the gray style when the field is empty. onOkClick reads the field, stores
 * the number when it is non-empty, and closes the screen either way.
 */
package com.oh.app.modules.callassistant.blacklist;

import androidx.appcompat.app.ActionBar;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.quarivik.supercleaner.ui.AnimUtils;
import com.quarivik.supercleaner.ui.BaseDialogActivity;
import com.quarivik.supercleaner.ui.CallSettings;
import com.quarivik.supercleaner.ui.ColorCompat;
import com.quarivik.supercleaner.ui.MenuItemHelper;
import com.quarivik.supercleaner.ui.StatusBarHelper;
import com.oh.app.R;
import com.oh.app.modules.callassistant.data.BlackListData;

public final class InputNumbersActivity extends BaseDialogActivity {
    public EditText numberInput;
    public Button okButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_call_assistant_input_numbers);
        StatusBarHelper statusBarHelper = StatusBarHelper.DEFAULT.apply(this);
        statusBarHelper.setTransparentStatusBar();
        statusBarHelper.setStatusBarColor(ColorCompat.getColor(this, R.color.primary_green));
        statusBarHelper.apply();
        // Padding by the status bar height keeps the toolbar clear of the transparent,
        // green-tinted status bar.
        findViewById(R.id.root_view).setPadding(0, StatusBarHelper.statusBarHeight, 0, 0);

        Toolbar toolbarView = findViewById(R.id.toolbar);
        setSupportActionBar(toolbarView);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        numberInput = (EditText) findViewById(R.id.edit_text);
        // The watcher reads the okButton field only when the text changes. That works because
        // okButton is assigned below before any typing can happen; text set before that assignment
        // would reach a null field.
        numberInput
                .addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Only the length matters: any character, even a space, counts as input.
                        boolean selectNumber = numberInput.getText().length() > 0;
                        if (selectNumber) {
                            Button okButton = InputNumbersActivity.this.okButton;
                            // Returns early when the button already matches the state, so
                            // background and color are reapplied only when the field switches
                            // between empty and non-empty.
                            if (okButton.isEnabled()) {
                                return;
                            }
                            okButton.setEnabled(true);
                            okButton.setBackgroundResource(R.drawable.primary_button_green);
                            okButton.setTextColor(ColorCompat.getColor(InputNumbersActivity.this, R.color.white_color));
                        } else {
                            Button okButton = InputNumbersActivity.this.okButton;
                            if (!okButton.isEnabled()) {
                                return;
                            }

                            okButton.setEnabled(false);
                            okButton.setBackgroundResource(R.drawable.primary_button_gray);
                            okButton.setTextColor(ColorCompat.getColor(InputNumbersActivity.this, R.color.black_36_transparent));
                        }
                    }
                });

        okButton = (Button) findViewById(R.id.ok_button);
        okButton
                .setOnClickListener(v -> onOkClick(InputNumbersActivity.this, v));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The up arrow closes the screen, and the event still goes to super.
        if (MenuItemHelper.getItemId(new byte[]{}, new byte[]{}, menuItem) == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * The typed text is used as both the number and the name of the entry and is not trimmed.
     * TextUtils.isEmpty rejects only null or zero length, so "  " (length 2) would be stored. The
     * activity finishes even when nothing was stored.
     */
    public static final void onOkClick(InputNumbersActivity activity, View it) {
        String number = activity.numberInput.getText().toString();
        if (!TextUtils.isEmpty(number)) {
            // Wraps the single entry in a one-element list for setBlackList.
            CallSettings.INSTANCE.setBlackList(AnimUtils.listOf(new BlackListData.Item[]{new BlackListData.Item(number, number)}));
        }

        activity.finish();
    }
}
