/*
 * Formats millisecond epoch times with shared date patterns. It also turns elapsed time into a
 * relative Chinese phrase, choosing the largest unit the elapsed time strictly exceeds. A month
 * counts as 30 days and a year as 360 days.
 */
package com.solmelio.studio.newmedia.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {
    /**
     * All the unit constants are milliseconds stored as long. The year value, 31,104,000,000,
     * would not fit in an int.
     */
    private final static long minute = 60 * 1000;// 1分钟
    private final static long hour = 60 * minute;// 1小时
    private final static long day = 24 * hour;// 1天
    private final static long month = 30 * day;// 月
    private final static long year = 360 * day;// 年
    /**
     * These formatters are shared static instances and use the device's default locale and time
     * zone.
     */
    public static final SimpleDateFormat DEFAULT_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static final SimpleDateFormat DATE_FORMAT_DATE = new SimpleDateFormat("yyyy-MM-dd");


    public static String getTime(long time, SimpleDateFormat sdf) {
        Date date = new Date(time);
        return sdf.format(date);
    }

    public static String getTime(long time) {
        return getTime(time, DEFAULT_DATE_FORMAT);
    }

    public static long getCurrentTimeInLong() {
        return System.currentTimeMillis();
    }

    public static String getCurrentTimeInString() {
        return getTime(getCurrentTimeInLong());
    }

    public static String getCurrentTimeInString(SimpleDateFormat sdf) {
        return getTime(getCurrentTimeInLong(), sdf);
    }

    /**
     * 返回文字描述的日期
     *
     * @param time
     * @return
     */
    public static String getDurationToNow(long time) {
        // A time of 0 is treated as no timestamp and gives an empty string.
        if(time == 0){
            return "";
        }
        long now = System.currentTimeMillis();
        // A time in the future gives a negative offset, which falls through to "刚刚".
        long offset = now - time;
        return format(offset);
    }

    /**
     * 返回文字描述的日期
     *
     * @param date
     * @return
     */
    public static String format(long date) {
        StringBuilder sb = new StringBuilder();
        // The comparisons are strict and the division truncates. Exactly 3,600,000 ms is not
        // greater than hour, so it gives "60分钟前". 5,400,000 ms gives 5,400,000 / 3,600,000 = 1, so
        // "1小时前".
        if (date > year) {
            sb.append(date / (year)).append("年前");
        } else if (date > month) {
            sb.append(date / (month)).append("月前");
        } else if (date > day) {
            sb.append(date / (day)).append("天前");
        } else if (date > hour) {
            sb.append(date / (hour)).append("小时前");
        } else if (date > minute) {
            sb.append(date / (minute)).append("分钟前");
        } else {
            sb.append("刚刚");
        }
        return sb.toString();
    }
}
