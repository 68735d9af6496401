package com.melnetro.jiaxiaoqin.ui;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.melnetro.jiaxiaoqin.AppRun;
import com.melnetro.jiaxiaoqin.R;
import com.melnetro.jiaxiaoqin.ui.activity.NoticeDetailActivity;
import com.melnetro.jiaxiaoqin.ui.activity.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NoticeTest extends AppRun {

    /** The notice tab of the main screen after login, with its first page shown. */
    static RecyclerView noticeTab(String phone) throws Exception {
        Activity main = login(phone);
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(1).select();
        RecyclerView list = (RecyclerView) main.findViewById(R.id.rcv_notice);
        awaitCount(list, 10);
        return list;
    }

    static void awaitCount(final RecyclerView list, final int count) throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getItemCount() == count;
            }
        });
    }

    /** The user drags the list up, slowly, by far more than its height: it shows its end. */
    static void scrollToEnd(RecyclerView list) throws Exception {
        drag(list, 0, -2000);
        oneSecond(); // the fling settles
        oneSecond();
    }

    /** A finger drag over the view, from "from" pixels below its middle, by dy pixels. */
    static void drag(View view, int from, int dy) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f + from;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 50; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 50f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 5100, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** Lets the app's one-second delay (refresh, load more) pass. */
    static void oneSecond() {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The row at this position, brought on screen. */
    static View row(RecyclerView list, int position) throws Exception {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The user pulls the list down far and lets go; the spinner's animation ends and the list reloads. */
    static void pull(SwipeRefreshLayout layout) throws Exception {
        drag(layout, -layout.getHeight() / 2 + 10, 1000);
        assertTrue(layout.isRefreshing());
        oneSecond();
        // Robolectric runs the spinner's animation but not the view's onAnimationEnd, which tells the app to refresh
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (!(layout.getChildAt(i) instanceof RecyclerView)) end.invoke(layout.getChildAt(i));
        }
        oneSecond();
    }

    @Test
    public void noticeTabListsRefreshesAndLoadsMore() throws Exception {
        final RecyclerView list = noticeTab("13800000001");
        assertEquals("期中考试", text(row(list, 0), R.id.tv_notice_title));
        assertTrue(text(row(list, 0), R.id.tv_notice_time).matches("\\d{4}-\\d\\d-\\d\\d 09:00:00"));

        scrollToEnd(list);
        awaitCount(list, 12);
        assertEquals("开学通知", text(row(list, 11), R.id.tv_notice_title));

        row(list, 0);
        final SwipeRefreshLayout refresh = (SwipeRefreshLayout) list.getParent();
        pull(refresh);
        awaitCount(list, 10);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return !refresh.isRefreshing();
            }
        });
    }

    @Test
    public void tappedNoticeOpensDetail() throws Exception {
        RecyclerView list = noticeTab("13900000002");
        View row = row(list, 1);
        row.findViewById(R.id.linear_notice).performClick();
        Activity detail = next((Activity) list.getContext());
        assertTrue(detail instanceof NoticeDetailActivity);
        assertEquals("作息调整", text(detail.getWindow().getDecorView(), R.id.tv_notice_title));
        assertEquals("冬季作息时间下周起执行。", text(detail.getWindow().getDecorView(), R.id.tv_notice_detail));
        assertEquals(text(row, R.id.tv_notice_time), text(detail.getWindow().getDecorView(), R.id.tv_notice_time));
    }

    @Test
    public void oaTileOpensWebPageWithUserName() throws Exception {
        Activity main = login("13800000001");
        main.findViewById(R.id.tv_oa).performClick();
        Activity web = next(main);
        assertTrue(web instanceof WebActivity);
        WebView view = (WebView) web.findViewById(R.id.web_view);
        assertEquals("http://203.0.113.10:8013/Login/Index?usertel=王老师", Shadows.shadowOf(view).getLastLoadedUrl());
        assertTrue(view.getSettings().getJavaScriptEnabled());
    }
}
