/*
 * Builds a layout description from a map: a root id, which defaults to -1, and ViewNode sections
 * indexed by each node's id.
 */
package com.quarivik.supercleaner.ui;

import android.util.SparseArray;

import java.util.List;
import java.util.Map;

public class LayoutConfig {

    public int rootId = -1;

    /**
     * Stays null when the map has no section list; if two nodes share an id, the later one
     * replaces the earlier.
     */
    public SparseArray<ViewNode> sections;

    public LayoutConfig(Map<String, ?> map) {
        rootId = CollectionUtils.getInt(map, -1, StringDecoder.decode(new byte[]{}, new byte[]{}));
        SparseArray<ViewNode> dest = new SparseArray<>();
        // 由Node直接创建
        List sectionsMap = CollectionUtils.getList(map, null, StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (sectionsMap != null) {
            for (Map node : (List<Map>) sectionsMap) {
                ViewNode viewNode = new ViewNode(node);
                dest.put(viewNode.id, viewNode);
            }
            sections = dest;
        }
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder()
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(rootId)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(sections);
        // The result is whatever HashUtils.hash returns for the built text, not the text itself.
        return HashUtils.hash(new byte[]{}, new byte[]{}, builder);
    }
}
