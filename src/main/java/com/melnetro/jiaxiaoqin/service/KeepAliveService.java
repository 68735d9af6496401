/*
 * A started service that only logs its start and destruction. Returning START_STICKY asks the
 * system to recreate it after its process is killed. onBind returns null, so it cannot be bound.
 */
package com.melnetro.jiaxiaoqin.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.melnetro.utils.LogUtils;

public class KeepAliveService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.e(getClass().getSimpleName() + " onStart");
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.e(getClass().getSimpleName() + " onDestroy");
    }


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {

        return null;
    }
}
