package com.quarivik.supercleaner.ui;

/** Which rows of the CPU cooler list are checked (kept in CpuCoolerTasks.selectedKeys). */
public final class CpuDetailSelection {
    public static final CpuDetailSelection INSTANCE = new CpuDetailSelection();

    private CpuDetailSelection() {
    }

    public boolean isChecked(String key) {
        return CpuCoolerTasks.selectedKeys.contains(key);
    }

    public void setChecked(String key, boolean checked) {
        CpuCoolerTasks.setSelected(key, checked);
    }
}
