/*
 * Orders package names by a priority from 0 to 3, taken from two lists: ProcessManager.knownNames
 * and the selected list passed to the constructor. compare works out each side's priority the same
 * way and compares the two numbers with AnimUtils.compare.
 */
package com.oh.app.modules.gameboost;

import com.quarivik.supercleaner.ui.AnimUtils;
import com.quarivik.supercleaner.ui.ProcessManager;

import java.util.Comparator;
import java.util.List;

// Sort order: unselected known games, other apps, selected known games, other selected apps.
public final class SelectedGameComparator<T> implements Comparator {
    /**
     * This list is only read through contains. The comparator keeps the reference it was given, so
     * later changes to that list affect ordering.
     */
    public final List selected;

    @Override
    public final int compare(Object a, Object b) {
        String packageA = (String) a;
        // For example, a package in both lists gets 2, a package only in knownNames gets 0, one
        // only in selected gets 3, and one in neither gets 1.
        @SuppressWarnings("unchecked")
        int priorityA = (ProcessManager.knownNames.contains(packageA)) && selected.contains(packageA) ? 2
                        : ProcessManager.knownNames.contains(packageA) ? 0
                          : selected.contains(packageA) ? 3
                            : 1;
        String packageB = (String) b;
        @SuppressWarnings("unchecked")
        int priorityB = (ProcessManager.knownNames.contains(packageB)) && selected.contains(packageB) ? 2
                        : ProcessManager.knownNames.contains(packageB) ? 0
                          : selected.contains(packageB) ? 3
                            : 1;
        return AnimUtils.compare(priorityA, priorityB);
    }

    public SelectedGameComparator(List selected) {
        super();
        this.selected = selected;
    }
}
