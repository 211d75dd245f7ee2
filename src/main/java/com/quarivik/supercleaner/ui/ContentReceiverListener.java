package com.quarivik.supercleaner.ui;

import android.view.View;

/**
 * Inserts received content into a view; returns what it left unhandled (null when all was used).
 */
public interface ContentReceiverListener {
    ContentInfoCompat onReceiveContent(View view, ContentInfoCompat payload);
}
