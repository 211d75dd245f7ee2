/*
 * Shows a scanning screen under a transparent status bar. Once its Lottie animation ends, it fades
 * out the inner content over 180 ms, opens BatterySaverDetailActivity with a fade-in and finishes
 * itself. Before the layout is set, onCreate compares string extras of the launching intent
 * against decoded constants and, on a match, calls BackgroundExecutor3.shutdown(). The isStarted
 * flag, kept by onStart and onStop, is read by the fade's end action so the hand-off happens only
 * while the screen is visible.
 */
package com.oh.app.modules.batterysaver;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.airbnb.lottie.LottieAnimationView;
import com.quarivik.supercleaner.ui.BackgroundExecutor3;
import com.quarivik.supercleaner.ui.BaseDialogActivity;
import com.quarivik.supercleaner.ui.MenuItems;
import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.StatusBarUtils;
import com.quarivik.supercleaner.ui.StringDecoder;
import com.oh.app.R;

public final class BatterySaverScanActivity extends BaseDialogActivity {

    /**
     * Looked up only when the Lottie animation ends, so it stays null until then.
     */
    public ViewGroup subRootView;
    public ViewGroup rootView;

    public LottieAnimationView lottieView;

    /**
     * True between onStart and onStop; it decides whether the end of the fade-out may navigate.
     */
    public boolean isStarted;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing extra becomes an empty string, so the comparison below never receives null.
        String value = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (value == null) {
            value = "";
        }
        // Only a match here leads to the nested check of a second extra.
        if (Preconditions.isEqual(value, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{})) == null) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            value = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (value == null) {
                value = "";
            }
            // Either of the two matching values ends in the same BackgroundExecutor3.shutdown()
            // call; any other value does nothing further here.
            if (Preconditions.isEqual(value, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String brand = Build.BRAND;
                StringDecoder.decode(new byte[]{}, new byte[]{});
                BackgroundExecutor3.shutdown();
            } else if (Preconditions.isEqual(value, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String brand = Build.BRAND;
                StringDecoder.decode(new byte[]{}, new byte[]{});
                BackgroundExecutor3.shutdown();
            }
        }
        setContentView(R.layout.activity_battery_saver_scan);

        View rootViewView = findViewById(R.id.root_view);
        Preconditions.checkNotNull(rootViewView, StringDecoder.decode(new byte[]{}, new byte[]{}));
        rootView = (ViewGroup) rootViewView;
        StatusBarUtils statusBar = StatusBarUtils.Companion.of(this);
        statusBar.transparentStatusBar();
        statusBar.apply();
        StatusBarUtils.Companion config = StatusBarUtils.Companion;
        if (rootView == null) {
            Preconditions.fail(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        // Top padding equal to the status bar height keeps the content below the transparent
        // status bar set just above.
        rootView.setPadding(0, StatusBarUtils.statusBarHeight, 0, 0);

        // Registering the toolbar as the action bar routes its menu and home clicks to
        // onOptionsItemSelected.
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        View findLottieViewView = findViewById(R.id.lottie_view);
        Preconditions.checkNotNull(findLottieViewView, StringDecoder.decode(new byte[]{}, new byte[]{}));
        lottieView = (LottieAnimationView) findLottieViewView;
        if (lottieView == null) {
            Preconditions.fail(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        // The end listener drives the whole hand-off: find the inner view, fade it to transparent,
        // then navigate.
        lottieView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                BatterySaverScanActivity batterySaverScanActivity = BatterySaverScanActivity.this;
                View findSubRootView = batterySaverScanActivity.findViewById(R.id.sub_root_view);
                Preconditions.checkNotNull(findSubRootView, StringDecoder.decode(new byte[]{}, new byte[]{}));
                batterySaverScanActivity.subRootView = (ViewGroup) findSubRootView;
                if (subRootView == null) {
                    Preconditions.fail(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    throw null;
                }
                subRootView.animate()
                        .alpha(0.0f)
                        .setDuration(180L)
                        .withEndAction(() -> {
                            // If the user has left the screen or it is closing by the end of the
                            // 180 ms fade, the detail screen is not opened, so nothing is started
                            // from a stopped or closing activity.
                            if (BatterySaverScanActivity.this.isFinishing() || !BatterySaverScanActivity.this.isStarted) {
                                return;
                            }
                            startActivity(new Intent(BatterySaverScanActivity.this,
                                    BatterySaverDetailActivity.class));
                            // This must follow startActivity to replace the default transition for
                            // this switch.
                            overridePendingTransition(R.anim.anim_fade_in, R.anim.none);
                            // Finishing drops the scan screen, so Back from the detail screen does
                            // not return to it.
                            finish();
                        })
                        .start();
            }
        });

        BackgroundExecutor3.post(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button closes the screen, and the call still falls through to the
        // superclass, whose result is returned.
        if (MenuItems.getItemId(new byte[]{}, new byte[]{}, item) == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        isStarted = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        isStarted = false;
    }

}
