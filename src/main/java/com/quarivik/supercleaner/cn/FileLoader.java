package com.quarivik.supercleaner.cn;

import java.io.File;

/**
 * Fetches the file of a key and tells its callback; {@link #getFile} returns it once it is there.
 */
public interface FileLoader {
    interface Callback {
    }

    void load(FileKey key, Callback callback);

    File getFile(FileKey key);
}
