/*
 * Reads the device's Wi-Fi and network state through Android system services and turns it into
 * values for display: whether Wi-Fi and location are on, the security type, signal level, link
 * speed, SSID, MAC, local IPv4 address, and a manufacturer name looked up from a MAC prefix. Class
 * initialization first runs the field initializers, which read app resources, and then the static
 * block, which fetches the WifiManager and loads the MAC-prefix table. Several methods then read
 * the current connection through that one shared manager. classify ranks scan results by name
 * prefix and by the static BSSID sets, and two helpers run OkHttp calls and log any failure
 * instead of throwing it.
 */
package com.quarivik.supercleaner.ui;

import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import com.oh.app.R;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.InputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public final class WifiNetworkUtils {

    public static final String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Shared instance; lookupManufacturer locks on the instance it is called on, so callers that
     * all go through INSTANCE are serialized on the table lookup.
     */
    public static final WifiNetworkUtils INSTANCE = new WifiNetworkUtils();
    /**
     * CopyOnWriteArrayList lets one thread iterate while another appends, without external
     * locking.
     */
    public static final CopyOnWriteArrayList<ScanResultItem> scanResults = new CopyOnWriteArrayList<>();
    public static String lastSsid = "";
    public static CopyOnWriteArrayList<Long> timestamps = new CopyOnWriteArrayList<>();
    public static final Set<String> trustedBssids = CollectionUtils.setOf(new String[]{});
    public static final Set<String> blockedBssids = CollectionUtils.setOf(new String[]{});
    public static final Set<String> knownBssids = CollectionUtils.setOf(new String[]{});
    // The speed test's download servers: a setting (R.array.wifi_speed_test_urls), pointed at this machine.
    public static final Set<String> testUrls = new LinkedHashSet<>(Arrays.asList(
            AppContext.getContext().getResources().getStringArray(R.array.wifi_speed_test_urls)));

    /**
     * Assigned exactly once in the static block; if the system service is missing, class
     * initialization fails and no method can run.
     */
    public static final WifiManager wifiManager;
    public static long lastUpdateTime;
    // Maps upper-cased MAC address prefixes to manufacturer names.
    public static Properties manufacturerTable = new Properties();

    // Returns 1 for matching names or trusted BSSIDs, 0 for blocked BSSIDs, 2 otherwise.
    public final int classify(ScanResultItem scanResultItem) {
        Preconditions.checkNotNull(scanResultItem, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Both prefix checks ignore case, and a match on either returns 1 before any BSSID is
        // looked at. A BSSID found in both trustedBssids and blockedBssids yields 1, because
        // trustedBssids is checked first.
        if (!StringUtils.startsWithIgnoreCase(scanResultItem.ssid, StringDecoder.decode(new byte[]{}, new byte[]{}), true) &&
                !StringUtils.startsWithIgnoreCase(scanResultItem.ssid, StringDecoder.decode(new byte[]{}, new byte[]{}), true)) {
            return trustedBssids.contains(scanResultItem.bssid) ? 1 : blockedBssids.contains(scanResultItem.bssid) ? 0 : 2;
        } else {
            return 1;
        }
    }

    public final boolean isWifiConnected() {
        Object systemService = AppContext.context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean connected = false;
        if (systemService == null) {
            return false;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) systemService;
        NetworkInfo networkInfo;
        // From API 23 the active Network's capabilities are used; older releases fall back to the
        // deprecated NetworkInfo. A missing service, network or capabilities object yields false
        // rather than an exception.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            NetworkCapabilities networkCapabilities;
            Network activeNetwork = connectivityManager.getActiveNetwork();
            if (activeNetwork == null) {
                return false;
            }
            NetworkCapabilities networkCapabilities2 = connectivityManager.getNetworkCapabilities(activeNetwork);
            if (networkCapabilities2 != null) {
                networkCapabilities = networkCapabilities2;
            } else {
                return false;
            }
            // Transport 1 is NetworkCapabilities.TRANSPORT_WIFI, so a cellular or VPN-only active
            // network reports false.
            if (networkCapabilities.hasTransport(1)) {
                connected = true;
            }
        } else {
            networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo == null) {
                return false;
            }
            // Type 1 is ConnectivityManager.TYPE_WIFI; the network must also be connected, not
            // merely present.
            if (networkInfo.isConnected() && networkInfo.getType() == 1) {
                connected = true;
            }
        }
        return connected;
    }

    public final boolean isLocationEnabled() {
        boolean enabled = false;
        try {
            Object systemService = AppContext.application.getApplicationContext().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (systemService != null) {
                // Location counts as enabled when at least one provider is enabled. Any failure,
                // including the explicit null-service exception, is swallowed and gives false.
                enabled = !(((LocationManager) systemService).getProviders(true)).isEmpty();
            } else {
                throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } catch (Throwable th) {
        }
        return enabled;
    }

    public final String getSecurityType() {
        String securityType;
        WifiManager wl = wifiManager;

        wl.getConnectionInfo();
        // The configured list is null while Wi-Fi is off
        List<WifiConfiguration> configuredNetworks = wl.getConfiguredNetworks();
        // The first configured network whose SSID equals the connected SSID decides the result. If
        // none matches, or the list is null, the result is the empty string.
        for (WifiConfiguration wfc : configuredNetworks == null ? Collections.<WifiConfiguration>emptyList() : configuredNetworks) {
            if (Preconditions.areEqual(wl.getConnectionInfo().getSSID(), wfc.SSID)) {
                // Bit 1 is KeyMgmt.WPA_PSK and is tested first. Bits 2 and 3 (WPA_EAP, IEEE8021X)
                // come next, and otherwise the label depends only on whether the first WEP key
                // slot is set.
                if (wfc.allowedKeyManagement.get(1)) {
                    securityType = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    if (wfc.allowedKeyManagement.get(2) || wfc.allowedKeyManagement.get(3)) {
                        securityType = StringDecoder.decode(new byte[]{}, new byte[]{});
                    } else {
                        securityType = wfc.wepKeys[0] != null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                }
                return securityType;
            }
        }
        securityType = "";
        return securityType;
    }

    public final int getSignalLevel() {
        // Maps the RSSI onto 101 levels, giving a value from 0 to 100 that can be used directly as
        // a percentage.
        return WifiManager.calculateSignalLevel(wifiManager.getConnectionInfo().getRssi(), 101);
    }

    public final String getLinkSpeed2() {
        // The link speed (in Mbps, as reported by WifiInfo) is appended as text and passed to
        // HashUtils.decodeWith, whose result is returned unchanged.
        return HashUtils.decodeWith(new byte[]{}, new byte[]{}, new StringBuilder().append(wifiManager.getConnectionInfo().getLinkSpeed()));
    }

    public final String getCurrentSsid() {
        String ssid = wifiManager.getConnectionInfo().getSSID();
        Preconditions.checkNotNullValue(ssid, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Strips a fixed string from the SSID reported by WifiInfo before returning it.
        return StringUtils.replace(ssid, StringDecoder.decode(new byte[]{}, new byte[]{}), "", false, 4);
    }

    public final String lookupManufacturer(String macAddress) {
        Preconditions.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), macAddress);
        // Fewer than 8 characters cannot hold the first three octets, so the method returns an
        // empty string rather than letting substring fail.
        if (TextUtils.isEmpty(macAddress) || macAddress.length() < 8) {
            return "";
        }
        String str2 = macAddress;
        synchronized (this) {
            StringBuilder stringBuilder = new StringBuilder();
            // Takes characters 0–1, 3–4 and 6–7 and assumes a one-character separator at positions
            // 2 and 5, which is not checked. For example, "00:1a:2b:3c:4d:5e" becomes "001a2b",
            // and after upper-casing it is looked up as "001A2B".
            String string = str2.substring(0, 2);
            Preconditions.checkNotNullValue(string, StringDecoder.decode(new byte[]{}, new byte[]{}));
            stringBuilder.append(string);
            string = str2.substring(3, 5);
            Preconditions.checkNotNullValue(string, StringDecoder.decode(new byte[]{}, new byte[]{}));
            stringBuilder.append(string);
            string = str2.substring(6, 8);
            Preconditions.checkNotNullValue(string, StringDecoder.decode(new byte[]{}, new byte[]{}));
            stringBuilder.append(string);
            string = stringBuilder.toString();
            Preconditions.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), string);
            Preconditions.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), manufacturerTable);
            Properties properties = manufacturerTable;
            // Locale.ROOT keeps the upper-casing independent of the device language, so hex
            // letters always match the table keys.
            Locale locale = Locale.ROOT;
            Preconditions.checkNotNullValue(locale, StringDecoder.decode(new byte[]{}, new byte[]{}));
            string = string.toUpperCase(locale);
            Preconditions.checkNotNullValue(string, StringDecoder.decode(new byte[]{}, new byte[]{}));
            str2 = properties.getProperty(string);
            if (str2 == null) {
                str2 = "";
            }
            try {
                // Re-encodes the looked-up name from one charset to another. If either charset
                // name is unsupported, the stack trace is printed and the name is returned as
                // looked up.
                Charset sourceCharset = Charset.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Preconditions.checkNotNullValue(sourceCharset, StringDecoder.decode(new byte[]{}, new byte[]{}));
                byte[] bytes = str2.getBytes(sourceCharset);
                Preconditions.checkNotNullValue(bytes, StringDecoder.decode(new byte[]{}, new byte[]{}));
                Charset targetCharset = Charset.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Preconditions.checkNotNullValue(targetCharset, StringDecoder.decode(new byte[]{}, new byte[]{}));
                str2 = new String(bytes, targetCharset);
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        Preconditions.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), str2);
        return str2;
    }

    public final String getMacAddress() {
        WifiInfo connectionInfo = wifiManager.getConnectionInfo();
        Preconditions.checkNotNullValue(connectionInfo, StringDecoder.decode(new byte[]{}, new byte[]{}));
        String macAddress = connectionInfo.getMacAddress();
        Preconditions.checkNotNullValue(macAddress, StringDecoder.decode(new byte[]{}, new byte[]{}));
        return macAddress;
    }

    public final String getLocalIpAddress() {
        String ipAddress = null;
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            // Walks every interface and every address and keeps the last non-loopback IPv4 address
            // it sees, so with several interfaces the later one in enumeration order wins.
            while (networkInterfaces.hasMoreElements()) {
                Enumeration<InetAddress> inetAddresses = networkInterfaces.nextElement().getInetAddresses();
                while (inetAddresses.hasMoreElements()) {
                    InetAddress inetAddress = inetAddresses.nextElement();
                    if (!inetAddress.isLoopbackAddress() && (inetAddress instanceof Inet4Address)) {
                        ipAddress = inetAddress.getHostAddress();
                    }
                }
            }
        } catch (Throwable th) {
        }
        if (ipAddress != null) {
            return ipAddress;
        }
        // Reached when no address was found or when enumeration threw, since the exception is
        // discarded.
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public final String getDisplayName(ScanResultItem scanResultItem) {
        String displayName;
        Preconditions.checkNotNull(scanResultItem, StringDecoder.decode(new byte[]{}, new byte[]{}));
        String name = scanResultItem.ssid;
        boolean hasBssid = false;
        // Prefers a non-empty SSID, then a non-empty BSSID, then a fixed fallback string. Both
        // fields are dereferenced without a null check.
        if (name.length() > 0) {
            displayName = name;
        } else {
            name = scanResultItem.bssid;
            if (name.length() > 0) {
                hasBssid = true;
            }
            if (hasBssid) {
                return name;
            } else {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        }
        return displayName;
    }

    // Executes the call and closes the body of a successful response.
    public static final void AsyncRequest(Call call) {
        Preconditions.checkNotNull(call, StringDecoder.decode(new byte[]{}, new byte[]{}));

        try {
            // execute() is synchronous, so the caller's thread blocks until the response arrives
            // or the call fails.
            Response response = call.execute();
            try {
                int code = response.code();
                boolean successful = false;
                // Only 2xx responses have their body closed here. Every response, whatever its
                // status, is then passed to closeFinally, together with the failure if one
                // occurred.
                if (200 <= code && 299 >= code) {
                    successful = true;
                }
                if (successful) {
                    ResponseBody responseBody = response.body();
                    if (responseBody != null) {
                        responseBody.close();
                    }
                }
            } catch (Throwable th) {
                CollectionUtils.closeFinally(response, th);
                // Rethrown to the outer catch, so every failure ends up logged and none reaches
                // the caller.
                throw th;
            }
            CollectionUtils.closeFinally(response, null);
        } catch (Throwable th) {
            Preconditions.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), th.getMessage());
        }
    }

    // Executes the call and closes the body of a successful response.
    public static final void AsyncRequestLog(Call call) {
        Preconditions.checkNotNull(call, StringDecoder.decode(new byte[]{}, new byte[]{}));

        try {
            // Same steps as AsyncRequest: a blocking execute, closing the body of any 2xx
            // response, then closeFinally on the response.
            Response response = call.execute();
            try {
                int code = response.code();
                boolean successful = false;
                if (200 <= code && 299 >= code) {
                    successful = true;
                }
                if (successful) {
                    ResponseBody responseBody = response.body();
                    if (responseBody != null) {
                        responseBody.close();
                    }
                }
            } catch (Throwable th) {
                CollectionUtils.closeFinally(response, th);
                throw th;
            }
            CollectionUtils.closeFinally(response, null);
        } catch (Throwable th) {
            // Only the exception message is logged; the stack trace is not kept.
            Preconditions.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), th.getMessage());
        }
    }

    static {
        // Runs after the field initializers above, including testUrls, which already reads
        // application resources, so the app context must exist before this class is first touched.
        Object systemService = AppContext.getInstance().getApplicationContext().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (systemService == null) {
            throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            wifiManager = (WifiManager) systemService;

            try {
                // A missing or unreadable table is ignored and leaves manufacturerTable empty, so
                // lookupManufacturer then returns an empty name.
                InputStream stream = AppContext.getContext().getResources().openRawResource(R.raw.manufacture);
                Preconditions.checkNotNullValue(stream, StringDecoder.decode(new byte[]{}, new byte[]{}));
                manufacturerTable.load(stream);
            } catch (Throwable th) {
            }
        }
    }
}
