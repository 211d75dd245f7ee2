package com.quarivik.supercleaner.ui;

/**
 * One notification kept back by the notification organizer, as read from its table.
 */
public final class BlockedNotification {
    public String packageName = "";
    public long postTime;
    public String title = "";
    public String text = "";
    public int id;
    public String key = "";

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
