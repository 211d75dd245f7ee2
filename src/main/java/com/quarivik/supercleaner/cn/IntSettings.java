package com.quarivik.supercleaner.cn;

public final class IntSettings {
    public int flags;
    public final int[] values = new int[10];

    public final IntSettings set(int i, int i2) {
        if (i >= 0 && i < this.values.length) {
            this.flags = (1 << i) | this.flags;
            this.values[i] = i2;
        }
        return this;
    }

    public final int valueOrDefault() {
        if ((this.flags & 128) != 0) {
            return this.values[7];
        }
        return 65535;
    }
}
