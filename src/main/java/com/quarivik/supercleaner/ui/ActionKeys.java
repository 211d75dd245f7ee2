package com.quarivik.supercleaner.ui;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

/**
 * The duplicate photos that the photo scan ({@link ScanTask}) found: their groups, the copies selected for deletion,
 * the previews and the size they take, and the listener of the duplicate photos screen.
 */
public final class ActionKeys {
    public static final ActionKeys instance = new ActionKeys();

    /** The groups of duplicate photos. */
    public static final List<PhotoGroup> groups = new CopyOnWriteArrayList<>();
    /** The groups as the photo clean home screen resets them (the same list as {@link #groups}). */
    public static final List<PhotoGroup> pendingItems = groups;
    /** The photos of all groups in their order, as the preview pages through them. */
    public static final List<PhotoItem> photos = new CopyOnWriteArrayList<>();
    /** The copies selected for deletion. */
    public static final List<PhotoMeta> selectedMetas = new CopyOnWriteArrayList<>();
    /** The selection as the photo clean home screen resets it (the same list as {@link #selectedMetas}). */
    public static final List<PhotoMeta> checkedItems = selectedMetas;
    /** The duplicates shown on the photo clean home screen. */
    public static final List<PreviewItem> previewItems = new CopyOnWriteArrayList<>();
    /** The size the duplicate copies take (all but one photo of each group). */
    public static long selectedSize;
    public static Listener listener;

    public interface Listener {
        /** The photo at this index of {@link #photos} was clicked. */
        void onPreview(int index);

        void onSelectionChanged(long selectedSize, int selectedCount);
    }

    /** A click on a photo opens the preview; its check box selects the copy for deletion or keeps it. */
    private static final PhotoFlexibleItem.Listener CELL_LISTENER = new PhotoFlexibleItem.Listener() {
        @Override
        public void onOpen(PhotoFlexibleItem item) {
            if (listener != null) {
                listener.onPreview(photos.indexOf(item.photo));
            }
        }

        @Override
        public void onCheck(PhotoFlexibleItem item) {
            PhotoItem photo = item.photo;
            photo.keep = !photo.selected;
            if (photo.selected) {
                selectedMetas.add(photo.meta);
            } else {
                selectedMetas.remove(photo.meta);
            }
            if (listener != null) {
                listener.onSelectionChanged(getTotalSize(), selectedMetas.size());
            }
        }
    };

    private ActionKeys() {
    }

    /** Replaces the scan's result with these groups. */
    public static synchronized void setGroups(List<PhotoGroup> found) {
        groups.clear();
        groups.addAll(found);
        update();
    }

    /** Drops the deleted photos from the groups, and the groups left without duplicates. */
    public static synchronized void removePaths(java.util.Set<String> paths) {
        List<PhotoGroup> left = new ArrayList<>();
        for (PhotoGroup group : groups) {
            List<PhotoItem> gone = new ArrayList<>();
            for (PhotoItem item : group.items) {
                if (paths.contains(item.path)) {
                    gone.add(item);
                }
            }
            group.items.removeAll(gone);
            if (group.items.size() > 1) {
                left.add(group);
            }
        }
        List<PhotoMeta> unselected = new ArrayList<>();
        for (PhotoMeta meta : selectedMetas) {
            if (paths.contains(meta.path)) {
                unselected.add(meta);
            }
        }
        selectedMetas.removeAll(unselected);
        groups.clear();
        groups.addAll(left);
        update();
    }

    private static void update() {
        photos.clear();
        previewItems.clear();
        long size = 0L;
        for (PhotoGroup group : groups) {
            photos.addAll(group.items);
            for (int i = 0; i < group.items.size(); i++) {
                PhotoItem item = group.items.get(i);
                previewItems.add(new PreviewItem(item.path));
                if (i > 0) {
                    size += item.size;
                }
            }
        }
        selectedSize = size;
    }

    /** The size of the selected copies. */
    public static long getTotalSize() {
        long total = 0L;
        for (PhotoMeta meta : selectedMetas) {
            total += meta.size;
        }
        return total;
    }

    /** Each group's header followed by its photos, as the duplicate photos screen lists them. */
    public static List<AbstractFlexibleItem<?>> getDisplayItems() {
        List<AbstractFlexibleItem<?>> items = new ArrayList<>();
        for (PhotoGroup group : groups) {
            items.add(group);
            for (PhotoItem item : group.items) {
                PhotoFlexibleItem cell = new PhotoFlexibleItem(group.context, item);
                cell.listener = CELL_LISTENER;
                items.add(cell);
            }
        }
        return items;
    }
}
