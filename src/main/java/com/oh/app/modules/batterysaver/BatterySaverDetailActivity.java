/*
 * Shows a battery-saver detail screen that lists installed apps in two expandable sections, lets
 * the user pick which ones to optimize, and then either hands the picks to
 * BatterySaverOptimizeActivity or plays an exit animation and opens a done page. onCreate builds
 * the sections from CleanableItemRegistry, binds them to a FlexibleAdapter and posts
 * startEnterAnimation. RefreshAction keeps the save button in step with the checked children.
 * Saving goes through onSaveClick to proceedToOptimize, which checks two permissions and otherwise
 * shows a dialog whose buttons lead to requestMissingPermissions or onCancelClick. onCancelClick
 * chains animateItemsOut and showDonePage through the shared handler, and both colour fades share
 * one colorAnimator.
 */
package com.oh.app.modules.batterysaver;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.quarivik.supercleaner.ui.AdRefreshTimer;
import com.quarivik.supercleaner.ui.AnimUtils;
import com.quarivik.supercleaner.ui.AppContext;
import com.quarivik.supercleaner.ui.AppIconLoader2;
import com.quarivik.supercleaner.ui.BackgroundExecutor3;
import com.quarivik.supercleaner.ui.BaseDialogActivity;
import com.quarivik.supercleaner.ui.BatterySaverHeaderItem;
import com.quarivik.supercleaner.ui.BusyAware;
import com.quarivik.supercleaner.ui.Callback;
import com.quarivik.supercleaner.ui.ChildItem;
import com.quarivik.supercleaner.ui.CleanableItem;
import com.quarivik.supercleaner.ui.CleanableItemRegistry;
import com.quarivik.supercleaner.ui.ColorCompat;
import com.quarivik.supercleaner.ui.CubicBezierInterpolator;
import com.quarivik.supercleaner.ui.DialogItem;
import com.quarivik.supercleaner.ui.DisplayUtils;
import com.quarivik.supercleaner.ui.EventTracker;
import com.quarivik.supercleaner.ui.HashUtils;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import com.quarivik.supercleaner.ui.LambdaBase;
import com.quarivik.supercleaner.ui.ListUtils;
import com.quarivik.supercleaner.ui.PermissionChecker2;
import com.quarivik.supercleaner.ui.PermissionRequestCallback;
import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.Random2;
import com.quarivik.supercleaner.ui.SpacingItemDecoration;
import com.quarivik.supercleaner.ui.StatusBarHelper;
import com.quarivik.supercleaner.ui.StringDecoder;
import com.quarivik.supercleaner.ui.Unit;
import com.quarivik.supercleaner.ui.UrlBuilder;
import com.quarivik.supercleaner.ui.ViewAnimator;
import com.quarivik.supercleaner.ui.ViewUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.oh.app.R;
import com.oh.app.modules.donepage.DonePageUtils;
import com.oh.app.view.FlashButton;

