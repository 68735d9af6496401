/*
 * Robolectric tests for class notices: the class list opened from the teacher's and the parent's
 * home tiles, one class's notices with paging to the end, retry after offline or refused requests,
 * the full-text mark on a long notice, and a teacher posting a notice. The helpers chain: classes
 * logs in and opens a tile's class list, notices taps a class row and waits for the first page,
 * and teacherClass joins both for the teacher; CommentsTest reuses classes and notices.
 * NoticeTest.online switches the network, and restartServer is used where a refused request or
 * only the seeded notices are wanted.
 */
package com.melnetro.jiaxiaoqin.ui;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.melnetro.jiaxiaoqin.AppRun;
import com.melnetro.jiaxiaoqin.R;
import com.melnetro.jiaxiaoqin.ui.activity.ClassNoticeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

import schoolserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ClassNoticeTest extends AppRun {

    /** The class list that the home tile opens, once it shows this many classes. */
    static RecyclerView classes(String phone, int tile, int count) throws Exception {
        Activity main = login(phone);
        // The tile is tapped with performClick, and next then returns the screen it started, which
        // must be the class notice list.
        main.findViewById(tile).performClick();
        Activity act = next(main);
        assertTrue(act instanceof ClassNoticeActivity);
        RecyclerView list = (RecyclerView) act.findViewById(R.id.rcv_class_notice);
        awaitCount(list, count);
        return list;
    }

    /** The notices of the class in this row, once the first page shows. */
    static RecyclerView notices(RecyclerView classes, int position, int count) throws Exception {
        // The row's item_view is the tappable area; next on the list's hosting activity gives the
        // notices screen.
        row(classes, position).findViewById(R.id.item_view).performClick();
        Activity act = next((Activity) classes.getContext());
        RecyclerView list = (RecyclerView) act.findViewById(R.id.rcv_class_notice_detail);
        awaitCount(list, count);
        return list;
    }

    static RecyclerView teacherClass(int position, int count) throws Exception {
        // The teacher's tile shows two classes; position 0 has a full first page of 10 notices (12
        // in all), and position 1 has a single notice.
        return notices(classes(TEACHER, R.id.tv_class_notice_t, 2), position, count);
    }

    @Test
    public void teacherTileListsTeacherClasses() throws Exception {
        RecyclerView list = classes(TEACHER, R.id.tv_class_notice_t, 2);
        // The view checked here holds the grade text.
        assertEquals("一年级1班", text(row(list, 0), R.id.tv_class_name));
        assertEquals("一年级", text(row(list, 0), R.id.tv_class_id));
        assertEquals("二年级2班", text(row(list, 1), R.id.tv_class_name));
    }

    @Test
    public void classListShowsWhenRetriedOnline() throws Exception {
        Activity main = login(TEACHER);
        // The class list is opened while offline, so it starts out in its no-network state.
        NoticeTest.online(false);
        main.findViewById(R.id.tv_class_notice_t).performClick();
        Activity act = next(main);
        NoticeTest.online(true);
        // Retry buttons in view_no_net and no_net_view are tapped in turn; after that the list
        // loads both classes and no_net_view is hidden.
        click(act.findViewById(R.id.view_no_net).findViewById(R.id.btn_refresh));
        View noNet = act.findViewById(R.id.no_net_view);
        click(noNet.findViewById(R.id.btn_refresh));
        RecyclerView list = (RecyclerView) act.findViewById(R.id.rcv_class_notice);
        awaitCount(list, 2);
        assertEquals(View.GONE, noNet.getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    @Test
    public void refusedClassListOffersRetry() throws Exception {
        Activity main = login(TEACHER);
        // Restarting the server after login makes the class list request refused, and the screen
        // must still show no_net_view.
        restartServer();
        main.findViewById(R.id.tv_class_notice_t).performClick();
        final Activity act = next(main);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return act.findViewById(R.id.no_net_view).getVisibility() == View.VISIBLE;
            }
        });
    }

    @Test
    public void parentTileListsParentClassesReadOnly() throws Exception {
        // For a parent the title is the class name and the input row is hidden, so there is no way
        // to post.
        RecyclerView list = notices(classes(PARENT, R.id.tv_class_notice_p, 2), 0, 10);
        Activity act = (Activity) list.getContext();
        assertEquals("一年级1班", text(act, R.id.tv_header_title));
        assertEquals(View.GONE, act.findViewById(R.id.ll_input).getVisibility());
    }

    @Test
    public void parentWithoutChildrenSeesNoClass() throws Exception {
        Activity main = login(PARENT_WITHOUT_CHILDREN);
        main.findViewById(R.id.tv_class_notice_p).performClick();
        final Activity act = next(main);
        await(new Callable<Boolean>() {
            public Boolean call() {
                // A parent without children gets the empty view instead of a list.
                return act.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE;
            }
        });
    }

    @Test
    public void classNoticesPageToTheEnd() throws Exception {
        RecyclerView list = teacherClass(0, 10);
        assertEquals("明天上午家长开放日。", text(row(list, 0), R.id.tv_content));
        assertEquals("王老师", text(row(list, 0), R.id.tv_send_name));
        // A count of 12 shows as "12条评论" and a count of zero as "无评论".
        assertEquals("12条评论", text(row(list, 0), R.id.tv_comment_count));
        assertEquals("无评论", text(row(list, 1), R.id.tv_comment_count));

        // The first page holds 10 notices; scrolling to the end loads the last 2, making 12.
        scrollToEnd(list);
        awaitCount(list, 12);
        assertEquals("明天带好美术用品。", text(row(list, 11), R.id.tv_content));

        scrollToEnd(list);
        // A third load brings nothing: a toast says there is no more data and the adapter stays at
        // 12.
        await(toast("没有更多数据了"));
        assertEquals(12, list.getAdapter().getItemCount());
    }

    @Test
    public void failedLoadMoreOfClassNoticesIsAskedAgain() throws Exception {
        restartServer(); // the seeded notices only: other tests post to this class
        // The helper takes the list, the toast expected while offline, and the total after the
        // retry succeeds.
        NoticeTest.loadMoreOfflineThenOnline(teacherClass(0, 10), "加载失败", 12);
    }

    @Test
    public void refusedLoadMoreOfClassNoticesKeepsTheList() throws Exception {
        RecyclerView list = teacherClass(0, 10);
        // The server is restarted after the first page, so the next load is refused and the ten
        // rows must stay.
        restartServer();
        scrollToEnd(list);
        await(toast("加载失败"));
        assertEquals(10, count(list));
    }

    @Test
    public void longNoticeShowsFullTextMarkAndListKeepsDrawingAfterLoadMore() throws Exception {
        final RecyclerView list = teacherClass(0, 10);
        Activity act = (Activity) list.getContext();
        ((EditText) act.findViewById(R.id.et_input_content)).setText("一\n二\n三\n四\n五\n六\n七");
        // Seven short lines make a long notice; after posting, paging to the end gives 12 seeded
        // notices plus this one.
        act.findViewById(R.id.tv_input_send).performClick();
        await(toast("发布成功"));
        scrollToEnd(list);
        awaitCount(list, 13);
        // a fling's frame that passes more than the screen: rows are bound, shown and recycled before the next frame
        list.scrollBy(0, -100000);
        frames(100);
        // the window's next frame goes ahead: no row's one-shot listener is left to cancel every frame
        assertFalse(act.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw());
        // The posted notice heads the list, so row 0 starts with its first line and is the only
        // row showing the full-text mark.
        assertEquals("一", text(row(list, 0), R.id.tv_content).substring(0, 1));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.tv_all_content).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.tv_all_content).getVisibility());
    }

    @Test
    public void teacherPostsNoticeThatHeadsTheList() throws Exception {
        final RecyclerView list = teacherClass(1, 1);
        Activity act = (Activity) list.getContext();
        View send = act.findViewById(R.id.tv_input_send);
        // The send button stays hidden while the input is empty and appears once text is typed.
        assertEquals(View.GONE, send.getVisibility());
        ((EditText) act.findViewById(R.id.et_input_content)).setText("周五下午开家长会。");
        assertEquals(View.VISIBLE, send.getVisibility());
        send.performClick();
        // The class starts with one notice; after posting it has two, the new one first.
        awaitCount(list, 2);
        assertEquals("周五下午开家长会。", text(row(list, 0), R.id.tv_content));
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // The input is cleared after a successful post.
        assertEquals("", text(act, R.id.et_input_content));
        List<Store.ClbumNotice> stored = server.store().clbumNotices();
        // The newest stored notice is the last one, checked for its class, author and content.
        Store.ClbumNotice last = stored.get(stored.size() - 1);
        assertEquals(2, last.clbumId);
        assertEquals(1, last.userId);
        assertEquals("周五下午开家长会。", last.content);
    }
}
