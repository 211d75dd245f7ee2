package com.quarivik.supercleaner.ui;

import com.oh.clean.data.AppJunkInfo;

import java.util.ArrayList;
import java.util.List;

// Hands a kind's junk from the special clean home to its detail screens, and back the junk those screens removed.
public final class JunkCleaner {
    public static final JunkCleaner INSTANCE = new JunkCleaner();
    public static final ArrayList<AppJunkInfo> junks = new ArrayList<>();
    public static final ArrayList<AppJunkInfo> details = new ArrayList<>();
    public static final ArrayList<AppJunkInfo> removedJunkInfos = new ArrayList<>();

    private JunkCleaner() {
    }

    public final void setJunkInfos(List<AppJunkInfo> junkInfos) {
        junks.clear();
        junks.addAll(junkInfos);
    }

    public static void remove(AppJunkInfo junkInfo) {
        removedJunkInfos.add(junkInfo);
    }

    public final void clean(AppJunkInfo junkInfo) {
        remove(junkInfo);
    }
}
