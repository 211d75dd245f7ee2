package com.quarivik.supercleaner.ui;

/** A device found on the Wi-Fi network: its IP address, hardware address, maker and model name. */
public final class ScanResultItem {
    public final String address;
    public final String bssid;
    public final String manufacturer;
    public final String modelName;
    /** The name shown for the device: its maker when known (empty otherwise). */
    public final String ssid;

    public ScanResultItem(String address, String bssid, String manufacturer, String modelName) {
        this.address = address;
        this.bssid = bssid;
        this.manufacturer = manufacturer;
        this.modelName = modelName;
        this.ssid = manufacturer;
    }
}
