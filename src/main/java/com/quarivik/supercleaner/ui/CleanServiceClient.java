package com.quarivik.supercleaner.ui;

/** The client side of the clean service: the bound service, null until bound ({@link UnitValue#set} keeps it). */
public final class CleanServiceClient {

    public static volatile RemoteCleanService service;

    private CleanServiceClient() {
    }
}
