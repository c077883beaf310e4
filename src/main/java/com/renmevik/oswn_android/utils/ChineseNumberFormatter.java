/*
 * Turns non-negative ints into written Chinese numerals, into a short form scaled by 万, or into
 * comma-grouped digits; the three static methods share only the unit and digit tables.
 */
package com.renmevik.oswn_android.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class ChineseNumberFormatter {
    // 定义单位，例如个位、十位、百位等
    static String[] chineseUnits = {"", "十", "百", "千", "万", "十", "百", "千", "亿", "十", "百", "千", "万亿"};
    // 定义中文数字的表示，从0到9
    static char[] chineseDigits = {'零', '一', '二', '三', '四', '五', '六', '七', '八', '九'};

    /**
     * 将数字转换为中文表示。
     *
     * @param num 要转换的数字。
     * @return 数字的中文表示。
     */
    public static String toChinese(int num) {
        char[] dagArr = String.valueOf(num).toCharArray();
        int length = dagArr.length;
        // 使用StringBuilder来构建最终的中文字符串

        StringBuilder sb = new StringBuilder();
        // True once the current four-digit section has a nonzero digit; it is reset at each
        // section boundary so that an all-zero section writes no 万.
        boolean sectionNonZero = false;
        for (int i = 0; i < length; i++) {
            // 将当前数字转换为整型
            int bit = Integer.valueOf("" + dagArr[i]);
            // 判断当前数字是否为0
            boolean beforeIsZero = bit == 0;
            String unit = chineseUnits[length - 1 - i];

            if (beforeIsZero) {
                // A leading 0 only comes from num 0. Negative numbers fail earlier in
                // Integer.valueOf on '-'.
                if (length == 1) {
                    sb.append(chineseDigits[bit]);
                } else if ((length - 1 - i) % 4 == 0 && sectionNonZero) {
                    sb.append(unit);
                }
            } else {
                // Zeros are written only before the next nonzero digit and only once per run of
                // zeros, so 105 becomes 一百零五 and 1005 becomes 一千零五.
                if (i > 0 && '0' == dagArr[i - 1]) {
                    sb.append(chineseDigits[0]);
                }
                sb.append(chineseDigits[bit]);
                sb.append(unit);
                sectionNonZero = true;
            }
            if ((length - 1 - i) % 4 == 0) {
                sectionNonZero = false;
            }
        }
        // Numbers from 10 to 19 drop the leading 一. For example, 10 becomes "十" and 15 becomes "十五".
        if (length == 2 && dagArr[0] == '1') {
            return sb.substring(1);
        }
        return sb.toString();
    }

    public static String toWanNotation(int number) {
        if (number < 10000) {
            return String.valueOf(number);
        }
        // Divides by 10000 and rounds half up to one decimal place, so 12345 gives 1.2 and 12500
        // gives 1.3.
        String formattedNumber =
                String.valueOf(new BigDecimal((double) number / 10000).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue());
        // A whole result drops its .0, so 20000 gives 2万.
        if (formattedNumber.contains(".0")) {
            formattedNumber = formattedNumber.replace(".0", "");
            formattedNumber += "万";
        }else {
            formattedNumber += "万";
        }

        return formattedNumber;
    }

    public static String formatThousands(int views) {
            DecimalFormat df = new DecimalFormat("#,###");
            return df.format(views);
        }
}
