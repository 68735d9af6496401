/*
 * Handles broadcasts from the push SDK by branching on the intent action. Registration,
 * custom-message, rich-push and connection broadcasts are only logged. A received notification
 * shows a toast, raises the persisted launcher badge count and posts a PRecordReceiveJPushEvent on
 * the default EventBus. An opened notification is routed to an activity using the SDK's EXTRA
 * JSON, which is flattened into key/value pairs both for routing and for the debug dump.
 * checkVersionUpdate asks the server for its version code and opens MainActivity, adding
 * ParentsRecordActivity on top when the server is not newer.
 */
package com.melnetro.jiaxiaoqin.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.melnetro.jiaxiaoqin.Event.PRecordReceiveJPushEvent;
import com.melnetro.jiaxiaoqin.api.api.VersionInfoApi;
import com.melnetro.jiaxiaoqin.model.Version.VersionResult;
import com.melnetro.jiaxiaoqin.ui.activity.AttendanceDetailActivity;
import com.melnetro.jiaxiaoqin.ui.activity.MainActivity;
import com.melnetro.jiaxiaoqin.ui.activity.ParentsRecordActivity;
import com.melnetro.jiaxiaoqin.utils.PreferencesUtils;
import com.melnetro.jiaxiaoqin.utils.SystemUtils;
import com.melnetro.netcore.model.callback.CallBack;
import com.melnetro.netcore.model.response.BaseResponse;
import com.melnetro.utils.LogUtils;
import com.melnetro.utils.ToastUtils;

