/*
 * Keeps key-value entries in a doubly linked list in insertion order, with start and end at its
 * two ends and size as its count. getEntry walks from start and compares keys with equals, so
 * every lookup is linear. putIfAbsent and remove build on getEntry, while createEntry appends
 * without checking whether the key is already there.
 */
package com.quarivik.supercleaner.ui;

/**
 * A map kept as a linked list of entries in insertion order.
 */
public class LinkedEntryMap<K, V> {
    public Entry<K, V> start;
    public Entry<K, V> end;
    public int size;

    public static class Entry<K, V> {
        public final K key;
        public final V value;
        public Entry<K, V> next;
        public Entry<K, V> previous;

        public Entry(K key, V value) {
            this.key = key;
            this.value = value;
        }
    }

    /**
     * Returns null when no key matches. Stored keys must not be null because equals is called on
     * them; a null argument simply matches nothing.
     */
    public Entry<K, V> getEntry(K key) {
        Entry<K, V> current = start;
        while (current != null) {
            if (current.key.equals(key)) {
                break;
            }
            current = current.next;
        }
        return current;
    }

    /**
     * Appends even when the key already exists, so callers that need unique keys go through
     * putIfAbsent.
     */
    public Entry<K, V> createEntry(K key, V value) {
        Entry<K, V> entry = new Entry<>(key, value);
        size++;
        if (end == null) {
            start = entry;
        } else {
            end.next = entry;
            entry.previous = end;
        }
        end = entry;
        return entry;
    }

    /**
     * Returns the existing value and leaves it unchanged, or returns null after adding; a stored
     * null value looks the same as a newly added entry.
     */
    public V putIfAbsent(K key, V value) {
        Entry<K, V> entry = getEntry(key);
        if (entry != null) {
            return entry.value;
        }
        createEntry(key, value);
        return null;
    }

    public V remove(K key) {
        Entry<K, V> entry = getEntry(key);
        if (entry == null) {
            return null;
        }
        // Joins the neighbours to each other; when the entry is first or last, start or end moves
        // to its neighbour instead, and removing the only entry leaves both null.
        size--;
        if (entry.previous != null) {
            entry.previous.next = entry.next;
        } else {
            start = entry.next;
        }
        if (entry.next != null) {
            entry.next.previous = entry.previous;
        } else {
            end = entry.previous;
        }
        entry.next = null;
        entry.previous = null;
        return entry.value;
    }
}
