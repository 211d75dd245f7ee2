package com.quarivik.supercleaner.ui;

import com.example.libsecurity.OHAVLAppInfo;

import java.util.ArrayList;
import java.util.List;

/** What the last antivirus scan found: the number of issues and the apps the engine flagged. */
public final class ScanState {
    public static final ScanState INSTANCE = new ScanState();
    public static int foundCount;
    public static List<OHAVLAppInfo> foundList = new ArrayList<>();

    private ScanState() {
    }
}
