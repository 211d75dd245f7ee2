/*
 * Shows a game-boost screen with a network delay reading, a memory-usage percent, a carousel of
 * stored game packages and a bottom dialog that offers a home-screen shortcut. Each reading is
 * given a colored level. onCreate wires the views and starts the delay lookup on
 * BackgroundExecutor, whose callback posts its updates back through runOnUiThread.
 * refreshGameViews rebuilds the carousel whenever the add-game activity returns. The shortcut
 * dialog either requests a pinned shortcut at once or, when ShortcutStatusManager reports -1,
 * first opens a brand-specific settings screen and stores pendingAction for onStart to run on
 * return. ShortcutAddedReceiver, registered from onStart to onStop, sets shortcutAddedKey in
 * ProcessManager.prefs when its action arrives.
 */
package com.oh.app.modules.gameboost;

import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.quarivik.supercleaner.ui.BaseDialogActivity;
import com.quarivik.supercleaner.ui.StringDecoder;
import com.quarivik.supercleaner.ui.AppContext;
import com.quarivik.supercleaner.ui.BackgroundExecutor;
import com.quarivik.supercleaner.ui.NetworkUtils;
import com.quarivik.supercleaner.ui.AnimUtils;
import com.quarivik.supercleaner.ui.ListUtils;
import com.quarivik.supercleaner.ui.BoostTimerTask;
import com.quarivik.supercleaner.ui.ProcessManager;
import com.quarivik.supercleaner.ui.GameListAdapter;
import com.quarivik.supercleaner.ui.LauncherIntentFactory;
import com.quarivik.supercleaner.ui.ActionCallback;
import com.quarivik.supercleaner.ui.ShortcutStatusManager;
import com.quarivik.supercleaner.ui.GameItemTransformer;
import com.quarivik.supercleaner.ui.AppIconLoader2;
import com.quarivik.supercleaner.ui.MemoryUtils;
import com.quarivik.supercleaner.ui.StatusBarHelper;
import com.quarivik.supercleaner.ui.DisplayUtils;
import com.quarivik.supercleaner.ui.BitmapUtils;
import com.quarivik.supercleaner.ui.Unit;
import com.quarivik.supercleaner.ui.StringUtils;
import com.quarivik.supercleaner.ui.EventLogger;
import com.oh.app.R;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * Relies on BaseDialogActivity for showDialog and dismissDialog, which this class uses to show and
 * close shortcutDialog.
 */
public final class GameBoostActivity extends BaseDialogActivity {

    /**
     * Package names shown in the carousel, replaced on each refreshGameViews; selectedIndex
     * indexes into this list, and boostGame reads the element at that index.
     */
    public List<String> gamePackages = new ArrayList<>();

    /**
     * Non-null only while registered; onStop unregisters it and sets it to null, so the next
     * onStart builds and registers a new one.
     */
    public ShortcutAddedReceiver shortcutReceiver;

    /**
     * Assigned by showAddShortcutDialog; handleBackNavigation treats a non-null value as the
     * dialog having been offered already and lets back through.
     */
    public Dialog shortcutDialog;

    public TextView addGameDescLabel;

    /**
     * Carousel position last reported by the item-changed listener; it starts at 0, so boostGame
     * launches the first game when the user has not scrolled.
     */
    public int selectedIndex;

    public final String label = StringDecoder.decode(new byte[]{}, new byte[]{});

    public final Handler mainHandler = new Handler();

    /**
     * Created only on the settings-screen path of the shortcut dialog; onDestroy, cancelBoostTimer
     * and runPendingAction each cancel it and set it to null.
     */
    public Timer boostTimer;

