/*
 * Adapts a menu builder's items to list rows, using non-action items for a submenu and visible
 * items otherwise, and leaves the expanded item out of the list. updateCheckedPosition locates
 * that item and must run before counts or lookups are trusted; the constructor and
 * notifyDataSetChanged both call it. getCount and getItem then skip that one index.
 */
package com.quarivik.supercleaner.ui;

import androidx.appcompat.view.menu.MenuView;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.view.menu.ListMenuItemView;

import java.util.ArrayList;

/**
 * List adapter used to display the contents of a {@link MenuBuilder}.
 */
public class MenuAdapter extends BaseAdapter {

    public MenuBuilder menu;
    /**
     * -1 means no item is hidden; otherwise this is the expanded item's index among the non-action
     * items.
     */
    public int checkedPosition = -1;
    public final boolean fromSubMenu;
    public final LayoutInflater inflater;
    public boolean forceShowIcon;
    public final int itemLayoutRes;

    public MenuAdapter(MenuBuilder menu, LayoutInflater inflater, boolean fromSubMenu, int itemLayoutRes) {
        this.fromSubMenu = fromSubMenu;
        this.inflater = inflater;
        this.menu = menu;
        this.itemLayoutRes = itemLayoutRes;
        updateCheckedPosition();
    }

    @Override
    public int getCount() {
        ArrayList<MenuItemImpl> items;
        if (fromSubMenu) {
            items = menu.getNonActionItems();
        } else {
            items = menu.getVisibleItems();
        }
        int count = items.size();

        if (checkedPosition < 0) {
            return count;
        }
        return count - 1;
    }

    @Override
    public MenuItemImpl getItem(int position) {
        ArrayList<MenuItemImpl> items;
        if (fromSubMenu) {
            items = menu.getNonActionItems();
        } else {
            items = menu.getVisibleItems();
        }
        // Positions at or past the hidden index shift up by one: with checkedPosition 2, row 2
        // maps to item 3, while rows 0 and 1 stay unchanged.
        if (checkedPosition >= 0 && position >= checkedPosition) {
            position++;
        }
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row;

        if (convertView == null) {
            row = inflater.inflate(itemLayoutRes, parent, false);
        } else {
            row = convertView;
        }

        int groupId = getItem(position).getGroupId();
        // The first row has no predecessor, so it takes its own group id and never gets a divider.
        // Later rows get one only when dividers are enabled and the group id changes.
        int prevGroupId =
                (position - 1) >= 0 ? getItem(position - 1).getGroupId() : groupId;
        // The row layout must be a ListMenuItemView, which also implements MenuView.ItemView; any
        // other view makes these casts throw ClassCastException.
        ListMenuItemView itemView = (ListMenuItemView) row;
        itemView.setGroupDividerEnabled(menu.isGroupDividerEnabled() && groupId != prevGroupId);

        MenuView.ItemView menuItemView = (MenuView.ItemView) row;
        if (forceShowIcon) {
            itemView.setForceShowIcon(true);
        }
        menuItemView.initialize(getItem(position),  0);

        return row;
    }

    public void updateCheckedPosition() {
        MenuItemImpl expandedMenuItem = menu.getExpandedItem();
        if (expandedMenuItem != null) {
            ArrayList<MenuItemImpl> items = menu.getNonActionItems();
            int count = items.size();

            for (int i = 0; i < count; i++) {
                MenuItemImpl item = items.get(i);
                if (item == expandedMenuItem) {
                    checkedPosition = i;
                    return;
                }
            }
        }
        checkedPosition = -1;
    }

    @Override
    public void notifyDataSetChanged() {
        // Recomputing the hidden index first keeps it in step with the menu before observers query
        // the count and items again.
        updateCheckedPosition();
        super.notifyDataSetChanged();
    }

}
