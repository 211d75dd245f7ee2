/*
 * Orders package names so that those in ProcessManager.knownNames come first; names within the
 * same group compare equal, so their relative order is left to the sort.
 */
package com.oh.app.modules.gameboost;

import com.quarivik.supercleaner.ui.ProcessManager;

import java.util.Comparator;

public final class GameListComparator<T> implements Comparator<T> {

    @SuppressWarnings("unchecked")
    @Override
    public final int compare(T o1, T o2) {
        // The casts assume String elements; any other type throws ClassCastException.
        Integer firstRank = ProcessManager.knownNames.contains((String) o1) ? 0 : 1;
        Integer secondRank = ProcessManager.knownNames.contains((String) o2) ? 0 : 1;
        return ((Comparable<Integer>) firstRank).compareTo(secondRank);
    }

}
