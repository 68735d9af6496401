package com.melnetro.jiaxiaoqin.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.melnetro.netcore.Session.SessionInstance;

/**
 * Values kept in one SharedPreferences file. The session is stored there as JSON.
 */
public class PreferencesUtils {
    private static final String PREFS_NAME = "jiaxiaoqin";
    private static final String KEY_USER = "SESSION_USER";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns the stored string, or null when none is stored.
     */
    public static String get(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public static void save(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }

    /**
     * Returns the stored int, or 0 when none is stored.
     */
    public static int getInt(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    public static void saveInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    /**
     * Returns the stored session, or null when none is stored.
     */
    public static SessionInstance getUser(Context context) {
        String json = prefs(context).getString(KEY_USER, null);
        if (json == null) {
            return null;
        }
        return new Gson().fromJson(json, SessionInstance.class);
    }

    public static void saveUser(Context context, SessionInstance user) {
        prefs(context).edit().putString(KEY_USER, new Gson().toJson(user)).apply();
    }

    public static void clearUser(Context context) {
        prefs(context).edit().remove(KEY_USER).apply();
    }
}
