/*
 * Limits a text field to an amount of at most 500 with up to two decimal places, checking each
 * edit against the current text and returning the text to insert, an empty string to reject the
 * edit, or the old text to undo it.
 */
package com.renmevik.oswn_android.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DecimalInputFilter implements InputFilter {
    // 用于匹配数字和小数点的正则表达式
    private Pattern numberPattern;
    // 最大允许'500'
    public static final int MAX_AMOUNT = 500;
    // 最多允许的小数位数
    public static final int DECIMAL_DIGITS = 2;
    // 小数点符号定义
    private static final String DECIMAL_POINT = ".";

    public DecimalInputFilter() {
        // 初始化正则表达式，允许数字和小数点
        numberPattern = Pattern.compile("([0-9]|\\.)*");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceText = source.toString();
        String destText = dest.toString();

        // 如果输入为空，允许删除操作
        if (TextUtils.isEmpty(sourceText)) {
            // 处理以小数点开头的情况
            if (dstart == 0 && destText.indexOf(DECIMAL_POINT) == 1) {
                // Deleting the first digit of text like 5.2 would leave .2, so 0 is put in its
                // place, giving 0.2.
                return "0";
            }
            return "";
        }

        // 验证输入是否符合数字模式
        Matcher matcher = numberPattern.matcher(source);
        if (destText.contains(DECIMAL_POINT)) {
            // 如果目标已包含小数点
            if (!matcher.matches()) {
                // 输入不符合数字模式，拒绝
                return "";
            }
            if (DECIMAL_POINT.equals(source)) {
                // 只能输入一个小数点，拒绝
                return "";
            }
            // 检查小数位数是否超过限制
            int dotIndex = destText.indexOf(DECIMAL_POINT);
            // With 3.14, dotIndex is 1 and 4 - 1 = 3 exceeds 2, so a further digit after the point
            // is refused, while digits before the point are still accepted.
            if ((destText.trim().length() - dotIndex) > DECIMAL_DIGITS && dstart > dotIndex) {
                return "";
            }
        } else {
            // 目标中不包含小数点
            if (!matcher.matches()) {
                // 输入不符合数字模式，拒绝
                return "";
            }
            if (sourceText.indexOf(DECIMAL_POINT) != sourceText.lastIndexOf(DECIMAL_POINT)) {
                return "";
            }
            if (DECIMAL_POINT.equals(source) && dstart == 0) {
                // 如果以小数点开头，自动添加0
                return "0.";
            }
            // A 0 typed at the very start is dropped, so the integer part never begins with 0.
            if ("0".equals(source) && dstart == 0) {
                // 不允许在开头输入0
                return "";
            }
        }

        // 构建新的字符串
        String newText = destText.substring(0, dstart) + sourceText
                + destText.substring(dend, destText.length());
        // 检查新的数值是否超过最大限制
        if (Double.parseDouble(newText) > MAX_AMOUNT) {
            // Returning the replaced range of dest leaves the field unchanged when the result
            // would exceed 500, for example when typing 1 after 50.
            return dest.subSequence(dstart, dend);
        }

        return sourceText;
    }
}
