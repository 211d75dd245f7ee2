package com.quarivik.supercleaner.ui;

import com.oh.clean.data.FileTypeInfo;

import java.util.ArrayList;

// The files the space scan found (collected) and those the detail pages removed since (pending).
public final class FileTypeCache {
    public static final ArrayList<FileTypeInfo> collected = new ArrayList<>();
    public static final ArrayList<FileTypeInfo> pending = new ArrayList<>();

    private FileTypeCache() {
    }
}