import java.util.Hashtable;
import java.util.Iterator;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class JPushReceiver extends BroadcastReceiver {
    /**
     * Preferences key under which updateAPPBadge keeps the running notification count.
     */
    public static final String BEDGE_COUNT = "PARENT_RECORD_MSG_COUNT";
    /**
     * Reloaded from preferences on every update, so the stored value, not this field, carries the
     * count between broadcasts.
     */
    private int mBadgeCount = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // printBundle runs before any action check, so every broadcast is dumped, with the EXTRA
        // JSON expanded field by field.
        LogUtils.e("[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

        // The constant is on the left of equals, so a null action matches no branch and ends in
        // the final else.
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            LogUtils.e("[MyReceiver] 接收Registration Id : " + regId);
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            LogUtils.e("[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            ToastUtils.show("收到极光推送" + bundle.getString("cn.jpush.android.ALERT"));
            // The badge is updated before the event is posted, so the count is already saved when
            // subscribers are notified.
            updateAPPBadge(context);
            // The event carries no data; subscribers only learn that a notification arrived.
            EventBus.getDefault().post(new PRecordReceiveJPushEvent());
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            LogUtils.e("[MyReceiver] 用户点击打开了通知" + bundle.getString("cn.jpush.android.MESSAGE"));
            jumpActivity(context, bundle);
        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            LogUtils.e("[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
        } else if("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // Defaults to false when the extra is absent.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            LogUtils.e("[MyReceiver]" + intent.getAction() + " connected state change to "+connected);
        } else {
            LogUtils.e("[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }


    /**
     * Reads the stored count, adds one, shows it capped at 99 and saves it uncapped; e.g. a stored
     * 120 becomes 121 in preferences while the icon shows 99.
     */
    private void updateAPPBadge(Context context) {
        mBadgeCount = PreferencesUtils.getInt(context, BEDGE_COUNT);
        ++mBadgeCount;
        LogUtils.e("应用图标角标：" + mBadgeCount);
        ShortcutBadger.applyCount(context, Math.min(mBadgeCount, 99));
        PreferencesUtils.saveInt(context, BEDGE_COUNT, mBadgeCount);
    }
    /**
     * A running process is routed by the notification's AttendanceId. Otherwise the app is started
     * from its launcher intent, which carries none of the notification's extras.
     */
    private void jumpActivity(Context context, Bundle bundle){
        if (SystemUtils.isAppAlive(context, "com.melnetro.jiaxiaoqin")) {
            Hashtable table = GetNoticeExtraData(bundle);
            Log.i("NotificationReceiver", "the app process is alive");
            // Only AttendanceId decides the route; every other extra key is ignored, and a missing
            // one gives the format-error toast.
            if (table.containsKey("AttendanceId")) {
                Intent intent = new Intent(context, AttendanceDetailActivity.class);

                // The value is already a String from optString; e.g. EXTRA {"AttendanceId":42}
                // arrives here as "42".
                intent.putExtra("com.melnetro.jiaxiaoqin.ui.attendance.ID", table.get("AttendanceId").toString());

                // NEW_TASK is needed because a receiver's Context is not an activity; CLEAR_TOP
                // closes activities above an existing detail screen and reuses it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }else {
                ToastUtils.show("数据格式错误");
            }
        } else {
            Log.i("NotificationReceiver", "the app process is dead");

            /* 程序未运行时启动程序 */
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.melnetro.jiaxiaoqin");
            // NEW_TASK because the start comes from a non-activity Context; RESET_TASK_IF_NEEDED
            // brings an existing task back to its launch state.
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(launchIntent);
        }
    }


    /**
     * 功能：从接收到的广播（Intent）中读取用户拓展的json数据；
     */
    private static Hashtable GetNoticeExtraData(Bundle bundle) {
        // Values come from optString, which returns a String rather than null, so the Hashtable
        // never receives a null value.
        Hashtable hashtable = new Hashtable();

        // All keys are walked but only EXTRA is parsed, so the result is the same as parsing that
        // one entry.
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.EXTRA")) {
                // A missing or empty EXTRA leaves the table empty, which jumpActivity reports as a
                // format error.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    LogUtils.e("This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        // Numbers, nested objects and arrays are stored as their text form, e.g.
                        // 42 becomes "42".
                        hashtable.put(myKey, json.optString(myKey));
                    }
                } catch (JSONException e) {
                    // Malformed JSON fails in the JSONObject constructor before any put, so the
                    // table comes back empty.
                    LogUtils.e("Get message extra JSON error!");
                }
            }
        }
        return hashtable;
    }


    //打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        // The notification id and the connection flag are read with their typed getters, because
        // Bundle.getString returns null for values that are not Strings.
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    LogUtils.e("This message has no Extra data");
                    // An empty EXTRA adds nothing to the dump and is only logged.
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        // Each JSON field becomes its own line, e.g. "key:cn.jpush.android.EXTRA,
                        // value: [AttendanceId - 42]".
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    LogUtils.e("Get message extra JSON error!");
                }
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));

            }
        }
        return sb.toString();
    }

    /**
     * 检查版本更新，并据此打开相应界面
     */
    private void checkVersionUpdate(final Context context) {
        VersionInfoApi api = new VersionInfoApi();
        // Only onSuccess acts; on failure, progress or start nothing happens, so a failed request
        // opens no screen.
        api.getVersionInfo(new CallBack<VersionResult>() {
            @Override
            public void onSuccess(BaseResponse<VersionResult> response) {
                String serverVersion = response.getResult().getVersionCode();
                // The server's version code must be a decimal integer string; e.g. "12" against a
                // local 11 takes the first branch.
                int server = Integer.valueOf(serverVersion);
                int local = SystemUtils.getVersion(context);
                // 版本服务器版本号高于本地版本号
                if (server > local) {
                    Intent resultIntent = new Intent(context, MainActivity.class);
                    resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(resultIntent);
                } else {
                    Intent resultIntent = new Intent(context, MainActivity.class);
                    resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

                    Intent resultIntent1 = new Intent(context, ParentsRecordActivity.class);
                    // startActivities leaves the last intent on top, so ParentsRecordActivity is
                    // shown with MainActivity beneath it as the Back target.
                    Intent[] intents={resultIntent, resultIntent1};
                    context.startActivities(intents);
                }
            }

            @Override
            public void onFailure(String error) {

            }

            @Override
            public void onProgress(float progress) {

            }

            @Override
            public void onStart() {

            }
        });
    }
}
