/*
 * Value key whose equality and hash depend on name, code and version together. Two keys are equal
 * only when all three match, and names are compared with TextUtils.equals, so two null names
 * match.
 */
package com.quarivik.supercleaner.ui;

import android.text.TextUtils;

import java.util.Objects;

public class VersionedKey implements ConfigMarker {

    public String name;
    public int code;
    public int version;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof VersionedKey)) {
            return false;
        }

        VersionedKey other = (VersionedKey) obj;
        return TextUtils.equals(name, other.name) &&
                code == other.code &&
                version == other.version;
    }

    @Override
    public int hashCode() {
        // Built from the same three fields as equals, so equal keys hash alike. The fields are
        // public and mutable, so they must not change while a key sits in a hash-based collection.
        return Objects.hash(name, code, version);
    }

    public VersionedKey(String name, int code, int version) {
        this.name = name;
        this.code = code;
        this.version = version;
    }

}
