/*
 * Shows the result screen after an operation. onCreate reads the DoneParam and source from the
 * launching intent, chooses one of three header views according to which result fields are
 * positive, adds it to the app bar, and connects the RecyclerView to a FlexibleAdapter. Each
 * onResume rebuilds the recommendation cards from a list of names, adding a RecommendCardItem of a
 * fixed type for each name whose condition holds, then hands the list to the adapter. onCreate
 * hides the content and shifts it down; the first onWindowFocusChanged fades and slides it into
 * place. The home arrow closes the screen.
 */
package com.oh.app.modules.donepage.list;

import androidx.appcompat.app.ActionBar;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.quarivik.supercleaner.ui.AppIconLoader2;
import com.quarivik.supercleaner.ui.BackgroundExecutor3;
import com.quarivik.supercleaner.ui.BaseDialogActivity;
import com.quarivik.supercleaner.ui.BitmapUtils;
import com.quarivik.supercleaner.ui.CleanStatKeys;
import com.quarivik.supercleaner.ui.CleanupStateChecker;
import com.quarivik.supercleaner.ui.CubicBezierInterpolator;
import com.quarivik.supercleaner.ui.HashUtils;
import com.quarivik.supercleaner.ui.AdRefreshTimer;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import com.quarivik.supercleaner.ui.MenuItemUtils;
import com.quarivik.supercleaner.ui.NetworkDoneView;
import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.RecommendCardItem;
import com.quarivik.supercleaner.ui.SizeDoneView;
import com.quarivik.supercleaner.ui.SpacingItemDecoration;
import com.quarivik.supercleaner.ui.StatusBarUtils;
import com.quarivik.supercleaner.ui.TimeDoneView;
import com.quarivik.supercleaner.ui.UrlBuilder;
import com.quarivik.supercleaner.ui.ViewAnimator;
import com.quarivik.supercleaner.ui.ViewUtils;
import com.oh.app.R;
import com.oh.app.modules.donepage.DonePageUtils;

