package com.quarivik.supercleaner.ui;

/**
 * The once-only flag of a scan or clean task: set when its result has been delivered, so that the
 * result (from the service or from a timeout) is handed on only once.
 */
public final class CleanOptions {
    /** Set by AppJunkCleaner when its clean has completed. */
    public boolean completed;
    /** Set by CacheCleaner when its scan is done. */
    public boolean done;
    /** Set by CallbackDispatcher when the junk scan has finished. */
    public boolean finished;
}
