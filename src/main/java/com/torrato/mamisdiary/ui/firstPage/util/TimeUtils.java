/*
 * Formats epoch timestamps as date strings, with every variant passing through getTime(long,
 * SimpleDateFormat) and one of the shared formatters. Most wrappers take seconds and multiply by
 * 1000, while getTimeS, getTimeY and the current-time helpers pass milliseconds straight through;
 * the String variants parse the number first.
 */
package com.torrato.mamisdiary.ui.firstPage.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {

    /**
     * Throws even if reached by reflection, so the class is only used through its static members.
     */
    private TimeUtils() {
        throw new AssertionError();
    }

    /**
     * Each formatter takes the device's default locale and time zone when it is built; FORMAT1 and
     * FORMAT2 hold the same pattern.
     */
    public static final SimpleDateFormat DEFAULT_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static final SimpleDateFormat DEFAULT_DATE_FORMAT3 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    public static final SimpleDateFormat DEFAULT_DATE_FORMAT1 = new SimpleDateFormat("yyyy/MM/dd");
    public static final SimpleDateFormat DEFAULT_DATE_FORMAT2 = new SimpleDateFormat("yyyy/MM/dd");
    public static final SimpleDateFormat DATE_FORMAT_DATE = new SimpleDateFormat("yyyy-MM-dd");
    public static final SimpleDateFormat DATE_FORMAT_DATETIE = new SimpleDateFormat("yyyy年MM月dd日");

    public static String getTime(final long timeInMillis, final SimpleDateFormat dateFormat) {
        return dateFormat.format(new Date(timeInMillis));
    }

    /**
     * long类型时间格式化
     */
    public static String getTime(final long time) {
        // Input is seconds: getTime(1L) formats one second past the epoch, e.g. 1970-01-01
        // 00:00:01 in UTC.
        return getTime(time * 1000, DEFAULT_DATE_FORMAT);
    }

    public static String getTimeYYMMDD(final long time) {
        return getTime(time * 1000, DEFAULT_DATE_FORMAT2);
    }

    public static String getTimeyyMMdd(final long time) {
        return getTime(time * 1000, DATE_FORMAT_DATETIE);
    }




    /**
     * Unlike the seconds-based wrappers, this takes milliseconds.
     */
    public static String getTimeS(final long time) {
        return getTime(time, DATE_FORMAT_DATETIE);
    }

    public static String getTimeY(final long time) {
        return getTime(time, DEFAULT_DATE_FORMAT);
    }

    /**
     * int类型时间格式化
     */
    public static String getTime(final int time) {
        // The 1000L literal widens to long before multiplying; int arithmetic would overflow for
        // any value above 2147483 seconds.
        return getTime(time * 1000L, DEFAULT_DATE_FORMAT);
    }

    public static String getTime3(final int time) {
        return getTime(time * 1000L, DEFAULT_DATE_FORMAT3);
    }


    public static String getTime1(final long time) {
        return getTime(time * 1000, DEFAULT_DATE_FORMAT1);
    }


    /**
     * String类型时间格式化
     */
    public static String getTime(final String time) {

        // Null or the literal text "null" yields an empty string; any other non-numeric text makes
        // Long.parseLong throw NumberFormatException.
        return (time == null || time.equals("null")) ? "" : getTime(Long.parseLong(time) * 1000, DATE_FORMAT_DATE);

    }

    public static String getTimeBaby(final String time) {

        return (time == null || time.equals("null")) ? "" : getTime(Long.parseLong(time) * 1000, DEFAULT_DATE_FORMAT1);

    }

    /**
     * String类型时间格式化
     */
    public static String getTime2(final String time) {

        return (time == null || time.equals("null")) ? "" : getTime(Long.parseLong(time) * 1000, DEFAULT_DATE_FORMAT);

    }

    public static long getCurrentTimeInLong() {
        return System.currentTimeMillis();
    }


    public static String getCurrentTimeInString() {
        return getTime(getCurrentTimeInLong(), DEFAULT_DATE_FORMAT);
    }


    public static String getCurrentTimeInString(final SimpleDateFormat dateFormat) {
        return getTime(getCurrentTimeInLong(), dateFormat);
    }

}
