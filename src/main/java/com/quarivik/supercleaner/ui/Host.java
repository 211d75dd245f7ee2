/*
 * A value type for a server's host name and port: two hosts are equal when both match, the hash is
 * built from both, and toString prints name:port, so host cdn with port 8080 prints cdn:8080.
 */
package com.quarivik.supercleaner.ui;

import java.util.Objects;

/** A server the network checks download from: its host name and port. */
public final class Host {
    public final String name;
    public final int port;

    public Host(String name, int port) {
        this.name = name;
        this.port = port;
    }

    @Override
    public boolean equals(Object other) {
        // Name must be non-null here, since equals is called on it directly.
        return other instanceof Host && ((Host) other).name.equals(name) && ((Host) other).port == port;
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, port);
    }

    @Override
    public String toString() {
        return name + ":" + port;
    }
}
