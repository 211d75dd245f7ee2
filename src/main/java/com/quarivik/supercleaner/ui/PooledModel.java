/*
 * Poolable model with a static map of task queues per platform and a state that starts null.
 */
package com.quarivik.supercleaner.ui;

import java.util.HashMap;
import java.util.Map;

public class PooledModel extends PooledBase {

    public PoolState state = null;
    public static final Map<Platform, TaskQueue<PooledModel>> instances = new HashMap<>();

    protected PooledModel() {
        super(0, 0);
    }

}
