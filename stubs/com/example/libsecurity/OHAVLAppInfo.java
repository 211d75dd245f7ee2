// Stand-in for the antivirus engine SDK com.example.libsecurity, which can't be had: one threat that the
// engine found in an app.
package com.example.libsecurity;

public final class OHAVLAppInfo {
    public final String packageName;
    public final String appName;
    public final String virusName;
    public final String description;
    public final String virusDate;

    public OHAVLAppInfo(String packageName, String appName, String virusName, String description, String virusDate) {
        this.packageName = packageName;
        this.appName = appName;
        this.virusName = virusName;
        this.description = description;
        this.virusDate = virusDate;
    }
}
