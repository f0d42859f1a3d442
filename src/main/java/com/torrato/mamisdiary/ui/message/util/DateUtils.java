/*
 * Turns a time given as whole seconds since the Unix epoch into display strings in five patterns,
 * using the device's default locale and time zone. Every method multiplies by 1000L to get
 * milliseconds, formats the result with a new SimpleDateFormat, and returns an empty string if
 * formatting throws.
 */
package com.torrato.mamisdiary.ui.message.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * Four-digit year, then two-digit month and day, each followed by the pattern's literal
     * characters.
     */
    public static String intToYMd(int time){
        String date = "";
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
            // Multiplying by the long 1000L makes the product a long; an int product would
            // overflow for any time past about 2,147,483 seconds after the epoch.
            date = simpleDateFormat.format(new Date(time*1000L));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }
    public static String intToYMdhm(int time){
        String date = "";
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
            date = simpleDateFormat.format(new Date(time*1000L));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Hours on a 24-hour clock and minutes only, so the date part is dropped.
     */
    public static String intTohm(int time) {
        String date = "";
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
            date = simpleDateFormat.format(new Date(time * 1000L));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Same as intToYMdhm but with a two-digit year and slashes.
     */
    public static String int2YMdhm(int time) {
        String date = "";
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yy/MM/dd HH:mm", Locale.getDefault());
            date = simpleDateFormat.format(new Date(time * 1000L));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    public static String int2YMd(int time) {
        String date = "";
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yy/MM/dd", Locale.getDefault());
            date = simpleDateFormat.format(new Date(time * 1000L));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }
}
