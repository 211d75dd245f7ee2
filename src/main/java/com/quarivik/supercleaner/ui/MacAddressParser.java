package com.quarivik.supercleaner.ui;

import java.net.InetAddress;
import java.net.UnknownHostException;

/** The host name a device on the local network announces for its IP address ("" when it has none). */
public final class MacAddressParser {
    public final String ipAddress;

    public MacAddressParser(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String parse() throws UnknownHostException {
        InetAddress address = InetAddress.getByName(ipAddress);
        String name = address.getCanonicalHostName();
        return name.equals(address.getHostAddress()) ? "" : name;
    }
}
