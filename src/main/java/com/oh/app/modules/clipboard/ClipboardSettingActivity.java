/*
 * Settings screen with a single switch that turns clipboard collection on or off. The switch
 * starts from the helper's current enabled state. Each toggle writes the new value straight to the
 * helper's storage under the clipboard text key, so leaving the screen needs no separate save
 * step.
 */
package com.oh.app.modules.clipboard;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.quarivik.supercleaner.ui.BaseDialogActivity;
import com.quarivik.supercleaner.ui.ClipboardHelper;
import com.quarivik.supercleaner.ui.HashUtils;
import com.quarivik.supercleaner.ui.StatusBarUtils;
import com.oh.app.R;

/**
 * 剪切板设置页面
 */
public final class ClipboardSettingActivity extends BaseDialogActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clipboard_setting);
        StatusBarUtils statusBarUtils = StatusBarUtils.DEFAULT.attach(this);
        statusBarUtils.setTranslucent();
        statusBarUtils.setLightStatusBar();
        ViewGroup rootView = (ViewGroup) findViewById(R.id.root_view);
        rootView.setPadding(0, StatusBarUtils.statusBarHeight, 0, 0);

        setupToolbar((Toolbar) findViewById(R.id.toolbar));

        SwitchCompat clipboardSwitch = (SwitchCompat) findViewById(R.id.clipboard_switch);
        // The initial state is set before the listener is attached, so restoring it does not
        // itself write to storage.
        clipboardSwitch.setChecked(ClipboardHelper.INSTANCE.hasClipboardEnabled());
        clipboardSwitch.setOnCheckedChangeListener(ClipboardSettingActivity::onSwitchChanged);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's home item finishes the screen; other items go on to the superclass.
        if (HashUtils.getMenuItemId(new byte[]{}, new byte[]{}, item) == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 开关改变时的响应，记录是否要获取剪切板数据
     */
    public static final void onSwitchChanged(CompoundButton compoundButton, boolean isChecked) {
        // The button argument is ignored; only the new checked flag is stored, overwriting any
        // earlier value.
        ClipboardHelper.storage.putBoolean(ClipboardHelper.CLIPBOARD_TEXT_KEY, isChecked);
    }
}
