/*
 * Evaluates remote rule conditions against the running Android device. matchAll takes one
 * RuleEntry from an ItemListConfig and requires every RemoteConfig condition in its spec to pass
 * matchRule, stopping at the first failure. matchRule routes each condition by its title. Titles
 * starting with prefixShell are read as system properties through getSystemProperty. The keySdkInt
 * title is compared as an integer through compareVersion. Any other title reads a Build field
 * through getBuildValue. Text results go to matchText, with the condition's subtitle as the
 * expected value and its button text as the operator.
 */
package com.quarivik.supercleaner.ui;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * 设备规则匹配器
 */
public class DeviceRuleChecker {

    // 运算符
    public static final String placeholderKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * These operator names are matched against a condition's button text. compareVersion checks
     * them case-sensitively with equals, while matchText checks them ignoring case.
     */
    public static final String opEqual = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String opGreaterOrEqual = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String opLessOrEqual = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String opGreater = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String opNotEqual = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String opLess = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String opContains = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String opIncludes = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String opLastIndexOf = StringDecoder.decode(new byte[]{}, new byte[]{});
    
    // 键名
    public static final String keyId = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Together with keyId, these title keys are mapped to Build fields by getBuildValue; keySdkInt
     * also selects the integer branch in matchRule.
     */
    public static final String keyDisplay = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keyProduct = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keyDevice = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keyManufacturer = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keyModel = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keyBrand = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keyRelease = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keySdkInt = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * matchRule sends titles starting with this prefix to getSystemProperty, which returns an
     * empty string for any key lacking it.
     */
    public static final String prefixShell = StringDecoder.decode(new byte[]{}, new byte[]{});

    // ==================== 工具方法 ====================
    
