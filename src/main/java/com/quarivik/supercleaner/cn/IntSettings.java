/*
 * Holds up to ten int values, with a bitmask in flags recording which indexes were set.
 */
package com.quarivik.supercleaner.cn;

public final class IntSettings {
    public int flags;
    public final int[] values = new int[10];

    /**
     * Indexes outside 0..9 are ignored; otherwise bit index is set in flags and the value is
     * stored, and this is returned for chaining.
     */
    public final IntSettings set(int index, int value) {
        if (index >= 0 && index < this.values.length) {
            this.flags = (1 << index) | this.flags;
            this.values[index] = value;
        }
        return this;
    }

    public final int valueOrDefault() {
        // Bit 7 is 128: after set(7, 100) this returns 100, otherwise 65535.
        if ((this.flags & 128) != 0) {
            return this.values[7];
        }
        return 65535;
    }
}
