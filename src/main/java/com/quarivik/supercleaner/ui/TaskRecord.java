package com.quarivik.supercleaner.ui;

public final class TaskRecord {
    public String title;
    public EventTracker.PermissionResult state;
    public EventTracker.Event event;
    public int iconRes;
    public String description;
    public String tag;

    public final void setState(EventTracker.PermissionResult category) {
        Preconditions.checkNotNull(category, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.state = category;
    }

    public TaskRecord(EventTracker.Event event, int iconRes, String title, String description, EventTracker.PermissionResult category, String tag) {
        Preconditions.checkNotNull(event, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(title, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(description, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(category, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.event = event;
        this.iconRes = iconRes;
        this.title = title;
        this.description = description;
        this.state = category;
        this.tag = tag;
    }
}
