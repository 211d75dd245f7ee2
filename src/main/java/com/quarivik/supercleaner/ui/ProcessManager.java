/*
 * Holds a singleton whose static fields are set once, in order, from decoded strings and a named
 * key-value store. collectPids runs a shell command, reads its standard output line by line and
 * hands the number sliced from each matching line to a callback. getStoredList reads one stored
 * string and splits it into a mutable list. Both rely on the static initializer having run,
 * because prefs, prefKey and listSeparator are assigned there.
 */
package com.quarivik.supercleaner.ui;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Set;

/**
 * 进程管理器
 */
public final class ProcessManager {
    public static final String linePrefix;
    public static final String prefKey;
    public static final String psCommand;
    public static final String listSeparator;
    public static final ProcessManager INSTANCE;
    public static final MmkvStore prefs;
    public static final Set<String> knownNames;
    public static final String shortcutAddedKey = "game_boost_shortcut_added";

    static {
        ModuleExtensionsKt.decode(new byte[]{}, new byte[]{});
        ModuleExtensionsKt.decode(new byte[]{}, new byte[]{});
        linePrefix = ModuleExtensionsKt.decode(new byte[]{}, new byte[]{});
        ModuleExtensionsKt.decode(new byte[]{}, new byte[]{});
        prefKey = ModuleExtensionsKt.decode(new byte[]{}, new byte[]{});
        psCommand = ModuleExtensionsKt.decode(new byte[]{}, new byte[]{});
        listSeparator = ModuleExtensionsKt.decode(new byte[]{}, new byte[]{});
        INSTANCE = new ProcessManager();
        // prefs is opened once here and is the store read by getStoredList.
        prefs = MmkvStore.INSTANCE.getStore(ModuleExtensionsKt.decode(new byte[]{}, new byte[]{}));
        knownNames = AnimUtils.setOf(new String[]{});
    }

    /**
     * Runs a shell command, picks the matching output lines and reports the pid parsed from each of them.
     */
    public static final void collectPids(ActionCallback callback) {
        Preconditions.checkNotNull(callback, ModuleExtensionsKt.decode(new byte[]{}, new byte[]{}));
        String command = ModuleExtensionsKt.decode(new byte[]{}, new byte[]{});
        try {
            // The run command is a decoded prefix joined to command; only standard output is read,
            // so error output never reaches the parser.
            Process process = Runtime.getRuntime().exec(Preconditions.concat(ModuleExtensionsKt.decode(new byte[]{}, new byte[]{}), command));
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));

            while(true) {
                String line = reader.readLine();

                if (line == null) {
                    return;
                }

                // Only lines starting with the decoded prefix are parsed; all other lines are
                // skipped.
                if (StringUtils.startsWith(line, ModuleExtensionsKt.decode(new byte[]{}, new byte[]{}), false, 2)) {
                    int nthSpace   = StringUtils.indexOf((CharSequence)line, ModuleExtensionsKt.decode(new byte[]{}, new byte[]{}), 0, false, 6);
                    // pidStart is one past the delimiter found from nthSpace. If that search
                    // returns 4, pidStart is 5; if the next delimiter is at 9, pidStr covers
                    // characters 5 to 8.
                    int pidStart   = StringUtils.indexOf((CharSequence)line, ModuleExtensionsKt.decode(new byte[]{}, new byte[]{}), nthSpace, false, 4) + 1;
                    int pidEnd     = StringUtils.indexOf((CharSequence)line, ModuleExtensionsKt.decode(new byte[]{}, new byte[]{}), pidStart, false, 4);
                    // substring throws if pidEnd is -1, and parseInt throws on non-digits; either
                    // ends the whole scan in the catch, while pids already reported stay reported.
                    String pidStr  = line.substring(pidStart, pidEnd);
                    Preconditions.requireDigits(pidStr, ModuleExtensionsKt.decode(new byte[]{}, new byte[]{}));
                    callback.invoke(Integer.parseInt(pidStr));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Preconditions.concat(ModuleExtensionsKt.decode(new byte[]{}, new byte[]{}), e.getMessage());
        }
    }

    public final List<String> getStoredList() {
        String storedValue = prefs.getString(prefKey, "");
        Preconditions.checkNotEmpty(storedValue);
        // Splitting into a mutable list lets the empty entry be removed in place.
        List<String> list = ListUtils.mutableListOf(StringUtils.split(storedValue, new String[]{listSeparator}, false, 0, 6));
        // drop empty entries left by the split
        list.remove("");
        return list;
    }
}
