/*
 * Builds a sectioned photo grid: setup sorts the photos into day sections, wraps each in a
 * PhotoFlexibleItem that forwards clicks to the callbacks, and installs a four-column layout where
 * section headers span the full row. The sections list is kept so getSelectedSize can total the
 * selected photos across it. setup must run before the view shows anything, and running it again
 * replaces all sections.
 */
package com.quarivik.supercleaner.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

/**
 * The photo grid of the image preview screen: the photos in sections by the day they were saved, each photo with a
 * check box. It reports changes of the selection and clicks on a photo.
 */
public final class PhotoGridView<T extends PhotoItem> extends RecyclerView {
    public static final int SPAN_COUNT = 4;

    public final List<ImageGroup> sections = new ArrayList<>();
    public GridAdapter adapter;

    /** The last argument is the mask of the arguments left at their defaults (attrs, defStyle). */
    public PhotoGridView(Context context, AttributeSet attrs, int defStyle, int defaults) {
        // The defaults mask is not used.
        super(context, attrs, defStyle);
    }

    public void setup(List<T> photos, Callback<Unit> onSelectionChanged, ActionCallback<PhotoItem, Unit> onItemClick) {
        // LinkedHashMap keeps sections in the order their first photo appears, not sorted by day:
        // photos on days X, Y, X give section X with two photos, then section Y.
        Map<String, ImageGroup> byDay = new LinkedHashMap<>();
        DateFormat format = DateFormat.getDateInstance(DateFormat.MEDIUM);
        for (T photo : photos) {
            // The key is the locale's medium date of the file's modification time;
            // File.lastModified gives 0 for a missing file, so all such photos share one section.
            String day = format.format(new Date(new File(photo.path).lastModified()));
            ImageGroup group = byDay.get(day);
            if (group == null) {
                group = new ImageGroup(day);
                byDay.put(day, group);
            }
            group.items.add(photo);
            group.totalSize += photo.size;
            PhotoFlexibleItem cell = new PhotoFlexibleItem(getContext(), photo);
            cell.listener = new PhotoFlexibleItem.Listener() {
                @Override
                public void onOpen(PhotoFlexibleItem item) {
                    onItemClick.invoke(item.photo);
                }

                @Override
                public void onCheck(PhotoFlexibleItem item) {
                    onSelectionChanged.invoke();
                }
            };
            group.addSubItem(cell);
        }
        sections.clear();
        sections.addAll(byDay.values());

        adapter = new GridAdapter();
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), SPAN_COUNT);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Headers take all 4 spans and photos take 1, giving four photos per row under
                // each header.
                return adapter.getItem(position) instanceof ImageGroup ? SPAN_COUNT : 1;
            }
        });
        setLayoutManager(layoutManager);
        setAdapter(adapter);
        adapter.setGroups(sections, false);
    }

    /** The total size of the photos selected. */
    public long getSelectedSize() {
        // Sums the size of the selected photos in all sections; for example, selected photos of
        // 100 and 250 bytes and an unselected one of 400 give 350.
        long size = 0L;
        for (ImageGroup group : sections) {
            for (PhotoItem item : group.items) {
                if (item.selected) {
                    size += item.size;
                }
            }
        }
        return size;
    }

    public static final class GridAdapter extends FlexibleAdapter<IFlexible> {
        public GridAdapter() {
            super(new ArrayList<>(), null);
        }

        /** Shows these sections, each with the photos still in it. */
        public void setGroups(List<ImageGroup> groups, boolean animate) {
            // Each group's syncSubItems runs before the groups are handed over, and updateDataSet
            // gets a new list, not the caller's.
            for (ImageGroup group : groups) {
                group.syncSubItems();
            }
            updateDataSet(new ArrayList<IFlexible>(groups), animate);
        }
    }
}
