package com.quarivik.supercleaner.ui;

/** A photo shown in the duplicate preview strip of the photo clean home screen. */
public final class PreviewItem {
    public final String uri;

    public PreviewItem(String uri) {
        this.uri = uri;
    }
}
