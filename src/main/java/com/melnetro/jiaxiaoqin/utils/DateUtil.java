package com.melnetro.jiaxiaoqin.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the record screens and the server use them: "yyyy-MM-dd".
 */
public class DateUtil {
    private static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * Today, e.g. "2018-03-05".
     */
    public static String getCurSystemDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /**
     * Pads month and day: "2018-3-5" gives "2018-03-05". Text that is no date comes back as is.
     */
    public static String getFormatDate(String date) {
        Date d = parseDate(date);
        return d == null ? date : new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(d);
    }

    /**
     * The weekday of a "yyyy-MM-dd" date, e.g. "星期一"; empty when it is no date.
     */
    public static String getWeek(String date) {
        Date d = parseDate(date);
        if (d == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * A server time such as "2018-05-20T07:55:10.123+08:00" shown as "2018-05-20 07:55:10".
     * Empty when there is none.
     */
    public static String getDateTime(String time) {
        if (time == null) {
            return "";
        }
        String text = time.replace('T', ' ');
        return text.length() > 19 ? text.substring(0, 19) : text;
    }

    private static Date parseDate(String date) {
        if (date == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d", Locale.CHINA);
        format.setLenient(false);
        try {
            return format.parse(date);
        } catch (ParseException e) {
            return null;
        }
    }
}
