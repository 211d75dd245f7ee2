package com.quarivik.supercleaner.ui;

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
        ArrayList<MenuItem2> items;
        if (fromSubMenu) {
            menu.prepareNonActionItems();
            items = menu.nonActionItems;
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
    public MenuItem2 getItem(int position) {
        ArrayList<MenuItem2> items;
        if (fromSubMenu) {
            menu.prepareNonActionItems();
            items = menu.nonActionItems;
        } else {
            items = menu.getVisibleItems();
        }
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

        int groupId = getItem(position).groupId;
        int prevGroupId =
                (position - 1) >= 0 ? getItem(position - 1).groupId : groupId;
        ListMenuItemView itemView = (ListMenuItemView) row;
        itemView.setGroupDividerEnabled(menu.hasGroupDividers() && groupId != prevGroupId);

        MenuItemView.MenuItemViewHolder menuItemView = (MenuItemView.MenuItemViewHolder) row;
        if (forceShowIcon) {
            itemView.setForceShowIcon(true);
        }
        menuItemView.bind(getItem(position),  0);

        return row;
    }

    public void updateCheckedPosition() {
        MenuItem2 expandedMenuItem = menu.expandedItem;
        if (expandedMenuItem != null) {
            menu.prepareNonActionItems();
            ArrayList<MenuItem2> items = menu.nonActionItems;
            int count = items.size();

            for (int i = 0; i < count; i++) {
                MenuItem2 item = items.get(i);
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
        updateCheckedPosition();
        super.notifyDataSetChanged();
    }

}
