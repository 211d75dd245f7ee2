/*
 * Resolves one config name through a StringProvider created once, at class initialization. An
 * anonymous source feeds that provider two candidate strings and a default value, and
 * getConfigName returns the provider's value on each call.
 */
package com.quarivik.supercleaner.ui;

import java.util.ArrayList;

public final class DefaultConfig
{
    public static final StringProvider CONFIG;

    static {
        StringDecoder.decode(new byte[] {}, new byte[] {});
        CONFIG = new StringProvider(new StringListSource() {
            @Override
            public ArrayList<String> getCandidates() {
                final ArrayList<String> obj = new ArrayList<String>();
                obj.add(StringDecoder.decode(new byte[] {}, new byte[] {}));
                obj.add(StringDecoder.decode(new byte[] {}, new byte[] {}));
                return obj;
            }
            
            @Override
            public String getDefaultValue() {
                return StringDecoder.decode(new byte[] {}, new byte[] {});
            }
        });
    }
    
    public static final String getConfigName() {
        return DefaultConfig.CONFIG.getValue();
    }
}
