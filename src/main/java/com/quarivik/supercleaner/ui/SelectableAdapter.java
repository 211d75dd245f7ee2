/*
 * Serves as a RecyclerView adapter base that keeps selected positions in a synchronized sorted set
 * and marks each bound row as activated when its position is selected. Holders that are
 * selection-aware and recyclable are tracked while bound and removed in onViewRecycled.
 * notifyRangeChanged asks each tracked holder to refresh itself, and only calls
 * notifyItemRangeChanged when none are tracked. Subclasses decide through isSelectable which
 * positions may be added. Mode 1 makes toggleSelection clear the previous selection first.
 */
package com.quarivik.supercleaner.ui;

import androidx.recyclerview.widget.RecyclerView;

import eu.davidea.fastscroller.FastScroller;
import eu.davidea.flexibleadapter.common.FlexibleLayoutManager;
import eu.davidea.flexibleadapter.common.IFlexibleLayoutManager;
import eu.davidea.flexibleadapter.utils.LayoutUtils;
import eu.davidea.flexibleadapter.utils.Log;
import eu.davidea.flexibleadapter.utils.Logger;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public abstract class SelectableAdapter extends RecyclerView.Adapter {
    public Logger logger;
    public int mode;
    public boolean selectionEnabled;
    /**
     * The TreeSet keeps positions in ascending order, which notifySelectionRanges relies on to
     * group consecutive runs. Iteration over this synchronized wrapper must hold its lock.
     */
    public final Set<Integer> selectedPositions = Collections.synchronizedSet(new TreeSet<>());
    public final Set<SelectableItemHolder> selectedViewHolders = new HashSet<>();
    public RecyclerView recyclerView;
    public FastScroller.Delegate selectionHelper;
    public IFlexibleLayoutManager flexibleLayoutManager;

    public SelectableAdapter() {
        this.selectionEnabled = false;
        if (Log.customTag == null) {
            Log.customTag = "FlexibleAdapter";
        }
        this.logger = new Logger(Log.customTag);
        this.mode = 0;
        this.selectionHelper = new FastScroller.Delegate();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos, List payloads) {
        // Activated state is recomputed on every bind, so a recycled holder never keeps a stale
        // highlight.
        if (holder instanceof SelectableItemHolder) {
            SelectableItemHolder itemHolder = (SelectableItemHolder) holder;
            itemHolder.getItemView().setActivated(selectedPositions.contains(pos));
            itemHolder.getItemView().isActivated();
            if (itemHolder.isRecyclable()) {
                this.selectedViewHolders.add(itemHolder);
                // the values are only evaluated; a missing logger still fails here
                Logger log = this.logger;
                this.selectedViewHolders.size();
                LayoutUtils.getClassName(holder);
                if (log == null) {
                    // throw null raises a NullPointerException, so binding fails whenever logger
                    // has been set to null.
                    throw null;
                }
            } else {
                Logger log = this.logger;
                holder.isRecyclable();
                LayoutUtils.getClassName(holder);
                if (log == null) {
                    throw null;
                }
            }
        } else {
            holder.itemView.setActivated(selectedPositions.contains(pos));
        }
    }

    /**
     * Negative positions are ignored. In mode 1 with selection {2,5}, toggling 5 first clears
     * everything, then finds 5 missing and adds it again, so the selection ends as {5} rather than
     * empty.
     */
    public void toggleSelection(int position) {
        if (position < 0) {
            return;
        }

        if (this.mode == 1) {
            notifySelectionRanges();
        }

        if (!this.selectedPositions.contains(position)) {
            addSelection(position);
        } else {
            this.selectedPositions.remove(position);
        }
        if (logger == null) {
            throw null;
        }
    }

    /**
     * Moves the selection when exactly one of the two positions is selected; if both or neither
     * are selected, nothing changes. If the target is not selectable, addSelection refuses it, and
     * neither position stays selected.
     */
    public void exchangeSelection(int from, int to) {
        if (this.selectedPositions.contains(from) && !this.selectedPositions.contains(to)) {
            selectedPositions.remove(from);
            addSelection(to);
        } else if (!this.selectedPositions.contains(from) && this.selectedPositions.contains(to)) {
            selectedPositions.remove(to);
            addSelection(from);
        }
    }

    public final void notifyRangeChanged(int start, int count) {
        // A count of 0 is a no-op, which absorbs the empty first run that notifySelectionRanges
        // reports when the selection does not start at 0.
        if (count > 0) {
            final Iterator<SelectableItemHolder> iterator = this.selectedViewHolders.iterator();
            while (iterator.hasNext()) {
                SelectableItemHolder vh = iterator.next();
                vh.updateSelectionState();
            }
            if (this.selectedViewHolders.isEmpty()) {
                this.notifyItemRangeChanged(start, count, ItemChangeKind.SELECTION);
            }
        }
    }


    public final boolean removeSelection(int position) {
        return this.selectedPositions.remove(position);
    }

    public void notifySelectionRanges() {
        Iterator<Integer> iterator;
        int start = 0;
        int count = 0;

        // Iterating and removing through the iterator while holding the set's lock keeps other
        // threads from changing the selection midway.
        synchronized (selectedPositions) {

            if (logger == null) {
                throw null;
            }
            // clears the selection and notifies each run of consecutive positions at once
            for (iterator = this.selectedPositions.iterator(); iterator.hasNext(); ) {

                int position = iterator.next().intValue();
                iterator.remove();


                // With {1,2,3,7}: position 1 reports an empty (0,0), then starts a run; 2 and 3
                // grow it to count 3; 7 reports (1,3) and starts a new run; the final call reports
                // (7,1).
                if (position == start + count) {
                    ++count;
                } else {
                    notifyRangeChanged(start, count);
                    start = position;
                    count = 1;
                }
            }
            notifyRangeChanged(start, count);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Recycled holders stop being tracked, so notifyRangeChanged only touches holders that are
        // still bound.
        if (holder instanceof SelectableItemHolder) {
            this.selectedViewHolders.remove(holder);
            Logger log = this.logger;
            this.selectedViewHolders.size();
            LayoutUtils.getClassName(holder);
            if (log == null) {
                throw null;
            }
        }
    }

    public final boolean addSelection(int position) {
        // isSelectable is checked first; add also returns false for a position that is already
        // selected.
        return this.isSelectable(position) && selectedPositions.add(position);
    }

    public abstract boolean isSelectable(int position);

    /**
     * Resolves the manager lazily and caches it: the RecyclerView's own manager is reused if it
     * implements the interface, otherwise the RecyclerView is wrapped. With no manager attached,
     * the field stays null and the next call tries again. recyclerView must be set before this is
     * called.
     */
    public IFlexibleLayoutManager resolveLayoutManager() {
        if (flexibleLayoutManager == null) {
            RecyclerView.LayoutManager manager = this.recyclerView.getLayoutManager();
            if (manager instanceof IFlexibleLayoutManager) {
                flexibleLayoutManager = (IFlexibleLayoutManager) manager;
            } else if (manager != null) {
                flexibleLayoutManager = new FlexibleLayoutManager(this.recyclerView);
            }
        }
        return this.flexibleLayoutManager;
    }

    public boolean isSelected(int position) {
        return this.selectedPositions.contains(position);

    }
}
