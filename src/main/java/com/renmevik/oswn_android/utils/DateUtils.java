/*
 * Formats times for the lists and works out day boundaries in the device's default time zone
 * through Calendar. format makes a new SimpleDateFormat with the China locale on every call.
 * formatTime(Context, long) chooses its wording by comparing the time with now and with the start
 * of today.
 */
package com.renmevik.oswn_android.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates and times as the lists show them, and the day ranges of the statistics pages.
 */
public class DateUtils {
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    public static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    public static String formatDate(long millis) {
        return format("yyyy-MM-dd", millis);
    }

    public static String formatTime(long millis) {
        return format("yyyy-MM-dd HH:mm", millis);
    }

    /**
     * "刚刚" under a minute, then minutes and hours ago, "昨天 HH:mm", the date without the year
     * within this year, else the whole date.
     */
    public static String formatTime(Context context, long millis) {
        long now = System.currentTimeMillis();
        long diff = now - millis;
        // diff >= 0 keeps future times out of the minute and hour wording.
        if (diff >= 0 && diff < MINUTE) {
            return "刚刚";
        }
        if (diff >= 0 && diff < HOUR) {
            // Integer division rounds down: 59 min 59 s gives 59分钟前.
            return diff / MINUTE + "分钟前";
        }
        long todayStart = startOfDay(now);
        if (millis >= todayStart && millis < todayStart + DAY) {
            // A time earlier today but over an hour ago shows whole hours, so 3 h 40 min gives
            // 3小时前. A later time today shows only HH:mm.
            return diff >= 0 ? diff / HOUR + "小时前" : format("HH:mm", millis);
        }
        // Covers the 24 hours before today's midnight.
        if (millis >= todayStart - DAY && millis < todayStart) {
            return "昨天 " + format("HH:mm", millis);
        }
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        // Future times on other days of this year also land here.
        if (then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) {
            return format("MM-dd HH:mm", millis);
        }
        return format("yyyy-MM-dd", millis);
    }

    /**
     * Seconds as m:ss, or h:mm:ss from an hour on.
     */
    public static String formatDuration(long seconds) {
        // 3725 s gives h 1, m 2, s 5, shown as 1:02:05; 125 s gives 2:05.
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        if (h > 0) {
            return String.format(Locale.CHINA, "%d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.CHINA, "%d:%02d", m, s);
    }

    /**
     * Last millisecond of today.
     */
    public static long getTodayEndMillis() {
        // Today's midnight plus 24 hours, minus 1 ms.
        return startOfDay(System.currentTimeMillis()) + DAY - 1;
    }

    /**
     * Start of the day that lies the given number of days before the time.
     */
    public static long minusDays(long millis, int days) {
        // Truncates to midnight first, so 0 days gives the start of today and 7 days gives the
        // start of the day a week earlier.
        return startOfDay(millis) - days * DAY;
    }

    public static long plusDays(long millis, int days) {
        // Unlike minusDays there is no truncation; this adds exact multiples of 24 hours to the
        // given time.
        return millis + days * DAY;
    }

    private static long startOfDay(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
