/*
 * Builds the app-lock settings screen and binds each row to values kept in HistoryStore. Two rows
 * open the password and security-question setup screens. A switch row toggles a stored flag, and
 * two radio rows choose between relock levels 1 and 2. Each click handler first reads the current
 * stored value and derives the new widget state from it, so the screen follows storage rather than
 * the widgets' own checked state.
 */
package com.oh.app.modules.applock.main;

import androidx.appcompat.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.quarivik.supercleaner.ui.HistoryStore;
import com.quarivik.supercleaner.ui.AppUris;
import com.quarivik.supercleaner.ui.AppLockBaseActivity;
import com.quarivik.supercleaner.ui.StatusBarHelper;
import com.quarivik.supercleaner.ui.HashUtils;
import com.oh.app.R;
import com.oh.app.modules.applock.lockscreen.SecurityQuestionSetActivity;

/**
 * 应用锁设置界面，密码等设置
 */
public final class AppLockSettingActivity extends AppLockBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_lock_setting);
        StatusBarHelper themeManager = StatusBarHelper.Companion.attach(this);
        themeManager.applyStatusBar();
        themeManager.applyNavigationBar();

        ViewGroup rootView = findViewById(R.id.root_view);
        // Pads the root by the status bar height so the toolbar starts below the status bar that
        // StatusBarHelper styled above.
        rootView.setPadding(0, StatusBarHelper.statusBarHeight, 0, 0);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // 重置密码
        findViewById(R.id.reset_password_view).setOnClickListener(view -> {
            startActivity(new Intent(this, PasswordSetActivity.class));
        });
        // 重置密保问题
        findViewById(R.id.reset_security_question_view).setOnClickListener(view -> {
            startActivity(new Intent(this, SecurityQuestionSetActivity.class));
        });

        // 解锁时显示线条
        SwitchCompat visibleSwitch = findViewById(R.id.unlock_line_visible_switch);
        // The switch shows the inverse of the stored flag: checked means the flag is disabled.
        visibleSwitch.setChecked(!HistoryStore.isFlagEnabled());
        ViewGroup visibleGroup = findViewById(R.id.unlock_line_visible_group);
        // A click reads the old flag, puts it on the switch and stores its negation, which keeps
        // the inverse relation. For example, flag true becomes false and the switch becomes
        // checked.
        visibleGroup.setOnClickListener(v -> {
            boolean checked = HistoryStore.isFlagEnabled();
            visibleSwitch.setChecked(checked);
            HistoryStore.setFlagEnabled(!checked);
        });

        AppCompatRadioButton relockAfterScreenOffRadio = findViewById(R.id.relock_after_screen_off_radio);
        AppCompatRadioButton relockAfterAppCloseRadio = findViewById(R.id.relock_after_app_close_radio);
        // Only levels 1 and 2 are matched; any other stored value leaves both radios as the layout
        // declares them.
        switch (HistoryStore.getSavedLevel()) {
            case 1:
                relockAfterScreenOffRadio.setChecked(true);
                relockAfterAppCloseRadio.setChecked(false);
                break;
            case 2:
                relockAfterAppCloseRadio.setChecked(true);
                relockAfterScreenOffRadio.setChecked(false);
                break;
        }

        ViewGroup relockAfterScreenOffGroup = findViewById(R.id.relock_after_screen_off_group);
        // Acts only when level 2 is stored, so tapping the option that is already selected does
        // nothing. The new value 1 is sent through AppUris and stored with setSavedMode before the
        // radios flip.
        relockAfterScreenOffGroup.setOnClickListener(v -> {
            if (HistoryStore.getSavedLevel() == 2) {
                AppUris.sendInt(1);
                HistoryStore.setSavedMode(1);
                relockAfterScreenOffRadio.setChecked(true);
                relockAfterAppCloseRadio.setChecked(false);
            }
        });
        ViewGroup relockAfterAppCloseGroup = findViewById(R.id.relock_after_app_close_group);
        // Mirror of the handler above, switching from level 1 to level 2.
        relockAfterAppCloseGroup.setOnClickListener(v -> {
            if (HistoryStore.getSavedLevel() == 1) {
                AppUris.sendInt(2);
                HistoryStore.setSavedMode(2);
                relockAfterAppCloseRadio.setChecked(true);
                relockAfterScreenOffRadio.setChecked(false);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Finishing on the home item makes the toolbar up arrow close the screen; every item still
        // falls through to the superclass.
        if (HashUtils.getItemId(new byte[]{}, new byte[]{}, item) == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