import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class BatterySaverDetailActivity extends BaseDialogActivity implements BusyAware {

    public ViewGroup rootView;
    public Toolbar toolbar;
    public AppBarLayout appBarLayout;

    /**
     * Shared by the entrance fade (green to red) and the exit fade (red to green); it always runs
     * from 0 to 1, and each listener maps that onto its own start and end colours.
     */
    public final ValueAnimator colorAnimator;

    /**
     * Blends two ARGB colours on each frame; evaluate returns a boxed Integer, which the update
     * methods unbox.
     */
    public final ArgbEvaluator argbEvaluator;

    /**
     * Only read and written through isBusy and setBusy; nothing else in this class changes it.
     */
    public boolean busy;

    public FlashButton saveButton;
    public View shadowView;
    public RecyclerView recyclerView;

    /**
     * Built once in onCreate over the sections list; RefreshAction and onCancelClick reuse this
     * same instance.
     */
    public FlexibleAdapter<BatterySaverHeaderItem> adapter;
    /**
     * Holds only the non-empty sections, high-power first and then other, so it can have zero, one
     * or two entries; onSaveClick and RefreshAction scan children through this list, not through
     * the two section fields.
     */
    public final List<BatterySaverHeaderItem> sections = new ArrayList<>();
    public final BatterySaverHeaderItem highPowerSection;
    public final BatterySaverHeaderItem otherSection;
    /**
     * Package names that went into highPowerSection; its size feeds the description text,
     * delayMinutes and the logged count.
     */
    public final ArrayList<String> pendingPackages;
    public final Callback<Unit> refreshCallback;
    /**
     * Minutes passed to the done page, set once in onCreate from the pending count.
     */
    public int delayMinutes;

    public final Callback<Unit> restartCallback;

    /**
     * A no-argument Handler binds to the looper of the constructing thread, which for an activity
     * is the main thread, so the delayed exit and done-page steps run there.
     */
    public final Handler handler;

    public BatterySaverDetailActivity() {
        ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
        Preconditions.checkNotNull(animator, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.colorAnimator = animator;
        this.argbEvaluator = new ArgbEvaluator();
        this.handler = new Handler();
        // Must be created before the two sections, because both receive refreshCallback; moving it
        // below them would hand them null.
        this.refreshCallback = new RefreshAction();

        this.highPowerSection = new BatterySaverHeaderItem(this, StringDecoder.decode(new byte[]{}, new byte[]{}), this.refreshCallback);
        this.otherSection = new BatterySaverHeaderItem(this, StringDecoder.decode(new byte[]{}, new byte[]{}), this.refreshCallback);
        this.pendingPackages = new ArrayList<>();
        this.restartCallback = new RestartAction();
    }

    @Override
    @SuppressLint("InflateParams")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_battery_saver_detail);
        View rootCandidate = this.findViewById(R.id.root_view);
        Preconditions.checkNotNull(rootCandidate, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.rootView = (ViewGroup) rootCandidate;
        StatusBarHelper statusBarHelper = StatusBarHelper.Companion.get(this);
        statusBarHelper.init();
        statusBarHelper.apply();
        StatusBarHelper.Config companion = StatusBarHelper.Companion;
        ViewGroup root = this.rootView;
        if (root == null) {
            Preconditions.throwNpe(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        // Pads the root down by the status bar height so the content starts below the status bar.
        root.setPadding(0, StatusBarHelper.Companion.statusBarHeight(), 0, 0);
        View toolbarView = this.findViewById(R.id.toolbar);
        Preconditions.checkNotNull(toolbarView, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Toolbar toolbarWidget = (Toolbar) toolbarView;
        this.toolbar = toolbarWidget;
        if (toolbarWidget == null) {
            Preconditions.throwNpe(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        this.setSupportActionBar(toolbarWidget);
        // Keeps only registry items whose package is a key among AppIconLoader2's loaded packages;
        // every other item is dropped before sorting into sections.
        Iterable allItems = CleanableItemRegistry.getAll();
        Preconditions.checkNotNull(allItems, StringDecoder.decode(new byte[]{}, new byte[]{}));
        ArrayList<CleanableItem> filterInstalled = new ArrayList<>();
        for (Object element : allItems) {
            CleanableItem item = (CleanableItem) element;
            if (AppIconLoader2.INSTANCE.getLoadedPackages().keySet().contains(item.getPackageName())) {
                filterInstalled.add(item);
            }
        }

        // lowPrioritys is the list that UrlBuilder.create builds from four decoded strings;
        // whether a package is in it decides which section the item joins.
        List lowPrioritys = UrlBuilder.create(new ArrayList<>(), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        for (CleanableItem item : filterInstalled) {
            // The app itself is never listed
            if (!Preconditions.equals(AppContext.get().getPackageName(), item.getPackageName())) {
                Preconditions.checkNotNull(lowPrioritys, StringDecoder.decode(new byte[]{}, new byte[]{}));
                boolean contains = ListUtils.contains(lowPrioritys, item.getPackageName());
                BatterySaverHeaderItem section;
                String packageName;
                Callback<Unit> callback;
                // Listed packages go to otherSection with type 1 and false as the fourth argument;
                // all others go to highPowerSection with type 0 and true, and only these are
                // counted in pendingPackages.
                if (contains) {
                    section = this.otherSection;
                    packageName = item.getPackageName();
                    Preconditions.checkNotNull(packageName, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    callback = this.refreshCallback;
                    section.addChild(new ChildItem(1, this, packageName, false, callback));
                } else {
                    this.pendingPackages.add(item.getPackageName());
                    section = this.highPowerSection;
                    packageName = item.getPackageName();
                    Preconditions.checkNotNull(packageName, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    callback = this.refreshCallback;
                    section.addChild(new ChildItem(0, this, packageName, true, callback));
                }
            }
        }

        int size = this.pendingPackages.size();
        // Example: if nextInt(3) returns 1 and four packages are pending, delayMinutes is (1 + 3)
        // * 4 = 16; with no pending packages it is 0 whatever the random value.
        this.delayMinutes = (Random2.Companion.nextInt(3) + 3) * size;
        TextView descLabel = (TextView) this.findViewById(R.id.desc_label);
        // The format string takes a single argument, the number of pending packages.
        String description = String.format(AnimUtils.getStringRes(R.string.battery_saver_have_d_fast_power_consumption_app), Arrays.copyOf(new Object[]{Integer.valueOf(this.pendingPackages.size())}, 1));
        Preconditions.checkNotNull(description, StringDecoder.decode(new byte[]{}, new byte[]{}));
        descLabel.setText(description);
        this.highPowerSection.setExpanded(true);
        this.otherSection.setExpanded(true);
        // Empty sections are left out, so the adapter never shows a header with no children.
        if (!this.highPowerSection.getSubItems().isEmpty()) {
            this.sections.add(this.highPowerSection);
        }

        if (!this.otherSection.getSubItems().isEmpty()) {
            this.sections.add(this.otherSection);
        }

        List<BatterySaverHeaderItem> sectionList = this.sections;
        FlexibleAdapter<BatterySaverHeaderItem> itemAdapter = new FlexibleAdapter<>(sectionList);
        this.adapter = itemAdapter;
        if (itemAdapter == null) {
            Preconditions.throwNpe(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }

        // Both sections were marked expanded above, so expanding at start-up shows their children
        // at once.
        itemAdapter.expandItemsAtStartUp();
        View recyclerCandidate = this.findViewById(R.id.recycler_view);
        Preconditions.checkNotNull(recyclerCandidate, StringDecoder.decode(new byte[]{}, new byte[]{}));
        RecyclerView recycler = (RecyclerView) recyclerCandidate;
        this.recyclerView = recycler;
        if (recycler == null) {
            Preconditions.throwNpe(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }

        FlexibleAdapter<BatterySaverHeaderItem> currentAdapter = this.adapter;
        if (currentAdapter == null) {
            Preconditions.throwNpe(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }

        recycler.setAdapter(currentAdapter);
        RecyclerView layoutTarget = this.recyclerView;
        if (layoutTarget == null) {
            Preconditions.throwNpe(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }

        layoutTarget.setLayoutManager(new SmoothScrollLinearLayoutManager(this));
        layoutTarget = this.recyclerView;
        if (layoutTarget == null) {
            Preconditions.throwNpe(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }

        layoutTarget.addItemDecoration(new SpacingItemDecoration());
        View buttonView = this.findViewById(R.id.save_battery_button);
        Preconditions.checkNotNull(buttonView, StringDecoder.decode(new byte[]{}, new byte[]{}));
        FlashButton button = (FlashButton) buttonView;
        this.saveButton = button;
        if (button == null) {
            Preconditions.throwNpe(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }

        // The click goes to onSaveClick, which does nothing while no child is checked.
        button.setOnClickListener(view -> onSaveClick(this, view));
        View shadow = this.findViewById(R.id.save_battery_button_shadow);
        Preconditions.checkNotNull(shadow, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.shadowView = shadow;
        View appBarView = this.findViewById(R.id.appbar_layout);
        Preconditions.checkNotNull(appBarView, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.appBarLayout = (AppBarLayout) appBarView;
        ViewGroup postTarget = this.rootView;
        if (postTarget == null) {
            Preconditions.throwNpe(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        // Posting runs the entrance animation on a later main-thread turn, after onCreate has
        // assigned every view field it reads.
        postTarget.post(() -> startEnterAnimation(this));
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        // Logs the pending count once each time the screen is created.
        AnimUtils.logCount(this.pendingPackages.size());
        BackgroundExecutor3.shutdown();
    }

    /**
     * Chooses between launching the optimizer and asking for permissions. The first check reads an
     * integer secure setting; a missing setting is caught and counts as 0. Only when the value is
     * 1 does it read a string secure setting, which must contain this app's package name, compared
     * case-insensitively. The second check is the overlay result from PermissionChecker2.
     */
    public final void proceedToOptimize() {
        int result;
        try {
            result = Settings.Secure.getInt(AppContext.INSTANCE.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            result = 0;
        }
        boolean granted;
        // Example: a value of 1 with a string that holds the package name in any letter case gives
        // true; a value of 0, an absent setting or a null string each give false.
        if (result == 1) {
            String string = Settings.Secure.getString(AppContext.INSTANCE.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (string != null) {
                granted = string.toLowerCase().contains(AppContext.INSTANCE.getPackageName().toLowerCase());
            } else {
                granted = false;
            }
        } else {
            granted = false;
        }

        boolean usageAccessGranted = granted;
        boolean overlayAccessGranted = !PermissionChecker2.isOverlayDenied();
        if (usageAccessGranted && overlayAccessGranted) {
            // One ArrayList extra carries the selected names from highPowerSection followed by
            // those from otherSection; this activity then finishes, so back does not return here.
            Intent intent = new Intent(this, BatterySaverOptimizeActivity.class);
            String extraName = StringDecoder.decode(new byte[]{}, new byte[]{});
            ArrayList list = new ArrayList();
            list.addAll(this.highPowerSection.getSelectedNames());
            list.addAll(this.otherSection.getSelectedNames());
            intent.putExtra(extraName, list);
            this.startActivity(intent);
            this.finish();
        } else {
            // Ask for the missing permissions first
            View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_battery_saver_request_premission, (ViewGroup) null);
            inflate.findViewById(R.id.cancel_button).setOnClickListener(view -> onCancelClick(this, view));
            // The ok handler receives both check results, so it asks only for the permissions
            // still missing.
            inflate.findViewById(R.id.ok_button).setOnClickListener(view -> requestMissingPermissions(this, usageAccessGranted, overlayAccessGranted, view));
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, R.style.custom_dialog);
            dialogBuilder.setView(inflate);
            dialogBuilder.setCancelable(true);
            Dialog dialog = dialogBuilder.create();
            Preconditions.checkNotNull(dialog, StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.showDialog(dialog);
            Window dialogWindow = dialog.getWindow();
            // The dialog window is adjusted only when it exists, with the screen width from
            // DisplayUtils.
            if (dialogWindow != null) {
                HashUtils.applyWindowParams(48, DisplayUtils.getScreenWidth(), dialogWindow, -2);
            }

            BackgroundExecutor3.trace(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Shows an exit dialog through AnimUtils.showItem with ExitCheck as its callback; both the
     * back key and the toolbar home button come here.
     */
    public final void confirmExit() {
        DialogItem createParameters = new DialogItem(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), new ExitCheck());
        AnimUtils.showItem(this, this, createParameters);
    }

    /**
     * Does not call the superclass, so back never finishes the activity directly; the exit dialog
     * decides what happens.
     */
    @Override
    public void onBackPressed() {
        this.confirmExit();
    }

    @Override
    public void onStop() {
        super.onStop();
        AnimUtils.removeCallbacks(this, this);
    }

    /**
     * Final step of the cancel path. The isFinishing guard turns a repeat call after finish into a
     * no-op. The done page receives the title, a description bound through HashUtils and
     * delayMinutes converted to milliseconds, and the activity then finishes.
     */
    public static final void showDonePage(BatterySaverDetailActivity activity) {
        Preconditions.checkParameterNotNull(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!activity.isFinishing()) {
            AdRefreshTimer.recordRefresh(System.currentTimeMillis());

            DonePageUtils.DoneParam param = new DonePageUtils.DoneParam();
            String title = activity.getString(R.string.battery_saver_title);
            Preconditions.checkNotNull(title, StringDecoder.decode(new byte[]{}, new byte[]{}));
            param.withTitle(title);
            String descTitle = activity.getString(R.string.battery_saver_done_desc_title);
            HashUtils.bindParam(new byte[]{}, new byte[]{}, descTitle, param, descTitle);
            // Example: delayMinutes 16 gives 16 * 60 * 1000 = 960000 ms; the 1000L literal makes
            // the last multiplication a long one.
            param.time = activity.delayMinutes * 60 * 1000L;
            DonePageUtils.INSTANCE.start(activity, param, StringDecoder.decode(new byte[]{}, new byte[]{}));
            activity.finish();
        }

    }

    /**
     * BusyAware state is a plain flag with no side effects.
     */
    @Override
    public boolean isBusy() {
        return this.busy;
    }

    @Override
    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    @Override
    public void onStart() {
        super.onStart();
        EventTracker.INSTANCE.onAppStart();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) button opens the same exit dialog as back; any other item falls through to
        // the superclass.
        if (HashUtils.getItemId(new byte[]{}, new byte[]{}, item) == android.R.id.home) {
            this.confirmExit();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Starts the save button flashing, slides the list to translationY 0 in 160 ms, and fades the
     * app bar, root and toolbar from primary_green_top to primary_red_top over the same 160 ms
     * through updateBackgroundColor.
     */
    public static final void startEnterAnimation(BatterySaverDetailActivity activity) {
        Preconditions.checkParameterNotNull(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        FlashButton button = activity.saveButton;
        if (button == null) {
            Preconditions.throwNpe(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        button.startFlash();
        RecyclerView recycler = activity.recyclerView;
        if (recycler == null) {
            Preconditions.throwNpe(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }

        // Only the end value 0 is given, so whatever offset the layout gave the list is animated
        // away.
        ViewPropertyAnimator anim = recycler.animate().translationY(0.0F);
        anim.setDuration(160L);
        anim.start();
        int endColor = ColorCompat.getColor(activity, R.color.primary_red_top);
        int startColor = ColorCompat.getColor(activity, R.color.primary_green_top);
        activity.colorAnimator.setDuration(160L);
        // HashUtils.setAnimatorCompat is applied to the shared animator before the update listener
        // is added and the animator starts.
        HashUtils.setAnimatorCompat(activity.colorAnimator);
        activity.colorAnimator.addUpdateListener(animation -> updateBackgroundColor(activity, startColor, endColor, animation));
        activity.colorAnimator.start();
    }

    /**
     * Exit sequence that onCancelClick starts 500 ms later. It reverses the colour from red to
     * green over 1000 ms, slides each visible row off to the left and posts showDonePage 760 ms
     * after this call.
     */
    public static final void animateItemsOut(BatterySaverDetailActivity activity, ViewGroup container) {
        Preconditions.checkParameterNotNull(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        int startColor = ColorCompat.getColor(activity, R.color.primary_red_top);
        int endColor = ColorCompat.getColor(activity, R.color.primary_green_top);
        activity.colorAnimator.setDuration(1000L);
        activity.colorAnimator.addUpdateListener(animation -> applyColorFraction(activity, startColor, endColor, animation));
        // When the fade ends, the recycler view and the button container get the final colour,
        // since applyColorFraction does not paint them.
        activity.colorAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                RecyclerView recycler = activity.recyclerView;
                if (recycler == null) {
                    Preconditions.throwNpe(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    throw null;
                }
                recycler.setBackgroundColor(endColor);
                container.setBackgroundColor(endColor);
            }
        });
        activity.colorAnimator.start();
        RecyclerView recycler = activity.recyclerView;
        if (recycler == null) {
            Preconditions.throwNpe(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        // Only rows attached to the layout manager are animated; getChildAt returns null past the
        // last one, which ends the loop.
        RecyclerView.LayoutManager manager = recycler.getLayoutManager();
        if (manager != null) {
            int index = 0;

            // Slide the visible rows out to the left, each one later and quicker than the one before
            while (true) {
                View item = manager.getChildAt(index);
                if (item == null) {
                    break;
                }

                long position = index;
                // Example: row 0 runs 600 ms with no delay, row 1 460 ms after 220 ms, row 2 320
                // ms after 440 ms, row 3 180 ms after 660 ms, and row 4 would get 40 ms, raised to
                // the 100 ms floor, after 880 ms.
                long duration = 600 - 140L * position;
                ViewAnimator itemAnimator = ViewUtils.animate(item);
                // Each row moves left by its own width, ending a full width to the left of where
                // it started.
                itemAnimator.translationX(-(float) item.getWidth());
                if (duration <= 100L) {
                    duration = 100L;
                }

                itemAnimator.setDuration(duration);
                itemAnimator.setStartDelay(position * 220L);
                itemAnimator.setInterpolator(new CubicBezierInterpolator(0.4F, 0.0F, 0.2F, 1.0F));
                itemAnimator.start();
                ++index;
            }
        }

        activity.handler.postDelayed(() -> showDonePage(activity), 760L);
    }

    /**
     * Update listener for the entrance fade. It reads the animated float, which runs from 0 to 1
     * because colorAnimator is ofFloat(0, 1), blends startColor toward endColor (0 gives
     * startColor, 1 gives endColor) and paints the app bar, root and toolbar.
     */
    public static final void updateBackgroundColor(BatterySaverDetailActivity activity, int startColor, int endColor, ValueAnimator animator) {
        Preconditions.checkParameterNotNull(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object animatedValue = animator.getAnimatedValue();
        if (animatedValue == null) {
            throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        float fraction = (Float) animatedValue;
        Object color = activity.argbEvaluator.evaluate(fraction, startColor, endColor);

        LinearLayout layout = activity.appBarLayout;
        if (layout == null) {
            Preconditions.throwNpe(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        if (color == null) {
            throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        layout.setBackgroundColor((Integer) color);
        ViewGroup root = activity.rootView;
        if (root == null) {
            Preconditions.throwNpe(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        Number number = (Number) color;
        root.setBackgroundColor(number.intValue());
        ViewGroup toolbarGroup = activity.toolbar;
        if (toolbarGroup == null) {
            Preconditions.throwNpe(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        toolbarGroup.setBackgroundColor(number.intValue());
    }

    /**
     * Exit counterpart of updateBackgroundColor; it blends with getAnimatedFraction instead of the
     * animated value and paints the root, toolbar and app bar in that order.
     */
    public static final void applyColorFraction(BatterySaverDetailActivity receiver, int startColor, int endColor, ValueAnimator animator) {
        Preconditions.checkParameterNotNull(receiver, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object evaluated = receiver.argbEvaluator.evaluate(animator.getAnimatedFraction(), startColor, endColor);
        if (evaluated == null) {
            throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        int color = (Integer) evaluated;
        ViewGroup root = receiver.rootView;
        if (root == null) {
            Preconditions.throwNpe(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        root.setBackgroundColor(color);
        ViewGroup toolbarGroup = receiver.toolbar;
        if (toolbarGroup == null) {
            Preconditions.throwNpe(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        toolbarGroup.setBackgroundColor(color);
        LinearLayout layout = receiver.appBarLayout;
        if (layout == null) {
            Preconditions.throwNpe(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        layout.setBackgroundColor(color);
    }

    /**
     * Relaunches this activity from an existing instance; CLEAR_TOP together with SINGLE_TOP
     * reuses the instance already in the task instead of stacking a new one. RestartAction calls
     * it.
     */
    public static final void start(BatterySaverDetailActivity context) {
        Intent intent = new Intent(context, BatterySaverDetailActivity.class);
        Intent flagged = intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(flagged);
    }

    /**
     * Cancel button of the permission dialog. It puts the screen into a compact state: list
     * scrolled to the top, app bar fully expanded without animation, both sections collapsed and
     * re-bound, save button and shadow hidden, container flattened and recoloured. After 500 ms it
     * starts animateItemsOut, which leads to the done page.
     */
    public static final void onCancelClick(BatterySaverDetailActivity activity, View view) {
        Preconditions.checkParameterNotNull(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        activity.dismissDialog();
        RecyclerView recycler = activity.recyclerView;
        if (recycler == null) {
            Preconditions.throwNpe(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        RecyclerView.LayoutManager recyclerManager = recycler.getLayoutManager();
        if (recyclerManager != null) {
            recyclerManager.scrollToPosition(0);
        }

        AppBarLayout appBar = activity.appBarLayout;
        if (appBar == null) {
            Preconditions.throwNpe(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        appBar.setExpanded(true, false);
        // The section flags are set directly, and then the same sections list is handed back to
        // updateDataSet so the adapter picks them up.
        activity.highPowerSection.expanded = false;
        activity.otherSection.expanded = false;
        FlexibleAdapter<BatterySaverHeaderItem> itemAdapter = activity.adapter;
        if (itemAdapter == null) {
            Preconditions.throwNpe(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        itemAdapter.updateDataSet(activity.sections, false);
        View shadow = activity.shadowView;
        if (shadow == null) {
            Preconditions.throwNpe(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        shadow.setVisibility(View.GONE);
        Button button = activity.saveButton;
        if (button == null) {
            Preconditions.throwNpe(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        button.setVisibility(View.GONE);
        ViewGroup container = (ViewGroup) activity.findViewById(R.id.save_battery_button_container);
        // The container loses its elevation and gets a solid colour parsed at runtime;
        // animateItemsOut repaints it when its fade ends.
        container.setElevation(0.0F);
        container.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));

        // The container is passed on so that the exit fade's end listener can repaint it.
        activity.handler.postDelayed(() -> animateItemsOut(activity, container), 500L);
        BackgroundExecutor3.trace(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Handler of the ok button. It dismisses the dialog and queues USAGE_ACCESS and then
     * OVERLAY_WINDOW, each only when its flag is false. It asks for the first one, and the
     * PermissionRequestCallback, which holds the same iterator, continues with the rest. If both
     * flags are true the queue is empty and only the trace runs.
     */
    public static final void requestMissingPermissions(BatterySaverDetailActivity activity, boolean usageAccessPermission, boolean overlayPermission, View view) {
        Preconditions.checkParameterNotNull(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        activity.dismissDialog();
        ArrayList<EventTracker.Event> permissionsToAsk = new ArrayList<>();
        if (!usageAccessPermission) {
            permissionsToAsk.add(EventTracker.Event.USAGE_ACCESS);
        }

        if (!overlayPermission) {
            permissionsToAsk.add(EventTracker.Event.OVERLAY_WINDOW);
        }

        Iterator<EventTracker.Event> iterator = permissionsToAsk.iterator();
        Preconditions.checkNotNull(iterator, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The remaining permissions are requested one by one through the callback
        if (iterator.hasNext()) {
            EventTracker.INSTANCE.requestPermission(activity, iterator.next(), new PermissionRequestCallback(iterator, activity));
        }

        BackgroundExecutor3.trace(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Asks for the next queued permission; the caller must make sure iterator.hasNext() is true,
     * since next() on a used-up iterator throws NoSuchElementException.
     */
    public static final void requestNextPermission(BatterySaverDetailActivity activity, Iterator iterator) {
        EventTracker.INSTANCE.requestPermission(activity, (EventTracker.Event) iterator.next(), new PermissionRequestCallback(iterator, activity));
    }

    /**
     * Flattens the children of the listed sections and counts the checked ones. With zero it
     * returns with no log and no permission check; otherwise it logs the count and calls
     * proceedToOptimize.
     */
    public static final void onSaveClick(BatterySaverDetailActivity receiver, View view) {
        Preconditions.checkParameterNotNull(receiver, StringDecoder.decode(new byte[]{}, new byte[]{}));
        List allChildren = new ArrayList();
        for (BatterySaverHeaderItem section : receiver.sections) {
            allChildren.addAll(section.children);
        }

        List checkedChildren = new ArrayList();
        Iterator iterator = allChildren.iterator();

        while (iterator.hasNext()) {
            Object element = iterator.next();
            if (((ChildItem) element).checked) {
                checkedChildren.add(element);
            }
        }

        int checkedCount = checkedChildren.size();
        if (checkedCount == 0) {
            return;
        }

        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        AnimUtils.logCount(checkedCount);
        BackgroundExecutor3.shutdown();
        receiver.proceedToOptimize();
    }

    /**
     * Shared refresh handed to both sections and every child. It redraws the adapter, then works
     * out whether any child in the listed sections is checked, and that one flag drives the save
     * button's flashing, enabled state, colour and shadow.
     */
    private final class RefreshAction extends LambdaBase implements Callback<Unit> {

        RefreshAction() {
            super(0);
        }

        @Override
        public Unit invoke() {
            FlexibleAdapter<BatterySaverHeaderItem> currentAdapter = BatterySaverDetailActivity.this.adapter;
            if (currentAdapter == null) {
                Preconditions.throwNpe(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            }
            currentAdapter.notifyDataSetChanged();
            ArrayList children = new ArrayList();
            for (BatterySaverHeaderItem section : BatterySaverDetailActivity.this.sections) {
                children.addAll(section.children);
            }

            boolean anyChecked = false;
            if (!children.isEmpty()) {
                // Stops at the first checked child; an empty child list leaves anyChecked false.
                for (Object child : children) {
                    if (((ChildItem) child).checked) {
                        anyChecked = true;
                        break;
                    }
                }
            }

            FlashButton flashButton = BatterySaverDetailActivity.this.saveButton;
            // With a checked child the button flashes; otherwise only its animating flag is
            // cleared.
            if (anyChecked) {
                if (flashButton == null) {
                    Preconditions.throwNpe(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    throw null;
                }

                flashButton.startFlash();
            } else {
                if (flashButton == null) {
                    Preconditions.throwNpe(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    throw null;
                }

                flashButton.animating = false;
            }

            Button button = BatterySaverDetailActivity.this.saveButton;
            if (button == null) {
                Preconditions.throwNpe(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            }
            button.setEnabled(anyChecked);
            BatterySaverDetailActivity activity = BatterySaverDetailActivity.this;
            Button coloredButton = activity.saveButton;
            if (coloredButton == null) {
                Preconditions.throwNpe(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            }
            // Accent colour while something is checked, a fixed colour literal otherwise.
            int color = anyChecked ? ColorCompat.getColor(activity, R.color.accent_color) : -7829368;
            coloredButton.setBackgroundColor(color);

            View shadow = BatterySaverDetailActivity.this.shadowView;
            if (shadow == null) {
                Preconditions.throwNpe(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            }
            // 0 and 8 are View.VISIBLE and View.GONE, so the shadow shows only while the button is
            // enabled.
            shadow.setVisibility(anyChecked ? 0 : 8);
            return Unit.INSTANCE;
        }
    }

    /**
     * Relaunches this screen through start.
     */
    private final class RestartAction extends LambdaBase implements Callback<Unit> {

        RestartAction() {
            super(0);
        }

        @Override
        public Unit invoke() {
            BatterySaverDetailActivity.start(BatterySaverDetailActivity.this);
            return Unit.INSTANCE;
        }
    }

    /**
     * Callback handed to the exit dialog. It goes on to proceedToOptimize only when the save
     * button is enabled, which RefreshAction sets from whether any child is checked; otherwise it
     * does nothing.
     */
    private final class ExitCheck extends LambdaBase implements Callback<Unit> {

        ExitCheck() {
            super(0);
        }

        @Override
        public Unit invoke() {
            Button button = BatterySaverDetailActivity.this.saveButton;
            if (button == null) {
                Preconditions.throwNpe(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            }
            if (button.isEnabled()) {
                BatterySaverDetailActivity.this.proceedToOptimize();
            }

            return Unit.INSTANCE;
        }
    }
}
