/*
 * Static string helpers. They cover regex checks for digits, mobile numbers and emails, and blank
 * and equality checks that treat null and empty alike. They also parse numbers with a default
 * instead of throwing, convert hex in both directions, and scan chars for any outside a set of
 * allowed ranges. None of them keep state.
 */
package com.fenmeren.utils;

import androidx.annotation.Nullable;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
    /**
     * 判断字符串是否是数字
     */
    public static boolean isNumeric(String str) {
        // Matches the whole string, so "123" is true while "12a" and "" are false; null input
        // throws.
        Pattern pattern = Pattern.compile("[0-9]+");
        Matcher isNum = pattern.matcher(str);
        return isNum.matches();
    }
    /**
     * 手机正则表达式
     */
    public static boolean isMobile(String mobile) {
        // Whole-string match of a 1, then one of 3, 4, 5, 7 or 8, then nine digits, eleven digits
        // in all, e.g. "13812345678".
        return Pattern.matches("[1][34578]\\d{9}", mobile);
    }
    /**
     * 邮箱正则表达式
     */
    public static boolean isEmail(String email) {
        // Whole-string match of word characters joined by -, + or . before the @, then a domain
        // with at least one dot-separated part.
        return Pattern
                .matches(
                        "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*",
                        email);
    }

    /**
     * 判断字符串是否为null或者只包含空白字符
     */
    public static boolean isNull(String str) {
        // trim already covers the empty case, so " " and "" both return true.
        if (str == null || str.trim().length() == 0 || str.equals(""))
            return true;
        else
            return false;
    }


    /**
     * String转double,出现NumberFormatException返回Nan
     */
    public static double str2Double(String string) {
        return str2Double(string, Double.NaN);
    }

    /**
     * String转double,出现NumberFormatException返回默认值
     *
     * @param defaultValue 默认值
     */
    public static double str2Double(String string, double defaultValue) {
        double temp = defaultValue;
        // A null or empty string skips parsing and returns the default, and so does any parse
        // failure.
        if (!TextUtils.isEmpty(string)) {
            try {
                temp = Double.parseDouble(string);
            } catch (Exception e) {
            }
        }
        return temp;
    }

    /**
     * String转int,出现NumberFormatException返回0
     */
    public static int str2Int(String string) {
        return str2Int(string, 0);
    }

    /**
     * String转int,出现NumberFormatException返回默认值
     *
     * @param defaultValue 默认值
     */
    public static int str2Int(String string, int defaultValue) {
        int temp = defaultValue;
        if (!TextUtils.isEmpty(string)) {
            try {
                temp = Integer.parseInt(string);
            } catch (Exception e) {
            }
        }
        return temp;
    }

    /**
     * String转long,出现NumberFormatException返回0
     */
    public static long str2Long(String string) {
        return str2Long(string, 0);
    }

    /**
     * String转long,出现NumberFormatException返回默认值
     *
     * @param defaultValue 默认值
     */
    public static long str2Long(String string, long defaultValue) {
        long temp = defaultValue;
        if (!TextUtils.isEmpty(string)) {
            try {
                temp = Long.parseLong(string);
            } catch (Exception e) {
            }
        }
        return temp;
    }


    /**
     * 将字节数组转换成16进制字符串
     */
    public static String bytes2HexString(byte[] src) {
        if (src == null) return null;

        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < src.length; i++) {
            // Masking with 0xff maps a negative byte to 0–255, e.g. (byte)-1 becomes "ff"; single
            // digits are padded, so {10} gives "0a".
            String t = Integer.toHexString(0xff & src[i]);
            if (t.length() == 1) {
                stringBuilder.append("0").append(t);
            } else {
                stringBuilder.append(t);
            }
        }
        return stringBuilder.toString();
    }

    /**
     * @param hexString 16进制字符串
     * @return 返回字节数组
     */
    public static byte[] hexString2bytes(String hexString) {
        int stringLength = hexString == null ? 0 : hexString.length();
        if (stringLength == 0) {
            return new byte[0];
        } else if (stringLength % 2 != 0) {
            // An odd-length string gets a 0 inserted before its last digit, e.g. "abc" becomes
            // "ab0c", giving the bytes 0xab and 0x0c.
            hexString = String.format("%s0%s", (Object[])new String[] {hexString.substring(0, stringLength - 1), hexString.substring(stringLength - 1, stringLength)});
            stringLength++;
        }

        // The length is even at this point, so this equals stringLength / 2.
        byte[] byteHex = new byte[stringLength / 2 + stringLength % 2];
        for (int i = 0; i < stringLength; i += 2) {
            // Each pair is parsed as base 16 and then narrowed, so "ff" becomes -1; a pair that is
            // not hex throws NumberFormatException.
            byteHex[i/2] = (byte) Integer.parseInt(hexString.substring(i, i+2), 16);
        }
        return byteHex;
    }


    // 逐个字符检查是否为Emoji
    public static boolean containsEmoji(String str) {
        // Null input throws; the scan stops at the first matching char.
        int len = str.length();
        for (int i = 0; i < len; i++) {
            char codePoint = str.charAt(i);
            if (isEmojiCharacter(codePoint)) {
                //如果不能匹配,则该字符是Emoji表情
                return true;
            }
        }
        return false;
    }

    private static boolean isEmojiCharacter(char codePoint) {
        // A char matches when it lies outside NUL, tab, line feed, carriage return, 0x20–0xD7FF
        // and 0xE000–0xFFFD, so surrogate halves, which encode most emoji, return true.
        return !((codePoint == 0x0) ||
                (codePoint == 0x9) ||
                (codePoint == 0xA) ||
                (codePoint == 0xD) ||
                ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) ||
                ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF)));
    }

    /**
     * Null and "" count as equal to each other; otherwise the comparison is case-sensitive, e.g.
     * isEqual(null, "") is true and isEqual("a", "A") is false.
     */
    public static boolean isEqual(@Nullable String str1,@Nullable String str2){
        boolean empty1 = TextUtils.isEmpty(str1);
        boolean empty2 = TextUtils.isEmpty(str2);
        if(empty1 && empty2){
            return true;
        }
        if(!empty1 && !empty2){
            return str1.equals(str2);
        }
        return false;
    }

    /**
     * 判断两个字符串是否相同(忽略大小写)
     */
    public static boolean isEqualIgnoreCase(@Nullable String str1,@Nullable String str2){
        // Uses the same null and empty rule as isEqual, so isEqualIgnoreCase("a", "A") is true.
        boolean empty1 = TextUtils.isEmpty(str1);
        boolean empty2 = TextUtils.isEmpty(str2);
        if(empty1 && empty2){
            return true;
        }
        if(!empty1 && !empty2){
            return str1.equalsIgnoreCase(str2);
        }
        return false;
    }

}
