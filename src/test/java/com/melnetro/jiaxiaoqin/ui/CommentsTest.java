/*
 * Robolectric tests for a class notice's comments screen: listing and paging comments under a
 * header row showing the notice, failed load more and pull to refresh, and posting comments whose
 * new count reaches the notices list. comments chains ClassNoticeTest.classes and notices, taps a
 * notice card and returns the comments list. It also hands back the notices list through a
 * one-element array, so a test can check that list after returning.
 */
package com.melnetro.jiaxiaoqin.ui;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.melnetro.jiaxiaoqin.AppRun;
import com.melnetro.jiaxiaoqin.R;
import com.melnetro.jiaxiaoqin.ui.activity.CommentsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

import schoolserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CommentsTest extends AppRun {

    /** The comments of a notice of 一年级1班, opened from its card, once it shows this many rows. */
    static RecyclerView comments(String phone, int tile, RecyclerView[] notices, int card, int count) throws Exception {
        notices[0] = ClassNoticeTest.notices(ClassNoticeTest.classes(phone, tile, 2), 0, 10);
        // card is the notice's position on the first page; tapping its card view opens the
        // comments screen.
        row(notices[0], card).findViewById(R.id.card_class_notice).performClick();
        Activity act = next((Activity) notices[0].getContext());
        assertTrue(act instanceof CommentsActivity);
        RecyclerView list = (RecyclerView) act.findViewById(R.id.rcv_notice_comments);
        awaitCount(list, count);
        return list;
    }

    @Test
    public void commentsListAndLoadMore() throws Exception {
        // Eleven rows: row 0 is the notice as header and then ten comments; loading more gives 13
        // rows, which is 12 comments, matching "12条评论" on the card.
        RecyclerView list = comments(PARENT, R.id.tv_class_notice_p, new RecyclerView[1], 0, 11);
        View header = row(list, 0);
        assertEquals("王老师", text(header, R.id.tv_send_name));
        assertEquals("明天上午家长开放日。", text(header, R.id.tv_content));
        assertEquals("收到，谢谢", text(row(list, 1), R.id.tv_content));
        // The commenter's name shows as the parent's phone string.
        assertEquals(PARENT, text(row(list, 1), R.id.tv_name));

        scrollToEnd(list);
        awaitCount(list, 13);
        assertEquals("几点开始？", text(row(list, 10), R.id.tv_content));
        assertEquals("好的", text(row(list, 11), R.id.tv_content));
        assertEquals("收到", text(row(list, 12), R.id.tv_content));

        scrollToEnd(list);
        // A further scroll finds nothing more and only shows the no-more-data toast.
        await(toast("没有更多数据了"));
    }

    @Test
    public void failedLoadMoreOfCommentsIsAskedAgain() throws Exception {
        NoticeTest.loadMoreOfflineThenOnline(comments(PARENT, R.id.tv_class_notice_p, new RecyclerView[1], 0, 11), "加载失败", 13);
    }

    @Test
    public void failedRefreshStopsSpinnerAndSaysSo() throws Exception {
        RecyclerView list = comments(PARENT, R.id.tv_class_notice_p, new RecyclerView[1], 0, 11);
        NoticeTest.online(false);
        // The list's parent is the SwipeRefreshLayout; a refresh while offline ends with the
        // failure toast.
        pull((SwipeRefreshLayout) list.getParent());
        assertEquals("加载失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedLoadsKeepTheComments() throws Exception {
        RecyclerView list = comments(PARENT, R.id.tv_class_notice_p, new RecyclerView[1], 0, 11);
        restartServer();
        scrollToEnd(list);
        await(toast("加载失败"));
        // Resetting toasts ensures the toast checked next comes from the refresh and not from the
        // load more.
        ShadowToast.reset();
        pull((SwipeRefreshLayout) list.getParent());
        assertEquals("加载失败", ShadowToast.getTextOfLatestToast());
        // Neither refused load removes rows, so 11 remain.
        assertEquals(11, count(list));
    }

    @Test
    public void postedCommentsCountOnReturn() throws Exception {
        RecyclerView[] notices = new RecyclerView[1];
        // The teacher's second card has no comments, so only the header row shows at first.
        final RecyclerView list = comments(TEACHER, R.id.tv_class_notice_t, notices, 1, 1);
        assertEquals("天气转凉注意添衣。", text(row(list, 0), R.id.tv_content));
        Activity act = (Activity) list.getContext();
        EditText input = (EditText) act.findViewById(R.id.et_input_content);
        for (final String said : new String[]{"九点前到校。", "请穿校服。"}) {
            input.setText(said);
            act.findViewById(R.id.tv_input_comment).performClick();
            await(new Callable<Boolean>() {
                public Boolean call() throws Exception {
                    // Each new comment appears right below the header at row 1, so the loop waits
                    // for it before sending the next one.
                    return said.equals(text(row(list, 1), R.id.tv_content));
                }
            });
        }
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", input.getText().toString());
        List<Store.Comment> stored = server.store().comments();
        // The newest stored comment is checked for its type, target and author.
        Store.Comment last = stored.get(stored.size() - 1);
        assertEquals(2, last.commentType);
        assertEquals(11, last.targetId);
        assertEquals(1, last.userId);

        // Back finishes the screen with a result; it is passed by hand to the notices screen,
        // whose card must then show two comments.
        act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(act.isFinishing());
        ShadowActivity comments = Shadows.shadowOf(act);
        Activity from = (Activity) notices[0].getContext();
        Shadows.shadowOf(from).receiveResult(act.getIntent(), comments.getResultCode(), comments.getResultIntent());
        assertEquals("2条评论", text(row(notices[0], 1), R.id.tv_comment_count));
    }
}
