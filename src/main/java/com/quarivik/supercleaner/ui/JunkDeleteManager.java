package com.quarivik.supercleaner.ui;

import com.oh.app.modules.recyclebin.data.RecycleBinInfo;
import com.oh.app.modules.recyclebin.data.RecycleBinItemInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Deletes cleaned files into the recycle bin: each file moves (or is copied, then removed) into
 * the app's private bin folder and is listed (bin path, original path, size, time) so the
 * recycle bin screen can restore it.
 */
public final class JunkDeleteManager {

    public static final JunkDeleteManager INSTANCE = new JunkDeleteManager();

    public static final String preferenceKey = "recycle_bin_items";
    public static final MmkvStore preferences = MmkvStore.factory.getStore("recycle_bin");

    private JunkDeleteManager() {
    }

    static File binDir() {
        return new File(AppContext.context.getFilesDir(), "recycle_bin");
    }

    /** Moves the files into the bin; a file that cannot be moved there is deleted outright. */
    public synchronized void delete(List<String> paths) {
        File bin = binDir();
        bin.mkdirs();
        RecycleBinInfo info = load();
        long now = System.currentTimeMillis();
        for (String path : paths) {
            File file = new File(path);
            if (!file.isFile()) {
                continue;
            }
            long size = file.length();
            File target = new File(bin, now + "_" + info.items.size() + "_" + file.getName());
            if (file.renameTo(target) || (copy(file, target) && file.delete())) {
                info.items.add(new RecycleBinItemInfo(target.getPath(), file.getPath(), size, now));
            } else {
                target.delete();
                file.delete();
            }
        }
        preferences.putParcelable(preferenceKey, info);
    }

    /** Copies a file into the bin (the move across volumes); false when it could not. */
    private static boolean copy(File from, File to) {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[64 * 1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** The files in the bin that are still there, oldest first. */
    public synchronized List<RecycleBinItemInfo> getItems() {
        List<RecycleBinItemInfo> items = new ArrayList<>();
        for (RecycleBinItemInfo item : load().items) {
            if (new File(item.path).exists()) {
                items.add(item);
            }
        }
        return items;
    }

    private static RecycleBinInfo load() {
        return preferences.getParcelable(preferenceKey, RecycleBinInfo.class, new RecycleBinInfo(new ArrayList<>()));
    }
}
