/*
 * Keeps one static map from Platform to a TaskQueue of CubemapRegistry, and describeInstances
 * lists it as text. The prefix text is followed by each queue's name and a space, then "}". An
 * empty map gives just the prefix and "}". The names come in HashMap iteration order.
 */
package com.quarivik.supercleaner.ui;

import java.util.HashMap;
import java.util.Map;

public class CubemapRegistry extends Cubemap {
    protected CubemapRegistry() {
        super(0, 0);
    }

    public static final Map<Platform, TaskQueue<CubemapRegistry>> instances = new HashMap<>();

    public static String describeInstances() {
        StringBuilder builder = HashUtils.createBuilder("Managed cubemap/app: { ");
        for (Platform platform : instances.keySet()) {
            builder.append(instances.get(platform).name);
            builder.append(" ");
        }
        builder.append("}");
        return builder.toString();
    }
}
