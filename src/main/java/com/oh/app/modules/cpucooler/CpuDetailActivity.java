/*
 * Shows the CPU cooler's list of items and runs the cooling sequence. onCreate builds a list with
 * a summary header followed by the items from CpuCoolerTasks, and keeps the bottom flash button's
 * positive state in step with the selected count. Tapping the flash button calls startCooling. So
 * does the exit dialog's action, but only while that button is positive. startCooling hides the
 * button, starts cleanSelectedApps on a new thread and, after 500 ms, runs startEntranceAnimation.
 * That method blends the header colors from red to green, slides the visible rows out to the left,
 * and after 760 ms calls openDonePage, which starts the done page and finishes the activity.
 */
package com.oh.app.modules.cpucooler;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarivik.supercleaner.ui.AnimUtils;
import com.quarivik.supercleaner.ui.BackgroundExecutor3;
import com.quarivik.supercleaner.ui.BaseDialogActivity;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import com.quarivik.supercleaner.ui.CleanableItem;
import com.quarivik.supercleaner.ui.CleanableItemRegistry;
import com.quarivik.supercleaner.ui.ColorCompat;
import com.quarivik.supercleaner.ui.CpuCoolerTasks;
import com.quarivik.supercleaner.ui.CpuDetailItem;
import com.quarivik.supercleaner.ui.CpuSummaryItem;
import com.quarivik.supercleaner.ui.CubicBezierInterpolator;
import com.quarivik.supercleaner.ui.DialogItem;
import com.quarivik.supercleaner.ui.Function0;
import com.quarivik.supercleaner.ui.Function1;
import com.quarivik.supercleaner.ui.HashUtils;
import com.quarivik.supercleaner.ui.IntRange;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import com.quarivik.supercleaner.ui.LambdaBase;
import com.quarivik.supercleaner.ui.PopupShowTracker;
import com.quarivik.supercleaner.ui.PositiveState;
import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.Random2;
import com.quarivik.supercleaner.ui.StatusBarHelper;
import com.quarivik.supercleaner.ui.StringDecoder;
import com.quarivik.supercleaner.ui.Unit;
import com.quarivik.supercleaner.ui.ViewAnimator;
import com.quarivik.supercleaner.ui.ViewUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.oh.app.R;
import com.oh.app.modules.donepage.DonePageUtils;
import com.oh.app.view.BottomButtonLayout;
import com.oh.app.view.FlashButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.NoSuchElementException;

/**
 * Implements PositiveState through its own positive field, which is separate from the positive
 * flag on bottomButtonLayout that the exit dialog checks.
 */
public final class CpuDetailActivity extends BaseDialogActivity implements PositiveState {
    /**
     * Bottom bar holding the flash button, set in onCreate. Every access throws an
     * uninitialized-property error while it is null, so the views must not be touched before
     * onCreate has run.
     */
    public BottomButtonLayout bottomButtonLayout;
    /**
     * Padded at the top by the status bar height in onCreate; its background follows the animated
     * color.
     */
    public ViewGroup rootView;
    public RecyclerView recyclerView;
    public Toolbar toolbar;
    /**
     * Read and written only through isPositive and setPositive; nothing else in this class changes
     * it.
     */
    public boolean positive;
    /**
     * Holds the CpuSummaryItem at position 0, followed by the task items in the order
     * CpuCoolerTasks.getItems returns them.
     */
    public FlexibleAdapter<AbstractFlexibleItem<?>> adapter;
    /**
     * Animates 0 to 1, and its fraction drives the red-to-green blend. There is one instance per
     * activity, so each run of startEntranceAnimation adds another update listener and end
     * listener to the same animator.
     */
    public final ValueAnimator animator;
    public final ArgbEvaluator argbEvaluator;
    /**
     * Created with no Looper argument, so it posts to the looper of the thread that constructs the
     * activity. It schedules both the entrance animation and the done page.
     */
    public final Handler handler;

