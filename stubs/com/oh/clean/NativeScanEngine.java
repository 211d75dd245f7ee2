/*
 * Stand-in for the app's native scanning library (a shared library behind NativeUtils that is not available
 * here). Not the library's code: written from its Java callers. It walks the storage tree in Java and reports
 * every file the scan asks for through the callback the library used:
 * onProgress(path, typeId, size, 0, lastModified), typeId as FileTypeInfo uses it (1 video, 2 picture,
 * 3 audio, 4 document, 5 apk; 0 for junk files and app cache folders).
 */
package com.oh.clean;

import com.oh.clean.module.common.INativeCallback;
import com.quarivik.supercleaner.ui.FileSizeUtils;

import java.io.File;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Keeps each scan in a map under a handle from create; start walks the tree on the caller's thread
 * and reports each match through onProgress, and cancel removes the scan and sets its flag, which
 * the walk checks before each entry. Files are reported by extension for the scan's kind, while an
 * app-cache scan reports each Android/data/<package>/cache folder whole with its total size and
 * does not descend into it. A start after cancel finds no scan and reports nothing.
 */
final class NativeScanEngine {
    static final int KIND_SPACE = 1;
    static final int KIND_APP_CACHE = 2;
    static final int KIND_JUNK_FILE = 3;
    static final int KIND_APK = 4;

    private static final AtomicLong nextHandle = new AtomicLong(1);
    private static final Map<Long, Scan> scans = new ConcurrentHashMap<>();

    private static final class Scan {
        final File root;
        final int kind;
        final int maxDepth;
        volatile boolean cancelled;

        Scan(File root, int kind, int maxDepth) {
            this.root = root;
            this.kind = kind;
            this.maxDepth = maxDepth;
        }
    }

    private NativeScanEngine() {
    }

    static long create(String rootPath, int kind, int maxDepth) {
        long handle = nextHandle.getAndIncrement();
        scans.put(handle, new Scan(new File(rootPath), kind, maxDepth));
        return handle;
    }

    static void start(long handle, INativeCallback callback) {
        Scan scan = scans.get(handle);
        if (scan == null || callback == null) {
            return;
        }
        walk(scan, scan.root, 0, callback);
    }

    static void cancel(long handle) {
        Scan scan = scans.remove(handle);
        if (scan != null) {
            scan.cancelled = true;
        }
    }

    static long fileSize(String path) {
        File file = new File(path);
        return file.isFile() ? file.length() : 0L;
    }

    static long dirSize(String path) {
        return FileSizeUtils.sizeOf(new File(path));
    }

    private static void walk(Scan scan, File dir, int depth, INativeCallback callback) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (scan.cancelled) {
                return;
            }
            if (child.isDirectory()) {
                if (scan.kind == KIND_APP_CACHE && isAppCacheDir(child)) {
                    long size = FileSizeUtils.sizeOf(child);
                    if (size > 0) {
                        callback.onProgress(child.getPath(), 0, size, 0L, child.lastModified());
                    }
                } else if (depth < scan.maxDepth) {
                    walk(scan, child, depth + 1, callback);
                }
                continue;
            }
            int typeId = typeOf(scan.kind, child.getName());
            if (typeId >= 0) {
                callback.onProgress(child.getPath(), typeId, child.length(), 0L, child.lastModified());
            }
        }
    }

    // Android/data/<package>/cache
    private static boolean isAppCacheDir(File dir) {
        File pkg = dir.getParentFile();
        File data = pkg == null ? null : pkg.getParentFile();
        File android = data == null ? null : data.getParentFile();
        return "cache".equals(dir.getName()) && data != null && "data".equals(data.getName())
                && android != null && "Android".equalsIgnoreCase(android.getName());
    }

    // The type a file is reported with for this kind of scan, or -1 when the scan skips it.
    private static int typeOf(int kind, String name) {
        int dot = name.lastIndexOf('.');
        String ext = dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
        switch (kind) {
            case KIND_APK:
                return ext.equals("apk") ? 5 : -1;
            case KIND_JUNK_FILE:
                return ext.equals("tmp") || ext.equals("temp") || ext.equals("log") || ext.equals("bak") ? 0 : -1;
            case KIND_SPACE:
                switch (ext) {
                    case "mp4": case "3gp": case "mkv": case "avi": case "mov": case "webm":
                        return 1;
                    case "jpg": case "jpeg": case "png": case "gif": case "bmp": case "webp":
                        return 2;
                    case "mp3": case "aac": case "amr": case "wav": case "ogg": case "flac": case "m4a":
                        return 3;
                    case "txt": case "pdf": case "doc": case "docx": case "xls": case "xlsx": case "ppt":
                    case "pptx": case "csv": case "rtf": case "epub": case "html":
                        return 4;
                    default:
                        return -1;
                }
            default:
                return -1;
        }
    }
}
