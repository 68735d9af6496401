/*
 * Robolectric tests of the notice tab and the office tile on the main screen, each starting from a
 * logged-in session. `noticeTab` selects the second tab and waits for the first page of ten
 * notices. The tests then scroll to the end for more, pull to refresh, and tap a row to open its
 * detail. `online` toggles the shadowed connectivity state so that a failed load-more can be
 * retried. Expected titles and texts come from the server's seeded notices, and times are checked
 * against today's date.
 */
package com.melnetro.jiaxiaoqin.ui;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.melnetro.jiaxiaoqin.AppRun;
import com.melnetro.jiaxiaoqin.R;
import com.melnetro.jiaxiaoqin.ui.activity.NoticeDetailActivity;
import com.melnetro.jiaxiaoqin.ui.activity.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkInfo;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NoticeTest extends AppRun {

    /** The notice tab of the main screen after login, with its first page shown. */
    static RecyclerView noticeTab(String phone) throws Exception {
        Activity main = login(phone);
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(1).select();
        RecyclerView list = (RecyclerView) main.findViewById(R.id.rcv_notice);
        // Waiting for ten items means the first page has arrived; returning earlier would let
        // callers read rows that are not bound yet.
        awaitCount(list, 10);
        return list;
    }

    /** The device loses its network, or gets it back. */
    static void online(boolean on) {
        ConnectivityManager net = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the connectivity manager report no connection, while `on`
        // installs a connected Wi-Fi network.
        Shadows.shadowOf(net).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    @Test
    public void noticeTabListsRefreshesAndLoadsMore() throws Exception {
        final RecyclerView list = noticeTab(TEACHER);
        assertEquals("期中考试", text(row(list, 0), R.id.tv_notice_title));
        // Only the 09:00:00 part is fixed, since the date follows the current day, so the date is
        // matched by pattern.
        assertTrue(text(row(list, 0), R.id.tv_notice_time).matches("\\d{4}-\\d\\d-\\d\\d 09:00:00"));

        // Reaching the end requests the next page, so the ten items grow to twelve and the last
        // one sits at index 11.
        scrollToEnd(list);
        awaitCount(list, 12);
        assertEquals("开学通知", text(row(list, 11), R.id.tv_notice_title));

        row(list, 0);
        // The list's parent is the swipe layout; a pull reloads the first page, so the count drops
        // from twelve back to ten instead of growing.
        pull((SwipeRefreshLayout) list.getParent());
        awaitCount(list, 10);
    }

    /** Loading more fails while the network is gone (the screen says so), then shows the next page once it is back. */
    static void loadMoreOfflineThenOnline(RecyclerView list, String said, int count) throws Exception {
        // The order matters: the first scroll must fail offline and show its toast, and the second
        // scroll, once the network is back, must ask for the same page again.
        online(false);
        scrollToEnd(list);
        await(toast(said));
        online(true);
        scrollToEnd(list);
        awaitCount(list, count);
    }

    @Test
    public void failedLoadMoreIsAskedAgain() throws Exception {
        // The parent sees the same ten-item first page plus two more after loading, so twelve
        // items in all.
        loadMoreOfflineThenOnline(noticeTab(PARENT), "没有网络连接.", 12);
    }

    @Test
    public void tappedNoticeOpensDetail() throws Exception {
        RecyclerView list = noticeTab(PARENT);
        View row = row(list, 1);
        row.findViewById(R.id.linear_notice).performClick();
        // The detail screen is the activity that the row click started from the list's own
        // activity.
        Activity detail = next((Activity) list.getContext());
        assertTrue(detail instanceof NoticeDetailActivity);
        assertEquals("作息调整", text(detail, R.id.tv_notice_title));
        assertEquals("冬季作息时间下周起执行。", text(detail, R.id.tv_notice_detail));
        // The time is compared with the tapped row instead of a literal, because it depends on the
        // current date.
        assertEquals(text(row, R.id.tv_notice_time), text(detail, R.id.tv_notice_time));
    }

    @Test
    public void oaTileOpensWebPageWithUserName() throws Exception {
        Activity main = login(TEACHER);
        main.findViewById(R.id.tv_oa).performClick();
        Activity web = next(main);
        assertTrue(web instanceof WebActivity);
        WebView view = (WebView) web.findViewById(R.id.web_view);
        // The `usertel` query parameter carries the logged-in teacher's display name, not a phone
        // number.
        assertEquals("http://203.0.113.10:8013/Login/Index?usertel=王老师", Shadows.shadowOf(view).getLastLoadedUrl());
        assertTrue(view.getSettings().getJavaScriptEnabled());
    }
}
