/*
 * Formats a millisecond duration as two-digit-padded HH:mm:ss; hours do not wrap at 24 and may
 * exceed two digits.
 */
package com.melnetro.utils;

/**
 * 时间转换工具类
 */
public class TimeUtils {

    public static final String format(long millis) {
        // For 700000 ms: hour 0, minute 11, second 40, giving 00:11:40.
        long hour = (millis / (1000 * 60 * 60));
        String hourStr = (hour >= 10) ? (hour + "") : ("0" + hour);
        long minute = (millis / (1000 * 60)) % 60;
        String minuteStr = (minute >= 10) ? (minute + "") : ("0" + minute);
        long second = millis / 1000 % 60;
        String secondStr = second >= 10 ? (second + "") : ("0" + second);

        return hourStr + ":" + minuteStr + ":" + secondStr;
    }

    public static final void main(String args[]) {
        System.out.print(format(700000));
    }
}
