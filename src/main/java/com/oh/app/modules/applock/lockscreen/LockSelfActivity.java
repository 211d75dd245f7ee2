/*
 * Locks the app behind the user's saved pattern or PIN before it lets them continue. The saved
 * mode decides the input: 101 shows the pattern view and 102 shows the PIN keyboard and indicator.
 * refreshLockMode applies that choice on every onStart and onNewIntent. Keyboard clicks go through
 * handleKeyboardClick into the indicator view, and a full PIN comes back through
 * handlePinFinished; a drawn pattern is checked inside the listener set up in onCreate. A match
 * stamps LockState.lockTime and finishes with RESULT_OK, while back or the toolbar up arrow
 * finishes with RESULT_CANCELED. Every view field must be bound in onCreate first, because later
 * methods throw when a field is still null.
 */
package com.oh.app.modules.applock.lockscreen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.quarivik.supercleaner.ui.BaseActivity;
import com.quarivik.supercleaner.ui.HashUtils;
import com.quarivik.supercleaner.ui.HistoryStore;
import com.quarivik.supercleaner.ui.LockState;
import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.StatusBarHelper;
import com.quarivik.supercleaner.ui.StringDecoder;
import androidx.appcompat.app.ActionBar;
import com.quarivik.supercleaner.ui.TimeUtil;
import com.oh.app.R;
import com.oh.app.modules.applock.view.LockPatternView;
import com.oh.app.modules.applock.view.PINIndicatorView;
import com.oh.app.modules.applock.view.PINKeyboardView;

/**
 * Each field is assigned once in onCreate from the layout; the other methods expect them to be
 * non-null after that.
 */
public final class LockSelfActivity extends BaseActivity {

    public PINKeyboardView pinKeyboardView;
    /**
     * Loaded lazily on the first failed attempt and reused, so its end listener is attached only
     * once.
     */
    public Animation shakeAnimation;
    public LockPatternView patternView;
    public PINIndicatorView pinIndicatorView;
    public TextView titleView;
    public TextView subtitleView;

