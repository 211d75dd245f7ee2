package com.quarivik.supercleaner.ui;

import java.util.Map;

/**
 * One entry of an {@link ItemListConfig}: its key and the rule that decides whether it applies.
 */
public class RuleEntry {
    public final int key;
    public final RuleSpec spec;

    @SuppressWarnings("unchecked")
    public RuleEntry(Map<String, ?> map) {
        this.key = CollectionUtils.getInt(map, -1, "id");
        Object rule = map.get("rule");
        this.spec = rule instanceof Map ? new RuleSpec((Map<String, ?>) rule) : null;
    }

    @Override
    public String toString() {
        return "RuleEntry{key=" + key + ", spec=" + spec + "}";
    }
}
