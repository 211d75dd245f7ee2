/*
 * Builds a set of constant strings with StringDecoder once, when the class is first initialized,
 * along with a Preferences instance and a StringProvider. The static block runs the decoder in a
 * fixed sequence. It keeps some results in the final fields and discards the rest. It then looks
 * up the Preferences object, wraps an anonymous list source in a StringProvider, and finally reads
 * the default value from that provider.
 */
package com.quarivik.supercleaner.ui;

import java.util.ArrayList;

/**
 * Every field is static final, so Java requires each one to be assigned exactly once in the static
 * block below; adding a field means adding its assignment there too.
 */
public final class Strings {
    public final static String dataJunk;
    public final static String apkAndroidPkg;
    public final static String labelValue;
    public final static String nameValue;
    public final static String pathName;
    public final static String prefsName;
    public final static String keyId;
    public final static String tagName;
    public final static String versionKey;
    public final static StringProvider stringProvider;
    public final static String defaultValue;
    public final static Preferences stringTable;

    static {
        // Several decoded values are not stored; the decoder is still run for each of them.
        StringDecoder.decode(new byte[] {}, new byte[] {});
        StringDecoder.decode(new byte[] {}, new byte[] {});
        StringDecoder.decode(new byte[] {}, new byte[] {});
        StringDecoder.decode(new byte[] {}, new byte[] {});
        StringDecoder.decode(new byte[] {}, new byte[] {});
        StringDecoder.decode(new byte[] {}, new byte[] {});
        dataJunk = StringDecoder.decode(new byte[] {}, new byte[] {});

        StringDecoder.decode(new byte[] {}, new byte[] {});
        StringDecoder.decode(new byte[] {}, new byte[] {});
        StringDecoder.decode(new byte[] {}, new byte[] {});
        apkAndroidPkg = StringDecoder.decode(new byte[] {}, new byte[] {});

        StringDecoder.decode(new byte[] {}, new byte[] {});
        StringDecoder.decode(new byte[] {}, new byte[] {});
        StringDecoder.decode(new byte[] {}, new byte[] {});
        labelValue = StringDecoder.decode(new byte[] {}, new byte[] {});

        StringDecoder.decode(new byte[] {}, new byte[] {});
        StringDecoder.decode(new byte[] {}, new byte[] {});
        StringDecoder.decode(new byte[] {}, new byte[] {});
        nameValue = StringDecoder.decode(new byte[] {}, new byte[] {});

        StringDecoder.decode(new byte[] {}, new byte[] {});
        StringDecoder.decode(new byte[] {}, new byte[] {});
        StringDecoder.decode(new byte[] {}, new byte[] {});
        pathName = StringDecoder.decode(new byte[] {}, new byte[] {});

        StringDecoder.decode(new byte[] {}, new byte[] {});
        StringDecoder.decode(new byte[] {}, new byte[] {});
        StringDecoder.decode(new byte[] {}, new byte[] {});
        prefsName = StringDecoder.decode(new byte[] {}, new byte[] {});

        StringDecoder.decode(new byte[] {}, new byte[] {});
        StringDecoder.decode(new byte[] {}, new byte[] {});
        StringDecoder.decode(new byte[] {}, new byte[] {});
        keyId = StringDecoder.decode(new byte[] {}, new byte[] {});

        StringDecoder.decode(new byte[] {}, new byte[] {});
        StringDecoder.decode(new byte[] {}, new byte[] {});
        StringDecoder.decode(new byte[] {}, new byte[] {});
        tagName = StringDecoder.decode(new byte[] {}, new byte[] {});

        StringDecoder.decode(new byte[] {}, new byte[] {});
        StringDecoder.decode(new byte[] {}, new byte[] {});
        StringDecoder.decode(new byte[] {}, new byte[] {});
        versionKey = StringDecoder.decode(new byte[] {}, new byte[] {});

        // The Preferences instance comes from the shared factory, looked up by a decoded name, and
        // is assigned before stringProvider is built.
        stringTable = Preferences.factory.get(StringDecoder.decode(new byte[] {}, new byte[] {}));

        // Nothing inside this anonymous source runs until the provider calls getName or getValues,
        // so its decoding happens then rather than here.
        stringProvider = new StringProvider(new StringListSource() {
            @Override
            public String getName() {
                // The name is decoded again on every call rather than cached.
                return StringDecoder.decode(new byte[] {}, new byte[] {});
            }

            @Override
            public ArrayList<String> getValues() {
                // Builds and decodes a new six-entry list on each call, so a caller that modifies
                // the returned list does not affect later calls.
                ArrayList<String> values = new ArrayList<>();
                values.add(StringDecoder.decode(new byte[] {}, new byte[] {}));
                values.add(StringDecoder.decode(new byte[] {}, new byte[] {}));
                values.add(StringDecoder.decode(new byte[] {}, new byte[] {}));
                values.add(StringDecoder.decode(new byte[] {}, new byte[] {}));
                values.add(StringDecoder.decode(new byte[] {}, new byte[] {}));
                values.add(StringDecoder.decode(new byte[] {}, new byte[] {}));
                return values;
            }
        });

        // This must stay after the stringProvider assignment, because reading a static final field
        // before it is definitely assigned is a compile error.
        defaultValue = stringProvider.getName();
    }
}
