package com.quarivik.supercleaner.ui;

import androidx.collection.ArraySet;
import java.util.ArrayList;
import java.util.List;

/**
 * ListUtils2 provides helper methods for list manipulations.
 */
public class ListUtils2 {
    /**
     * Converts a list of Item objects into a list of empty strings.
     *
     * @param items The list of Item objects to convert.
     * @return A list of empty strings with the same size as the input list,
     *         or null if the input list is null.
     * @throws NullPointerException if any Item in the list is null.
     */
    public static List<String> toEmptyStrings(List<Item> items) {
        if (items == null) {
            return null;
        }

        final List<String> result = new ArrayList<>(items.size());
        for (Item item : items) {
            if (item != null) {
                result.add("");
            } else {
                throw new NullPointerException();
            }
        }
        return result;
    }

    /**
     * Combines two lists of strings into one.
     *
     * @param firstList  The first list.
     * @param secondList The second list.
     * @return A new list built from the elements of both lists.
     *         If one of the lists is null, the other list is returned.
     */
    public static List<String> concat(List<String> firstList, List<String> secondList) {
        if (firstList == null) {
            return secondList;
        }

        if (secondList == null) {
            return firstList;
        }

        final ArraySet<String> combinedList = new ArraySet<>(
                firstList.size() + secondList.size()
        );
        combinedList.addAll(firstList);
        combinedList.addAll(secondList);
        return new ArrayList<>(combinedList);
    }
}
