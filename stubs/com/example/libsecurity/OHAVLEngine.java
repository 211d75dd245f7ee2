// Stand-in for the antivirus engine SDK com.example.libsecurity, which can't be had. Its rule: an app is a
// threat when its package name, or the SHA-256 digest of one of its signing certificates, is listed in the
// definitions file (assets/libsecurity/avl_definitions.txt). Each line of that file is
//   pkg|<package name>|<threat name>|<description>|<date added>   or
//   cert|<sha-256 hex of the certificate>|<threat name>|<description>|<date added>
// Blank lines and lines starting with # are skipped.
package com.example.libsecurity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class OHAVLEngine {
    public static final String DEFINITIONS_ASSET = "libsecurity/avl_definitions.txt";

    private final Map<String, String[]> badPackages = new HashMap<>();
    private final Map<String, String[]> badCertificates = new HashMap<>();

    /** Reads the definitions; throws IOException when they can't be read or a line is malformed. */
    public OHAVLEngine(InputStream definitions) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(definitions, StandardCharsets.UTF_8));
        String line;
        int number = 0;
        while ((line = reader.readLine()) != null) {
            number++;
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] parts = line.split("\\|", -1);
            if (parts.length != 5 || parts[1].isEmpty() || parts[2].isEmpty()) {
                throw new IOException("Bad definition at line " + number);
            }
            String[] threat = {parts[2], parts[3], parts[4]};
            if (parts[0].equals("pkg")) {
                badPackages.put(parts[1], threat);
            } else if (parts[0].equals("cert")) {
                badCertificates.put(parts[1].toLowerCase(Locale.ROOT), threat);
            } else {
                throw new IOException("Bad definition kind at line " + number);
            }
        }
    }

    public static OHAVLEngine fromAssets(Context context) throws IOException {
        try (InputStream in = context.getAssets().open(DEFINITIONS_ASSET)) {
            return new OHAVLEngine(in);
        }
    }

    /** Judges one app; returns the threat found in it, or null when it is clean. */
    public OHAVLAppInfo check(PackageManager packageManager, PackageInfo info) {
        String[] threat = badPackages.get(info.packageName);
        if (threat == null && info.signatures != null) {
            for (Signature signature : info.signatures) {
                threat = badCertificates.get(sha256(signature.toByteArray()));
                if (threat != null) {
                    break;
                }
            }
        }
        if (threat == null) {
            return null;
        }
        CharSequence label = info.applicationInfo != null ? info.applicationInfo.loadLabel(packageManager) : null;
        String appName = label != null ? label.toString() : info.packageName;
        return new OHAVLAppInfo(info.packageName, appName, threat[0], threat[1], threat[2]);
    }

    /** Judges every installed app except those named in skip. */
    public List<OHAVLAppInfo> scanInstalled(Context context, java.util.Set<String> skip) {
        PackageManager packageManager = context.getPackageManager();
        List<OHAVLAppInfo> found = new ArrayList<>();
        for (PackageInfo info : packageManager.getInstalledPackages(PackageManager.GET_SIGNATURES)) {
            if (skip.contains(info.packageName)) {
                continue;
            }
            OHAVLAppInfo threat = check(packageManager, info);
            if (threat != null) {
                found.add(threat);
            }
        }
        return found;
    }

    static String sha256(byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(data);
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format(Locale.ROOT, "%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