import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DonePageListActivity extends BaseDialogActivity {

    /**
     * Set on the first focus change so the entry animation runs only once, even though focus can
     * change many times.
     */
    public boolean hasAnimated;
    public ViewGroup appBarLayout;
    public ViewGroup contentContainer;
    public RecyclerView recyclerView;
    public DonePageUtils.DoneParam donePageParam;
    public FlexibleAdapter<RecommendCardItem> adapter;

    /**
     * Never null; it stays "" when the launching intent carries no source.
     */
    public String source = "";
    /**
     * Card list handed to the adapter; onResume clears and refills it on every resume, so the
     * cards reflect the conditions as they are when the screen returns to the front.
     */
    public final ArrayList<RecommendCardItem> items = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_done_page_list);
        StatusBarUtils statusBarUtils = StatusBarUtils.INSTANCE.attach(this);
        statusBarUtils.setStatusBarModeTransparent();
        statusBarUtils.apply();
        View rootView = findViewById(R.id.root_view);
        // The status bar is made transparent so the layout can draw under it; the top padding of
        // one status bar height keeps the toolbar below it.
        rootView.setPadding(0, StatusBarUtils.statusBarHeight, 0, 0);

        Toolbar toolbar = findViewById(R.id.toolbar);
        Preconditions.checkExpressionNotNull(toolbar, HashUtils.getString(new byte[]{}, new byte[]{}));
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        View content = findViewById(R.id.content_container);
        Preconditions.checkExpressionNotNull(content, HashUtils.getString(new byte[]{}, new byte[]{}));
        contentContainer = (ViewGroup) content;
        content = findViewById(R.id.app_bar_layout);
        Preconditions.checkExpressionNotNull(content, HashUtils.getString(new byte[]{}, new byte[]{}));
        appBarLayout = (ViewGroup) content;
        content = findViewById(R.id.recycler_view);
        Preconditions.checkExpressionNotNull(content, HashUtils.getString(new byte[]{}, new byte[]{}));
        recyclerView = (RecyclerView) content;
        DonePageUtils.DoneParam parcelableExtra = getIntent().getParcelableExtra(HashUtils.getString(new byte[]{}, new byte[]{}));
        // Without the extra, a default DoneParam is used: time and netDownloadSpeed are -1,
        // neither is positive, so the size header is shown with size -1.
        this.donePageParam = parcelableExtra == null ? new DonePageUtils.DoneParam() : parcelableExtra;
        String sourceExtra = getIntent().getStringExtra(HashUtils.getString(new byte[]{}, new byte[]{}));
        this.source = sourceExtra == null ? "" : sourceExtra;



        DonePageUtils.DoneParam param = donePageParam;
        if (param == null) {
            Preconditions.fail(HashUtils.getString(new byte[]{}, new byte[]{}));
            throw null;
        }
        toolbar.setTitle(param.title);
        if (contentContainer == null) {
            Preconditions.fail(HashUtils.getString(new byte[]{}, new byte[]{}));
            throw null;
        }
        // The content starts invisible here, and the next steps push it 44 dp down;
        // onWindowFocusChanged animates both values back.
        contentContainer.setAlpha(0);
        if (contentContainer == null) {
            Preconditions.fail(HashUtils.getString(new byte[]{}, new byte[]{}));
            throw null;
        }
        // UNSET_FLOAT holds -1 until first used, then caches the screen density as the dp-to-pixel
        // factor; at density 2.75 the offset below is 44 × 2.75 = 121 pixels.
        if (BitmapUtils.UNSET_FLOAT == -1) {
            BitmapUtils.UNSET_FLOAT = 1.0f * Resources.getSystem().getDisplayMetrics().density;
        }
        contentContainer.setTranslationY(44 * BitmapUtils.UNSET_FLOAT);
        if (donePageParam == null) {
            Preconditions.fail(HashUtils.getString(new byte[]{}, new byte[]{}));
            throw null;
        }

        // The header view depends on which kind of result the param carries
        Object view;
        // The header is chosen in priority order: a positive time wins, then a positive download
        // speed, and otherwise the size view; e.g. time 3000 with netDownloadSpeed 500 still gives
        // the time header. The toolbar already shows title, so this header gets desc.
        if (0 < donePageParam.time) {
            view = new TimeDoneView(this);
            DonePageUtils.DoneParam donePageParam = this.donePageParam;
            if (donePageParam == null) {
                Preconditions.fail(HashUtils.getString(new byte[]{}, new byte[]{}));
                throw null;
            }
            TimeDoneView timeDoneView = (TimeDoneView) view;
            timeDoneView.setTitle(donePageParam.desc);
            donePageParam = this.donePageParam;
            if (donePageParam == null) {
                Preconditions.fail(HashUtils.getString(new byte[]{}, new byte[]{}));
                throw null;
            }
            timeDoneView.setTime(donePageParam.time);
            if (appBarLayout == null) {
                Preconditions.fail(HashUtils.getString(new byte[]{}, new byte[]{}));
                throw null;
            }
            appBarLayout.addView((ViewGroup) view);
        } else {
            if (donePageParam == null) {
                Preconditions.fail(HashUtils.getString(new byte[]{}, new byte[]{}));
                throw null;
            }
            // Delay and upload speed are passed as they are, so either can still be -1 when only
            // the download speed was set.
            if (donePageParam.netDownloadSpeed > 0) {
                view = new NetworkDoneView(this);
                NetworkDoneView networkDoneView = (NetworkDoneView) view;
                networkDoneView.setNetDelayTime(donePageParam.netDelayTime);
                networkDoneView.setNetDownloadSpeed(donePageParam.netDownloadSpeed);
                networkDoneView.setNetUploadSpeed(donePageParam.netUploadSpeed);
                if (appBarLayout == null) {
                    Preconditions.fail(HashUtils.getString(new byte[]{}, new byte[]{}));
                    throw null;
                }
                appBarLayout.addView((ViewGroup) view);
            } else {
                view = new SizeDoneView(this);
                SizeDoneView sizeDoneView = (SizeDoneView) view;
                donePageParam = this.donePageParam;
                if (donePageParam == null) {
                    Preconditions.fail(HashUtils.getString(new byte[]{}, new byte[]{}));
                    throw null;
                }
                sizeDoneView.setSize(donePageParam.size);
                donePageParam = this.donePageParam;
                if (donePageParam == null) {
                    Preconditions.fail(HashUtils.getString(new byte[]{}, new byte[]{}));
                    throw null;
                }
                sizeDoneView.setDegree(donePageParam.degree);
                donePageParam = this.donePageParam;
                if (donePageParam == null) {
                    Preconditions.fail(HashUtils.getString(new byte[]{}, new byte[]{}));
                    throw null;
                }
                sizeDoneView.setDesc(donePageParam.desc);
                if (appBarLayout == null) {
                    Preconditions.fail(HashUtils.getString(new byte[]{}, new byte[]{}));
                    throw null;
                }
                appBarLayout.addView((ViewGroup) view);
            }
        }


        // On a fresh instance items is still empty, because the cards are only added in onResume,
        // which runs after onCreate.
        this.adapter = new FlexibleAdapter<>(this.items, null);
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView == null) {
            Preconditions.fail(HashUtils.getString(new byte[]{}, new byte[]{}));
            throw null;
        }
        // Lays the cards out in a single vertical list.
        recyclerView.setLayoutManager(new SmoothScrollLinearLayoutManager(this));
        recyclerView = this.recyclerView;
        if (recyclerView == null) {
            Preconditions.fail(HashUtils.getString(new byte[]{}, new byte[]{}));
            throw null;
        }
        FlexibleAdapter adapter = this.adapter;
        if (adapter == null) {
            Preconditions.fail(HashUtils.getString(new byte[]{}, new byte[]{}));
            throw null;
        }
        recyclerView.setAdapter(adapter);
        recyclerView = this.recyclerView;
        if (recyclerView == null) {
            Preconditions.fail(HashUtils.getString(new byte[]{}, new byte[]{}));
            throw null;
        }
        recyclerView.addItemDecoration(new SpacingItemDecoration());
        if (this.recyclerView == null) {
            Preconditions.fail(HashUtils.getString(new byte[]{}, new byte[]{}));
            throw null;
        }
        HashUtils.getString(new byte[]{}, new byte[]{});
        HashUtils.getString(new byte[]{}, new byte[]{});
        HashUtils.getString(new byte[]{}, new byte[]{});
        HashUtils.getString(new byte[]{}, new byte[]{});
        BackgroundExecutor3.shutdown();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read before clearing: it is true on the first resume and whenever the previous pass
        // added no cards, and FlexibleAdapter's updateDataSet takes it as the flag for animating
        // the change.
        boolean isEmpty = this.items.isEmpty();
        this.items.clear();
        List recommendations = UrlBuilder.build(null, HashUtils.getString(new byte[]{}, new byte[]{}), HashUtils.getString(new byte[]{}, new byte[]{}), HashUtils.getString(new byte[]{}, new byte[]{}), HashUtils.getString(new byte[]{}, new byte[]{}));
        HashUtils.getString(new byte[]{}, new byte[]{});
        Preconditions.checkState(HashUtils.getString(new byte[]{}, new byte[]{}), recommendations);
        // Each configured entry adds its card when its own condition holds
        if (null != recommendations) {
            Iterator iterator = recommendations.iterator();
            while (iterator.hasNext()) {
                Object next = iterator.next();
                if (null != next) {
                    if (next instanceof String) {
                        String recommendation = (String) next;
                        // The switch on hashCode only narrows the choice; each case checks equals
                        // as well, because different strings can share a hash. Names that match no
                        // case and non-String entries are ignored, a name listed twice adds its
                        // card twice, and the cards follow the order of the list.
                        switch (recommendation.hashCode()) {

                            case -1822989053:
                                if (recommendation.equals(HashUtils.getString(new byte[]{}, new byte[]{}))) {
                                    this.items.add(new RecommendCardItem(this, 5));
                                    break;
                                }
                                break;
                            // This card is added only when at least 120000 ms, two minutes, have
                            // passed since AdRefreshTimer's last refresh; a refresh 90 seconds ago
                            // means no card.
                            case -1537940312:
                                if (recommendation.equals(HashUtils.getString(new byte[]{}, new byte[]{}))
                                        && System.currentTimeMillis() - AdRefreshTimer.getLastRefreshTime() >= 120000L) {
                                    this.items.add(new RecommendCardItem(this, 2));
                                    break;
                                }
                                break;
                            // Added only when the package named here appears in AppIconLoader2's
                            // package collection.
                            case -890866744:
                                if (recommendation.equals(HashUtils.getString(new byte[]{}, new byte[]{}))
                                        && AppIconLoader2.INSTANCE.getPackages().contains(HashUtils.getString(new byte[]{}, new byte[]{}))) {
                                    this.items.add(new RecommendCardItem(this, 0));
                                    break;
                                }
                                break;
                            // Added only while CleanStatKeys reports that no cleaning has been
                            // done.
                            case -887595327:
                                if (recommendation.equals(HashUtils.getString(new byte[]{}, new byte[]{}))
                                        && !CleanStatKeys.INSTANCE.isCleaned()) {
                                    this.items.add(new RecommendCardItem(this, 1));
                                    break;
                                }
                                break;
                            // Added when either CleanupStateChecker check reports pending work.
                            case -431309474:
                                if (recommendation.equals(HashUtils.getString(new byte[]{}, new byte[]{}))
                                        && (CleanupStateChecker.INSTANCE.isPending() || CleanupStateChecker.INSTANCE.hasPending())) {
                                    this.items.add(new RecommendCardItem(this, 4));
                                    break;
                                }
                                break;
                            // This name and the first case add their cards without any further
                            // condition.
                            case 1013767008:
                                if (recommendation.equals(HashUtils.getString(new byte[]{}, new byte[]{}))) {
                                    this.items.add(new RecommendCardItem(this, 3));
                                    break;
                                }
                                break;

                        }
                    }
                }
            }
        }
        FlexibleAdapter itemAdapter = this.adapter;
        if (null == itemAdapter) {
            Preconditions.fail(HashUtils.getString(new byte[]{}, new byte[]{}));
            throw null;
        }
        itemAdapter.updateDataSet(this.items, isEmpty);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Returning early keeps focus changes after the first one from restarting the animation.
        if (this.hasAnimated) {
            return;
        }
        this.hasAnimated = true;
        ViewGroup viewGroup = contentContainer;
        if (viewGroup == null) {
            Preconditions.fail(HashUtils.getString(new byte[]{}, new byte[]{}));
            throw null;
        }
        ViewAnimator animate = ViewUtils.animate(viewGroup);
        animate.alpha(1.0f);
        animate.translationY(0.0f);
        // The curve control points (0, 0) and (0.2, 1) make the motion start fast and slow down
        // sharply near the end, over 160 ms.
        animate.setInterpolator(new CubicBezierInterpolator(0.0f, 0.0f, 0.2f, 1.0f));
        animate.setDuration(160L);
        animate.start();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's home arrow is handled here: it closes the screen, and every item is
        // still passed on to the superclass.
        if (MenuItemUtils.getItemId(new byte[]{}, new byte[]{}, item) == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
