package com.melnetro.jiaxiaoqin.utils;

import android.app.ActivityManager;
import android.content.Context;

import com.melnetro.utils.AppUtils;

import java.util.List;

public class SystemUtils {

    /**
     * The app's versionCode.
     */
    public static int getVersion(Context context) {
        return AppUtils.getVersionCode(context);
    }

    /**
     * True when the package has a live task, i.e. an activity of it is open. A process kept by a
     * receiver or service alone does not count.
     */
    public static boolean isAppAlive(Context context, String packageName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(100);
        if (tasks == null) {
            return false;
        }
        for (ActivityManager.RunningTaskInfo task : tasks) {
            if (task.baseActivity != null && packageName.equals(task.baseActivity.getPackageName())) {
                return true;
            }
        }
        return false;
    }
}
