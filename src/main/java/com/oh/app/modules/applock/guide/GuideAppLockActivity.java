/*
 * Shows a list of apps for the user to pick for locking, then hands the picks to the password
 * setup screen. onCreate starts two IO jobs, one filling the label and icon maps and one filling
 * the description map, plus a LoadAppsTask that waits on a shared two-count latch before building
 * a recommended list and a list of the remaining apps. onPostExecute sorts both lists, gives them
 * to AppListAdapter and refreshes the next button. Tapping a row toggles the adapter's
 * selectedPackages and calls updateNextButton. onNextClicked writes the selection into
 * SharedState.entries and moves on.
 */
package com.oh.app.modules.applock.guide;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarivik.supercleaner.ui.StringDecoder;
import com.quarivik.supercleaner.ui.BackgroundExecutor;
import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.AnimUtils;
import com.quarivik.supercleaner.ui.FeatureFlags;
import com.quarivik.supercleaner.ui.BaseActivity;
import com.quarivik.supercleaner.ui.AppIconLoader2;
import androidx.appcompat.app.ActionBar;
import com.quarivik.supercleaner.ui.StatusBarHelper;
import com.quarivik.supercleaner.ui.HashUtils;
import com.quarivik.supercleaner.ui.StringUtils;
import com.quarivik.supercleaner.ui.SharedState;
import com.quarivik.supercleaner.ui.BackgroundExecutor3;
import com.google.android.material.appbar.AppBarLayout;
import com.oh.app.R;
import com.oh.app.view.FlashButton;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

/**
 * Guide app lock page
 */
public final class GuideAppLockActivity extends BaseActivity {

    /**
     * Caps how many apps taken from appDescriptions become recommended items; entries added later
     * from SharedState.entries are not counted against it.
     */
    public int maxVisibleCount = 6;

    public ProgressBar progressBar;

    public AppListAdapter adapter;

    public View buttonShadowView;

    public FlashButton nextButton;

    /**
     * Kept so onDestroy can cancel the load if it is still running.
     */
    public LoadAppsTask loadTask;

    // app package name and label
    public final HashMap<String, String> labels = new HashMap<>();
    public final HashMap<String, Drawable> icons = new HashMap<>();

    // app package name and description
    public final LinkedHashMap<String, String> appDescriptions = new LinkedHashMap<>();

    /**
     * Puts items with an empty package name first, then sorts ascending by order; for example
     * orders 3 and 1 sort as 1, 3.
     */
    public final Comparator<AppItem> orderComparator = (item1, item2) -> {
        int result = 0;

        if (TextUtils.isEmpty(item1.packageName) && TextUtils.isEmpty(item2.packageName)) {
            result = 0;
        } else if (TextUtils.isEmpty(item1.packageName)) {
            result = -1;
        } else if (TextUtils.isEmpty(item2.packageName)) {
            result = 1;
        } else {
            if (item1.order == item2.order) {
                result = 0;
            } else if (item1.order < item2.order) {
                result = -1;
            } else {
                result = 1;
            }
        }
        return result;
    };

