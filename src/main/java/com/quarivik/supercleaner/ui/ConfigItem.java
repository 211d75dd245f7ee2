/*
 * Holds one configuration entry read from a map of untyped values. The constructor pulls a title,
 * tag list, summary and priority using keys produced by StringDecoder. toString joins title, tags
 * and summary and returns the text produced by HashUtils.hash, not the joined text itself.
 */
package com.quarivik.supercleaner.ui;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ConfigItem {
    public String title;
    public List<String> tags;
    public String summary;
    public int priority;
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder()
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(title)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(tags)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(summary);
        return HashUtils.hash(new byte[]{-115, 85}, new byte[]{-83, 40}, builder);
    }
    @SuppressWarnings("unchecked")
    public ConfigItem(Map<String, ?> map) {
        title = CollectionUtils.getString(map, null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<String> tagList = (List<String>) CollectionUtils.getList(map, null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A null or empty tag list leaves tags null rather than an empty list.
        if (tagList != null && tagList.size() > 0) {
            tags = new ArrayList<>(tagList.size());
            for (String t : tagList) {
                // A tag equal to the decoded marker is replaced by the label from
                // AccessibilityHelper; other tags are copied unchanged.
                tags.add(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(t) ? AccessibilityHelper.getAppLabel() : t);
            }
        }
        summary = CollectionUtils.getString(map, null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        priority = CollectionUtils.getInt(map, 0, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Negative values are clamped, so priority is never below 0 after construction.
        if (priority < 0) priority = 0;
    }
}
