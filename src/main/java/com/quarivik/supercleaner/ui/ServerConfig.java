/*
 * Config item that passes the map to ConfigItem and then reads four fields from it under decoded
 * keys through CollectionUtils getters.
 */
package com.quarivik.supercleaner.ui;

import java.util.Map;

public class ServerConfig extends ConfigItem {
    public boolean enabled = true;
    public String endpoint;
    public int timeoutMillis;
    public boolean debug = false;

    public ServerConfig(Map<String,?> map){
        super(map);
        // The constructor assigns every field, so the initializers are replaced. The defaults
        // passed to the getters are false, null, 0 and false.
        this.enabled = CollectionUtils.getBoolean(map,false,StringDecoder.decode(new byte[]{},new byte[]{}));
        this.endpoint = CollectionUtils.getString(map,null,StringDecoder.decode(new byte[]{},new byte[]{}));
        this.timeoutMillis = CollectionUtils.getInt(map,0, StringDecoder.decode(new byte[]{},new byte[]{}));
        this.debug = CollectionUtils.getBoolean(map,false,StringDecoder.decode(new byte[]{},new byte[]{}));
    }
}
