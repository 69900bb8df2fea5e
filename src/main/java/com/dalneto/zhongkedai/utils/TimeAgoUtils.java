/*
 * Turns a past Date into a short Chinese relative-time label such as 5分钟前. The unit is chosen from
 * the elapsed milliseconds, counts are rounded down, and any count of zero is shown as 1.
 */
package com.dalneto.zhongkedai.utils;

import java.util.Date;

public class TimeAgoUtils {

    private static final long MINUTE_MILLIS = 60 * 1000;
    private static final long HOUR_MILLIS = 60 * MINUTE_MILLIS;
    private static final long DAY_MILLIS = 24 * HOUR_MILLIS;
    private static final long WEEK_MILLIS = 7 * DAY_MILLIS;

    private static final String SECONDS_AGO = "秒前";
    private static final String MINUTES_AGO = "分钟前";
    private static final String HOURS_AGO = "小时前";
    private static final String DAYS_AGO = "天前";
    private static final String MONTHS_AGO = "月前";
    private static final String YEARS_AGO = "年前";

    public static String timeAgo(Date date) {
        long now = new Date().getTime();
        long period = now - date.getTime();
        String result = "";
        // A date in the future gives a negative period, lands in this branch and is shown as 1秒前.
        if (period < MINUTE_MILLIS) {
            long n = toSeconds(period);
            result = (n > 0 ? n : 1) + SECONDS_AGO;
        } else if (period < HOUR_MILLIS - 15 * MINUTE_MILLIS) {   //小于45分钟按分钟
            long n = toMinutes(period);
            result = (n > 0 ? n : 1) + MINUTES_AGO;
        } else if (period < DAY_MILLIS) {
            long n = toHours(period);
            result = (n > 0 ? n : 1) + HOURS_AGO;
        } else if (period < DAY_MILLIS * 2) {
            result = "昨天";
        } else if (period < DAY_MILLIS * 30) {
            long n = toDays(period);
            result = (n > 0 ? n : 1) + DAYS_AGO;
        } else if (period < DAY_MILLIS * 336) {   // 11.2 months of 30 days
            // Months are 30-day blocks: 40 days gives 1 and 300 days gives 10.
            long n = toMonths(period);
            result = (n > 0 ? n : 1) + MONTHS_AGO;
        } else {
            // From 336 days on, toYears gives 0, so the label reads 1年前 up to 729 days; 730 days
            // give 2.
            long n = toYears(period);
            result = (n > 0 ? n : 1) + YEARS_AGO;
        }
        return result;
    }

    private static long toSeconds(long date) {
        return date / 1000L;
    }

    private static long toMinutes(long date) {
        return toSeconds(date) / 60L;
    }

    private static long toHours(long date) {
        return toMinutes(date) / 60L;
    }

    private static long toDays(long date) {
        return toHours(date) / 24L;
    }

    private static long toMonths(long date) {
        return toDays(date) / 30L;
    }

    private static long toYears(long date) {
        return toDays(date) / 365L;
    }
}
