package com.quarivik.supercleaner.ui;

import com.oh.app.modules.recyclebin.data.RecycleBinItemInfo;

import java.io.File;

/**
 * What a recycle bin cell shows of a file in the bin. A set bit of {@code defaults} (2: size,
 * 4: name, 8: date) takes that value from the stored record instead of the argument.
 */
public final class RecycleBinItemData {
    public final RecycleBinItemInfo info;
    public final long size;
    public final String displayName;
    public final long dateAdded;

    public RecycleBinItemData(RecycleBinItemInfo info, long size, String displayName, long dateAdded, int defaults) {
        this.info = info;
        this.size = (defaults & 2) != 0 ? info.size : size;
        this.displayName = (defaults & 4) != 0 ? new File(info.name).getName() : displayName;
        this.dateAdded = (defaults & 8) != 0 ? info.dateAdded : dateAdded;
    }
}
