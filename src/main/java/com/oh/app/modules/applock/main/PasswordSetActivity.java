/*
 * Runs a two-round entry flow that sets a new app-lock secret, either a drawn pattern or a PIN.
 * The step counter drives it. The pattern and PIN listeners record the first entry in step 1, and
 * updateViews passes through step 2 straight into step 3. A matching second entry moves to step 4,
 * copies the entry into savedPassword and calls saveLockSettings, which writes it to HistoryStore
 * and finishes the screen after a delay. A mismatch goes through handleMismatch, which returns to
 * step 1 after two failures; switching type or tapping the reset view also restarts at step 1.
 * updateViews alone maps lockType and step onto the widgets.
 */
package com.oh.app.modules.applock.main;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.quarivik.supercleaner.ui.HistoryStore;
import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.BaseActivity;
import androidx.appcompat.app.ActionBar;
import com.quarivik.supercleaner.ui.HashUtils;
import com.oh.app.R;
import com.oh.app.modules.applock.view.LockPatternView;
import com.oh.app.modules.applock.view.PINIndicatorView;
import com.oh.app.modules.applock.view.PINKeyboardView;

/**
 * 重设应用锁密码界面
 */
public final class PasswordSetActivity extends BaseActivity {

    /**
     * Identifiers for the two input modes; saveLockSettings also stores them as the saved level.
     */
    private static final int LOCK_TYPE_PATTERN = 101;
    private static final int LOCK_TYPE_PIN = 102;

    /**
     * Widgets looked up in onCreate. Every use is null-checked, so if the layout lacks one of
     * these ids, the updates for that widget are skipped.
     */
    public TextView titleText;
    public TextView optionText;
    public TextView subtitleText;
    public PINKeyboardView pinKeyboardView;
    public PINIndicatorView pinIndicatorView;
    public LockPatternView patternView;
    public TextView resetFirstSetView;

    /**
     * Entry from the first round, kept so the second round can be compared against it; step 1
     * overwrites it with each new input.
     */
    public String firstInput = "";
    /**
     * 1: 第一次设置
     * 2: 第一次设置完成
     * 3: 第二次设置
     * 4: 第二次设置完成
     */
    public int step;
    /**
     * 当前密码输入类型
     */
    public int lockType;
    /**
     * Failed confirmations since the last reset; handleMismatch clears it at 2, and switching type
     * or tapping the reset view zeroes it.
     */
    public int errorCount;

    /**
     * Copied from firstInput only after both rounds match, right before saveLockSettings reads it.
     */
    public String savedPassword = "";
    /**
     * 最终保存的密码输入类型
     */
    public int savedLockType = LOCK_TYPE_PATTERN;

