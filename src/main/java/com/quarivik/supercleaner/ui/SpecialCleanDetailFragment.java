/*
 * Shows junk entries sorted by age into four groups in a three-column grid, and cleans the ones
 * the user picks. The caller hands over data through setJunkInfos before the view is built.
 * onCreateView then creates the groups, the adapter and the layout, and distributeJunkInfos sorts
 * each entry into a group. The clean button goes through onCleanClick, which may first ask for a
 * runtime permission and pick up again in onRequestPermissionsResult. Both paths reach
 * cleanSelectedJunk, and onChanged rebuilds the adapter and passes the change on to listener.
 */
package com.quarivik.supercleaner.ui;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.clean.data.AppJunkInfo;

import eu.davidea.flexibleadapter.common.SmoothScrollGridLayoutManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class SpecialCleanDetailFragment extends AnimatedViewHolder implements ChangeListener {
    public int cleanType;

    public BaseDialogActivity host;

    /**
     * Filled by setJunkInfos and shrunk by cleanSelectedJunk; whether it is empty decides if the
     * empty-state views are shown.
     */
    public final ArrayList<AppJunkInfo> junkInfos = new ArrayList<AppJunkInfo>();

    public RecyclerView recyclerView;

    public AppCompatImageView emptyImageView;

    public TextView emptyLabel;

    public ChangeListener listener;

    // the clean button's callback, kept while the permission is asked for
    public Callback pendingCleanCallback;

    public FlexibleAdapter<AbstractFlexibleItem<?>> adapter;

    /**
     * Holds the four age groups in display order, youngest first; every adapter update builds its
     * data set from a copy of this list.
     */
    public final ArrayList<JunkGroupItem> groups = new ArrayList<JunkGroupItem>();

    public JunkGroupItem withinWeekGroup;

    public JunkGroupItem withinMonthGroup;

    public JunkGroupItem withinHalfYearGroup;

    public JunkGroupItem halfYearAgoGroup;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the context is not a BaseDialogActivity; host is
        // then used for dismissing the dialog, permission checks and item construction.
        host = (BaseDialogActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_special_clean_detail, container, false);
        View view = rootView.findViewById(R.id.recycler_view);
        recyclerView = (RecyclerView) view;
        view = rootView.findViewById(R.id.empty_image_view);
        emptyImageView = (AppCompatImageView) view;
        view = rootView.findViewById(R.id.empty_label);
        emptyLabel = (TextView) view;
        // setJunkInfos must run before this point, because this is where the empty state is first
        // decided.
        if (junkInfos.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyImageView.setVisibility(View.VISIBLE);
            emptyLabel.setVisibility(View.VISIBLE);
        }
        JunkGroupItem groupItem;
        groupItem = new JunkGroupItem(host, getString(R.string.wx_clean_detail_within_a_week));
        withinWeekGroup = groupItem;
        groups.add(groupItem);
        groupItem = new JunkGroupItem(host, getString(R.string.wx_clean_detail_within_a_month));
        withinMonthGroup = groupItem;
        groups.add(groupItem);
        groupItem = new JunkGroupItem(host, getString(R.string.wx_clean_detail_within_half_a_year));
        withinHalfYearGroup = groupItem;
        groups.add(groupItem);
        groupItem = new JunkGroupItem(host, getString(R.string.wx_clean_detail_half_a_year_ago));
        halfYearAgoGroup = groupItem;
        groups.add(groupItem);
        // Each group gets a back reference to this object, which also implements ChangeListener.
        for (JunkGroupItem group : groups) {
            group.setFragment(this);
        }
        adapter = new FlexibleAdapter<AbstractFlexibleItem<?>>(new ArrayList<AbstractFlexibleItem<?>>(groups));
        GridLayoutManager layoutManager = new SmoothScrollGridLayoutManager(host, 3);
        // Group headers span the full row, children take one cell each
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With three columns, a header fills a whole row and children sit three to a row;
                // a group with 5 children takes one header row and two item rows.
                return adapter.getItem(position) instanceof JunkGroupItem ? 3 : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new CleanItemAnimator());
        // Runs only after the adapter exists, because it ends by calling adapter.updateDataSet.
        distributeJunkInfos();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        for (JunkGroupItem group : groups) {
            // Lets each group free what it holds when this object is destroyed.
            group.release();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Walks the parallel permissions and grantResults arrays; the first granted match cleans
        // and runs the stored callback once, then stops. A denial cleans nothing and leaves the
        // callback stored.
        for (int i = 0; i < permissions.length; i++) {
            if (Objects.equals(StringDecoder.decode(new byte[]{}, new byte[]{}), permissions[i]) && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                cleanSelectedJunk();
                if (pendingCleanCallback != null) {
                    pendingCleanCallback.invoke();
                }
                break;
            }
        }
    }

    @Override
    public void onChanged() {
        adapter.updateDataSet(new ArrayList<AbstractFlexibleItem<?>>(groups), false);
        if (listener != null) {
            listener.onChanged();
        }
    }

    public final void setJunkInfos(int cleanType, List<AppJunkInfo> list) {
        this.cleanType = cleanType;
        // Appends rather than replaces, so repeated calls add up entries while cleanType is
        // overwritten.
        junkInfos.addAll(list);
    }

    public final void distributeJunkInfos() {
        long ageSeconds;
        for (AppJunkInfo junkInfo : junkInfos) {
            // Age thresholds in seconds: 7, 30 and 182 days
            ageSeconds = (System.currentTimeMillis() - junkInfo.totalBytes) / 1000;
            if (ageSeconds <= 604800L) {
                withinWeekGroup.addChild(new JunkChildItem(host, cleanType, junkInfo));
            } else if (ageSeconds <= 2592000L) {
                withinMonthGroup.addChild(new JunkChildItem(host, cleanType, junkInfo));
            } else if (ageSeconds <= 15724800L) {
                withinHalfYearGroup.addChild(new JunkChildItem(host, cleanType, junkInfo));
            } else {
                halfYearAgoGroup.addChild(new JunkChildItem(host, cleanType, junkInfo));
            }
        }
        // Flag only the oldest group that has children
        if (!halfYearAgoGroup.children.isEmpty()) {
            halfYearAgoGroup.hidden = true;
        } else if (!withinHalfYearGroup.children.isEmpty()) {
            withinHalfYearGroup.hidden = true;
        } else if (!withinMonthGroup.children.isEmpty()) {
            withinMonthGroup.hidden = true;
        } else if (!withinWeekGroup.children.isEmpty()) {
            withinWeekGroup.hidden = true;
        }
        adapter.updateDataSet(new ArrayList<AbstractFlexibleItem<?>>(groups), false);
    }

    public static final void onCleanClick(SpecialCleanDetailFragment fragment, Callback callback, View view) {
        fragment.host.dismissDialog();
        // Runtime permission requests exist only from API 23 (M); below that, cleaning happens at
        // once. The dialog is dismissed before either path.
        if (PermissionUtils.checkSelfPermission(fragment.host, StringDecoder.decode(new byte[]{}, new byte[]{}))
                != PackageManager.PERMISSION_GRANTED
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Kept so that onRequestPermissionsResult can finish the click once the grant arrives.
            fragment.pendingCleanCallback = callback;
            fragment.requestPermissions(new String[]{StringDecoder.decode(new byte[]{}, new byte[]{})}, 0);
        } else {
            fragment.cleanSelectedJunk();
            callback.invoke();
        }
    }

    public final void cleanSelectedJunk() {
        ArrayList<String> filePaths = new ArrayList<String>();
        for (JunkGroupItem group : groups) {
            ArrayList<JunkChildItem> removes = new ArrayList<JunkChildItem>();
            // Matches are gathered first and removed in a second loop, so group.children is not
            // changed while this for-each loop walks it.
            for (JunkChildItem child : group.children) {
                // Only children whose state is 0 are cleaned; the rest stay in their group.
                if (child.state == 0) {
                    removes.add(child);
                    junkInfos.remove(child.junkInfo);
                }
            }
            for (JunkChildItem child : removes) {
                filePaths.add(child.junkInfo.filePath);
                JunkCleaner.INSTANCE.clean(child.junkInfo);
                // totalSize drops only if the child was really in the list; for example, 300 minus
                // an entry of size 120 leaves 180.
                if (group.children.remove(child)) {
                    group.totalSize = group.totalSize - child.junkInfo.fileSize;
                }
            }
        }
        adapter.updateDataSet(new ArrayList<AbstractFlexibleItem<?>>(groups), false);
        // Once the last entry is gone, the grid is swapped for the empty-state views.
        if (junkInfos.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyImageView.setVisibility(View.VISIBLE);
            emptyLabel.setVisibility(View.VISIBLE);
        }
        // File deletion runs on a new thread after the list has already been updated, so the
        // screen changes at once while the deletion may still be running.
        new Thread(new Runnable() {
            @Override
            public final void run() {
                deleteJunkInBackground(filePaths);
            }
        }).start();
    }

    public static final void deleteJunkInBackground(ArrayList<String> arrayList) {
        // Receives the paths of every child cleaned in one pass.
        JunkDeleteManager.INSTANCE.delete(arrayList);
    }

    public static final void onBackClick(SpecialCleanDetailFragment fragment, View view) {
        // Only closes the host dialog; no data is changed.
        fragment.host.dismissDialog();
    }
}
