/*
 * Plays a Lottie boost animation and, as it starts, cleans every registered CleanableItem through
 * BackgroundExecutor. When the animation ends, it launches the package named by an intent extra.
 * Lifecycle callbacks then close the screen: onStop finishes it with a toast whenever it stops
 * without already finishing, and onResume finishes it on the second resume. The toolbar home item
 * also finishes it.
 */
package com.oh.app.modules.gameboost;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.quarivik.supercleaner.ui.BaseDialogActivity;
import com.quarivik.supercleaner.ui.StringDecoder;
import com.quarivik.supercleaner.ui.BackgroundExecutor;
import com.quarivik.supercleaner.ui.CleanableItem;
import com.quarivik.supercleaner.ui.StatusBarHelper;
import com.quarivik.supercleaner.ui.CleanableItemRegistry;
import com.quarivik.supercleaner.ui.HashUtils;
import com.quarivik.supercleaner.ui.BackgroundExecutor3;
import com.oh.app.R;

public final class GameBoostLunchActivity extends BaseDialogActivity {
    /**
     * Counts onResume calls for this instance and is never reset, so the resume at creation makes
     * it 1 and the next resume makes it 2.
     */
    public int resumeCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_boost_lunch);

        StatusBarHelper statusBarHelper = StatusBarHelper.Companion.attach(this);
        statusBarHelper.makeTranslucent();
        statusBarHelper.apply();
        ViewGroup rootView = findViewById(R.id.root_view);
        rootView.setPadding(0, StatusBarHelper.statusBarHeight, 0, 0);

        setupToolbar(findViewById(R.id.toolbar));

        LottieAnimationView boostAnimationView = findViewById(R.id.boost_animation_view);
        boostAnimationView.setAnimation(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boostAnimationView.setImageAssetsFolder(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boostAnimationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Cleaning is handed to BackgroundExecutor.executor rather than run inline in the
                // animation callback.
                BackgroundExecutor.executor.execute(() -> {
                    for (CleanableItem item : CleanableItemRegistry.getAll()) {
                        CleanableItemRegistry.clean(item);
                    }
                });
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Skips the launch if the activity is already finishing, for example after the
                // home item was tapped during the animation.
                if (!isFinishing()) {
                    Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getIntent().getStringExtra(StringDecoder.decode(new byte[]{},
                            new byte[]{})));
                    // getLaunchIntentForPackage returns null when the package has no launchable
                    // activity, and in that case nothing is started.
                    if (launchIntent != null) {
                        startActivity(launchIntent);
                    }
                }
            }
        });
        boostAnimationView.playAnimation();
        BackgroundExecutor3.trace(StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (HashUtils.getCheckedItemId(new byte[]{}, new byte[]{}, item) == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    // The second resume means the user came back from the launched game.
    @Override
    public void onResume() {
        super.onResume();
        if (++resumeCount >= 2) {
            finish();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // When another activity, such as the launched game, covers this one, onStop runs while the
        // activity is not yet finishing. The user then gets the toast and the screen closes, while
        // a stop that follows finish() skips both.
        if (!isFinishing()) {
            Toast.makeText(getApplication(), getString(R.string.game_boost_lunch_toast), Toast.LENGTH_LONG).show();
            finish();
        }
    }
}
