package com.quarivik.supercleaner.ui;

public interface AdapterProvider {
    ViewAdapter getAdapter();

}
