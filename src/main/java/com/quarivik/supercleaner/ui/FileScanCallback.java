/*
 * Turns progress reports from a native scan into FileTypeInfo entries and passes them to the
 * session's callback. Each path is reported at most once per session, because the session's shared
 * seenPaths set is checked and updated here. Each entry carries the raw path, its counts and
 * sizes, and type id 5.
 */
package com.quarivik.supercleaner.ui;

import com.oh.clean.data.FileTypeInfo;
import com.oh.clean.module.common.INativeCallback;

import java.util.Locale;

public final class FileScanCallback implements INativeCallback {
    public final Progress stats;
    public final ScanSession session;

    public FileScanCallback(Progress stats, ScanSession session) {
        this.stats = stats;
        this.session = session;
    }

    @Override
    public void onProgress(String rawPath, int unused1, long fileCount, long dataSize, long totalSize) {
        if (rawPath == null) return;
        // Added before the duplicate check, so a repeated path still raises stats.fileCount even
        // though no new entry is produced.
        stats.fileCount += fileCount;
        Locale locale = Locale.CHINA;
        Preconditions.checkNotNull(locale, StringDecoder.decode(new byte[0], new byte[0]));
        String lower = rawPath.toLowerCase(locale);
        Preconditions.checkNotNull(lower, StringDecoder.decode(new byte[0], new byte[0]));
        // The key is the path lowercased with Locale.CHINA, so "/A/b" and "/a/B" count as the same
        // path and only the first one reaches onFileFound.
        if (session.seenPaths.contains(lower)) return;
        session.seenPaths.add(lower);
        StringDecoder.decode(new byte[0], new byte[0]);
        Preconditions.checkNotNullExpressionValue(StringDecoder.decode(new byte[0],
                new byte[0]), rawPath);
        FileTypeInfo info = new FileTypeInfo();
        info.setTypeName(rawPath);
        info.fileCount = fileCount;
        info.typeId = 5;
        info.dataSize = dataSize;
        info.totalSize = totalSize;
        session.callback.onFileFound(info);
    }
}
