package com.quarivik.supercleaner.ui;

import java.util.Map;

/** One section of a {@link LayoutConfig}, kept under its id. */
public class ViewNode {
    public final int id;
    public final Map<String, ?> values;

    public ViewNode(Map<String, ?> values) {
        this.id = CollectionUtils.getInt(values, -1, "id");
        this.values = values;
    }

    @Override
    public String toString() {
        return "ViewNode{id=" + id + ", values=" + values + "}";
    }
}
