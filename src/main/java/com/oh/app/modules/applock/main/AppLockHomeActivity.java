/*
 * Shows lockable apps in two expandable sections and lets the user flip each app's lock state,
 * sliding the row out and then moving it to the other section. onCreate fills unlockedSection from
 * the package-to-time map in HistoryStore and fills lockedSection with every lockable package from
 * AppIconLoader2 that is not in that map, using a background task when the loader is not ready
 * yet. onStart shows or hides the security-question prompt and runs checkPermissionStatus. That
 * check shows a blocking dialog while usage-access or overlay permission is denied and the saved
 * mode is above zero. The static helpers are the click and restart callbacks of these dialogs, and
 * onResume runs one pending action set before the question-setup screen is opened.
 */
package com.oh.app.modules.applock.main;

import androidx.appcompat.app.AlertDialog;

import androidx.appcompat.app.ActionBar;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarivik.supercleaner.ui.AppContext;
import com.quarivik.supercleaner.ui.AppLockGroup;
import com.quarivik.supercleaner.ui.AppLockItem;
import com.quarivik.supercleaner.ui.AppIconLoader2;
import com.quarivik.supercleaner.ui.AppUris;
import com.quarivik.supercleaner.ui.BackgroundExecutor3;
import com.quarivik.supercleaner.ui.BaseDialogActivity;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import com.quarivik.supercleaner.ui.CollectionUtils;
import com.quarivik.supercleaner.ui.CubicBezierInterpolator;
import com.quarivik.supercleaner.ui.BackgroundExecutor;
import com.quarivik.supercleaner.ui.HashUtils;
import com.quarivik.supercleaner.ui.HistoryStore;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import com.quarivik.supercleaner.ui.MainThreadPoster;
import com.quarivik.supercleaner.ui.PermissionChecker2;
import com.quarivik.supercleaner.ui.PermissionFlow;
import com.quarivik.supercleaner.ui.PermissionKeyListener;
import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.Preferences;
import eu.davidea.flexibleadapter.SelectableAdapter;
import com.quarivik.supercleaner.ui.StatusBarHelper;
import com.quarivik.supercleaner.ui.StringDecoder;
import com.quarivik.supercleaner.ui.ViewUtils;
import com.quarivik.supercleaner.ui.ViewAnimator;
import com.oh.app.R;
import com.oh.app.main.MainActivity;
import com.oh.app.modules.applock.lockscreen.SecurityQuestionSetActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public final class AppLockHomeActivity extends BaseDialogActivity {
    public final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    public ProgressBar progressBar;
    public TextView lockCountText;
    public ConstraintLayout securityQuestionGroup;


    /**
     * Counts lock changes whose delayed section move has not run yet. The adapter is refreshed
     * only when this drops back to zero, so overlapping toggles lead to a single refresh.
     */
    public int pendingLoadCount;


    /**
     * A one-shot action that onResume runs and then clears. onSetupSecurityQuestionClick sets it
     * so a dialog can appear when the user comes back from the setup screen.
     */
    public Runnable pendingResumeAction;


    /**
     * Set after the permission branch runs with a saved mode above zero. It is cleared only after
     * the first run in which both permissions are granted traces the event.
     */
    public boolean permissionDialogShown;

    /**
     * Set to true by the enforce-permission and restart helpers before they leave or relaunch this
     * screen.
     */
    public boolean restarting;


    /**
     * Maps a package name to a time in milliseconds and is seeded from HistoryStore. Its keys are
     * exactly the items put in unlockedSection, and its size is what lockCountText shows and what
     * is passed to CollectionUtils.updateLockCount.
     */
    public final HashMap<String, Long> lockTimes = new HashMap<>();


    /**
     * The top-level list for the adapter: unlockedSection first, then lockedSection. The same list
     * instance is passed back to updateDataSet on every refresh, so group changes appear after
     * that call.
     */
    public final ArrayList<AbstractFlexibleItem<?>> sections = new ArrayList<>();


    public AppLockGroup unlockedSection;


    public AppLockGroup lockedSection;


    public FlexibleAdapter<AbstractFlexibleItem<?>> adapter;


    /**
     * Created while the activity is being constructed on the main thread, so it uses the main
     * looper and the delayed section moves run on the UI thread.
     */
    public final Handler uiHandler = new Handler();

    /**
     * Kept in a field so LoadAppsTask can attach the same listener to the items it adds after
     * onCreate has returned.
     */
    public AppLockItem.OnLockChangeListener lockChangeListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String alternateLauncherId = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Defaults to empty so the comparisons below never see a null extra.
        String keyword = "";

        // A missing launcher extra is compared as an empty string. Both inner branches do the same
        // work: they read Build.BRAND and call BackgroundExecutor3.shutdown.
        if (Preconditions.isEqualTo(alternateLauncherId != null ? alternateLauncherId : "", StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{})) == null) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            String keywordExtra = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (keywordExtra != null) keyword = keywordExtra;

            if (Preconditions.isEqualTo(keyword, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String brand = Build.BRAND;
                StringDecoder.decode(new byte[]{}, new byte[]{});
                BackgroundExecutor3.shutdown();
            } else if (Preconditions.isEqualTo(keyword, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String brand = Build.BRAND;
                StringDecoder.decode(new byte[]{}, new byte[]{});
                BackgroundExecutor3.shutdown();
            }
        }

        setContentView(R.layout.activity_app_lock_home);


        StatusBarHelper statusBar = StatusBarHelper.Companion.attach(this);
        statusBar.setTranslucent();
        statusBar.setLightMode();

        // The status bar is made translucent above, so the root view is padded by its height to
        // keep the toolbar from drawing underneath it.
        findViewById(R.id.root_view).setPadding(0, StatusBarHelper.statusBarHeight, 0, 0);


        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }


        // Each view is checked for null before being cast to its concrete type. A missing id
        // therefore fails here instead of later at first use.
        View progressBarView = findViewById(R.id.progress_bar);
        Preconditions.checkNotNull(progressBarView, StringDecoder.decode(new byte[]{}, new byte[]{}));
        progressBar = (ProgressBar) progressBarView;

        View lockCountView = findViewById(R.id.app_lock_home_header_lock_count_text_view);
        Preconditions.checkNotNull(lockCountView, StringDecoder.decode(new byte[]{}, new byte[]{}));
        lockCountText = (TextView) lockCountView;

        View securityGroupView = findViewById(R.id.app_lock_home_security_question_group);
        Preconditions.checkNotNull(securityGroupView, StringDecoder.decode(new byte[]{}, new byte[]{}));
        securityQuestionGroup = (ConstraintLayout) securityGroupView;


        // The history is copied in before the sections are built, so the count shown and the rows
        // created come from the same snapshot.
        lockTimes.putAll(HistoryStore.getHistoryMap());
        TextView countView = lockCountText;
        if (countView != null)
            countView.setText(String.valueOf(lockTimes.size()));
        else {
            Preconditions.throwNullError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }

        // For each toggle the listener raises pendingLoadCount, finds the row's view by the item's
        // global adapter position and slides it left by its own width over 300 ms. The section
        // move is then queued for the moment the animation ends. If the row is off screen,
        // findViewByPosition returns null, so no animation runs but the move still happens.
        AppLockItem.OnLockChangeListener onLockChange = new AppLockItem.OnLockChangeListener() {
            @Override
            public void onLockChanged(AppLockItem item, String packageId, boolean lockState) {
                Preconditions.checkParameterNotNull(item, StringDecoder.decode(new byte[]{}, new byte[]{}));
                Preconditions.checkParameterNotNull(packageId, StringDecoder.decode(new byte[]{}, new byte[]{}));

                pendingLoadCount++;

                View itemView = null;
                SelectableAdapter adp = adapter;
                RecyclerView rv;
                if (adp != null && (rv = adp.getRecyclerView()) != null) {
                    RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
                    if (layoutManager != null) {
                        FlexibleAdapter<AbstractFlexibleItem<?>> lk2 = adapter;
                        // -1 when there is no adapter, and findViewByPosition(-1) yields null,
                        // which skips the animation.
                        int position = lk2 == null ? -1 : lk2.getGlobalPositionOf(item);
                        itemView = layoutManager.findViewByPosition(position);
                    } else itemView = null;
                } else itemView = null;

                if (itemView != null) {
                    ViewAnimator animation = ViewUtils.animate(itemView);
                    animation.translationX(-(float)itemView.getWidth());
                    animation.setDuration(300L);
                    // Cubic Bézier easing with control points (0.4, 0) and (0.2, 1): a quick start
                    // that slows into the end.
                    animation.setInterpolator(new CubicBezierInterpolator(0.4f, 0f, 0.2f, 1f));
                    animation.start();
                }

                // Move the item between the sections once the slide-out animation has finished.
                uiHandler.postDelayed(() -> {
                    // A true lockState drops the package from lockTimes and moves the item from
                    // unlockedSection to lockedSection. A false lockState records the current time
                    // for it and moves the item back.
                    if (lockState) {
                        lockTimes.remove(packageId);
                        AppLockGroup unlockedGroup = unlockedSection;
                        if (unlockedGroup != null) {
                            unlockedGroup.removeChild(item);
                        } else {
                            Preconditions.throwNullError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            throw null;
                        }
                        AppLockGroup lockedGroup = lockedSection;
                        if (lockedGroup != null) {
                            lockedGroup.addChild(item);
                        } else {
                            Preconditions.throwNullError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            throw null;
                        }
                    } else {
                        lockTimes.put(packageId, System.currentTimeMillis());

                        AppLockGroup lockedGroup = lockedSection;
                        if (lockedGroup != null) {
                            lockedGroup.removeChild(item);
                        } else {
                            Preconditions.throwNullError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            throw null;
                        }
                        AppLockGroup unlockedGroup = unlockedSection;
                        if (unlockedGroup != null) {
                            unlockedGroup.addChild(item);
                        } else {
                            Preconditions.throwNullError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            throw null;
                        }
                    }

                    // Example: two toggles within 300 ms raise the counter from 0 to 2. The first
                    // delayed block brings it to 1 and does not refresh. The second brings it to 0
                    // and refreshes once, showing both moves together.
                    if (--pendingLoadCount == 0) {
                        FlexibleAdapter<AbstractFlexibleItem<?>> adp2 = adapter;
                        if (adp2 != null) adp2.updateDataSet(sections, false);
                    }

                    // The count is updated after every move, even when the adapter refresh is
                    // skipped.
                    TextView countView2 = lockCountText;
                    if (countView2 != null)
                        countView2.setText(String.valueOf(lockTimes.size()));
                    else {
                        Preconditions.throwNullError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        throw null;
                    }
                }, 300L);
            }
        };
        lockChangeListener = onLockChange;


        // unlockedSection starts collapsed while lockedSection starts expanded, and both draw a
        // bottom line.
        unlockedSection = new AppLockGroup(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppLockGroup group = unlockedSection;
        group.expanded = false;
        if (group == null) {
            Preconditions.throwNullError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        group.showBottomLine = true;

        // One row per lockTimes key, in HashMap iteration order. Unlike the other section, this
        // one is not sorted here.
        for (String pkgTag : lockTimes.keySet()) {
            group = unlockedSection;
            if (group != null) {
                Preconditions.checkNotNull(pkgTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                AppLockItem item = new AppLockItem(this, pkgTag);
                item.setListener(onLockChange);
                group.addChild(item);
            } else {
                Preconditions.throwNullError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            }
        }


        lockedSection = new AppLockGroup(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
        group = lockedSection;
        group.expanded = true;
        if (group == null) {
            Preconditions.throwNullError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        group.showBottomLine = true;

        // If the loader already has its data, lockedSection is filled right away. Otherwise
        // LoadAppsTask fills it later and onPostExecute refreshes the adapter.
        if (AppIconLoader2.INSTANCE.isLoaded()) {
            // Only packages absent from lockTimes are added, so no package appears in both
            // sections. The children are re-sorted with AppLockGroup.compareItems after each add,
            // which means n sorts for n new packages.
            for (String pkg : AppIconLoader2.INSTANCE.getLockablePackages()) {
                if (!lockTimes.containsKey(pkg)) {
                    group = lockedSection;
                    if (group != null) {
                        Preconditions.checkNotNull(pkg, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        AppLockItem newItem = new AppLockItem(this, pkg);
                        newItem.setListener(onLockChange);
                        group.addChild(newItem);
                        AppLockGroup secondGroupChildren = lockedSection;
                        if (secondGroupChildren != null)
                            CollectionUtils.sort(secondGroupChildren.children, AppLockGroup::compareItems);
                        else {
                            Preconditions.throwNullError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            throw null;
                        }
                    } else {
                        Preconditions.throwNullError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        throw null;
                    }
                }
            }
        } else {

            // Runs on the I/O executor from BackgroundExecutor. The progress bar is shown in
            // onPreExecute and hidden in onPostExecute.
            new LoadAppsTask(this).executeOnExecutor(BackgroundExecutor.instance.io(), new Void[0]);

        }


        // The order of adds sets the on-screen order: unlockedSection first, lockedSection second.
        ArrayList<AbstractFlexibleItem<?>> itemsList = sections;
        AppLockGroup firstGroup = unlockedSection;
        if (firstGroup != null)
            itemsList.add(firstGroup);
        else {
            Preconditions.throwNullError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }

        AppLockGroup secondGroup = lockedSection;
        if (secondGroup != null) {
            itemsList.add(secondGroup);
        } else {
            Preconditions.throwNullError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }

        ArrayList<AbstractFlexibleItem<?>> adapterSections = sections;
        adapter = new FlexibleAdapter<>(adapterSections, null);

        RecyclerView rv = findViewById(R.id.recycler_view);
        rv.setAdapter(adapter);
        // An orientation of 1 is LinearLayoutManager.VERTICAL, with no reversed layout.
        rv.setLayoutManager(new LinearLayoutManager(this, 1, false));


        FlexibleAdapter<AbstractFlexibleItem<?>> lk3 = adapter;
        if (lk3 != null) lk3.updateDataSet(sections, false);

        CollectionUtils.query(AppUris.buildUri(), AppUris.METHOD_QUERY, null, null);
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        // Publishes the size of lockTimes after the sections are built, the same number shown in
        // lockCountText.
        CollectionUtils.updateLockCount(lockTimes.size());

        BackgroundExecutor3.shutdown();
    }

    @Override
    public void onStart() {
        super.onStart();


        // The security question counts as set only when both the saved path and the saved account
        // are non-empty. In that case the prompt is hidden; otherwise it is shown and made
        // clickable.
        boolean lockForClick = HistoryStore.getSavedPath().length() > 0 && HistoryStore.getSavedAccount().length() > 0;
        if (lockForClick) {
            ConstraintLayout cl = securityQuestionGroup;
            if (cl != null) {
                cl.setVisibility(View.GONE);
            } else {
                Preconditions.throwNullError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            }
        } else {
            ConstraintLayout cl = securityQuestionGroup;
            if (cl != null) {
                cl.setVisibility(View.VISIBLE);
                ConstraintLayout secondLayout = securityQuestionGroup;
                if (secondLayout != null) {
                    secondLayout.setOnClickListener(v -> onSetupSecurityQuestionClick(AppLockHomeActivity.this, v));
                } else {
                    Preconditions.throwNullError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    throw null;
                }
            } else {
                Preconditions.throwNullError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            }
        }

        // The check runs on every start, so coming back from a permission screen re-evaluates the
        // dialog.
        checkPermissionStatus();
    }

    /**
     * If either permission is denied and the saved mode is above zero, the permissions are read
     * again after the query. Both now granted dismisses any dialog; otherwise the enforce dialog
     * is built and shown. If both are granted from the start, a stored boolean makes the dismiss,
     * query and toast happen only the first time. With the mode at or below zero and a permission
     * denied, nothing happens.
     */
    public final void checkPermissionStatus() {
        boolean appOpsPermissionDenied = PermissionChecker2.isAppOpsDenied();
        boolean overlayPermissionDenied = PermissionChecker2.isOverlayDenied();

        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});

        if (appOpsPermissionDenied || overlayPermissionDenied) {
            if (HistoryStore.getSavedMode() > 0) {
                CollectionUtils.query(AppUris.buildUri(), AppUris.METHOD_SET_TEXT, null, null);
                StringDecoder.decode(new byte[]{}, new byte[]{});

                boolean appOpsDenied = PermissionChecker2.isAppOpsDenied();
                boolean overlayDenied = PermissionChecker2.isOverlayDenied();
                if (!appOpsDenied && !overlayDenied) {
                    dismissDialog();
                } else {
                    // Two follow-ups are chained. restartApp relaunches this screen and, if
                    // overlay is still denied, starts the overlay flow with restartAndRun as its
                    // follow-up. restartAndRun relaunches and calls checkPermissionStatus again.
                    Runnable restartAndRun = () -> restartHomeActivity(AppLockHomeActivity.this);
                    Runnable restartApp = () -> restartAndRunAction(AppLockHomeActivity.this, restartAndRun);

                    View dialogView = View.inflate(AppLockHomeActivity.this, R.layout.dialog_app_lock_home_enforce_permission, null);
                    View titleView = dialogView.findViewById(R.id.desc_label);
                    Preconditions.checkNotNull(titleView, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    ((TextView) titleView).setText(AppLockHomeActivity.this.getString(R.string.app_lock_home_enforce_permission_text, AppLockHomeActivity.this.getString(R.string.app_name)));

                    AlertDialog.Builder builder = new AlertDialog.Builder(AppLockHomeActivity.this);
                    builder.setView(dialogView);
                    AlertDialog dialog = builder.create();
                    Preconditions.checkNotNull(dialog, StringDecoder.decode(new byte[]{}, new byte[]{}));

                    // A permission that is already granted has its line greyed out, so the dialog
                    // only stresses the ones still missing.
                    if (!appOpsDenied) {
                        ((TextView) dialogView.findViewById(R.id.dialog_first_permission_text))
                                .setTextColor(CollectionUtils.getColor(R.color.dialog_disable_text));
                    }

                    if (!overlayDenied) {
                        ((TextView) dialogView.findViewById(R.id.dialog_second_permission_text))
                                .setTextColor(CollectionUtils.getColor(R.color.dialog_disable_text));
                    }

                    View bottomBtn = dialogView.findViewById(R.id.bottom_button);
                    // restartApp becomes the usage-access callback and restartAndRun the overlay
                    // callback of onEnforcePermissionClick.
                    bottomBtn.setOnClickListener(v -> onEnforcePermissionClick(AppLockHomeActivity.this, dialog, restartApp, restartAndRun, v));
                    dialog.setOnKeyListener(new PermissionKeyListener(AppLockHomeActivity.this));
                    // Touching outside does not close the dialog, so only the button or the key
                    // listener can leave it.
                    dialog.setCanceledOnTouchOutside(false);

                    AppLockHomeActivity.this.showDialog(dialog);
                    BackgroundExecutor3.trace(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                // Set even when the dialog was just dismissed because both permissions were
                // granted by then.
                permissionDialogShown = true;
            }
        } else {
            Preferences prefs = Preferences.factory.forStore(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A stored boolean makes this block run only the first time both permissions are seen
            // granted. Later starts skip it, and the flag is never written back to false here.
            boolean permissionChecked = prefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            if (!permissionChecked) {
                prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                dismissDialog();
                CollectionUtils.query(AppUris.buildUri(), AppUris.METHOD_QUERY, null, null);
                Toast.makeText(AppContext.context, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();
                if (permissionDialogShown) {
                    BackgroundExecutor3.trace(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    permissionDialogShown = false;
                }
            }
        }
    }

    /**
     * Usage access is handled first. The overlay flow starts only when usage access is already
     * granted, so one click deals with at most one permission.
     */
    public static final void onEnforcePermissionClick(AppLockHomeActivity this$0, AlertDialog dialog, Runnable usageAccessCallback, Runnable overlayCallback, View it) {
        Preconditions.checkParameterNotNull(this$0, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkParameterNotNull(dialog, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkParameterNotNull(usageAccessCallback, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkParameterNotNull(overlayCallback, StringDecoder.decode(new byte[]{}, new byte[]{}));

        StringDecoder.decode(new byte[]{}, new byte[]{});

        dialog.dismiss();
        this$0.restarting = true;

        // The permission is checked again at click time, not taken from the state when the dialog
        // was built.
        if (PermissionChecker2.isAppOpsDenied()) {
            Preconditions.checkParameterNotNull(this$0, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Preconditions.checkParameterNotNull(usageAccessCallback, StringDecoder.decode(new byte[]{}, new byte[]{}));
            StringDecoder.decode(new byte[]{}, new byte[]{});

            AppUris.sendPrimary(StringDecoder.decode(new byte[]{}, new byte[]{}));

            // Starting the activity can fail with SecurityException or ActivityNotFoundException.
            // Both are only printed, and the delayed messages below are still scheduled.
            try {
                this$0.startActivity(new Intent(StringDecoder.decode(new byte[]{}, new byte[]{})).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
            } catch (SecurityException ex) {
                ex.printStackTrace();
            } catch (ActivityNotFoundException ex) {
                ex.printStackTrace();
            }

            MainThreadPoster.handler.postDelayed(() -> MainThreadPoster.post(this$0), 100L);

            // Pending messages with these codes are removed first, so repeated clicks do not stack
            // timers.
            MainThreadPoster.handler.removeMessages(10086);
            MainThreadPoster.handler.removeMessages(10087);

            // The usage-access callback goes in the obj of message 10086, delivered after 2 s. A
            // bare message 10087 follows after 60 s.
            Message message = Message.obtain();
            message.what = 10086;
            message.obj = usageAccessCallback;
            MainThreadPoster.handler.sendMessageDelayed(message, 2000L);
            MainThreadPoster.handler.sendEmptyMessageDelayed(10087, 60000L);
        } else if (PermissionChecker2.isOverlayDenied()) {
            PermissionFlow.INSTANCE.start(this$0, overlayCallback);
        }
        BackgroundExecutor3.trace(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static final void onCancelButtonClick(AlertDialog dialog, View it) {
        Preconditions.checkParameterNotNull(dialog, StringDecoder.decode(new byte[]{}, new byte[]{}));
        dialog.dismiss();
    }

    /**
     * The dialog is dismissed before the question-setup screen opens, so it is gone when the user
     * returns.
     */
    public static final void onOkButtonClick(AlertDialog dialog, AppLockHomeActivity this$0, View it) {
        Preconditions.checkParameterNotNull(dialog, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkParameterNotNull(this$0, StringDecoder.decode(new byte[]{}, new byte[]{}));

        dialog.dismiss();


        this$0.startActivity(new Intent(this$0, SecurityQuestionSetActivity.class));
    }

    /**
     * CLEAR_TOP with SINGLE_TOP brings the existing instance of this screen to the front instead
     * of making a new one. checkPermissionStatus is then called directly, so the dialog is shown
     * again or dismissed right away.
     */
    public static final void restartHomeActivity(AppLockHomeActivity this$0) {
        Preconditions.checkParameterNotNull(this$0, StringDecoder.decode(new byte[]{}, new byte[]{}));

        StringDecoder.decode(new byte[]{}, new byte[]{});

        this$0.restarting = true;


        AppUris.sendSecondary(StringDecoder.decode(new byte[]{}, new byte[]{}));


        this$0.startActivity(new Intent(this$0, AppLockHomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));


        StringDecoder.decode(new byte[]{}, new byte[]{});
        this$0.checkPermissionStatus();
    }

    /**
     * The screen is relaunched first. If overlay permission is still denied, the overlay flow
     * starts with the given action as its follow-up; otherwise a secondary event is sent and the
     * chain ends.
     */
    public static final void restartAndRunAction(AppLockHomeActivity this$0, Runnable action) {
        Preconditions.checkParameterNotNull(this$0, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkParameterNotNull(action, StringDecoder.decode(new byte[]{}, new byte[]{}));


        this$0.startActivity(new Intent(this$0, AppLockHomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));



        StringDecoder.decode(new byte[]{}, new byte[]{});

        if (PermissionChecker2.isOverlayDenied()) {


            this$0.restarting = true;

            PermissionFlow.INSTANCE.start(this$0, action);
        } else {
            AppUris.sendSecondary(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The action is stored before the setup screen launches, so onResume offers the dialog when
     * the user comes back. The dialog shows only if the question is still not set.
     */
    public static final void onSetupSecurityQuestionClick(AppLockHomeActivity this$0, View it) {
        Preconditions.checkParameterNotNull(this$0, StringDecoder.decode(new byte[]{}, new byte[]{}));

        this$0.pendingResumeAction = () -> showSecurityQuestionDialog(this$0);

        this$0.startActivity(new Intent(this$0, SecurityQuestionSetActivity.class));

        BackgroundExecutor3.trace(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static final void showSecurityQuestionDialog(AppLockHomeActivity this$0) {
        Preconditions.checkParameterNotNull(this$0, StringDecoder.decode(new byte[]{}, new byte[]{}));


        // True when either the saved path or the saved account is missing. When both are present
        // the question is set and no dialog is needed.
        boolean isEmpty = HistoryStore.getSavedPath().length() == 0 || HistoryStore.getSavedAccount().length() == 0;
        if (!isEmpty) return;

        AlertDialog dialog = new AlertDialog.Builder(this$0)
                .create();
        Preconditions.checkNotNull(dialog, StringDecoder.decode(new byte[]{}, new byte[]{}));

        View view = View.inflate(this$0, R.layout.dialog_app_lock_home_security_question, null);

        view.findViewById(R.id.cancel_button).setOnClickListener(v -> onCancelButtonClick(dialog, v));
        view.findViewById(R.id.ok_button).setOnClickListener(v -> onOkButtonClick(dialog, this$0, v));

        dialog.setView(view);
        dialog.setCancelable(true);

        this$0.showDialog(dialog);
    }

    /**
     * Key code 4 is KeyEvent.KEYCODE_BACK: it goes to MainActivity, reusing an existing instance,
     * and finishes this screen. Returning false leaves the event unconsumed.
     */
    public static final boolean onPermissionDialogKey(AppLockHomeActivity this$0, DialogInterface dialog, int keyCode, KeyEvent event) {
        Preconditions.checkParameterNotNull(this$0, StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (keyCode == 4) {
            this$0.startActivity(new Intent(this$0, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
            this$0.finish();
        }
        return false;
    }

    /**
     * Holds the activity through a WeakReference so the task does not keep a finished activity
     * alive. If the activity is gone when the task ends, the results are dropped.
     */
    public static final class LoadAppsTask extends AsyncTask {

        public final WeakReference<AppLockHomeActivity> activityRef;

        @Override
        public Object doInBackground(Object[] params) {
            Preconditions.checkParameterNotNull((Void[]) params, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Called off the main thread so the package list is ready before onPostExecute calls
            // it again on the UI thread. The returned Boolean is not used by onPostExecute.
            AppIconLoader2.INSTANCE.getLockablePackages();
            return Boolean.TRUE;
        }

        @Override
        public void onPostExecute(Object o) {
            Boolean result = (Boolean) o;
            AppLockHomeActivity activity = activityRef.get();
            if (activity != null) {
                ProgressBar progressBarView = activity.progressBar;
                if (progressBarView != null) progressBarView.setVisibility(View.GONE);
                else {
                    Preconditions.throwNullError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    throw null;
                }

                // The same fill rule as in onCreate: only packages missing from lockTimes are
                // added, each with the shared lockChangeListener, and the section is re-sorted
                // after every add.
                for (String pkg : AppIconLoader2.INSTANCE.getLockablePackages()) {
                    if (!activity.lockTimes.containsKey(pkg)) {
                        AppLockGroup lockedGroup = activity.lockedSection;
                        if (lockedGroup != null) {
                            Preconditions.checkNotNull(pkg, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            AppLockItem item = new AppLockItem(activity, pkg);
                            item.setListener(activity.lockChangeListener);
                            lockedGroup.addChild(item);

                            AppLockGroup group2 = activity.lockedSection;
                            if (group2 != null)
                                CollectionUtils.sort(group2.children, AppLockGroup::compareItems);
                            else {
                                Preconditions.throwNullError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                throw null;
                            }
                        } else {
                            Preconditions.throwNullError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            throw null;
                        }
                    }
                }
                FlexibleAdapter<AbstractFlexibleItem<?>> adp = activity.adapter;
                if (adp != null) adp.updateDataSet(activity.sections, false);
            }
        }

        @Override
        public void onPreExecute() {
            AppLockHomeActivity activity = activityRef.get();
            ProgressBar progressBarView = null;
            if (activity != null) {
                progressBarView = activity.progressBar;
                if (progressBarView == null) {
                    Preconditions.throwNullError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    throw null;
                }
            }
            if (progressBarView != null) progressBarView.setVisibility(View.VISIBLE);
        }

        public LoadAppsTask(AppLockHomeActivity activity) {

            Preconditions.checkParameterNotNull(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.activityRef = new WeakReference<>(activity);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_app_lock_home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = HashUtils.getMenuItemId(new byte[]{}, new byte[]{}, item);
        // The home (up) item finishes this screen and the settings item opens
        // AppLockSettingActivity. Both still go through the superclass handler.
        if (itemId != android.R.id.home) {
            if (itemId == R.id.app_lock_setting_entrance) {
                this.startActivity(new Intent(this, AppLockSettingActivity.class));
            }
        } else {
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        Runnable action;
        super.onResume();
        // The action is cleared after running, so it fires on one resume only.
        action = pendingResumeAction;
        if (action != null) action.run();
        pendingResumeAction = null;
    }
}
