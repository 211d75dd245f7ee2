/*
 * Static helpers over an Iterable: size and membership checks, copies, sorted copies and a prefix.
 * Each copying helper builds a new ArrayList and leaves the input unchanged. mutableListOf
 * forwards to toMutableList and sortedCopy forwards to sortedWith.
 */
package com.quarivik.supercleaner.ui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

/** Small list helpers: copies, sorted copies, the first items of a list. */
public final class ListUtils {

    private ListUtils() {
    }

    /** The size of a collection, or the given guess for another iterable. */
    public static int collectionSizeOrDefault(Iterable<?> items, int defaultSize) {
        // For example, a list of 5 gives 5 whatever defaultSize is.
        return items instanceof Collection ? ((Collection<?>) items).size() : defaultSize;
    }

    public static boolean contains(Iterable<?> items, Object element) {
        for (Object item : items) {
            // Stops at the first item equal under Preconditions.areEqual; an empty iterable gives
            // false.
            if (Preconditions.areEqual(item, element)) {
                return true;
            }
        }
        return false;
    }

    public static int lastIndex(List<?> list) {
        // An empty list gives -1.
        return list.size() - 1;
    }

    public static <T> List<T> toMutableList(Iterable<? extends T> items) {
        List<T> list = new ArrayList<>();
        for (T item : items) {
            list.add(item);
        }
        return list;
    }

    public static <T> List<T> mutableListOf(Iterable<? extends T> items) {
        return toMutableList(items);
    }

    public static <T> List<T> sortedWith(Iterable<? extends T> items, Comparator<? super T> comparator) {
        List<T> list = toMutableList(items);
        // List.sort is stable, so items that compare equal keep their input order.
        list.sort(comparator);
        return list;
    }

    public static <T> List<T> sortedCopy(Iterable<? extends T> items, Comparator<? super T> comparator) {
        return sortedWith(items, comparator);
    }

    /** The first count items (all of them when there are fewer). */
    public static <T> List<T> take(Iterable<? extends T> items, int count) {
        if (count < 0) {
            throw new IllegalArgumentException("Requested element count " + count + " is less than zero.");
        }
        List<T> list = new ArrayList<>();
        for (T item : items) {
            // The size is checked before adding, so the loop stops at count; for example, take of
            // a, b, c with 2 gives a, b, and count 0 gives an empty list.
            if (list.size() >= count) {
                break;
            }
            list.add(item);
        }
        return list;
    }
}
