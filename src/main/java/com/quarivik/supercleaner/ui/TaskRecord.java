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

    public TaskRecord(EventTracker.Event event, int i, String str, String str2, EventTracker.PermissionResult category, String str3) {
        Preconditions.checkNotNull(event, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(str, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(str2, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(category, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(str3, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.event = event;
        this.iconRes = i;
        this.title = str;
        this.description = str2;
        this.state = category;
        this.tag = str3;
    }
}
