/*
 * Builds a rule's condition list from a parsed map, with one RemoteConfig for each map inside
 * "conditions".
 */
package com.quarivik.supercleaner.ui;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A rule of a {@link RuleEntry}: the conditions that must all hold.
 */
public class RuleSpec {
    public final List<RemoteConfig> conditions;

    @SuppressWarnings("unchecked")
    public RuleSpec(Map<String, ?> map) {
        List<?> list = CollectionUtils.getList(map, null, "conditions");
        // Without a "conditions" list the field stays null, which differs from the empty list left
        // when no element is a map.
        if (list == null) {
            conditions = null;
            return;
        }
        conditions = new ArrayList<>(list.size());
        for (Object item : list) {
            // Elements that are not maps are dropped without notice.
            if (item instanceof Map) {
                conditions.add(new RemoteConfig((Map<String, ?>) item));
            }
        }
    }

    @Override
    public String toString() {
        return "RuleSpec{conditions=" + conditions + "}";
    }
}