    /**
     * Created on the thread that builds the activity, so the delayed finish posted in
     * saveLockSettings runs on that thread's looper.
     */
    public final Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_set);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        titleText = findViewById(R.id.password_set_title_text);
        subtitleText = findViewById(R.id.password_set_subtitle_text);
        optionText = findViewById(R.id.password_set_option_text);
        ViewGroup optionArea = findViewById(R.id.password_set_option_area);
        // Toggling between the two types discards all progress: both input widgets are cleared and
        // the flow restarts at step 1, with updateViews showing the other input.
        optionArea.setOnClickListener(view -> {
            switch (lockType) {
                case LOCK_TYPE_PATTERN:
                    lockType = LOCK_TYPE_PIN;
                    break;
                case LOCK_TYPE_PIN:
                    lockType = LOCK_TYPE_PATTERN;
                    break;
            }
            errorCount = 0;
            if (pinIndicatorView != null) {
                pinIndicatorView.clear();
            }
            if (patternView != null) {
                patternView.clearPattern();
            }
            firstInput = "";
            step = 1;
            updateViews();
        });

        resetFirstSetView = findViewById(R.id.password_set_reset_first_set_view);
        if (resetFirstSetView != null) {
            // Restarts the first round without changing lockType, and also drops any password
            // already held in memory.
            resetFirstSetView.setOnClickListener(view -> {
                errorCount = 0;
                if (pinIndicatorView != null) {
                    pinIndicatorView.clear();
                }
                if (patternView != null) {
                    patternView.clearPattern();
                }
                firstInput = "";
                step = 1;
                updateViews();
                savedPassword = "";
            });
        }

        patternView = findViewById(R.id.password_set_lock_pattern_view);
        if (patternView != null) {
            patternView.setPathHide(false);
        }
        if (patternView != null) {
            patternView.setGestureFinishListener((finished, pin) -> {
                // A gesture counts only when its first argument is at least 4. For example, a
                // gesture reporting 3 in step 1 only changes the display mode and records nothing,
                // while in step 3 it counts as a mismatch.
                if (finished >= 4) {
                    // No step-2 case is needed because updateViews moves step 2 on to 3 at once;
                    // input arriving in step 4 is ignored.
                    switch (step) {
                        case 1: {
                            firstInput = pin;
                            step = 2;
                            updateViews();
                            break;
                        }
                        case 3: {
                            // A match finishes the flow: step 4 is shown first, then the entry and
                            // type are copied and saved.
                            if (Preconditions.isSameValue(pin, firstInput)) {
                                step = 4;
                                updateViews();
                                savedPassword = firstInput;
                                savedLockType = lockType;
                                saveLockSettings();
                            } else {
                                // The error text is set before handleMismatch; if that call resets
                                // to step 1, updateViews replaces the text with the step-1
                                // subtitle.
                                if (subtitleText != null) {
                                    subtitleText.setText(getString(R.string.guide_password_set_msg_pattern_not_confirmed));
                                }
                                if (patternView != null) {
                                    patternView.setDisplayMode(3);
                                }
                                handleMismatch();
                            }
                            break;
                        }
                    }
                } else {
                    switch (step) {
                        case 1: {
                            if (patternView != null) {
                                patternView.setDisplayMode(6);
                            }
                            break;
                        }
                        case 3: {
                            if (subtitleText != null) {
                                subtitleText.setText(getString(R.string.guide_password_set_msg_pattern_not_confirmed));
                            }
                            if (patternView != null) {
                                patternView.setDisplayMode(3);
                            }
                            handleMismatch();
                            break;
                        }
                    }
                }
            });
        }

        pinKeyboardView = findViewById(R.id.password_set_pin_unlock_view);
        if (pinKeyboardView != null) {
            // Non-negative key values are digits added to the indicator, and any negative value
            // deletes a digit. The listener reads pinIndicatorView at key-press time, so it does
            // not matter that the field is assigned further down.
            pinKeyboardView.setOnKeyboardClickListener(v -> {
                if (v >= 0) {
                    if (pinIndicatorView != null) {
                        pinIndicatorView.addDigit(v);
                    }
                } else {
                    if (pinIndicatorView != null) {
                        pinIndicatorView.deleteDigit();
                    }
                }
            });
        }

        pinIndicatorView = findViewById(R.id.password_set_pin_indicator_view);
        if (pinIndicatorView != null) {
            // Receives the finished PIN from the indicator. The steps mirror the pattern listener,
            // but this path applies no length check.
            pinIndicatorView.setOnPINFinishedListener(pin -> {
                switch (step) {
                    case 1: {
                        firstInput = pin;
                        step = 2;
                        updateViews();
                        break;
                    }
                    case 3: {
                        if (Preconditions.isSameValue(pin, firstInput)) {
                            step = 4;
                            updateViews();
                            savedPassword = firstInput;
                            savedLockType = lockType;
                            saveLockSettings();
                        } else {
                            if (subtitleText != null) {
                                subtitleText.setText(getString(R.string.guide_password_set_msg_pin_not_confirmed));
                            }
                            // After the indicator state is set, the indicator is cleared so the
                            // confirmation can be typed again.
                            if (pinIndicatorView != null) {
                                pinIndicatorView.setIndicatorState(3);
                            }
                            if (pinIndicatorView != null) {
                                pinIndicatorView.clear();
                            }
                            handleMismatch();
                        }
                        break;
                    }
                }
            });
        }

        // State is set only after every view has been looked up, so that updateViews configures
        // all of them; the flow always starts with a pattern in step 1.
        firstInput = "";
        step = 1;
        lockType = LOCK_TYPE_PATTERN;
        updateViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Same home handling as the settings screen: the up arrow finishes, and every item still
        // reaches the superclass.
        if (HashUtils.getItemId(new byte[]{}, new byte[]{}, item) == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 第二次设置输入的密码不一致时进行处理的函数，尝试两次后重置到初始状态
     */
    public final void handleMismatch() {
        // For example, the first wrong confirmation stays in step 3 with errorCount 1. The second
        // sets the count back to 0 and returns to step 1, where the next input overwrites
        // firstInput.
        errorCount++;
        if (errorCount == 2) {
            errorCount = 0;
            step = 1;
            updateViews();
        }
    }

    /**
     * 保存密码设置的函数
     */
    public final void saveLockSettings() {
        // Patterns and PINs go through different HistoryStore setters, with the type constant
        // stored as the level. Any other savedLockType stores nothing, but the screen still
        // closes.
        switch (savedLockType) {
            case LOCK_TYPE_PATTERN: {
                HistoryStore.setSavedLevel(LOCK_TYPE_PATTERN);
                HistoryStore.setSavedPath(savedPassword);
                break;
            }
            case LOCK_TYPE_PIN: {
                HistoryStore.setSavedLevel(LOCK_TYPE_PIN);
                HistoryStore.setSavedAccount(savedPassword);
                break;
            }
        }
        // The 500 ms delay keeps the step-4 completion text on screen before the activity
        // finishes.
        handler.postDelayed(() -> closeActivity(PasswordSetActivity.this), 500L);
    }

    /**
     * Static helper that the delayed runnable uses to finish the given activity.
     */
    public static final void closeActivity(PasswordSetActivity action) {
        action.finish();
    }

    /**
     * Each branch first sets visibility for both input kinds, then sets the texts and the enabled
     * state for the current step. A lockType other than the two constants changes only the
     * subtitle visibility.
     */
    public final void updateViews() {
        switch (lockType) {
            case LOCK_TYPE_PATTERN: {
                if (patternView != null) {
                    patternView.setVisibility(View.VISIBLE);
                }
                if (pinKeyboardView != null) {
                    pinKeyboardView.setVisibility(View.INVISIBLE);
                }
                if (pinIndicatorView != null) {
                    pinIndicatorView.setVisibility(View.INVISIBLE);
                }

                // Step 1 enables drawing, resets the display mode and hides the reset view, since
                // no first entry exists yet.
                switch (step) {
                    case 1: {
                        if (titleText != null) {
                            titleText.setText(getString(R.string.guide_password_set_title_pattern_first));
                        }
                        if (subtitleText != null) {
                            subtitleText.setText(getString(R.string.guide_password_set_subtitle_pattern_first));
                        }
                        if (patternView != null) {
                            patternView.setInputEnabled(true);
                        }
                        if (patternView != null) {
                            patternView.setDisplayMode(4);
                        }
                        if (patternView != null) {
                            patternView.invalidate();
                        }
                        if (resetFirstSetView != null) {
                            resetFirstSetView.setVisibility(View.INVISIBLE);
                        }


                        // The option text is only set in step 1; every type switch passes through
                        // step 1, so the label always names the other type.
                        if (optionText != null) {
                            optionText.setText(getString(R.string.guide_password_set_change_to_pin));
                        }
                        break;
                    }
                    // Step 2 disables input and clears the pattern, then sets step 3 and recurses.
                    // Its texts are replaced at once by the step-3 texts, and step 3 re-enables
                    // input.
                    case 2: {
                        if (titleText != null) {
                            titleText.setText(getString(R.string.guide_password_set_title_pattern_first_completed));
                        }
                        if (subtitleText != null) {
                            subtitleText.setText(
                                    getString(R.string.guide_password_set_subtitle_pattern_first_completed, getString(R.string.guide_password_set_bottom_bar_next)));
                        }
                        if (patternView != null) {
                            patternView.setInputEnabled(false);
                        }
                        if (patternView != null) {
                            patternView.clearPattern();
                        }
                        if (resetFirstSetView != null) {
                            resetFirstSetView.setVisibility(View.VISIBLE);
                        }

                        // The recursion stops because the step-3 branch does not change step.
                        step = 3;
                        updateViews();
                        break;
                    }
                    case 3: {
                        if (titleText != null) {
                            titleText.setText(getString(R.string.guide_password_set_title_pattern_second));
                        }
                        if (subtitleText != null) {
                            subtitleText.setText(getString(R.string.guide_password_set_subtitle_pattern_second));
                        }
                        if (patternView != null) {
                            patternView.setInputEnabled(true);
                        }
                        if (resetFirstSetView != null) {
                            resetFirstSetView.setVisibility(View.VISIBLE);
                        }
                        break;
                    }
                    case 4: {
                        if (titleText != null) {
                            titleText.setText(getString(R.string.guide_password_set_title_pattern_second_completed));
                        }
                        if (subtitleText != null) {
                            subtitleText.setText(getString(R.string.guide_password_set_subtitle_pattern_second_completed));
                        }
                        if (patternView != null) {
                            // Disabling input in step 4 keeps new gestures out while the delayed
                            // finish is pending.
                            patternView.setInputEnabled(false);
                        }

                        if (resetFirstSetView != null) {
                            resetFirstSetView.setVisibility(View.VISIBLE);
                        }
                        break;
                    }
                }
                break;
            }
            case LOCK_TYPE_PIN: {
                if (pinKeyboardView != null) {
                    pinKeyboardView.setVisibility(View.VISIBLE);
                }
                if (pinIndicatorView != null) {
                    pinIndicatorView.setVisibility(View.VISIBLE);
                }
                if (patternView != null) {
                    patternView.setVisibility(View.INVISIBLE);
                }

                switch (step) {
                    case 1: {
                        if (titleText != null) {
                            titleText.setText(getString(R.string.guide_password_set_title_pin_first));
                        }
                        if (subtitleText != null) {
                            subtitleText.setText(getString(R.string.guide_password_set_subtitle_pin_first));
                        }
                        if (pinKeyboardView != null) {
                            pinKeyboardView.setTouchable(true);
                        }
                        if (resetFirstSetView != null) {
                            resetFirstSetView.setVisibility(View.INVISIBLE);
                        }

                        if (optionText != null) {
                            optionText.setText(getString(R.string.guide_password_set_change_to_pattern));
                        }
                        break;
                    }
                    // As with patterns, step 2 clears the indicator and blocks the keyboard, then
                    // falls through to step 3, which makes the keyboard touchable again.
                    case 2: {
                        if (titleText != null) {
                            titleText.setText(getString(R.string.guide_password_set_title_pin_first_completed));
                        }
                        if (subtitleText != null) {
                            subtitleText.setText(
                                    getString(R.string.guide_password_set_subtitle_pin_first_completed, getString(R.string.guide_password_set_bottom_bar_next)));
                        }
                        if (pinKeyboardView != null) {
                            pinKeyboardView.setTouchable(false);
                        }
                        if (pinIndicatorView != null) {
                            pinIndicatorView.setIndicatorState(5);
                        }
                        if (pinIndicatorView != null) {
                            pinIndicatorView.clear();
                        }
                        if (resetFirstSetView != null) {
                            resetFirstSetView.setVisibility(View.VISIBLE);
                        }

                        step = 3;
                        updateViews();
                        break;
                    }
                    case 3: {
                        if (titleText != null) {
                            titleText.setText(getString(R.string.guide_password_set_title_pin_second));
                        }
                        if (subtitleText != null) {
                            subtitleText.setText(getString(R.string.guide_password_set_subtitle_pin_second));
                        }
                        if (pinKeyboardView != null) {
                            pinKeyboardView.setTouchable(true);
                        }
                        if (resetFirstSetView != null) {
                            resetFirstSetView.setVisibility(View.VISIBLE);
                        }
                        break;
                    }
                    case 4: {
                        if (titleText != null) {
                            titleText.setText(getString(R.string.guide_password_set_title_pin_second_completed));
                        }
                        if (subtitleText != null) {
                            subtitleText.setText(getString(R.string.guide_password_set_subtitle_pin_second_completed));
                        }
                        if (pinKeyboardView != null) {
                            // The keyboard stays blocked in step 4 until the activity closes.
                            pinKeyboardView.setTouchable(false);
                        }
                        if (pinIndicatorView != null) {
                            pinIndicatorView.setIndicatorState(5);
                        }

                        if (resetFirstSetView != null) {
                            resetFirstSetView.setVisibility(View.VISIBLE);
                        }
                        break;
                    }
                }
                break;
            }
        }
        // The subtitle is hidden whenever the text chosen above is empty, so no blank line is left
        // in the layout.
        if (subtitleText != null) {
            CharSequence text = subtitleText.getText();
            subtitleText.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
    }
}