    static {
        StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    public static final void openDonePage(CpuDetailActivity activity) {
        Preconditions.checkNotNullParameter(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Skips everything once the activity is finishing, so a call made after finish() has
        // already run starts no second done page.
        if (!activity.isFinishing()) {
            DonePageUtils.DoneParam param = new DonePageUtils.DoneParam();
            String string = activity.getString(R.string.battery_cooler_toolbar_title);
            Preconditions.checkNotNullExpressionValue(string,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            param.title = string;
            String descText = activity.getString(R.string.battery_result_desc_content);
            Preconditions.checkNotNullExpressionValue(descText,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            param.desc = descText;
            // The degree shown on the done page is drawn from the range 1 to 5 by
            // AnimUtils.randomInRange. An IllegalArgumentException from that call is rethrown as
            // NoSuchElementException with the same message.
            IntRange range = new IntRange(1, 5);
            Random2.RandomDefault random = Random2.Companion;
            Preconditions.checkNotNullParameter(range, "<this>");
            Preconditions.checkNotNullParameter(random, "random");
            int i;
            try {
                i = AnimUtils.randomInRange(random, range);
            } catch (IllegalArgumentException e1) {
                throw new NoSuchElementException(e1.getMessage());
            }
            param.degree = i;
            DonePageUtils.INSTANCE.start(activity, param,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The activity is finished straight after the done page starts, and the last cool time
            // is then stamped with the wall-clock milliseconds.
            activity.finish();
            PopupShowTracker.setLastCoolTime(System.currentTimeMillis());
        }
    }

    // Cleans every item whose key is in the selected list.
    public static final void cleanSelectedApps() {
        CpuCoolerTasks tasks = CpuCoolerTasks.INSTANCE;
        ArrayList selectedApps = new ArrayList<>();
        HashMap map = new HashMap<>();
        // If two items share a key, the later listener overwrites the earlier one in the map.
        for (CpuDetailItem item : CpuCoolerTasks.allItems) {
            map.put(item.key, item.listener);
        }
        // Every selected key must have a matching item, otherwise checkNotNull throws. Because all
        // listeners are collected before any cleaning, a missing key means nothing is cleaned.
        for (String key : CpuCoolerTasks.selectedKeys) {
            Object listener = map.get(key);
            Preconditions.checkNotNull(listener);
            selectedApps.add(listener);
        }
        // Runs on the caller's thread; startCooling calls this on a newly started thread, so
        // cleaning overlaps the animations.
        for (CleanableItem app : (ArrayList<CleanableItem>) selectedApps) {
            CleanableItemRegistry.clean(app);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        AnimUtils.unregister(this, this);
    }

    /**
     * Hides the bottom bar, brings the list and app bar back to the top, schedules the animation,
     * and starts cleaning, in that order.
     */
    public final void startCooling() {
        FrameLayout layout = bottomButtonLayout;
        if (layout == null) {
            Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        layout.setVisibility(View.GONE);
        RecyclerView view = recyclerView;
        if (view == null) {
            Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        // Scrolling to position 0 and expanding the app bar without animation puts the top rows
        // into view. The slide-out later walks the layout manager's children starting at index 0.
        RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
        if (layoutManager != null) {
            layoutManager.scrollToPosition(0);
        }
        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.appbar_layout);
        appBarLayout.setExpanded(true, false);
        // The animation waits 500 ms, while cleaning starts at once on its own thread.
        handler.postDelayed(() -> startEntranceAnimation(this, layoutManager, appBarLayout), 500L);
        new Thread(CpuDetailActivity::cleanSelectedApps).start();
    }

    public final void showExitDialog() {
        final class ExitAction extends LambdaBase implements Function0<Unit> {
            @Override
            public Object invoke() {
                CpuDetailActivity activity = CpuDetailActivity.this;
                BottomButtonLayout layout = activity.bottomButtonLayout;
                if (layout == null) {
                    Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    throw null;
                }
                // Cooling starts only while the bottom bar is positive. onCreate sets it true, and
                // the selected-count observer resets it to count > 0. Otherwise the action just
                // returns Unit.
                if (layout.positive) {
                    activity.startCooling();
                }
                return Unit.INSTANCE;
            }

            public ExitAction() {
                super(0);
            }
        }
        // The dialog gets this activity in both of its first two arguments, and ExitAction as the
        // action it runs.
        AnimUtils.showDialog(this, this,
                new DialogItem(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{},
                new byte[]{}),
                StringDecoder.decode(new byte[]{},
                new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}), new ExitAction()));
    }

    public CpuDetailActivity() {
        ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0F, 1.0F);
        Preconditions.checkNotNullExpressionValue(ofFloat,
                StringDecoder.decode(new byte[]{},
                new byte[]{}));
        animator = ofFloat;
        argbEvaluator = new ArgbEvaluator();
        handler = new Handler();
    }

    /**
     * Schedules no further work of its own besides the done page, which it posts 760 ms after
     * starting the color animation and the row slides.
     */
    public static final void startEntranceAnimation(CpuDetailActivity activity, RecyclerView.LayoutManager layoutManager, AppBarLayout appBarLayout) {
        Preconditions.checkNotNullParameter(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        int redColor = ColorCompat.getColor(activity, R.color.primary_red_top);
        int greenColor = ColorCompat.getColor(activity, R.color.primary_green_top);
        // Both colors are read once per call and shared by the update listener and the end
        // listener.
        activity.animator.setDuration(1000L);
        activity.animator.addUpdateListener(it -> updateBackgroundColor(activity, redColor, greenColor, appBarLayout, it));
        activity.animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ViewGroup group = activity.recyclerView;
                if (group == null) {
                    Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    throw null;
                }
                group.setBackgroundColor(greenColor);
                FrameLayout layout = activity.bottomButtonLayout;
                if (layout == null) {
                    Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    throw null;
                }
                layout.setBackgroundColor(greenColor);
            }
        });
        activity.animator.start();
        if (layoutManager != null) {
            // Slide the visible items out to the left one after another
            int index = 0;
            long delay = 0L;
            while (true) {
                View view = layoutManager.getChildAt(index);
                if (view == null) {
                    break;
                }
                // Duration shrinks by 140 ms per row and is clamped at 100 ms. Rows 0 to 4 get
                // 600, 460, 320, 180 and 100 ms, since 40 is raised to 100.
                long duration = 600L - index * 140L;
                ViewAnimator itemAnimator = ViewUtils.animate(view);
                // Each row moves left by its own width, which takes it fully off screen from a
                // zero offset.
                itemAnimator.translationX(-(float) view.getWidth());
                if (duration <= 100L) {
                    duration = 100L;
                }
                itemAnimator.setDuration(duration);
                itemAnimator.setStartDelay(delay);
                itemAnimator.setInterpolator(new CubicBezierInterpolator(0.4F, 0.0F, 0.2F, 1.0F));
                itemAnimator.start();
                // The first three rows are spaced 180 ms apart and later rows 80 ms. Start delays
                // come to 0, 180, 360, 440 and 520 ms for rows 0 to 4.
                delay += (long) (++index < 3 ? 180 : 80);
            }
        }
        BackgroundExecutor3.trace(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // 760 ms is shorter than the 1000 ms color animation, so the done page opens before the
        // blend reaches full green.
        activity.handler.postDelayed(() -> openDonePage(activity), 760L);
    }

    /**
     * Starts cooling without checking the positive state, unlike the exit dialog's action.
     */
    public static final void onFlashClick(CpuDetailActivity activity, View view) {
        Preconditions.checkNotNullParameter(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        activity.startCooling();
        BackgroundExecutor3.trace(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static final void updateBackgroundColor(CpuDetailActivity activity, int startColor, int endColor, AppBarLayout appBarLayout, ValueAnimator animator) {
        Preconditions.checkNotNullParameter(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Blends the two colors by the animator's current fraction: 0 gives startColor and 1 gives
        // endColor.
        Object evaluate = activity.argbEvaluator.evaluate(animator.getAnimatedFraction(), startColor, endColor);
        if (evaluate == null) {
            throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The same color is applied to the root view, the toolbar and the app bar, so the three
        // stay in step on every frame.
        int color = (Integer) evaluate;
        ViewGroup rootView = activity.rootView;
        if (rootView == null) {
            Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        rootView.setBackgroundColor(color);
        ViewGroup toolbar = activity.toolbar;
        if (toolbar == null) {
            Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        toolbar.setBackgroundColor(color);
        appBarLayout.setBackgroundColor(color);
    }

    /**
     * Back never closes the screen directly; it opens the exit dialog, and super is not called.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra is treated as an empty string. The second extra is read only when the
        // first one matches.
        String stringExtra = getIntent()
                .getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String launchValue = "";
        if (Preconditions.checkEquals(stringExtra == null ? "" : stringExtra,
                StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (getIntent()
                    .getStringExtra(StringDecoder.decode(new byte[]{},
                    new byte[]{})) == null) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            String extra = getIntent()
                    .getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (extra != null) {
                launchValue = extra;
            }
            // Both matching values end in BackgroundExecutor3.shutdown(), and any other value
            // falls through to the normal setup.
            if (Preconditions.checkEquals(launchValue,
                    StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String brand = Build.BRAND;
                StringDecoder.decode(new byte[]{}, new byte[]{});
                BackgroundExecutor3.shutdown();
            } else if (Preconditions.checkEquals(launchValue,
                    StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String brand = Build.BRAND;
                StringDecoder.decode(new byte[]{}, new byte[]{});
                BackgroundExecutor3.shutdown();
            }
        }
        setContentView(R.layout.activity_cpu_detail);
        View rootArea = findViewById(R.id.root_view);
        Preconditions.checkNotNullExpressionValue(rootArea,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        rootView = (ViewGroup) rootArea;
        StatusBarHelper instance = StatusBarHelper.Companion.getInstance(this);
        instance.initialize();
        instance.apply();
        StatusBarHelper.Companion companion = StatusBarHelper.Companion;
        ViewGroup viewGroup = rootView;
        if (viewGroup == null) {
            Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        // The status bar height is added as top padding so the content starts below the status
        // bar.
        viewGroup.setPadding(0, StatusBarHelper.Companion.getStatusBarHeight(), 0, 0);
        View toolbarView = findViewById(R.id.toolbar);
        Preconditions.checkNotNullExpressionValue(toolbarView,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        Toolbar toolbar = (Toolbar) toolbarView;
        this.toolbar = toolbar;
        if (toolbar == null) {
            Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        setupToolbar(toolbar);
        ArrayList arrayList = new ArrayList<>();
        arrayList.add(new CpuSummaryItem());
        CpuCoolerTasks cpuCoolerTasks = CpuCoolerTasks.INSTANCE;
        // The summary row comes first, so task item positions in the adapter are offset by one.
        arrayList.addAll(CpuCoolerTasks.getItems());
        adapter = new FlexibleAdapter<>(arrayList);
        View recyclerArea = findViewById(R.id.recycler_view);
        Preconditions.checkNotNullExpressionValue(recyclerArea,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        RecyclerView recycler = (RecyclerView) recyclerArea;
        recyclerView = recycler;
        if (recycler == null) {
            Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        FlexibleAdapter itemAdapter = adapter;
        if (itemAdapter == null) {
            Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        recycler.setAdapter(itemAdapter);
        RecyclerView recycler2 = recyclerView;
        if (recycler2 == null) {
            Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        // startCooling and startEntranceAnimation rely on this layout manager to scroll to the top
        // and to enumerate visible rows.
        recycler2.setLayoutManager(new LinearLayoutManager(this));
        View buttonArea = findViewById(R.id.bottom_button_layout);
        Preconditions.checkNotNullExpressionValue(buttonArea,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        BottomButtonLayout buttonLayout = (BottomButtonLayout) buttonArea;
        bottomButtonLayout = buttonLayout;
        if (buttonLayout == null) {
            Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        // Starts positive before any selected count is reported, so the button is active on first
        // display.
        buttonLayout.setPositive(true);
        BottomButtonLayout buttonLayout2 = bottomButtonLayout;
        if (buttonLayout2 == null) {
            Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        FlashButton flashButton = buttonLayout2.getFlashButton();
        flashButton.setText(getString(R.string.cpu_cooler_action_title));
        // The flash effect repeats five times once startFlash is called.
        flashButton.setRepeatCount(5);
        flashButton.startFlash();
        // A tap routes through onFlashClick, which starts cooling at once.
        flashButton.setOnClickListener(it -> onFlashClick(this, it));
        CpuCoolerTasks cpuCoolerTasks2 = CpuCoolerTasks.INSTANCE;
        final class SelectedCountObserver extends LambdaBase implements Function1<Integer, Unit> {
            @Override
            public Object invoke(Object o) {
                int count = ((Number) o).intValue();
                BottomButtonLayout layout = CpuDetailActivity.this.bottomButtonLayout;
                if (layout == null) {
                    Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    throw null;
                }
                // A count of zero makes the bottom bar non-positive, so the exit dialog's action
                // will not start cooling. Any count above zero makes it positive again.
                layout.setPositive(count > 0);
                return Unit.INSTANCE;
            }

            public SelectedCountObserver() {
                super(1);
            }
        }
        CpuCoolerTasks.observeSelectedCount(new SelectedCountObserver());
        BackgroundExecutor3.trace(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow in the toolbar opens the same exit dialog as the back button and consumes
        // the event. Other items go to the superclass.
        if (HashUtils.decodeId(new byte[]{}, new byte[]{}, item) == android.R.id.home) {
            showExitDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean isPositive() {
        return positive;
    }

    /**
     * Only stores the flag; it does not touch bottomButtonLayout or start any cooling.
     */
    @Override
    public void setPositive(boolean positiveState) {
        positive = positiveState;
    }
}
