/*
 * Lays out and switches the caption row beneath a TextInputLayout. Views added at index 0 or 1
 * share one weighted FrameLayout slot, so only one of them shows at a time. Other caption views
 * sit beside that slot in a horizontal LinearLayout, which is created on the first add and hidden
 * once its view count falls to zero. pendingState holds the caption that should show and
 * visibleState the one that does; updateCaptionState moves between them either at once or through
 * an AnimatorSet, and sets visibleState only when that set ends.
 */
package com.quarivik.supercleaner.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.R;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

public final class InputCaptionController {

    public final Context context;
    public final TextInputLayout inputLayout;
    /**
     * Pixel offset above its rest spot from which a caption starts when it slides in, read once
     * from the Material dimension.
     */
    public final float captionTranslationY;

    public CharSequence captionText;
    /**
     * visibleState and pendingState each hold one of the CAPTION_STATE_ values; they differ while
     * a change is pending or animating.
     */
    public int visibleState;
    public int pendingState;
    /**
     * Null when no animation runs; the end listener clears it, and cancelAnimation uses it to stop
     * the running set.
     */
    public Animator currentAnimator;

    public LinearLayout captionLayout;
    /**
     * Views added minus views removed; the row is hidden when this drops to 0.
     */
    public int captionCount;
    public FrameLayout captionFrame;

    public TextView errorView;
    public CharSequence errorText;
    public boolean errorEnabled;
    public int errorAppearance;
    public ColorStateList errorTextColors;

    public TextView helperView;
    public CharSequence helperText;
    public boolean helperTextEnabled;
    public int helperAppearance;
    public ColorStateList helperTextColors;

    public Typeface captionTypeface;

    public InputCaptionController(TextInputLayout textInputLayout) {
        this.context = textInputLayout.getContext();
        this.inputLayout = textInputLayout;
        this.captionTranslationY = context.getResources().getDimensionPixelSize(R.dimen.design_textinput_caption_translate_y);
    }

    public void addCaptionView(TextView captionView, int index) {
        // Both containers are built on the first call only, and later calls reuse them.
        if (captionLayout == null && captionFrame == null) {
            this.captionLayout = new LinearLayout(context);
            captionLayout.setOrientation(LinearLayout.HORIZONTAL);
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so the row spans the whole
            // layout.
            inputLayout.addView(captionLayout, -1, -2);

            this.captionFrame = new FrameLayout(context);
            // Zero width with weight 1 lets the frame take all the width that the other,
            // wrap-content captions leave.
            LinearLayout.LayoutParams frameParams =
                    new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
            captionLayout.addView(captionFrame, frameParams);

            // The padding copies the EditText's, so if none is attached yet, adjustCaptionPadding
            // must run again once one is.
            if (inputLayout.getEditText() != null) {
                adjustCaptionPadding();
            }
        }
        // Error and helper views stack in the shared frame and are switched by visibility, not by
        // removal.
        if (isHelperErrorView(index)) {
            captionFrame.setVisibility(View.VISIBLE);
            captionFrame.addView(captionView);
        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            captionLayout.addView(captionView, params);
        }
        captionLayout.setVisibility(View.VISIBLE);
        captionCount++;
    }

    /**
     * Start and end padding follow the EditText's own start and end padding, and top uses the
     * default helper top padding. When CollectionUtils.isMaterialTheme reports true, each side
     * uses the fixed font-1.3 dimension instead; bottom is always 0. Does nothing until both the
     * row and an EditText exist.
     */
    public void adjustCaptionPadding() {
        if (captionLayout != null && inputLayout.getEditText() != null) {
            EditText editText = inputLayout.getEditText();
            boolean isFontScaleMaterial3Size = CollectionUtils.isMaterialTheme(context);
            captionLayout.setPaddingRelative(
                    calculateDimension(isFontScaleMaterial3Size, R.dimen.material_helper_text_font_1_3_padding_horizontal, ViewUtils.getPaddingStart(editText)),
                    calculateDimension(isFontScaleMaterial3Size, R.dimen.material_helper_text_font_1_3_padding_top, context.getResources().getDimensionPixelSize(R.dimen.material_helper_text_default_padding_top)),
                    calculateDimension(isFontScaleMaterial3Size, R.dimen.material_helper_text_font_1_3_padding_horizontal, editText.getPaddingEnd()),
                    0);
        }
    }

