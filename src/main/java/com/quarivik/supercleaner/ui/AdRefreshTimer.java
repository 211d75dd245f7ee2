/*
 * Keeps ad-refresh bookkeeping in a key-value store fetched from MmkvStore.factory under
 * PREFS_NAME. isRefreshDue compares the current time with one stored time, and recordRefresh saves
 * a timestamp and bumps a counter. Every member is static, and the key names are set once in the
 * static initializer.
 */
package com.quarivik.supercleaner.ui;

public final class AdRefreshTimer {

	public static final String PREFS_NAME;
	public static final String KEY_LAST_TIME;
	public static final String KEY_COUNT;
	public static final String KEY_TIMESTAMP;

	static {
		PREFS_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
		KEY_LAST_TIME = StringDecoder.decode(new byte[]{}, new byte[]{});
		KEY_COUNT = StringDecoder.decode(new byte[]{}, new byte[]{});
		KEY_TIMESTAMP = StringDecoder.decode(new byte[]{}, new byte[]{});
		StringDecoder.decode(new byte[]{}, new byte[]{});
		StringDecoder.decode(new byte[]{}, new byte[]{});
		StringDecoder.decode(new byte[]{}, new byte[]{});
		StringDecoder.decode(new byte[]{}, new byte[]{});
		StringDecoder.decode(new byte[]{}, new byte[]{});
		StringDecoder.decode(new byte[]{}, new byte[]{});
		StringDecoder.decode(new byte[]{}, new byte[]{});
	}

	// Due when never recorded or at least 30 minutes have passed
	public static final boolean isRefreshDue() {
		long l = MmkvStore.factory.getStore(PREFS_NAME).getLong(KEY_LAST_TIME, 0L);
		// Example: a stored 1000 and a current time of 1801000 give a gap of 1800000, so a refresh
		// is due; 0 is the never-recorded case.
		return l == 0L || System.currentTimeMillis() - l >= 1800000L;
	}

	public static final void recordRefresh(long millis) {
		MmkvStore.factory.getStore(PREFS_NAME).putLong(KEY_TIMESTAMP, millis);
		// Read-then-write increment: a missing count reads as 0, so the first call stores 1.
		int i = MmkvStore.factory.getStore(PREFS_NAME).getInt(KEY_COUNT, 0) + 1;
		MmkvStore.factory.getStore(PREFS_NAME).putInt(KEY_COUNT, i);
	}

	public static final long getLastRefreshTime() {
		// Returns 0 until recordRefresh has stored a time.
		return MmkvStore.factory.getStore(PREFS_NAME).getLong(KEY_TIMESTAMP, 0L);
	}
}