    /**
     * Set just before the user is sent to a settings screen; onStart runs it on return, and
     * runPendingAction sets it back to null so it fires once.
     */
    public Runnable pendingAction;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_boost);
        final StatusBarHelper statusBarHelper = StatusBarHelper.Factory.create(this);
        statusBarHelper.setupWindow();
        statusBarHelper.applyInsets();
        ViewGroup rootView = findViewById(R.id.root_view);
        // Pads the root by the status bar height held in StatusBarHelper, so the content starts
        // below the bar.
        rootView.setPadding(0, StatusBarHelper.statusBarHeight, 0, 0);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        AppCompatImageView addGameImageView = findViewById(R.id.large_rect_image_view);
        // The large image and the description label both open the add-game screen;
        // refreshGameViews later changes the label's listener.
        addGameImageView.setOnClickListener(view -> openAddGameActivity());
        View addGameDescView = findViewById(R.id.add_game_desc_label);
        addGameDescLabel = (TextView) addGameDescView;
        addGameDescLabel.setOnClickListener(v -> openAddGameActivity());
        TextView networkDelayLabel = findViewById(R.id.network_delay_label);
        TextView networkLevelLabel = findViewById(R.id.network_level_label);
        // Without a connection the delay is not measured, and fixed texts fill both labels
        // instead.
        if (NetworkUtils.isNetworkConnected(AppContext.context)) {
            // Invoked from the work started on BackgroundExecutor below, so the label updates are
            // posted with runOnUiThread; Unit.INSTANCE is returned only to satisfy the
            // ActionCallback type.
            ActionCallback<Integer, Unit> delayCallback = delay -> {
                runOnUiThread(() -> {
                    networkDelayLabel.setText(String.valueOf(delay));
                    final SpannableString spannableString;
                    // Delay bands: 0–50 and 51–80 are green, 81–100 and 101–200 yellow, 201–1000
                    // red, and any other value, including a negative one, is red. A delay of 120
                    // takes the fourth branch and turns yellow. The color span covers positions 6
                    // to 8 of the formatted text.
                    if (delay >= 0 && delay < 51) {
                        spannableString = new SpannableString(getString(R.string.game_boost_network_delay_level, StringDecoder.decode(new byte[]{}, new byte[]{})));
                        AnimUtils.setColorSpan(spannableString, R.color.game_boost_level_green, 6, 8);
                    } else if (51 <= delay && delay < 81) {
                        spannableString = new SpannableString(getString(R.string.game_boost_network_delay_level, StringDecoder.decode(new byte[]{}, new byte[]{})));
                        AnimUtils.setColorSpan(spannableString, R.color.game_boost_level_green, 6, 8);
                    } else if (81 <= delay && delay < 101) {
                        spannableString = new SpannableString(getString(R.string.game_boost_network_delay_level, StringDecoder.decode(new byte[]{}, new byte[]{})));
                        AnimUtils.setColorSpan(spannableString, R.color.game_boost_level_yellow, 6, 8);
                    } else if (101 <= delay && delay < 201) {
                        spannableString = new SpannableString(getString(R.string.game_boost_network_delay_level, StringDecoder.decode(new byte[]{}, new byte[]{})));
                        AnimUtils.setColorSpan(spannableString, R.color.game_boost_level_yellow, 6, 8);
                    } else if (201 <= delay && delay < 1001) {
                        spannableString = new SpannableString(getString(R.string.game_boost_network_delay_level, StringDecoder.decode(new byte[]{}, new byte[]{})));
                        AnimUtils.setColorSpan(spannableString, R.color.game_boost_level_red, 6, 8);
                    } else {
                        spannableString = new SpannableString(getString(R.string.game_boost_network_delay_level, StringDecoder.decode(new byte[]{}, new byte[]{})));
                        AnimUtils.setColorSpan(spannableString, R.color.game_boost_level_red, 6, 8);
                    }
                    networkLevelLabel.setText(spannableString);
                });
                return Unit.INSTANCE;
            };
            // collectPids runs on the executor thread, which keeps this work off the main thread
            // while onCreate finishes.
            BackgroundExecutor.executor.execute(() -> ProcessManager.collectPids(delayCallback));
        } else {
            networkDelayLabel.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            networkLevelLabel.setText(getString(R.string.game_boost_network_delay_level_default));
        }
        // Memory bands: 0–30 are green, 31–50 yellow and 51–100 red. A value of 45 takes the
        // second branch. A value outside 0–100 gets the level string with no format argument and
        // no color span.
        final int usedPercent = MemoryUtils.getUsedPercent();
        final TextView memoryUsageLabel = findViewById(R.id.memory_usage_label);
        final TextView memoryLevelLabel = findViewById(R.id.memory_level_label);
        memoryUsageLabel.setText(String.valueOf(usedPercent));
        final SpannableString memorySpan;
        if (usedPercent >= 0 && usedPercent < 31) {
            memorySpan = new SpannableString(getString(R.string.game_boost_memory_usage_level, StringDecoder.decode(new byte[]{}, new byte[]{})));
            AnimUtils.setColorSpan(memorySpan, R.color.game_boost_level_green, 6, 8);
        } else if (31 <= usedPercent && usedPercent < 51) {
            memorySpan = new SpannableString(getString(R.string.game_boost_memory_usage_level, StringDecoder.decode(new byte[]{}, new byte[]{})));
            AnimUtils.setColorSpan(memorySpan, R.color.game_boost_level_yellow, 6, 8);
        } else if (51 <= usedPercent && usedPercent < 101) {
            memorySpan = new SpannableString(getString(R.string.game_boost_memory_usage_level, StringDecoder.decode(new byte[]{}, new byte[]{})));
            AnimUtils.setColorSpan(memorySpan, R.color.game_boost_level_red, 6, 8);
        } else {
            memorySpan = new SpannableString(getString(R.string.game_boost_memory_usage_level));
        }
        memoryLevelLabel.setText(memorySpan);
        View addShortcutView = findViewById(R.id.create_short_cut_image_view);
        // Tapping the shortcut icon opens the same bottom dialog that back navigation can show.
        addShortcutView.setOnClickListener(v -> {
            showAddShortcutDialog();
            StringDecoder.decode(new byte[]{}, new byte[]{});
        });
        View startBoostButton = findViewById(R.id.start_boost_button);
        startBoostButton.setOnClickListener(v -> boostGame());
        // Fills the carousel, or the empty placeholders, from the stored list before the screen is
        // first shown.
        refreshGameViews();
        EventLogger.logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Keeps a receiver that is still present, but onStop nulls it, so a new one is normally
        // built here.
        if (null == shortcutReceiver) {
            shortcutReceiver = new ShortcutAddedReceiver();
        }
        final IntentFilter shortcutIntentFilter =
                new IntentFilter(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Registered on every start and unregistered in onStop, so registrations stay paired
        // across the visible lifetime.
        registerReceiver(shortcutReceiver, shortcutIntentFilter);
        // Runs after the receiver is registered, so a broadcast from the pin request that this
        // action makes can reach it.
        if (pendingAction != null) {
            pendingAction.run();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (null != shortcutReceiver) {
            unregisterReceiver(shortcutReceiver);
            shortcutReceiver = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode 0 is the only code this activity starts with, and any result triggers a
        // reload because the stored game list may have changed.
        super.onActivityResult(requestCode, resultCode, data);
        refreshGameViews();
    }

    @Override
    public void onBackPressed() {
        // Back goes through handleBackNavigation, which may show the shortcut dialog instead of
        // leaving.
        handleBackNavigation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer so its task cannot run after the activity is destroyed.
        if (boostTimer != null) {
            boostTimer.cancel();
        }
        boostTimer = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow follows the same back rule, and the item is still passed on to
        // super.
        if (android.R.id.home == item.getItemId()) {
            handleBackNavigation();
        }
        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("unchecked")
    public final void refreshGameViews() {
        // Orders the stored list with GameListComparator, which puts names found in
        // ProcessManager.knownNames ahead of the rest.
        gamePackages = ListUtils.sortedCopy(ProcessManager.INSTANCE.getStoredList(), new GameListComparator<>());

        final View addGameImageView =
                findViewById(R.id.add_game_image_view);
        final View smallRectImageView = findViewById(R.id.small_rect_image_view);
        final View addGameLinearView = findViewById(R.id.add_game_linear);
        final DiscreteScrollView discreteScrollView =
                findViewById(R.id.discrete_scroll_view);

        // An empty list shows the add-game placeholders and hides the carousel, and tapping the
        // description label opens the add-game screen.
        if (gamePackages.isEmpty()) {
            addGameImageView.setVisibility(View.VISIBLE);
            smallRectImageView.setVisibility(View.VISIBLE);
            addGameLinearView.setVisibility(View.GONE);
            discreteScrollView.setVisibility(View.GONE);
            addGameDescLabel.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            addGameDescLabel.setOnClickListener(view -> openAddGameActivity());
        } else {
            addGameImageView.setVisibility(View.GONE);
            smallRectImageView.setVisibility(View.GONE);
            addGameLinearView.setVisibility(View.VISIBLE);
            discreteScrollView.setVisibility(View.VISIBLE);
            addGameLinearView.setOnClickListener(view -> openAddGameActivity());
            // Items change over 150 ms, and a fling advances the carousel by a single item.
            discreteScrollView.setItemTransitionTimeMillis(150);
            discreteScrollView.setSlideOnFling(true);
            discreteScrollView.setItemTransformer(new GameItemTransformer());
            discreteScrollView.setAdapter(new GameListAdapter(gamePackages));
            // Each selection stores the index for boostGame and shows the selected app's label.
            // Clearing the label's click listener stops it from opening the add-game screen once a
            // game is shown.
            discreteScrollView.addOnItemChangedListener((holder, i) -> {
                selectedIndex = i;
                addGameDescLabel.setText(AppIconLoader2.INSTANCE.getLabel(gamePackages.get(i)));
                addGameDescLabel.setOnClickListener(null);
            });
        }
    }

    public final void openAddGameActivity() {
        final Intent intent = new Intent(this, GameBoostAddGameActivity.class);
        // Started for a result so that onActivityResult refreshes the carousel when the user comes
        // back.
        startActivityForResult(intent, 0);
    }

    /**
     * Builds the bottom shortcut dialog; its add button either requests the pin directly or first
     * routes the user through a settings screen.
     */
    public final void showAddShortcutDialog() {
        final View dialogView =
                LayoutInflater.from(this).inflate(R.layout.dialog_game_boost_add_shortcut, null);
        final View closeImageView = dialogView.findViewById(R.id.close_image_view);
        closeImageView.setOnClickListener(view -> dismissDialog());
        final View addShortcutButton = dialogView.findViewById(R.id.add_shortcut_button);
        addShortcutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                // When the launcher cannot pin shortcuts, only a toast is shown.
                if (ShortcutManagerCompat.isRequestPinShortcutSupported(GameBoostActivity.this)) {
                    final int status = ShortcutStatusManager.INSTANCE.getStatus(GameBoostActivity.this);
                    // Status -1 goes to a settings screen first, while 0, 1 and 2 request the pin
                    // at once. Any other status skips both paths and only logs the event.
                    switch (status) {
                        case -1: {
                            // Stored before leaving, so that onStart on return requests the pin.
                            pendingAction = () -> runPendingAction(GameBoostActivity.this);
                            final LauncherIntentFactory intentFactory = LauncherIntentFactory.INSTANCE;
                            Intent intent;
                            // The brand checks run in order and the first match picks the settings
                            // intent; a brand that matches none uses the factory's default intent.
                            if (StringUtils.contains(LauncherIntentFactory.deviceBrand, StringDecoder.decode(new byte[]{}, new byte[]{}), false, 2)) {
                                intent = new Intent();
                                intent.setComponent(new ComponentName(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                        StringDecoder.decode(new byte[]{}, new byte[]{})));
                            } else if (StringUtils.contains(LauncherIntentFactory.deviceBrand, StringDecoder.decode(new byte[]{}, new byte[]{}), false, 2)) {
                                // The system UI version read from the process output picks the settings screen
                                BufferedReader reader = null;
                                String versionName;
                                try {
                                    // Reads one line of the command's output. An IOException
                                    // leaves an empty string, and a null line is also empty to
                                    // TextUtils.isEmpty; both fall through to the default intent.
                                    Process process = Runtime.getRuntime().exec(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
                                    versionName = reader.readLine();
                                } catch (IOException e) {
                                    versionName = "";
                                } finally {
                                    if (reader != null) {
                                        try {
                                            reader.close();
                                        } catch (IOException ignored) {
                                        }
                                    }
                                }
                                intent = null;
                                if (!TextUtils.isEmpty(versionName)) {
                                    try {
                                        // Drops the first character and parses the rest. A line
                                        // such as x12 gives 12, which takes the 9-and-above
                                        // branch, and x8 takes the 7-to-8 branch. A number below
                                        // 7, or text that does not parse, leaves intent null.
                                        int version = Integer.parseInt(versionName.substring(1));
                                        if (version >= 9) {
                                            intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                            intent.setComponent(new ComponentName(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                                    StringDecoder.decode(new byte[]{}, new byte[]{})));
                                            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), getPackageName());
                                        } else if (version >= 7) {
                                            intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), getPackageName());
                                        }
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Any version path that built no intent falls back to the factory
                                // default.
                                if (intent == null) {
                                    intent = intentFactory.getDefaultIntent(GameBoostActivity.this);
                                }
                            } else if (StringUtils.contains(LauncherIntentFactory.deviceBrand, StringDecoder.decode(new byte[]{}, new byte[]{}), false, 2)) {
                                intent = new Intent();
                                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), getPackageName());
                                intent.setClassName(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                                // If nothing resolves the first class name, a second component is
                                // set without checking it again.
                                if (!intentFactory.canResolve(GameBoostActivity.this, intent)) {
                                    intent.setComponent(new ComponentName(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                            StringDecoder.decode(new byte[]{}, new byte[]{})));
                                }
                            } else if (StringUtils.contains(LauncherIntentFactory.deviceBrand, StringDecoder.decode(new byte[]{}, new byte[]{}), false, 2)) {
                                intent = new Intent();
                                intent.setComponent(ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                                // Tries up to three components and moves on only while canResolve
                                // finds no match; the third is used unchecked.
                                if (!intentFactory.canResolve(GameBoostActivity.this, intent)) {
                                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), getPackageName());
                                    intent.setComponent(new ComponentName(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                            StringDecoder.decode(new byte[]{}, new byte[]{})));
                                    if (!intentFactory.canResolve(GameBoostActivity.this, intent)) {
                                        intent.setComponent(new ComponentName(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                                StringDecoder.decode(new byte[]{}, new byte[]{})));
                                    }
                                }
                            } else {
                                intent = intentFactory.getDefaultIntent(GameBoostActivity.this);
                            }
                            // If the chosen intent fails to start, the factory's default intent is
                            // started instead, and that second call is not wrapped.
                            try {
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                                startActivity(intentFactory.getDefaultIntent(GameBoostActivity.this));
                            }
                            // The timer runs BoostTimerTask every 1000 ms after a 1000 ms wait.
                            // The second post cancels it after 2 * 60 * 1000 = 120000 ms, unless
                            // runPendingAction has already stopped it.
                            boostTimer = new Timer();
                            boostTimer.schedule(new BoostTimerTask(GameBoostActivity.this), 1000, 1000);
                            mainHandler.postDelayed(GameBoostActivity::doNothing, 1000);
                            mainHandler.postDelayed(() -> cancelBoostTimer(GameBoostActivity.this), 2 * 60 * 1000);
                            break;
                        }
                        case 0:
                        case 1:
                        case 2:
                            requestAddShortcut();
                            break;
                    }
                } else {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    Toast.makeText(getApplication(),
                            getString(R.string.game_boost_not_support_add_shortcut),
                            Toast.LENGTH_LONG).show();
                }
                // Logged on every tap, whichever branch ran.
                EventLogger.logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });

        // Built cancelable, so a tap outside the dialog or back can close it.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.custom_dialog);
        builder.setView(dialogView);
        builder.setCancelable(true);
        shortcutDialog = builder.create();
        showDialog(shortcutDialog);
        // Places the dialog at the bottom, full screen width and content height; each step is
        // skipped if the dialog or its window is null.
        if (shortcutDialog != null) {
            Window window = shortcutDialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
            }
        }
        if (shortcutDialog != null) {
            Window window = shortcutDialog.getWindow();
            if (window != null) {
                window.setLayout(DisplayUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        EventLogger.logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public final void handleBackNavigation() {
        // Leaves only once the shortcut is recorded as added or the dialog has already been
        // created. Otherwise the first back press offers the shortcut instead of leaving.
        if (ProcessManager.prefs.getBoolean(ProcessManager.shortcutAddedKey, false) || shortcutDialog != null) {
            getOnBackPressedDispatcher().onBackPressed();
        } else {
            showAddShortcutDialog();
        }
    }

    public final void boostGame() {
        // With no games a toast is shown and nothing is launched.
        if (gamePackages.isEmpty()) {
            Toast.makeText(getApplication(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    Toast.LENGTH_LONG).show();
        } else {
            final Intent intent = new Intent(this, GameBoostLunchActivity.class);
            // Passes the package at selectedIndex to GameBoostLunchActivity under an extra key.
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), gamePackages.get(selectedIndex));
            startActivity(intent);
            EventLogger.logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public final void requestAddShortcut() {
        // The shortcut reopens this activity. CLEAR_TOP with SINGLE_TOP reuses an existing
        // instance at the top of its task, and NEW_TASK allows the launch from the home screen.
        final Intent intent = new Intent(this, GameBoostActivity.class)
                .addFlags(
                        Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK)
                .setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        final String shortcutId = StringDecoder.decode(new byte[]{}, new byte[]{});
        final ShortcutInfoCompat shortcut = new ShortcutInfoCompat.Builder(GameBoostActivity.this, shortcutId)
                .setIcon(IconCompat.createWithBitmap(BitmapUtils.loadBitmap(GameBoostActivity.this, R.drawable.svg_game_boost_shortcut)))
                .setShortLabel(getString(R.string.game_boost_title))
                .setLongLabel(getString(R.string.game_boost_title))
                .setIntents(new Intent[]{intent})
                .build();
        // The launcher sends this intent as a broadcast through the IntentSender once the shortcut
        // is pinned.
        final Intent resultIntent = ShortcutManagerCompat.createShortcutResultIntent(this, shortcut);
        resultIntent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // FLAG_IMMUTABLE states the mutability that Android 12 and later require, and
        // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with request code
        // 0.
        final IntentSender intentSender = PendingIntent.getBroadcast(this, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE).getIntentSender();
        ShortcutManagerCompat.requestPinShortcut(this, shortcut, intentSender);
    }

    /**
     * Handles only the matching action: it closes the dialog, stores the added flag that
     * handleBackNavigation reads, and shows a toast.
     */
    public final class ShortcutAddedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(intent.getAction())) {
                dismissDialog();
                ProcessManager.prefs.putBoolean(ProcessManager.shortcutAddedKey, true);

                final String text;
                // A pending status, or status 2 from ShortcutStatusManager, shows the try-to-add
                // message rather than the success message.
                if (ShortcutStatusManager.INSTANCE.isPending()
                        || ShortcutStatusManager.INSTANCE.getStatus(context) == 2
                ) {
                    text = AnimUtils.getString(R.string.game_boost_try_to_add_shortcut);
                } else {
                    text = AnimUtils.getString(R.string.game_boost_add_shortcut_success);
                }
                Toast.makeText(
                        AppContext.context,
                        text,
                        Toast.LENGTH_LONG).show();
                EventLogger.logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Its body is empty, so the one-second post that uses it has no effect.
     */
    public static void doNothing() {

    }

    /**
     * Used by the 120000 ms handler post; setting the field to null means later cancels skip it.
     */
    public static void cancelBoostTimer(GameBoostActivity activity) {
        if (activity.boostTimer != null) {
            activity.boostTimer.cancel();
        }
        activity.boostTimer = null;
    }

    /**
     * Run from onStart after a settings screen: it requests the pin, clears pendingAction so later
     * starts do not repeat it, and stops the timer.
     */
    public static void runPendingAction(GameBoostActivity activity) {
        activity.requestAddShortcut();
        activity.pendingAction = null;
        if (activity.boostTimer != null) {
            activity.boostTimer.cancel();
        }
        activity.boostTimer = null;
    }

}
