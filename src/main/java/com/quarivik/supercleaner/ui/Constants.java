/*
 * Names the MMKV store recommend_notification and nine keys, click_count_1 through click_count_9;
 * defaultValue repeats the store's name.
 */
package com.quarivik.supercleaner.ui;

/**
 * Click counts of the recommendation notifications, one counter per recommended feature, kept in
 * their own store.
 */
public final class Constants {
    /**
     * Opened once when the class loads, so every user of these keys shares this one store field.
     */
    public static final MmkvStore stringTable = MmkvStore.factory.getStore("recommend_notification");
    public static final String defaultValue = "recommend_notification";
    public static final String cachePath = "click_count_1";
    public static final String cacheKey = "click_count_2";
    public static final String nameValue = "click_count_3";
    public static final String pathName = "click_count_4";
    public static final String prefsName = "click_count_5";
    public static final String hostName = "click_count_6";
    public static final String tagName = "click_count_7";
    public static final String keyId = "click_count_8";
    public static final String versionKey = "click_count_9";
}
