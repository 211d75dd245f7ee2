/*
 * FileLoader that does nothing: load never calls the callback, and getFile always returns null.
 */
package com.quarivik.supercleaner.cn;

import java.io.File;

public class EmptyFileLoader implements FileLoader {

    @Override
    public void load(FileKey key, FileLoader.Callback callback) {
    }

    @Override
    public File getFile(FileKey key) {
        return null;
    }
}
