/*
 * Parses and formats date strings with SimpleDateFormat fixed to the Korean locale and the
 * Asia/Seoul time zone, so results do not depend on device settings. The differ methods parse two
 * strings and return the first minus the second in days, minutes or seconds; the rest convert
 * between strings, Date and Calendar or list consecutive days.
 */
package com.zalvavio.driver_kiosk.utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtil {

    private static final Locale KOREA_LOCALE = Locale.KOREA;
    private static final TimeZone KOREA_TIME_ZONE = TimeZone.getTimeZone("Asia/Seoul");

    /**
     * Builds a new formatter on each call, so no SimpleDateFormat instance is shared between
     * threads.
     */
    private static SimpleDateFormat formatter(final String format) {
        final SimpleDateFormat formatter = new SimpleDateFormat(format, KOREA_LOCALE);
        formatter.setTimeZone(KOREA_TIME_ZONE);
        return formatter;
    }

    /**
     * Unparseable input throws IllegalArgumentException naming both strings. The millisecond
     * difference is cut to whole seconds, then whole days, truncating toward zero, so an earlier
     * first date gives a negative count.
     */
    public static long differDay(final String dateValue1, final String dateValue2) {
        Date date1 = null;
        Date date2 = null;
        try {
            date1 = formatter("yyyy-MM-dd").parse(dateValue1);
            date2 = formatter("yyyy-MM-dd").parse(dateValue2);
        } catch (final Exception e) {
            throw new IllegalArgumentException("bad date: " + dateValue1 + ", " + dateValue2, e);
        }
        final long secBetweenDates = (date1.getTime() - date2.getTime()) / 1000;
        return secBetweenDates / 86400;
    }

    /**
     * A first value 90 seconds after the second gives 1; 90 seconds before gives -1.
     */
    public static long differMin(final String dateValue1, final String dateValue2) {
        Date date1 = null;
        Date date2 = null;
        try {
            date1 = formatter("yyyy-MM-dd HH:mm:ss").parse(dateValue1);
            date2 = formatter("yyyy-MM-dd HH:mm:ss").parse(dateValue2);
        } catch (final Exception e) {
            throw new IllegalArgumentException("bad date: " + dateValue1 + ", " + dateValue2, e);
        }
        final long secBetweenDates = (date1.getTime() - date2.getTime()) / 1000;
        return secBetweenDates / 60;
    }

    public static long differSec(final String dateValue1, final String dateValue2) {
        Date date1 = null;
        Date date2 = null;
        try {
            date1 = formatter("yyyy-MM-dd HH:mm:ss").parse(dateValue1);
            date2 = formatter("yyyy-MM-dd HH:mm:ss").parse(dateValue2);
        } catch (final Exception e) {
            throw new IllegalArgumentException("bad date: " + dateValue1 + ", " + dateValue2, e);
        }
        final long secBetweenDates = (date1.getTime() - date2.getTime()) / 1000;
        return secBetweenDates;
    }

    /**
     * Uses the same yyyy-MM-dd pattern as the day-based methods.
     */
    public static String calToDateString(final Calendar calendar) {
        return calToDateString(calendar, "yyyy-MM-dd");
    }

    /**
     * Returns every day from the first date to the second inclusive: two consecutive days give two
     * entries, equal dates give one. The loop ends only when a formatted day equals dateValue2
     * exactly, so it must be zero-padded yyyy-MM-dd and not before the first date.
     */
    public static ArrayList<String> getDifferDayList(String dateValue1, final String dateValue2) {
        final ArrayList<String> dateList = new ArrayList<String>();
        dateList.add(dateValue1);
        String datestr = dateValue1;
        final SimpleDateFormat formatter = formatter("yyyy-MM-dd");
        final Calendar calendar = Calendar.getInstance(KOREA_TIME_ZONE, KOREA_LOCALE);
        try {
            calendar.setTime(formatter.parse(datestr));
        } catch (final Exception e){
            throw new IllegalArgumentException("bad date: " + datestr, e);
        }
        while(datestr.equals(dateValue2) == false) {
            calendar.add(Calendar.DATE, 1);
            datestr = formatter.format(calendar.getTime());
            dateList.add(datestr);
        }
        return dateList;
    }


    /**
     * Returns null instead of throwing when val does not parse with the given format.
     */
    public static Date stringTodate(final String val, final String format) {
        Date date = null;
        try {
            date = formatter(format).parse(val);
        } catch (final Exception e){
            e.printStackTrace();
        }
        return date;
    }


    public static String dateToString(final Date date, final String format) {
        final SimpleDateFormat formatter = formatter(format);
        return formatter.format(date.getTime());
    }

    /**
     * Any failure gives "": a parse failure yields a null date, whose getTime call throws inside
     * the try and is swallowed.
     */
    public static String timeConvert(final String val, final String oFormat, final String nFormat){
        String result = "";
        try{
            final Date date = stringTodate(val, oFormat);
            result = dateToString(date, nFormat);
        } catch (final Exception e){}
        return result;
    }


    /**
     * Formats the calendar's instant in Seoul time, whatever time zone the calendar itself
     * carries.
     */
    public static String calToDateString(final Calendar calendar, final String format) {
        final SimpleDateFormat formatter = formatter(format);
        return formatter.format(calendar.getTime());
    }



}
