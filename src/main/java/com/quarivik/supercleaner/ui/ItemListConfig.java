/*
 * Turns a string-keyed configuration map into an integer version (default -1) and a SparseArray of
 * RuleEntry objects, one per map in the rule list. Each rule is stored under its own key. toString
 * joins the version and the entries and passes that text to HashUtils.hash instead of returning it
 * directly.
 */
package com.quarivik.supercleaner.ui;

import android.util.SparseArray;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ItemListConfig {
    public static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    public int version;
    /**
     * Stays null when the rule list is missing or empty. A later rule with the same key replaces
     * an earlier one.
     */
    public SparseArray<RuleEntry> items;

    public ItemListConfig(Map<String, ?> cfg) {
        super();
        StringDecoder.decode(new byte[]{}, new byte[]{});
        version = CollectionUtils.getInt(cfg, -1, StringDecoder.decode(new byte[]{}, new byte[]{}));
        List rules = CollectionUtils.getList(cfg, null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (rules != null && rules.size() > 0) {
            SparseArray<RuleEntry> entries = new SparseArray<RuleEntry>();
            Iterator iterator = rules.iterator();

            while (iterator.hasNext()) {
                // Each list element must be a Map; any other type throws ClassCastException here
                // and stops construction.
                Map element = (Map) iterator.next();
                String trace = StringDecoder.decode(new byte[]{}, new byte[]{}) + element;
                RuleEntry entry = new RuleEntry(element);
                entries.put(entry.key, entry);
                String entryTrace = StringDecoder.decode(new byte[]{}, new byte[]{}) + entry;
            }

            items = entries;
        }

    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder()
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(version)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(items);
        return HashUtils.hash(new byte[]{}, new byte[]{}, builder);
    }

}
