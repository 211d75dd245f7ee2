/*
 * Full-screen dialog activity that shows a permission guide: a description text and a looping
 * Lottie animation, both chosen by the GuideInfo passed in the launching intent. onCreate reads
 * that extra, puts the application's label into the title and subtitle, sizes the animation view
 * by its name, loads and starts the animation, and wires the touch view to dismiss. Once the
 * composition loads, applySoftwareRendering switches the view to software rendering.
 * handleTouchDismiss closes the activity without a transition, and onDestroy cancels the
 * animation. lottieView and touchView are set in onCreate and used by those later calls.
 */
package com.oh.app.permission;

import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.RenderMode;
import com.airbnb.lottie.TextDelegate;
import com.quarivik.supercleaner.ui.BaseDialogActivity;
import com.quarivik.supercleaner.ui.DefaultTypefaceProvider;
import com.quarivik.supercleaner.ui.DismissTouchListener;
import com.quarivik.supercleaner.ui.EventTracker;
import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.StringDecoder;
import com.quarivik.supercleaner.ui.StringUtils;
import com.oh.app.common.R;

import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * Permissions Guide Activity
 */
public final class PermissionGuideActivity extends BaseDialogActivity {


    /**
     * Intent extra key under which the launcher must put a Serializable EventTracker.GuideInfo;
     * onCreate throws if it is missing.
     */
    public static final String EXTRA_GUIDE_INFO = StringDecoder.decode(new byte[]{}, new byte[]{});
    public View touchView;
    public LottieAnimationView lottieView;

    public PermissionGuideActivity() {
        new LinkedHashMap<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_permission_guide);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Lays content out under the status bar. From API 23 it also asks for dark status-bar
            // icons, a flag that exists only from that level.
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        // Fully transparent status bar, so the layout drawn behind it shows through.
        this.getWindow().setStatusBarColor(0);
        View view = this.findViewById(R.id.touch_view);

