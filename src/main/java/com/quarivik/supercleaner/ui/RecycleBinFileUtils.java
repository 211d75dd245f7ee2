package com.quarivik.supercleaner.ui;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Puts a file of the recycle bin back where it was before it was cleaned. */
public final class RecycleBinFileUtils {

    private RecycleBinFileUtils() {
    }

    /**
     * Moves file (in the bin) back to originalPath; a file already there is kept and the restored one
     * gets a free name beside it. Returns whether the file is back.
     */
    public static boolean restore(File file, String originalPath) {
        if (!file.exists()) {
            return false;
        }
        File target = new File(originalPath);
        File parent = target.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        String name = target.getName();
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        String extension = dot > 0 ? name.substring(dot) : "";
        for (int i = 1; target.exists(); i++) {
            target = new File(parent, base + " (" + i + ")" + extension);
        }
        if (file.renameTo(target)) {
            return true;
        }
        // another volume: copy, then remove the bin's copy
        try (InputStream in = new FileInputStream(file); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[64 * 1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            target.delete();
            return false;
        }
        return file.delete();
    }
}
