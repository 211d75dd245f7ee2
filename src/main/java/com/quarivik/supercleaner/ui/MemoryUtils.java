/*
 * Reports total and available memory and the share in use. readMemInfo scans the file at
 * MEMINFO_PATH for one total line and two lines whose values are summed as available memory,
 * converting kB to bytes. If either figure stays zero, it falls back to ActivityManager's figures.
 * getUsedPercent turns that {total, available} pair into a whole-number percentage clamped to
 * 0–100.
 */
package com.quarivik.supercleaner.ui;

import android.app.ActivityManager;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MemoryUtils {
    public static final String MEMINFO_PATH;

    public static final Pattern NUMBER_PATTERN;

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        MEMINFO_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
        NUMBER_PATTERN = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static int getUsedPercent() {
        long[] meminfo = readMemInfo();
        // A zero total would divide by zero, so the method reports 0% instead.
        if (meminfo[0] == 0) {
            return 0;
        }
        // Example: a total of 8,000,000 and 2,000,000 available give (6,000,000 × 100) / 8,000,000
        // = 75. Multiplying by a float keeps the product from overflowing a long before the cast.
        int p = (int) (((meminfo[0] - meminfo[1]) * 100f) / meminfo[0]);
        if (p < 0) {
            return 0;
        } else if (p > 100) {
            return 100;
        }
        return p;
    }

    /**
     * @return array with two elements: {total, available}
     */
    public static long[] readMemInfo() {
        long[] result = {0, 0};
        String[] keys = {StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})};


        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(MEMINFO_PATH), 4096);
            String line = null;
            // Counts matched lines, not parsed values, so a matching line with no number still
            // uses up one of the three slots.
            int i = 0;
            while ((line = reader.readLine()) != null) {
                if (line.contains(keys[0])) {
                    Matcher m = NUMBER_PATTERN.matcher(line);
                    if (m.find()) {
                        // Values are given in kB
                        result[0] = Long.parseLong(m.group()) * 1024;
                    }
                } else if (line.contains(keys[1]) || line.contains(keys[2])) {
                    Matcher m = NUMBER_PATTERN.matcher(line);
                    if (m.find()) {
                        // Values are given in kB
                        result[1] += Long.parseLong(m.group()) * 1024;
                    }
                } else {
                    continue;
                }
                i++;
                // Stop once all three wanted lines have been read
                if (i >= 3) {
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Fall back to the system's memory info
        if (result[0] == 0 || result[1] == 0) {
            // Both figures are replaced together, so the returned pair never mixes file values
            // with system values.
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            ActivityManager am = (ActivityManager) AppContext.context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            am.getMemoryInfo(memoryInfo);
            result[0] = memoryInfo.totalMem;
            result[1] = memoryInfo.availMem;
        }
        return result;
    }


}
