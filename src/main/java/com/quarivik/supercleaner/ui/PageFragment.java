package com.quarivik.supercleaner.ui;

/**
 * A home tab page that is told when the pager selects it.
 */
public interface PageFragment {
    void onPageVisible();
}
