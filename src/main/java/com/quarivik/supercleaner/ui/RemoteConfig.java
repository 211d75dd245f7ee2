/*
 * Holds three strings read once from a map in the constructor, each through AnimUtils.getValue
 * with null as the second argument and a decoded key. The fields are public and mutable, so the
 * getters return whatever was last assigned. toString joins all three with decoded labels.
 */
package com.quarivik.supercleaner.ui;

import java.util.Map;

public class RemoteConfig {
    public String title;
    public String subtitle;
    public String buttonText;

    public RemoteConfig(Map<String, ?> data) {
        this.title = AnimUtils.getValue(data, null, AppUtils.decode(new byte[]{}, new byte[]{}));
        this.subtitle = AnimUtils.getValue(data, null, AppUtils.decode(new byte[]{}, new byte[]{}));
        this.buttonText = AnimUtils.getValue(data, null, AppUtils.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder()
                .append(AppUtils.decode(new byte[]{}, new byte[]{})).append(title)
                .append(AppUtils.decode(new byte[]{}, new byte[]{})).append(subtitle)
                .append(AppUtils.decode(new byte[]{}, new byte[]{})).append(buttonText);
        return StringBuilders.appendDecodedAndBuild(new byte[]{}, new byte[]{}, builder);
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getButtonText() {
        return buttonText;
    }

}
