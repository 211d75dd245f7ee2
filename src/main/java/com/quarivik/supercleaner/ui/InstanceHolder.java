package com.quarivik.supercleaner.ui;

public final class InstanceHolder {
    public static final InstanceHolder INSTANCE = new InstanceHolder();
    public static final boolean ASSERTIONS_ENABLED = InstanceHolder.INSTANCE.getClass().desiredAssertionStatus();
}
