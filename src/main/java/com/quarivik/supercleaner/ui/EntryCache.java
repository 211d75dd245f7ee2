/*
 * Indexes LinkedEntryMap entries by key in a HashMap; putIfAbsent, contains and getEntry answer
 * from that map, and remove clears both the parent and the map so they stay in step.
 */
package com.quarivik.supercleaner.ui;

import java.util.HashMap;

public class EntryCache<K, V> extends LinkedEntryMap<K, V> {
    public HashMap<K, LinkedEntryMap.Entry<K, V>> entries = new HashMap<>();

    @Override
    public V putIfAbsent(K key, V value) {
        LinkedEntryMap.Entry<K, V> ent = entries.get(key);
        // An existing key keeps its stored value; a null return means a new entry was added.
        if (ent != null) {
            return ent.value;
        }
        entries.put(key, createEntry(key, value));
        return null;
    }

    public boolean contains(K key) {
        return entries.containsKey(key);

    }

    @Override
    public LinkedEntryMap.Entry<K, V> getEntry(K key) {
        return entries.get(key);
    }

    @Override
    public V remove(K key) {
        V value = super.remove(key);
        entries.remove(key);
        return value;
    }
}