    /**
     * Sorts by the label looked up in the labels map, not by AppItem.label; items with no label in
     * the map come first.
     */
    public final Comparator<AppItem> labelComparator = (item1, item2) -> {
        int result = 0;

        String label1 = labels.get(item1.packageName);
        String label2 = labels.get(item2.packageName);
        if (label1 == null && label2 == null) {
            result = 0;
        } else if (label1 == null) {
            result = -1;
        } else if (label2 == null) {
            result = 1;
        } else {
            // sort by label
            int compareResult = StringUtils.compare(label1, label2, true);
            if (compareResult == 0) {
                result = 0;
            } else if (compareResult < 0) {
                result = -1;
            } else {
                result = 1;
            }
        }

        return result;
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reads a source extra; only when it matches the expected value is a second action extra
        // read, and a null action is treated as an empty string.
        String from = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String pushAction = "";
        if (Preconditions.isEqual(from == null ? "" : from, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{})) == null) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            String actionExtra = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (actionExtra != null) {
                pushAction = actionExtra;
            }
            // Both recognised actions do the same work: they read Build.BRAND and call
            // BackgroundExecutor3.shutdown().
            if (Preconditions.isEqual(pushAction, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String brand = Build.BRAND;
                StringDecoder.decode(new byte[]{}, new byte[]{});
                BackgroundExecutor3.shutdown();
            } else if (Preconditions.isEqual(pushAction, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String brand = Build.BRAND;
                StringDecoder.decode(new byte[]{}, new byte[]{});
                BackgroundExecutor3.shutdown();
            }
        }

        setContentView(R.layout.activity_guide_app_lock);
        StatusBarHelper.Companion statusBarCompanion = StatusBarHelper.Companion;
        StatusBarHelper statusBarHelper = StatusBarHelper.Companion.getInstance(this);
        statusBarHelper.applyTransparent();
        statusBarHelper.applyLightMode();
        ViewGroup rootView = findViewById(R.id.root_view);
        // Top padding equal to the status bar height keeps content below the transparent status
        // bar applied just above.
        rootView.setPadding(0, StatusBarHelper.Companion.getStatusBarHeight(), 0, 0);
        setToolbar(findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
        }

        progressBar = findViewById(R.id.guide_app_lock_progressbar);
        progressBar.setVisibility(View.GONE);

        buttonShadowView = findViewById(R.id.button_shadow_view);

        // 设置recyclerview
        adapter = new AppListAdapter();
        final RecyclerView recyclerView = findViewById(R.id.guide_app_lock_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // 自定义标题动画
        final AppBarLayout appBarLayout = findViewById(R.id.app_bar_layout);
        final View toolbarBackground = findViewById(R.id.toolbar_background);
        appBarLayout.addOnOffsetChangedListener((appBarLayout1, offset) -> {
            // 偏移量变化的回调,可以控制布局等
            float alpha = Math.abs(offset) * 1f / (appBarLayout1.getTotalScrollRange() * 0.8f);
            toolbarBackground.setAlpha(alpha);
        });

        nextButton = findViewById(R.id.guide_app_lock_next_button);
        nextButton.setOnClickListener(view -> onNextClicked());
        nextButton.setRepeatCount(5);

        // The adapter is still empty here, so the label shows a count of 0.
        nextButton.setText(getResources().getString(R.string.guide_app_protected_bottom_button_new_next, adapter.getSelectedCount()));

        // 默认状态按钮不可点
        nextButton.setClickable(false);
        nextButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_corner_app_lock_button_disable));

        // 初始化数据
        CountDownLatch latch = new CountDownLatch(2);
        BackgroundExecutor.instance.io().execute(() -> loadLabelsAndIcons(latch));

        BackgroundExecutor.instance.io().execute(() -> loadAppDescriptions(latch));

