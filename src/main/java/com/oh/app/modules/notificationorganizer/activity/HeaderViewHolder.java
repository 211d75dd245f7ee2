package com.oh.app.modules.notificationorganizer.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The header row of the notification organizer's app list.
 */
public final class HeaderViewHolder extends RecyclerView.ViewHolder {
    public HeaderViewHolder(View itemView) {
        super(itemView);
    }
}