        Preconditions.checkExpressionValueIsNotNull(view, StringDecoder.decode(new byte[]{}, new byte[]{}));
        touchView = view;
        view = this.findViewById(R.id.lottie_view);
        Preconditions.checkExpressionValueIsNotNull(view, StringDecoder.decode(new byte[]{}, new byte[]{}));
        lottieView = (LottieAnimationView) view;
        // The user-visible application name, substituted into the guide's texts and into one
        // Lottie text layer.
        String label = this.getPackageManager().getApplicationLabel(this.getApplicationInfo()).toString();
        Serializable extra = this.getIntent().getSerializableExtra(EXTRA_GUIDE_INFO);
        // A missing extra is treated as a fatal error rather than as a guide with defaults.
        if (extra == null) {
            throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            EventTracker.GuideInfo guideInfo = (EventTracker.GuideInfo) extra;
            String title = guideInfo.getTitle();
            // Replaces a fixed token in the title with the label before the title is shown; a null
            // title stays null.
            guideInfo.setTitle(title == null ? null
                    : StringUtils.replace(title, StringDecoder.decode(new byte[]{}, new byte[]{}), label, false, 4));

            ((TextView) this.findViewById(R.id.tv_desc)).setText(guideInfo.getTitle());
            String animationName = guideInfo.getAnimationName();
            // The animation name is required, because it picks the layout ratio below and forms
            // the asset path.
            Preconditions.checkNotNull(animationName);
            // The name's prefix selects one of two aspect ratios for the animation view, set
            // through its ConstraintLayout params. The view's parent must therefore be a
            // ConstraintLayout, or the cast fails.
            if (StringUtils.startsWith(animationName, StringDecoder.decode(new byte[]{}, new byte[]{}), false, 2)) {
                if (lottieView == null) {
                    Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                ViewGroup.LayoutParams layoutParams = lottieView.getLayoutParams();
                if (layoutParams == null) {
                    throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    ((ConstraintLayout.LayoutParams) layoutParams).dimensionRatio = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            } else {
                if (lottieView == null) {
                    Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                ViewGroup.LayoutParams layoutParams = lottieView.getLayoutParams();
                if (layoutParams == null) {
                    throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    ((ConstraintLayout.LayoutParams) layoutParams).dimensionRatio = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            }

            if (lottieView == null) {
                Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // The image folder and the animation file path both come from assets; the path is a
            // fixed prefix, the name and a fixed suffix.
            lottieView.setImageAssetsFolder(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (lottieView == null) {
                Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                lottieView.setAnimation(StringDecoder.decode(new byte[]{}, new byte[]{}) + guideInfo.getAnimationName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (lottieView == null) {
                    Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    // Software rendering is applied only once the composition has loaded, through
                    // this callback.
                    lottieView.addLottieOnCompositionLoadedListener(composition -> applySoftwareRendering(this, composition));
                    if (lottieView == null) {
                        Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else {
                        lottieView.loop(true);
                        if (lottieView == null) {
                            Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } else {
                            lottieView.setFontAssetDelegate(new DefaultTypefaceProvider());
                            // Text layers are replaced only when a subtitle exists; otherwise the
                            // animation keeps its own texts.
                            if (guideInfo.getSubTitle() != null) {
                                String subTitle = guideInfo.getSubTitle();
                                guideInfo.setSubTitle(subTitle == null ? null
                                        : StringUtils.replace(subTitle, StringDecoder.decode(new byte[]{}, new byte[]{}), label, false, 4));

                                if (lottieView == null) {
                                    Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                } else {
                                    // One delegate fills two named text layers: one with the
                                    // subtitle, after the same label substitution as the title,
                                    // and the other with the label itself.
                                    TextDelegate delegate = new TextDelegate(lottieView);
                                    if (lottieView == null) {
                                        Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    } else {
                                        lottieView.setTextDelegate(delegate);
                                        delegate.setText(StringDecoder.decode(new byte[]{}, new byte[]{}), guideInfo.getSubTitle());
                                        delegate.setText(StringDecoder.decode(new byte[]{}, new byte[]{}), label);
                                    }

                                }
                            }

                            // For one specific locale, the animation plays backwards at normal
                            // speed.
                            if (Preconditions.areEqual(StringDecoder.decode(new byte[]{}, new byte[]{}), guideInfo.getLocale())) {
                                if (lottieView == null) {
                                    Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                } else {
                                    lottieView.setSpeed(-1.0F);
                                }
                            }

                            if (lottieView == null) {
                                Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            } else {
                                lottieView.playAnimation();
                                if (touchView == null) {
                                    Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                } else {
                                    // Touches on the full-screen touch view close the guide
                                    // through DismissTouchListener.
                                    touchView.setOnTouchListener(new DismissTouchListener(this));
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Composition-loaded callback; it needs lottieView to have been set in onCreate.
     */
    public static final void applySoftwareRendering(PermissionGuideActivity activity, LottieComposition composition) {
        Preconditions.checkParameterIsNotNull(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        LottieAnimationView animationView = activity.lottieView;
        if (animationView == null) {
            Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            animationView.setRenderMode(RenderMode.SOFTWARE);
        }
    }

    /**
     * Clicks the touch view, then finishes with no exit animation, since (0, 0) disables both
     * transition animations. It returns true, so the touch counts as consumed.
     */
    public static final boolean handleTouchDismiss(PermissionGuideActivity activity, View view, MotionEvent event) {
        Preconditions.checkParameterIsNotNull(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (activity.touchView == null) {
            Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        activity.touchView.performClick();
        activity.finish();
        activity.overridePendingTransition(0, 0);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LottieAnimationView animationView = this.lottieView;
        if (animationView == null) {
            Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            // Stops the looping animation so it does not keep running after the activity is
            // destroyed.
            animationView.cancelAnimation();
        }
    }

}
