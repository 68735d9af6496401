/*
 * Robolectric tests of the push receiver. push() sends broadcasts shaped like the push SDK's to
 * the app's package, then drains the main looper so the receiver has run before any assertion. One
 * test checks that a received notification shows a toast, reveals the parent-record badge and
 * raises the stored count. The other two check where opening a notification leads: the detail
 * screen when a task has MainActivity as its base, and the launch screen when no task is set.
 */
package com.melnetro.jiaxiaoqin.receiver;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.melnetro.jiaxiaoqin.AppRun;
import com.melnetro.jiaxiaoqin.R;
import com.melnetro.jiaxiaoqin.ui.MainTest;
import com.melnetro.jiaxiaoqin.ui.activity.AttendanceDetailActivity;
import com.melnetro.jiaxiaoqin.ui.activity.LaunchActivity;
import com.melnetro.jiaxiaoqin.ui.activity.MainActivity;
import com.melnetro.jiaxiaoqin.utils.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JPushReceiverTest extends AppRun {
    /**
     * Used as both the category and the target package of each push, so the broadcast stays within
     * the app.
     */
    private static final String PKG = "com.melnetro.jiaxiaoqin";

    /** Sends a push broadcast as the push SDK does. */
    private static void push(String action, String alert, String extra) {
        Intent intent = new Intent(action).addCategory(PKG).setPackage(PKG);
        intent.putExtra("cn.jpush.android.ALERT", alert);
        intent.putExtra("cn.jpush.android.EXTRA", extra);
        intent.putExtra("cn.jpush.android.NOTIFICATION_ID", 7);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // Idling the main looper delivers the broadcast, and any toast or view change it posts,
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void notificationRaisesParentRecordBadge() throws Exception {
        MainActivity main = MainTest.main(PARENT);
        // The badge is the second child of the parent-record label's parent; it starts hidden for
        // a freshly logged-in parent.
        View badge = ((ViewGroup) main.findViewById(R.id.tv_record_parent).getParent()).getChildAt(1);
        assertEquals(View.INVISIBLE, badge.getVisibility());

        push("cn.jpush.android.intent.NOTIFICATION_RECEIVED", "张小明 已入校", "{\"AttendanceId\":\"6\"}");
        assertEquals("收到极光推送张小明 已入校", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals(1, PreferencesUtils.getInt(main, JPushReceiver.BEDGE_COUNT));
        // A second received push adds one more to the stored count, whatever its text.
        push("cn.jpush.android.intent.NOTIFICATION_RECEIVED", "张小明 已离校", "{\"AttendanceId\":\"6\"}");
        assertEquals(2, PreferencesUtils.getInt(main, JPushReceiver.BEDGE_COUNT));
    }

    @Test
    public void openingNotificationWithAttendanceIdOpensAttendanceDetail() throws Exception {
        MainActivity main = MainTest.main(PARENT);
        // Fakes a running task whose base is MainActivity, as if the app's main screen were open.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = new ComponentName(main, MainActivity.class);
        ActivityManager am = (ActivityManager) main.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setTasks(Collections.singletonList(task));

        push("cn.jpush.android.intent.NOTIFICATION_OPENED", "张小明 已入校", "{\"AttendanceId\":\"6\"}");
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AttendanceDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("6", detail.getStringExtra(AttendanceDetailActivity.DATA_ID));
        // A receiver is not an activity, so the activity it starts needs a new task.
        assertTrue((detail.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void openingNotificationWithNoScreenOpenStartsTheApp() throws Exception {
        // With no tasks set, the opened notification starts LaunchActivity instead of the detail
        // screen.
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", "张小明 已入校", "{\"AttendanceId\":\"6\"}");
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LaunchActivity.class.getName(), start.getComponent().getClassName());
    }
}
