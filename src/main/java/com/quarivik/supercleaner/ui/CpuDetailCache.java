package com.quarivik.supercleaner.ui;

import java.util.ArrayList;

/** The running apps the CPU scan found: their rows and the apps themselves. */
public final class CpuDetailCache {
    public static final ArrayList<CpuDetailItem> items = new ArrayList<>();
    public static final ArrayList<CleanableItem> infos = new ArrayList<>();

    private CpuDetailCache() {
    }
}
