package com.quarivik.supercleaner.ui;

import android.app.Notification;
import android.app.PendingIntent;
import android.graphics.drawable.Drawable;

/**
 * A notification the organizer hid: the posting app, what it said, and what it needs to be cancelled,
 * opened and kept (its row in the blocked-notification provider).
 */
public final class BlockedAppInfo {
    public String packageName = "";
    public long postTime;
    public Notification notification;
    public PendingIntent contentIntent;
    public int id;
    public String tag = "";
    public String key = "";
    public String title = "";
    public String text = "";
    public Drawable icon;
    public long rowId = -1;

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    /** The notification's text. */
    public void setContent(String content) {
        setText(content);
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public String toString() {
        return "BlockedAppInfo{" + packageName + ", id=" + id + ", title=" + title + ", postTime=" + postTime + "}";
    }
}
