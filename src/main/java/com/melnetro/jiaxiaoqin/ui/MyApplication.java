/*
 * Sets up process-wide state at app start. It publishes itself as a static instance, registers the
 * toast helper, configures NetCore, initialises the push SDK with debug logging off and starts
 * KeepAliveService. getInstance returns null until onCreate has run, and callers such as
 * RBACManager.hasAction depend on it afterwards.
 */
package com.melnetro.jiaxiaoqin.ui;

import android.app.Application;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.melnetro.jiaxiaoqin.config.AppConfig;
import com.melnetro.jiaxiaoqin.service.KeepAliveService;
import com.melnetro.jiaxiaoqin.utils.UserManager;
import com.melnetro.netcore.config.NetConfiguration;
import com.melnetro.netcore.net.NetCore;
import com.melnetro.utils.ToastUtils;

public class MyApplication extends Application {

    private static MyApplication mInstance;

    public static MyApplication getInstance() {
        return mInstance;
    }

    private UserManager userManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must be assigned before ToastUtils and initNetManager, which both receive mInstance.
        mInstance = this;

        ToastUtils.register(mInstance);
        initNetManager();

        JPushInterface.setDebugMode(false); 	// 关闭调试日志
        JPushInterface.init(this);     		    // 初始化 JPush

        Intent service = new Intent(this, KeepAliveService.class);
        startService(service);
    }

    private void initNetManager() {
        userManager = new UserManager(mInstance);
        // The base URL can be overridden with the system property jiaxiaoqin.server. Timeouts come
        // from AppConfig, and response caching is disabled.
        NetConfiguration configuration = new NetConfiguration.Builder()
                .setContext(mInstance)
                .setApiKey("YOUR_API_KEY")
                .setBaseUrl(System.getProperty("jiaxiaoqin.server", "http://api.homeschool.example/api/"))
                .setConnectTimeOut(AppConfig.NET_CONNECT_TIMEOUT)
                .setReadTimeout(AppConfig.NET_READ_TIMEOUT)
                .enableCache(false)
                .build();
        NetCore.getInstance().init(configuration);
    }

}