    // Compares the entered PIN with the saved one and unlocks on a match.
    public static final void handlePinFinished(LockSelfActivity activity, String token) {
        Preconditions.checkParameterIsNotNull(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Both sides go through TextUtils.equals, so a null entered token matches only a null
        // saved token.
        if (TextUtils.equals(token, HistoryStore.getSavedToken())) {
            PINIndicatorView pINIndicatorView = activity.pinIndicatorView;
            if (pINIndicatorView != null) {
                // Indicator state 2 is used on a match and state 3 on a mismatch.
                pINIndicatorView.setIndicatorState(2);
            } else {
                Preconditions.throwNpe(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            }
            // Records the moment of a successful unlock in shared lock state before the activity
            // closes.
            LockState.lockTime = TimeUtil.currentTime();
            activity.setResult(Activity.RESULT_OK);
            activity.overridePendingTransition(R.anim.none, R.anim.none);
            // finish only schedules teardown, so the clear below still runs on the live indicator
            // and drops the entered digits.
            activity.finish();
            PINIndicatorView pINIndicatorView1 = activity.pinIndicatorView;
            if (pINIndicatorView1 != null) {
                pINIndicatorView1.clear();
            } else {
                Preconditions.throwNpe(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            }
        } else {
            PINIndicatorView pINIndicatorView2 = activity.pinIndicatorView;
            if (pINIndicatorView2 != null) {
                pINIndicatorView2.setIndicatorState(3);
            } else {
                Preconditions.throwNpe(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            }
            // The indicator is not cleared here; it is cleared when the shake animation ends, so
            // the wrong entry stays on screen while the text shakes.
            activity.startShakeAnimation();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_self);
        // Sets up the status bar helper before any views are read, because the root padding below
        // uses the status bar height it provides.
        StatusBarHelper attach = StatusBarHelper.INSTANCE.attach(this);
        attach.initStatusBar();
        attach.applyInsets();

        StatusBarHelper.Companion companion2 = StatusBarHelper.INSTANCE;
        ViewGroup viewGroup = (ViewGroup) findViewById(R.id.root_view);
        StatusBarHelper.Companion companion3 = StatusBarHelper.INSTANCE;
        // Pads the root view by the status bar height so the toolbar sits below the status bar.
        viewGroup.setPadding(0, StatusBarHelper.statusBarHeight, 0, 0);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            // The up arrow this enables reaches onOptionsItemSelected as android.R.id.home, which
            // cancels like the back button.
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }

        View findViewById = findViewById(R.id.lock_self_title_text);
        Preconditions.checkExpressionValueIsNotNull(findViewById, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.titleView = (TextView) findViewById;

        View subtitleText = findViewById(R.id.lock_self_subtitle_text);
        Preconditions.checkExpressionValueIsNotNull(subtitleText, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.subtitleView = (TextView) subtitleText;

        View patternArea = findViewById(R.id.lock_self_lock_pattern_view);
        Preconditions.checkExpressionValueIsNotNull(patternArea, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.patternView = (LockPatternView) patternArea;
        LockPatternView lockPatternView = this.patternView;
        if (lockPatternView != null) {
            lockPatternView.setGestureFinishListener(new LockPatternView.GestureFinishListener() {
                @Override
                public void onGestureFinished(int dotCount, String pattern) {
                    Preconditions.checkParameterIsNotNull(pattern, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Patterns with fewer than four dots are rejected before any comparison: for
                    // example, a three-dot pattern gets display mode 3 and a shake even if it
                    // would match the saved one.
                    if (dotCount < 4) {
                        LockPatternView patternView = LockSelfActivity.this.patternView;
                        if (patternView != null) {
                            patternView.setDisplayMode(3);
                            LockSelfActivity.this.startShakeAnimation();
                            return;
                        }
                        Preconditions.throwNpe(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        throw null;
                    }
                    // The pattern string is compared with the saved keyword, and the result picks
                    // display mode 2 on a match or mode 3 on a mismatch.
                    boolean matched = TextUtils.equals(pattern, HistoryStore.getSavedKeyword());
                    if (matched) {
                        LockPatternView patternView2 = LockSelfActivity.this.patternView;
                        if (patternView2 != null) {
                            patternView2.setDisplayMode(2);
                        } else {
                            Preconditions.throwNpe(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            throw null;
                        }
                    } else {
                        LockPatternView patternView3 = LockSelfActivity.this.patternView;
                        if (patternView3 != null) {
                            patternView3.setDisplayMode(3);
                        } else {
                            Preconditions.throwNpe(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            throw null;
                        }
                    }
                    if (!matched) {
                        LockSelfActivity.this.startShakeAnimation();
                        return;
                    }
                    LockSelfActivity lockSelfActivity = LockSelfActivity.this;
                    LockSelfActivity activity = lockSelfActivity;
                    // Same success path as a PIN match, except that no indicator is cleared
                    // because the pattern view shows the result.
                    LockState.lockTime = TimeUtil.currentTime();
                    activity.setResult(Activity.RESULT_OK);
                    activity.overridePendingTransition(R.anim.none, R.anim.none);
                    activity.finish();
                }
            });
        } else {
            Preconditions.throwNpe(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }

        View indicatorArea = findViewById(R.id.lock_self_pin_indicator_view);
        Preconditions.checkExpressionValueIsNotNull(indicatorArea,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        PINIndicatorView pINIndicatorView = (PINIndicatorView) indicatorArea;
        this.pinIndicatorView = pINIndicatorView;
        if (pINIndicatorView != null) {
            // The indicator reports a completed PIN itself; handlePinFinished receives it with
            // this activity passed in explicitly.
            pINIndicatorView.setOnPINFinishedListener(token -> handlePinFinished(this, token));
        } else {
            Preconditions.throwNpe(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }

        View keyboardArea = findViewById(R.id.lock_self_pin_unlock_view);
        Preconditions.checkExpressionValueIsNotNull(keyboardArea,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        PINKeyboardView pINKeyboardView = (PINKeyboardView) keyboardArea;
        this.pinKeyboardView = pINKeyboardView;
        if (pINKeyboardView != null) {
            // Keyboard presses only change the indicator's digits, and the indicator decides when
            // a PIN is complete.
            pINKeyboardView.setOnKeyboardClickListener(key -> handleKeyboardClick(this, key));
        } else {
            Preconditions.throwNpe(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
    }

    // A non-negative key is a digit; a negative key deletes the last digit.
    public static final void handleKeyboardClick(LockSelfActivity activity, int i) {
        Preconditions.checkParameterIsNotNull(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // For example, key 7 calls addDigit(7) and returns, while key -1 falls through to
        // deleteDigit.
        if (i >= 0) {
            PINIndicatorView pINIndicatorView = activity.pinIndicatorView;
            if (pINIndicatorView != null) {
                pINIndicatorView.addDigit(i);
                return;
            } else {
                Preconditions.throwNpe(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            }
        }
        PINIndicatorView pINIndicatorView2 = activity.pinIndicatorView;
        if (pINIndicatorView2 != null) {
            pINIndicatorView2.deleteDigit();
        } else {
            Preconditions.throwNpe(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back is treated as giving up: the caller gets RESULT_CANCELED, and the empty transition
        // animations make the screen vanish without motion.
        setResult(Activity.RESULT_CANCELED);
        overridePendingTransition(R.anim.none, R.anim.none);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Preconditions.checkParameterIsNotNull(menu, StringDecoder.decode(new byte[]{}, new byte[]{}));
        getMenuInflater().inflate(R.menu.menu_lock_self, menu);
        MenuItem hideLineItem = menu.findItem(R.id.gesture_line_hide);
        // In pattern mode, the line-visibility item is titled from the stored flag: an enabled
        // flag shows the "visible patterns" title, a disabled one the "invisible patterns" title.
        // In PIN mode the item is hidden; any other mode leaves it as inflated.
        int savedMode = HistoryStore.getSavedMode();
        if (savedMode == 101) {
            hideLineItem.setTitle(HistoryStore.isFlagEnabled() ? R.string.app_lock_visible_patterns : R.string.app_lock_invisible_patterns);
        } else if (savedMode == 102) {
            hideLineItem.setVisible(false);
        }

        MenuItem forgetItem = menu.findItem(R.id.forget_password);
        // The forget-password entry appears only when HistoryStore reports a configured setup.
        if (!HistoryStore.isConfigured()) {
            forgetItem.setVisible(false);
        }
        // The settings item is hidden only when both of its sub-entries are hidden, for example
        // PIN mode with no configured setup.
        if (!hideLineItem.isVisible()) {
            if (!forgetItem.isVisible()) {
                menu.findItem(R.id.setting).setVisible(false);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onNewIntent(Intent intent) {
        Preconditions.checkParameterIsNotNull(intent, StringDecoder.decode(new byte[]{}, new byte[]{}));
        super.onNewIntent(intent);
        // Stores the new intent before refreshing, so getIntent returns the latest launch, and the
        // saved mode is applied again because it may have changed while the activity was paused.
        setIntent(intent);
        refreshLockMode();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The menu item id is obtained through HashUtils.checkedItemId and compared against the
        // known ids.
        int itemId = HashUtils.checkedItemId(new byte[]{}, new byte[]{}, item);
        if (itemId == android.R.id.home) {
            setResult(Activity.RESULT_CANCELED);
            overridePendingTransition(R.anim.none, R.anim.none);
            finish();
        } else if (itemId == R.id.forget_password) {
            String savedAccount = HistoryStore.getSavedAccount();
            // Recovery needs both the saved account and the saved path to be non-empty; if either
            // is empty, a toast is shown instead of the verification screen.
            boolean noSavedPath = true;
            boolean noSavedAccount = savedAccount.length() == 0;
            String savedPath = HistoryStore.getSavedPath();
            if (savedPath.length() != 0) {
                noSavedPath = false;
            }
            // The non-short-circuit OR is harmless because both flags are already computed.
            if (noSavedAccount | noSavedPath) {
                Toast.makeText(this, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();
            } else {
                // CLEAR_TOP with SINGLE_TOP reuses an existing verification screen on the back
                // stack instead of stacking another copy.
                startActivity(new Intent(this, SecurityQuestionVerifyActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
            }
        } else if (itemId == R.id.gesture_line_hide) {
            // Flips the stored flag, then applies the new value to the pattern view and re-reads
            // it for the item title, so the menu text always follows the stored value.
            boolean hidePath = !HistoryStore.isFlagEnabled();
            HistoryStore.setFlagEnabled(hidePath);
            LockPatternView lockPatternView = this.patternView;
            if (lockPatternView != null) {
                lockPatternView.setPathHide(hidePath);
                item.setTitle(HistoryStore.isFlagEnabled() ? R.string.app_lock_visible_patterns : R.string.app_lock_invisible_patterns);
            } else {
                Preconditions.throwNpe(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            }
        }
        // Every branch, including the home branch that finished the activity, still defers to the
        // superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
    }

    @Override
    public void onStart() {
        super.onStart();
        // Running on each start means a mode changed elsewhere while this screen was in the
        // background is applied before it is shown again.
        refreshLockMode();
    }

    // Mode 101 shows the pattern view, mode 102 shows the PIN keyboard and indicator.
    public final void refreshLockMode() {
        // A saved mode other than 101 or 102 changes no visibility, so the views keep whatever the
        // layout or an earlier call gave them.
        int savedMode = HistoryStore.getSavedMode();
        if (savedMode == 101) {
            LockPatternView patternView = this.patternView;
            if (patternView != null) {
                patternView.setVisibility(View.VISIBLE);
                LockPatternView lockPatternView = this.patternView;
                if (lockPatternView != null) {
                    // The hidden-path setting is applied again each time pattern mode is shown, so
                    // the toggle from the menu is kept across restarts.
                    lockPatternView.setPathHide(HistoryStore.isFlagEnabled());
                    TableLayout tableLayout = this.pinKeyboardView;
                    if (tableLayout != null) {
                        tableLayout.setVisibility(View.GONE);
                        LinearLayout linearLayout = pinIndicatorView;
                        if (linearLayout != null) {
                            linearLayout.setVisibility(View.GONE);
                            return;
                        } else {
                            Preconditions.throwNpe(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            throw null;
                        }
                    } else {
                        Preconditions.throwNpe(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        throw null;
                    }
                } else {
                    Preconditions.throwNpe(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    throw null;
                }
            } else {
                Preconditions.throwNpe(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            }
        } else if (savedMode == 102) {
            TableLayout tableLayout2 = this.pinKeyboardView;
            if (tableLayout2 != null) {
                tableLayout2.setVisibility(View.VISIBLE);
                LinearLayout linearLayout2 = pinIndicatorView;
                if (linearLayout2 != null) {
                    linearLayout2.setVisibility(View.VISIBLE);
                    PINIndicatorView pINIndicatorView = pinIndicatorView;
                    if (pINIndicatorView != null) {
                        // Entering PIN mode discards any digits left from an earlier visit, so
                        // each PIN is typed in full.
                        pINIndicatorView.clear();
                        LockPatternView lockPatternView2 = this.patternView;
                        if (lockPatternView2 != null) {
                            lockPatternView2.setVisibility(View.GONE);
                        } else {
                            Preconditions.throwNpe(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            throw null;
                        }
                    } else {
                        Preconditions.throwNpe(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        throw null;
                    }
                } else {
                    Preconditions.throwNpe(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    throw null;
                }
            } else {
                Preconditions.throwNpe(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            }
        }
    }

    public final void startShakeAnimation() {
        // The animation and its listener are created once; later failures restart the same
        // instance.
        if (this.shakeAnimation == null) {
            this.shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.left_right_shake);
            Animation animation = this.shakeAnimation;
            if (animation != null) {
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        PINIndicatorView pINIndicatorView = LockSelfActivity.this.pinIndicatorView;
                        if (pINIndicatorView != null) {
                            // Clears the PIN indicator whenever the shake ends, whichever mode
                            // triggered it, so the next PIN attempt starts empty.
                            pINIndicatorView.clear();
                        } else {
                            Preconditions.throwNpe(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            throw null;
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }
                });
            }
        }
        TextView textView = this.titleView;
        if (textView != null) {
            // One Animation instance drives both the title and the subtitle, so they shake in step
            // and the end listener runs from that shared instance.
            textView.startAnimation(this.shakeAnimation);
            TextView textView2 = this.subtitleView;
            if (textView2 != null) {
                textView2.startAnimation(this.shakeAnimation);
            } else {
                Preconditions.throwNpe(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            }
        } else {
            Preconditions.throwNpe(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
    }
}
