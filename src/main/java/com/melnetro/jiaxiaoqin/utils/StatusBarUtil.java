/*
 * Adjusts the system status bar per Android version: from KitKat it can make the status bar
 * translucent, adding translucent navigation only when isHaveNavigationBar reports no navigation
 * bar. compat colors the bar directly from Lollipop, and on KitKat it adds a colored view, sized
 * by getStatusBarHeight, at the top of the content layout. isHaveNavigationBar combines a
 * framework boolean resource with a system property override and caches the resource value in a
 * static field.
 */
package com.melnetro.jiaxiaoqin.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.lang.reflect.Method;

public class StatusBarUtil {
    /**
     * ARGB color that compat uses on KitKat when the caller passes INVALID_VAL.
     */
    private static final int COLOR_DEFAULT = Color.parseColor("#20000000");//默认颜色
    /**
     * Sentinel meaning no color was given: compat then skips setStatusBarColor on Lollipop and
     * falls back to COLOR_DEFAULT on KitKat.
     */
    private static final int INVALID_VAL = -1;
    /**
     * Last value read from the config_showNavigationBar resource; if that resource is not found,
     * the value from an earlier call is reused, or false if there was none.
     */
    private static boolean hasNavigationBar = false;
    /**
     * 使状态栏透明
     * <p>
     * 适用于图片作为背景的界面,此时需要图片填充到状态栏
     */
    public static void transparentStatusBar(Activity activity) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams
                    .FLAG_TRANSLUCENT_STATUS);
            if(!isHaveNavigationBar(activity)){
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            }
        }
    }
    /**
     * 判断这台手机有没有自带的虚拟键盘
     * @return isHaveNavigationBar
     */
    public static boolean isHaveNavigationBar(Context context){
        Resources rs = context.getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        boolean result = hasNavigationBar;
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            // SystemProperties is a hidden platform class, so it is reached by reflection; the
            // property overrides the resource, with "1" forcing false, "0" forcing true, and any
            // other value or any exception keeping the resource result.
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                result = false;
            } else if ("0".equals(navBarOverride)) {
                result = true;
            }
        } catch (Exception e) {
        }
        return result;
    }
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void compat(Activity activity, int color) {
        // 5.0及以上版本直接设置状态栏颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (color != INVALID_VAL) {
                activity.getWindow().setStatusBarColor(color);
            }
            return;
        }
        // 4.4-5.0之间的版本，向布局的顶部添加一个自定义高度的View
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            int statusColor = COLOR_DEFAULT;
            ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
            if (color != INVALID_VAL) {
                statusColor = color;
            }
            int statusBarHeight = getStatusBarHeight(activity);
            View statusBarView = new View(activity);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            statusBarView.setBackgroundColor(statusColor);
            contentView.addView(statusBarView, layoutParams);
        }
    }
    public static int getStatusBarHeight(Context context)
    {
        int result = 0;
        // Returns 0 when the framework has no status_bar_height dimension, so the KitKat view
        // added by compat would then get zero height.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        if (resourceId > 0)
        {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