    public static String getSystemProperty(String key) {
        if (key.isEmpty()) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // An empty result makes matchText fail, so a key without the prefix can never satisfy a
        // rule.
        if (!key.startsWith(prefixShell)) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return "";
        }
        // Up to Android 8.1 the property is read by reflection: a class and a one-String-argument
        // method, both named through StringDecoder, are invoked on a new instance; any reflection
        // failure is printed and yields an empty string.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            try {
                Class<?> classType = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                return (String) classType
                        .getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), String.class)
                        .invoke(classType.newInstance(), key);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
            return "";
        }
        // reader is declared outside the try so the finally block can close it if readLine throws;
        // closing an already closed BufferedReader has no effect.
        BufferedReader reader = null;
        try {
            List<String> command = new ArrayList<>();
            // On newer releases a process is run instead: the command text is split on whitespace
            // and the key is appended as the last argument.
            StringTokenizer tokenizer = new StringTokenizer(StringDecoder.decode(new byte[]{}, new byte[]{}));
            while (tokenizer.hasMoreTokens()) {
                command.add(tokenizer.nextToken());
            }
            command.add(key);
            // The process is not waited on; only its first output line is read.
            Process process = Runtime.getRuntime().exec(command.toArray(new String[0]));
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            String line = reader.readLine();
            reader.close();
            // readLine returns null when the process prints nothing, and that case is mapped to an
            // empty string.
            return line != null ? line : "";
        } catch (IOException e) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            e.getMessage();
            return "";
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    e.getMessage();
                }
            }
        }
    }

    // ==================== 核心规则匹配 ====================
    
    public static boolean matchAll(ItemListConfig config, int index) {
        // entry stays null when config is null or when the indexed item is null, and both cases
        // reach the false return below.
        RuleEntry entry = null;
        if (config == null) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            // index must lie within config.items; otherwise List.get throws before any condition
            // is checked.
            RuleEntry found = config.items.get(index);
            if (found == null) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + found;
                entry = found;
            }
        }
        if (entry == null) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return false;
        }
        RuleSpec spec = entry.spec;
        if (spec == null) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return false;
        }
        // A missing spec or a missing condition list fails the entry, but an empty non-null list
        // passes, because the loop never runs.
        List<RemoteConfig> conditions = spec.conditions;
        if (conditions == null) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return false;
        }
        // The conditions are ANDed in list order. Evaluation stops at the first false, so later
        // conditions, and any process they would start, are skipped.
        for (RemoteConfig item2 : conditions) {
            if (!matchRule(item2)) {
                return false;
            }
        }
        StringDecoder.decode(new byte[]{}, new byte[]{});
        return true;
    }

    /**
     * 获取 Build.* 系统属性值
     */
    public static String getBuildValue(String propertyKey) {
        if (propertyKey.isEmpty()) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return "";
        }
        String result;
        // Each known key maps to a Build field. An unknown key returns an empty string, which
        // matchText rejects.
        if (propertyKey.equals(keyBrand)) {
            result = Build.BRAND;
        } else if (propertyKey.equals(keyDevice)) {
            result = Build.DEVICE;
        } else if (propertyKey.equals(keyDisplay)) {
            result = Build.DISPLAY;
        } else if (propertyKey.equals(keyId)) {
            result = Build.ID;
        } else if (propertyKey.equals(keyManufacturer)) {
            result = Build.MANUFACTURER;
        } else if (propertyKey.equals(keyRelease)) {
            result = Build.VERSION.RELEASE;
        } else if (propertyKey.equals(keyModel)) {
            result = Build.MODEL;
        } else if (propertyKey.equals(keyProduct)) {
            result = Build.PRODUCT;
        } else if (propertyKey.equals(keySdkInt)) {
            // matchRule handles keySdkInt itself and never reaches this branch; here SDK 30 would
            // become "30".
            result = String.valueOf(Build.VERSION.SDK_INT);
        } else {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return "";
        }
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        return result;
    }

    /**
     * 比较版本号
     *
     * @param expectedValue 期望值
     * @param actualValue 实际值
     * @param op 比较运算符
     * @return 比较结果
     */
    public static boolean compareVersion(int expectedValue, int actualValue, String op) {
        if (op.isEmpty()) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return false;
        }
        // actualValue is always the left operand. For example, expectedValue 28, actualValue 30
        // and opGreaterOrEqual evaluate 30 >= 28, which is true.
        if (op.equals(opNotEqual)) {
            return actualValue != expectedValue;
        }
        if (op.equals(opEqual)) {
            return actualValue == expectedValue;
        }
        if (op.equals(opGreaterOrEqual)) {
            return actualValue >= expectedValue;
        }
        if (op.equals(opGreater)) {
            return actualValue > expectedValue;
        }
        if (op.equals(opLessOrEqual)) {
            return actualValue <= expectedValue;
        }
        if (op.equals(opLess)) {
            return actualValue < expectedValue;
        }
        // An operator matching none of the six constants gives false.
        StringDecoder.decode(new byte[]{}, new byte[]{});
        return false;
    }

    /**
     * 文本匹配
     *
     * @param expectedText 期望文本
     * @param actualText 实际文本
     * @param op 比较运算符
     * @return 匹配结果
     */
    public static boolean matchText(String expectedText, String actualText, String op) {
        // An empty expected text, actual text or operator fails every operator, opNotEqual
        // included, so a missing property never satisfies a negative rule.
        if (TextUtils.isEmpty(expectedText) || TextUtils.isEmpty(actualText) || TextUtils.isEmpty(op)) {
            return false;
        }
        // opContains, opIncludes and opLastIndexOf all amount to a case-sensitive substring test,
        // while opEqual compares whole strings ignoring case.
        if (op.equalsIgnoreCase(opContains)) {
            return actualText.contains(expectedText);
        }
        if (op.equalsIgnoreCase(opEqual)) {
            return actualText.equalsIgnoreCase(expectedText);
        }
        if (op.equalsIgnoreCase(opIncludes)) {
            return actualText.contains(expectedText);
        }
        // Under opNotEqual the test is "does not contain", not inequality: expected "abc" against
        // actual "xabcx" returns false.
        if (op.equalsIgnoreCase(opNotEqual)) {
            return !actualText.contains(expectedText);
        }
        if (op.equalsIgnoreCase(opLastIndexOf)) {
            return actualText.lastIndexOf(expectedText) >= 0;
        }
        // This branch compares numerically. When actualText starts with either of two prefixes
        // taken from StringDecoder, both texts lose their first character before parsing, whatever
        // expectedText starts with. Without a prefix, actual "10.5" and expected "9" give 10.5 >=
        // 9.0, which is true.
        if (op.equalsIgnoreCase(opGreaterOrEqual)) {
            try {
                if (actualText.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) || actualText.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return Float.parseFloat(actualText
                            .substring(1)) >= Float.parseFloat(expectedText
                            .substring(1));
                }
                return Float.parseFloat(actualText) >= Float.parseFloat(expectedText);
            } catch (NumberFormatException e) {
                return false;
            }
        }
        // This mirrors the greater-or-equal branch with <=, using the same prefix stripping and
        // the same false on parse failure.
        if (op.equalsIgnoreCase(opLessOrEqual)) {
            try {
                if (actualText.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) || actualText.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return Float.parseFloat(actualText
                            .substring(1)) <= Float.parseFloat(expectedText
                            .substring(1));
                }
                return Float.parseFloat(actualText) <= Float.parseFloat(expectedText);
            } catch (NumberFormatException e) {
                return false;
            }
        }
        StringDecoder.decode(new byte[]{}, new byte[]{});
        return false;
    }

    /**
     * 匹配单个规则条件
     *
     * @param remoteConfig 远程配置条件
     * @return 匹配结果
     */
    public static boolean matchRule(RemoteConfig remoteConfig) {
        // A null condition fails, and matchAll then rejects the whole entry.
        if (remoteConfig == null) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return false;
        }
        if (remoteConfig.getTitle().startsWith(prefixShell)) {
            String systemValue = getSystemProperty(remoteConfig.getTitle());
            String expectedValue = remoteConfig.getSubtitle();
            // If the title contains a certain marker, one regex pattern (replaceAll takes a regex)
            // is removed from both the expected and the system value before comparing.
            if (remoteConfig.getTitle().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                expectedValue = expectedValue.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                systemValue = systemValue.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            }
            // For titles with a second marker, the expected value loses two patterns. The system
            // value first loses one of two patterns, chosen by whether it contains a further
            // marker, and is then trimmed and loses one more pattern.
            if (remoteConfig.getTitle().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                expectedValue = expectedValue.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                String cleanedSystem = systemValue.replaceAll(
                        systemValue.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                ? StringDecoder.decode(new byte[]{}, new byte[]{})
                                : StringDecoder.decode(new byte[]{}, new byte[]{}), "").trim();
                expectedValue = expectedValue.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                systemValue = cleanedSystem.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            }
            // The condition's button text serves as the matchText operator, and its subtitle as
            // the expected text.
            if (matchText(expectedValue, systemValue, remoteConfig.getButtonText())) {
                return true;
            }
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return false;
        }
        // For example, subtitle "26" with opGreaterOrEqual on SDK 30 calls compareVersion(26, 30,
        // op), which returns true.
        if (remoteConfig.getTitle().equals(keySdkInt)) {
            int buildValue = Build.VERSION.SDK_INT;
            try {
                int requiredValue = Integer.parseInt(remoteConfig.getSubtitle());
                if (compareVersion(requiredValue, buildValue, remoteConfig.getButtonText())) {
                    return true;
                }
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                return false;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        // Every other title, including unknown ones, is looked up through getBuildValue. An
        // unknown title yields an empty string, so matchText returns false.
        try {
            String buildValue = getBuildValue(remoteConfig.getTitle());
            String expectedValue = remoteConfig.getSubtitle();
            if (matchText(expectedValue, buildValue, remoteConfig.getButtonText())) {
                return true;
            }
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
