/*
 * Wraps a non-null File as a resource of fixed size 1, reporting the wrapped object's runtime
 * class; recycle does nothing, leaving the file untouched.
 */
package com.quarivik.supercleaner.ui;

import java.io.File;

public class FileResource implements Resource {
    public final Object file;

    public FileResource(File file) {
        CollectionUtils.requireNonNull(file, "Argument must not be null");
        this.file = file;
    }

    @Override
    public final Object get() {
        return file;
    }

    @Override
    public final int getSize() {
        return 1;
    }

    @Override
    public Class getResourceClass() {
        return file.getClass();
    }

    @Override
    public void recycle() {
        // Do nothing.
    }
}
