/*
 * Decides whether an app should be kept, by package name alone or by its ApplicationInfo, using
 * one shared FilterConfig. Both accept methods reject any package listed in excludedPackages. The
 * ApplicationInfo variant can also reject system apps. Because the config object is held by
 * reference, any later change to its set or flag changes the answers of an existing filter.
 */
package com.quarivik.supercleaner.ui;

import android.content.pm.ApplicationInfo;

import java.util.HashSet;
import java.util.Set;

public final class AppFilter implements AppFilter2, PackageFilter {

    public final FilterConfig config;

    public AppFilter(FilterConfig config) {
        Preconditions.checkNotNull(config,
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
        this.config = config;
    }

    @Override
    public boolean accept(String pkg) {
        Preconditions.checkNotNull(pkg,
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
        // The match is exact and case-sensitive, because HashSet.contains relies on String.equals.
        return !this.config.excludedPackages.contains(pkg);
    }

    @Override
    public boolean accept(ApplicationInfo info) {
        Preconditions.checkNotNull(info,
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
        // The system check runs before the exclusion lookup. For example, with skipSystemApps true
        // and FLAG_SYSTEM set in info.flags, the result is false even when the package is not
        // excluded.
        if (this.config.skipSystemApps && ((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0)) {
            return false;
        }
        return !this.config.excludedPackages.contains(info.packageName);
    }

    /**
     * This config is mutable and not synchronized. Filters built on it see every later change to
     * excludedPackages or skipSystemApps.
     */
    public static final class FilterConfig {
        public final Set<String> excludedPackages = new HashSet<>();
        public boolean skipSystemApps;
    }
}
