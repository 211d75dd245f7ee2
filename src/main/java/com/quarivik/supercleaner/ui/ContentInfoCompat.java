package com.quarivik.supercleaner.ui;

import android.content.ClipData;

/**
 * Content being inserted into a view: the clip, where it comes from (its source) and its flags
 * (bit 0: insert as plain text).
 */
public final class ContentInfoCompat {
    public final ClipData clip;
    public final int source;
    public final int flags;

    public ContentInfoCompat(ClipData clip, int source, int flags) {
        this.clip = clip;
        this.source = source;
        this.flags = flags;
    }

    @Override
    public String toString() {
        return "ContentInfoCompat{clip=" + clip.getDescription() + ", source=" + source + ", flags=" + flags + "}";
    }
}
