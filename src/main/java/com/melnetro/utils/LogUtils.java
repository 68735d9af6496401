/*
 * Wraps android.util.Log so messages go out under one shared tag and only while the static DEBUG
 * flag is on, which setDebugMode changes for every caller.
 */
package com.melnetro.utils;

import android.util.Log;

public class LogUtils {
    public static boolean DEBUG = false;
    public static String TAG = "AppLog";

    public static void setDebugMode(boolean debug) {
        DEBUG = debug;
    }

    public static void e(String msg) {
        if (DEBUG) {
            Log.e(TAG, msg);
        }
    }

    public static void eLong(String msg) {
        if (!DEBUG) return;
        //默认maxLength为500
        int maxLength = 500;
        //去除首尾空格
        msg = msg.trim();
        // Logs the trimmed message in 500-character slices. A 1,200-character message gives slices
        // starting at 0, 500 and 1000, the last 200 long. Each slice is trimmed again, so
        // whitespace at a cut is dropped.
        for (int i = 0; i < msg.length(); ) {
            int newPosition = i + maxLength;
            String slice = null;
            if (msg.length() <= newPosition) {
                slice = msg.substring(i);
            } else {
                slice = msg.substring(i, newPosition);
            }
            slice = slice.trim();
            i = newPosition;
            //分段输出日志
            Log.e(TAG, slice);
        }
    }

    public static void d(String msg) {
        if (DEBUG) {
            Log.d(TAG, msg);
        }
    }
}
