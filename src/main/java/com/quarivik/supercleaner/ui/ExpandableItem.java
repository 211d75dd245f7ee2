package com.quarivik.supercleaner.ui;

import java.util.ArrayList;
import java.util.List;

import eu.davidea.flexibleadapter.items.IExpandable;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.ExpandableViewHolder;

/** FlexibleAdapter's IExpandable for items at the top level that may have no sub items. */
public interface ExpandableItem<VH extends ExpandableViewHolder, S extends IFlexible> extends IExpandable<VH, S> {
    @Override
    default int getExpansionLevel() {
        return 0;
    }

    @Override
    default List<S> getSubItems() {
        return new ArrayList<>();
    }
}
