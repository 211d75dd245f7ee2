package com.quarivik.supercleaner.ui;

import java.io.File;

/** Deletes files and folders with all they hold. */
public final class FileDeleter {
    public static final FileDeleter INSTANCE = new FileDeleter();

    private FileDeleter() {
    }

    /** Deletes the file, or the folder and everything in it; true when nothing of it is left. */
    public boolean delete(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
        return file.delete() || !file.exists();
    }

    public boolean deleteFile(File file) {
        return delete(file);
    }
}
