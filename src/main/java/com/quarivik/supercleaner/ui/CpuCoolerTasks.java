package com.quarivik.supercleaner.ui;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/** The CPU cooler's list: the apps the scan found (CpuDetailCache) and the keys of those the user selected. */
public final class CpuCoolerTasks {
    public static final CpuCoolerTasks INSTANCE = new CpuCoolerTasks();
    public static final List<CpuDetailItem> allItems = CpuDetailCache.items;
    public static final LinkedHashSet<String> selectedKeys = new LinkedHashSet<>();
    private static Function1<Integer, Unit> selectedCountObserver;

    private CpuCoolerTasks() {
    }

    /** The scanned apps, all of them selected to start with. */
    public static List<CpuDetailItem> getItems() {
        selectedKeys.clear();
        for (CpuDetailItem item : allItems) {
            selectedKeys.add(item.key);
        }
        return new ArrayList<>(allItems);
    }

    public static void observeSelectedCount(Function1<Integer, Unit> observer) {
        selectedCountObserver = observer;
        observer.invoke(selectedKeys.size());
    }

    static void setSelected(String key, boolean selected) {
        if (selected) {
            selectedKeys.add(key);
        } else {
            selectedKeys.remove(key);
        }
        if (selectedCountObserver != null) {
            selectedCountObserver.invoke(selectedKeys.size());
        }
    }
}
