package com.quarivik.supercleaner.ui;

public final class TaskRecord {
    public String action;
    public EventTracker.PermissionResult category;
    public EventTracker.Event event;
    public int id;
    public String label;
    public String extra;

    public final void setCategory(EventTracker.PermissionResult category) {
        Preconditions.checkNotNull(category, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.category = category;
    }

    public TaskRecord(EventTracker.Event event, int i, String str, String str2, EventTracker.PermissionResult category, String str3) {
        Preconditions.checkNotNull(event, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(str, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(str2, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(category, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(str3, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.event = event;
        this.id = i;
        this.action = str;
        this.label = str2;
        this.category = category;
        this.extra = str3;
    }
}
