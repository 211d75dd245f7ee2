package com.quarivik.supercleaner.ui;

/**
 * The clean service binding of this process (null until bound), read under several names
 * (and as {@link CleanServiceClient#service}).
 * Set through {@link #set} when the service connects or goes away.
 */
public final class UnitValue {

    public static volatile RemoteCleanService INSTANCE;
    public static volatile RemoteCleanService boundService;
    public static volatile RemoteCleanService service;
    public static volatile RemoteCleanService remoteService;

    private UnitValue() {
    }

    public static void set(RemoteCleanService bound) {
        INSTANCE = bound;
        boundService = bound;
        service = bound;
        remoteService = bound;
        CleanServiceClient.service = bound;
    }
}