    /**
     * Returns the pixel size of resource scaledValue when scaleProperly is true, else
     * originalValue; for example (false, any id, 24) gives 24.
     */
    public int calculateDimension(boolean scaleProperly, int scaledValue, int originalValue) {
        return scaleProperly ? context.getResources().getDimensionPixelSize(scaledValue) : originalValue;
    }

    private static boolean isHelperErrorView(int index) {
        return index == ERROR_VIEW_INDEX || index == HELPER_TEXT_VIEW_INDEX;
    }

    /**
     * Indices 0 and 1 are the two slots that share the caption frame.
     */
    private static final int ERROR_VIEW_INDEX = 0;
    private static final int HELPER_TEXT_VIEW_INDEX = 1;

    /**
     * Entering captions slide for 217 ms; every fade, in or out, lasts 167 ms.
     */
    private static final int ENTER_DURATION_MS = 217;
    private static final int FADE_DURATION_MS = 167;

    private static final int CAPTION_STATE_NONE = 0;
    private static final int CAPTION_STATE_ERROR = 1;
    private static final int CAPTION_STATE_HELPER_TEXT = 2;

    /**
     * Must be given the same index used to add the view, because the index picks which container
     * to remove it from. Returns at once if no view was ever added. At a count of 0 the row goes
     * GONE and gives up its space.
     */
    public void removeCaptionView(TextView captionView, int index) {
        if (captionLayout == null) {
            return;
        }
        if (isHelperErrorView(index) && captionFrame != null) {
            captionFrame.removeView(captionView);
        } else {
            captionLayout.removeView(captionView);
        }
        captionCount--;
        if (captionCount == 0) {
            captionLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Checks the wanted state, not the shown one, so it is true while an error is still fading in.
     */
    public boolean isErrorShowing() {
        return pendingState == CAPTION_STATE_ERROR && errorView != null && !TextUtils.isEmpty(errorText);
    }

    /**
     * Clears the error text and stops any running change before picking the next state; if the
     * error is not what is shown, pendingState stays as it was.
     */
    public void refreshCaption() {
        errorText = null;
        cancelAnimation();
        if (visibleState == CAPTION_STATE_ERROR) {
            // since we are removing the error we need to see if we should be showing the helper text
            pendingState = (helperTextEnabled && !TextUtils.isEmpty(helperText)) ? CAPTION_STATE_HELPER_TEXT : CAPTION_STATE_NONE;
        }
        // Passing null text means an error view holding any non-null text counts as a change worth
        // animating.
        updateCaptionState(visibleState, pendingState, shouldAnimateCaption(errorView, null));
    }

    /**
     * Requires the layout to be laid out and enabled, plus some change: the states differ, the
     * view is missing, or its text differs from text. For example, with both states at 1, an error
     * view showing "Bad" and text null, the texts differ, so it returns true.
     */
    public boolean shouldAnimateCaption(TextView captionTextView, CharSequence text) {
        return ViewUtils.isLaidOut(inputLayout) && inputLayout.isEnabled() &&
                (pendingState != visibleState || captionTextView == null || !TextUtils.equals(captionTextView.getText(), text));
    }

    public void updateCaptionState(int oldState, int newState, boolean shouldAnimate) {
        // Equal states return before anything else, including the input layout calls at the end.
        if (oldState == newState) {
            return;
        }
        if (shouldAnimate) {
            AnimatorSet animatorSet = new AnimatorSet();
            this.currentAnimator = animatorSet;
            List<Animator> animators = new ArrayList<>();
            // Both calls run. Each adds animators only if its caption is enabled, has a view and
            // is the old or new state, so a change from error to helper gives a fade-out for error
            // and a fade plus slide for helper.
            createCaptionAnimators(animators, this.helperTextEnabled, helperView, CAPTION_STATE_HELPER_TEXT, oldState, newState);
            createCaptionAnimators(animators, this.errorEnabled, errorView, CAPTION_STATE_ERROR, oldState, newState);
            CollectionUtils.playTogether(animatorSet, animators);
            // Looked up before starting, so the listener acts on these views even if the state
            // fields change meanwhile; CAPTION_STATE_NONE gives null.
            TextView captionViewToHide = getCaptionView(oldState);
            TextView captionViewToShow = getCaptionView(newState);
            animatorSet.addListener(
                    new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(@NonNull Animator animation) {
                            if (captionViewToShow != null) {
                                // Made visible first so that its fade-in can be seen.
                                captionViewToShow.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onAnimationEnd(@NonNull Animator animation) {
                            // visibleState keeps the old value until here, so during the animation
                            // it still names the outgoing caption. Android animators also call
                            // onAnimationEnd after cancel, so a cancelled change still ends in
                            // newState.
                            visibleState = newState;
                            currentAnimator = null;
                            if (captionViewToHide != null) {
                                // INVISIBLE keeps the hidden caption's space in the frame; an
                                // outgoing error also loses its text.
                                captionViewToHide.setVisibility(View.INVISIBLE);
                                if (oldState == CAPTION_STATE_ERROR && errorView != null) {
                                    errorView.setText(null);
                                }
                            }
                            if (captionViewToShow != null) {
                                // Resets to rest values so a run cut short does not leave the
                                // caption shifted or faded.
                                captionViewToShow.setTranslationY(0);
                                captionViewToShow.setAlpha(1);
                            }
                        }
                    });
            animatorSet.start();
        } else if (oldState != newState) {
            // Without animation the swap is done at once, with the same visibility and text rules
            // as the end listener.
            if (newState != CAPTION_STATE_NONE) {
                TextView captionView = getCaptionView(newState);
                if (captionView != null) {
                    captionView.setVisibility(View.VISIBLE);
                    captionView.setAlpha(1);
                }
            }
            if (oldState != CAPTION_STATE_NONE) {
                TextView captionView = getCaptionView(oldState);
                if (captionView != null) {
                    captionView.setVisibility(View.INVISIBLE);
                    if (oldState == CAPTION_STATE_ERROR) {
                        captionView.setText(null);
                    }
                }
            }

            visibleState = newState;
        }

        // Runs after either path, passing shouldAnimate on to ፖ.
        this.inputLayout.ჩ();
        this.inputLayout.ፖ(shouldAnimate, false);
        this.inputLayout.㗬();
    }

    /**
     * Maps a state to its view; CAPTION_STATE_NONE and any unknown value give null.
     */
    public TextView getCaptionView(int captionState) {
        switch (captionState) {
            case CAPTION_STATE_HELPER_TEXT:
                return helperView;
            case CAPTION_STATE_ERROR:
                return errorView;
            case CAPTION_STATE_NONE:
            default:
                return null;
        }
    }

    /**
     * The single ofFloat value is the target, so alpha animates from the view's current alpha to 1
     * on enter or to 0 on exit. Only entering captions also move, from -captionTranslationY down
     * to 0. A caption that is neither entering nor leaving gets no animator.
     */
    public void createCaptionAnimators(
            List<Animator> animators,
            boolean captionEnabled,
            TextView captionView,
            int captionState,
            int oldState,
            int newState) {
        if (captionView == null || !captionEnabled) {
            return;
        }
        if (captionState == newState || captionState == oldState) {
            boolean enter = newState == captionState;
            float startingAlpha = enter ? 1 : 0;
            Animator alphaAnimator = ObjectAnimator.ofFloat(captionView, View.ALPHA, startingAlpha);
            alphaAnimator.setDuration(FADE_DURATION_MS);
            alphaAnimator.setInterpolator(AnimationInterpolators.ALPHA_INTERPOLATOR);
            animators.add(alphaAnimator);
            if (enter) {
                Animator translationYAnimator =
                        ObjectAnimator.ofFloat(captionView, View.TRANSLATION_Y, -captionTranslationY, 0);
                translationYAnimator.setDuration(ENTER_DURATION_MS);
                translationYAnimator.setInterpolator(AnimationInterpolators.TRANSLATION_INTERPOLATOR);
                animators.add(translationYAnimator);
            }
        }
    }

    /**
     * Does nothing when no set is running.
     */
    public void cancelAnimation() {
        if (currentAnimator != null) {
            currentAnimator.cancel();
        }
    }

    /**
     * Returns -1 when no error view has been added.
     */
    public int getErrorViewTextColor() {
        return errorView != null ? errorView.getCurrentTextColor() : -1;
    }
}