        loadTask = new LoadAppsTask(this, latch);
        if (loadTask != null) {
            loadTask.executeOnExecutor(BackgroundExecutor.instance.io());
        }
    }

    /**
     * Copies the feature-flag description map and logs how long the copy took.
     */
    private void loadAppDescriptions(CountDownLatch latch) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        final long LOAD_START_TIME = System.currentTimeMillis();
        appDescriptions.putAll(FeatureFlags.getAppDescriptions());
        // countDown must follow putAll so the task sees the full map once the latch opens; if this
        // line is never reached, the task keeps waiting.
        latch.countDown();
        StringDecoder.decode(new byte[]{}, new byte[]{});
        Preconditions.logDuration(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis() - LOAD_START_TIME);
    }

    private void loadLabelsAndIcons(CountDownLatch latch) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        System.currentTimeMillis();
        // Both maps are filled before the latch is counted down, for the same reason as in
        // loadAppDescriptions.
        labels.putAll(AppIconLoader2.instance.getLabels());
        icons.putAll(AppIconLoader2.instance.getIcons());
        latch.countDown();
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        System.currentTimeMillis();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            // cancel(false) does not interrupt doInBackground; a cancelled AsyncTask delivers its
            // result to onCancelled instead of onPostExecute.
            loadTask.cancel(false);
        }
    }

    @Override
    public void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // Only replaces the stored intent; the extras handling in onCreate is not run again.
            setIntent(intent);
        }
    }

    private void onNextClicked() {
        // The button is already unclickable at zero, but this guard still keeps an empty selection
        // from being passed on.
        if (adapter.getSelectedCount() == 0) {
            return;
        }
        // Copies the selection so the extra package appended below does not enter the adapter's
        // list.
        ArrayList<String> selectedPackages = new ArrayList<>(adapter.selectedPackages);

        if (FeatureFlags.isFeatureEnabled()) {
            selectedPackages.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // Replaces the shared list with the new picks; doInBackground reads SharedState.entries to
        // add apps that were picked earlier.
        SharedState.entries.clear();
        SharedState.entries.addAll(selectedPackages);
        startActivity(new Intent(this, GuidePasswordSetActivity.class));
        finish();

        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        AnimUtils.trackCount(adapter.getSelectedCount());

        BackgroundExecutor3.shutdown();
    }

    /**
     * Static so both the task and the row click listener can refresh the button. At zero
     * selections the button is disabled, its flash stops and the shadow is hidden; otherwise it is
     * enabled and flashes.
     */
    public static final void updateNextButton(GuideAppLockActivity activity) {
        if (activity.adapter.getSelectedCount() == 0) {
            activity.nextButton.setClickable(false);
            activity.nextButton.setBackgroundResource(R.drawable.shape_corner_app_lock_button_disable);
            activity.nextButton.animating = false;
            activity.buttonShadowView.setVisibility(View.GONE);
        } else {
            activity.nextButton.setClickable(true);
            activity.nextButton.setBackgroundResource(R.drawable.selector_or_ripple_guide_app_lock_flash_button);
            activity.nextButton.startFlash();
            activity.buttonShadowView.setVisibility(View.VISIBLE);
        }

        // The count is formatted with Locale.ENGLISH, so digits do not change with the device
        // locale.
        activity.nextButton.setText(String.format(Locale.ENGLISH, activity.getResources().getString(R.string.guide_app_protected_bottom_button_new_next), activity.adapter.getSelectedCount()));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Pressing the toolbar home item closes the page; super is still called for every item.
        if (HashUtils.getMenuItemId(new byte[]{}, new byte[]{}, item) == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * One list row. In recommended items, label holds the description text shown under the name,
     * and order is the position used by orderComparator; the rest get an empty label and
     * Integer.MAX_VALUE.
     */
    public static final class AppItem {
        public String packageName;
        public String label;
        public int order;

        public AppItem(String packageName, String label, int order) {
            this.packageName = packageName;
            this.label = label;
            this.order = order;
        }
    }

    public static final class LoadAppsTask extends AsyncTask<Void, Void, Bundle> {
        /**
         * A weak reference lets the activity be collected while the task runs; each callback
         * returns early when it has been cleared.
         */
        public WeakReference<GuideAppLockActivity> activityRef;
        public final CountDownLatch latch;

        public LoadAppsTask(final GuideAppLockActivity activity, final CountDownLatch latch) {
            super();
            this.latch = latch;
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onPreExecute() {
            ProgressBar progressBar = null;
            if (activityRef != null) {
                final GuideAppLockActivity activity = activityRef.get();
                if (activity != null) {
                    progressBar = activity.progressBar;
                }
            }
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public Bundle doInBackground(final Void... params) {
            final Bundle bundle = new Bundle();

            final GuideAppLockActivity activity = activityRef == null ? null : activityRef.get();
            // If the activity is gone, an empty bundle is returned.
            if (activity == null) {
                return bundle;
            }

            try {
                // Blocks this worker until both loader jobs have counted down, so the label and
                // description maps are complete before they are read.
                latch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            final ArrayList<String> recommendPackageNames = new ArrayList<>();
            final ArrayList<AppItem> recommendApps = new ArrayList<>();
            {

                int recommendAppsIndex = 1;
                // Takes described apps that also have a label, numbering them from 1 up to
                // maxVisibleCount. For example, with description keys A, B, C where only A and C
                // have labels, A gets 1 and C gets 2.
                for (String appPackageName : activity.appDescriptions.keySet()) {
                    if (activity.labels.containsKey(appPackageName) &&
                            recommendAppsIndex <= activity.maxVisibleCount) {
                        recommendPackageNames.add(appPackageName);
                        String label = activity.appDescriptions.get(appPackageName);
                        if (label == null) {
                            label = "";
                        }
                        recommendApps.add(new AppItem(appPackageName, label, recommendAppsIndex));
                        recommendAppsIndex++;
                    }
                }

                // Iterates over a copy of SharedState.entries. Entries already recommended are
                // skipped, and the rest continue the numbering even if they have no label; an
                // entry with no description gets an empty label, so its description line is
                // hidden.
                for (String appPackagename : new ArrayList<>(SharedState.entries)) {
                    if (recommendPackageNames.contains(appPackagename)) {
                        continue;
                    }
                    recommendPackageNames.add(appPackagename);
                    String label = activity.appDescriptions.get(appPackagename);
                    if (label == null) {
                        label = "";
                    }
                    recommendApps.add(new AppItem(appPackagename, label, recommendAppsIndex));
                    recommendAppsIndex++;
                }

            }

            final ArrayList<AppItem> rawItems = new ArrayList<>();

            {
                // Every labelled app that is not recommended and is not this app's own package
                // goes into the remaining list, which is sorted by name later.
                for (String appPackageName : activity.labels.keySet()) {
                    if (recommendPackageNames.contains(appPackageName)) {
                        continue;
                    }

                    // Filter own package name
                    if (TextUtils.equals(appPackageName, activity.getPackageName())) {
                        continue;
                    }
                    rawItems.add(new AppItem(appPackageName, "", Integer.MAX_VALUE));
                }
            }

            bundle.putSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}), recommendPackageNames);
            bundle.putSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}), recommendApps);
            bundle.putSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}), rawItems);
            return bundle;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onPostExecute(final Bundle bundle) {
            // Extra guard so a cancelled load never touches the views.
            if (isCancelled()) {
                return;
            }

            final GuideAppLockActivity activity = activityRef == null ? null : activityRef.get();
            if (activity == null) {
                return;
            }

            getProgressBar(activity).setVisibility(View.GONE);

            // Lists are read back from the bundle and cast without checks, relying on the types
            // written in doInBackground.
            final ArrayList<AppItem> recommendApps = (ArrayList<AppItem>) bundle.getSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}));
            final ArrayList<AppItem> restApps = (ArrayList<AppItem>) bundle.getSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}));

            // order apps
            Collections.sort(recommendApps, getOrderComparator(activity));
            Collections.sort(restApps, getLabelComparator(activity));

            final ArrayList<AppItem> items = new ArrayList<>();
            items.addAll(recommendApps);
            items.addAll(restApps);

            getAdapter(activity).setApps(items);

            // Replaces the adapter's selection with the list read from the bundle before the
            // refresh, so the check boxes and the button count agree.
            getAdapter(activity).setSelectedPackages(
                    (ArrayList<String>) bundle.getSerializable(StringDecoder.decode(new byte[]{}, new byte[]{})));

            getAdapter(activity).notifyDataSetChanged();

            updateNextButton(activity);

            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            AnimUtils.trackCount(recommendApps.size());

            BackgroundExecutor3.shutdown();
        }
    }

    /**
     * Static accessors that give the static LoadAppsTask access to the activity's fields.
     */
    public static final AppListAdapter getAdapter(final GuideAppLockActivity activity) {
        return activity.adapter;
    }

    public static final ProgressBar getProgressBar(final GuideAppLockActivity activity) {
        return activity.progressBar;
    }

    public static final Comparator<AppItem> getLabelComparator(final GuideAppLockActivity activity) {
        return activity.labelComparator;
    }

    public static final Comparator<AppItem> getOrderComparator(final GuideAppLockActivity activity) {
        return activity.orderComparator;
    }

    /**
     * Inner, non-static class so rows can read the activity's labels and icons maps and call
     * updateNextButton with the outer instance.
     */
    public final class AppListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final ArrayList<AppItem> apps = new ArrayList<>();
        /**
         * Package names the user has checked, kept as a list; toggling in the click listener keeps
         * each name at most once.
         */
        public final ArrayList<String> selectedPackages = new ArrayList<>();

        public AppListAdapter() {
            super();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            final View view = View.inflate(GuideAppLockActivity.this, R.layout.item_guide_app_lock_content, null);
            return new AppViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            if (!(holder instanceof AppViewHolder)) {
                return;
            }

            // The name comes from the labels map and the icon from the icons map; a package
            // missing from either shows empty.
            final AppItem appItem = this.apps.get(position);

            final AppViewHolder appViewHolder = (AppViewHolder) holder;
            appViewHolder.appNameView.setText(labels.get(appItem.packageName));
            appViewHolder.appIcon.setImageDrawable(icons.get(appItem.packageName));

            {
                if (appItem.label.isEmpty()) {
                    appViewHolder.appDescView.setText("");
                    appViewHolder.appDescView.setVisibility(View.GONE);
                } else {
                    appViewHolder.appDescView.setText(appItem.label);
                    appViewHolder.appDescView.setVisibility(View.VISIBLE);
                }
            }

            if (selectedPackages.contains(appItem.packageName)) {
                appViewHolder.lockStateView.setImageResource(R.drawable.svg_check_box_selected);
            } else {
                appViewHolder.lockStateView.setImageResource(R.drawable.svg_check_box_unselected);
            }

            // The listener is set again on each bind so it uses the current item. It flips the
            // check icon directly instead of calling notifyItemChanged, then updates the button
            // and its count.
            holder.itemView.setOnClickListener(view -> {
                if (selectedPackages.contains(appItem.packageName)) {
                    appViewHolder.lockStateView.setImageResource(R.drawable.svg_check_box_unselected);
                    selectedPackages.remove(appItem.packageName);
                } else {
                    appViewHolder.lockStateView.setImageResource(R.drawable.svg_check_box_selected);
                    selectedPackages.add(appItem.packageName);
                }
                updateNextButton(GuideAppLockActivity.this);
            });

        }

        @Override
        public int getItemCount() {
            return apps.size();
        }

        public final int getSelectedCount() {
            return selectedPackages.size();
        }

        /**
         * Only replaces the data; callers must call notifyDataSetChanged afterward, as
         * onPostExecute does.
         */
        public final void setApps(final ArrayList<AppItem> items) {
            apps.clear();
            apps.addAll(items);
        }

        public final void setSelectedPackages(final ArrayList<String> items) {
            selectedPackages.clear();
            selectedPackages.addAll(items);
        }

        /**
         * Caches the four row views found once per inflated row, so binding avoids repeated
         * lookups.
         */
        public final class AppViewHolder extends RecyclerView.ViewHolder {
            public AppCompatImageView appIcon;
            public AppCompatImageView lockStateView;
            public TextView appNameView;
            public TextView appDescView;

            public AppViewHolder(final View itemView) {
                super(itemView);

                appIcon = itemView.findViewById(R.id.guide_app_lock_item_app_icon);
                lockStateView = itemView.findViewById(R.id.guide_app_lock_item_lock_state);
                appNameView = itemView.findViewById(R.id.guide_app_lock_item_app_name);
                appDescView = itemView.findViewById(R.id.guide_app_lock_item_app_desc);
            }
        }
    }
}
