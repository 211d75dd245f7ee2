package com.quarivik.supercleaner.ui;

/**
 * Whether the done page offers the CPU cooler: {@link CpuCoolerState} under the name the done page
 * list reads (cooling not done lately, or the device running hot).
 */
public final class CleanupStateChecker {
    public static final CleanupStateChecker INSTANCE = new CleanupStateChecker();

    public final boolean isPending() {
        return CpuCoolerState.isCooling();
    }

    public final boolean hasPending() {
        return CpuCoolerState.isOverheated();
    }
}
