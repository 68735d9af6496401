/*
 * Holds app-wide constants for debug mode, request caching, network timeouts, request dispatch
 * delay, and the bottom navigation tabs.
 */
package com.melnetro.jiaxiaoqin.config;

import com.melnetro.jiaxiaoqin.R;

/**
 * HOME_TITLES and HOME_ICONS are parallel arrays that each hold three entries, so a tab's index
 * picks both its title and its icon. Adding or reordering a tab means changing both arrays
 * together.
 */
public class AppConfig {

    //是否处于调试状态
    public static final boolean DEBUG = false;

    //是否使用请求缓存
    public static final boolean USE_CACHE = false;

    //连接超时时间（秒）
    public static final long NET_CONNECT_TIMEOUT = 120;

    //读取超时时间（秒）
    public static final long NET_READ_TIMEOUT = 120;

    //请求分发延迟
    public static final long REQUEST_DELAY = 1000L;

    //底部导航标题
    public final static String[] HOME_TITLES = {"首页", "消息", "我的"};

    //底部导航标图标
    public final static int[] HOME_ICONS = {R.drawable.drawable_home_selector, R.drawable.drawable_message_selector, R.drawable.drawable_my_selector};
}
