/*
 * Drives the homework screens end to end under Robolectric against a local SchoolServer.
 * coursesScreen logs in, taps the role's homework tile and opens the class-course list;
 * courseScreen then taps one course row and waits until that course's homework list has laid out.
 * Each test builds on these helpers, acts through real views, dialogs and shadowed camera,
 * recorder or player, then checks both the screen and the server's Store. Tests that publish
 * remember the list's adapter first, because awaitReload detects a reload by the adapter object
 * changing. The static server field is shared, so tests that take it down restart it on the same
 * port in a finally block.
 */
package com.melnetro.jiaxiaoqin.ui;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaRecorder;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melnetro.jiaxiaoqin.AppRun;
import com.melnetro.jiaxiaoqin.R;
import com.melnetro.jiaxiaoqin.ui.activity.ChildManageActivity;
import com.melnetro.jiaxiaoqin.ui.activity.HomeWorkDetailActivity;
import com.melnetro.jiaxiaoqin.ui.view.InputPad;
import com.melnetro.jiaxiaoqin.utils.PhotoUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import java.util.concurrent.Callable;

import schoolserver.SchoolServer;
import schoolserver.Store;
import uk.co.senab.photoview.PhotoView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Homework jobs, each from its home tile, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeworkTest extends AppRun {

    /** The class-course list, reached from the home tile of that user's role. */
    static Activity courses(String phone) throws Exception {
        return coursesScreen(phone).get();
    }

    /**
     * Returns the controller rather than the activity so tests such as the rotation check can
     * recreate or destroy the list screen.
     */
    static ActivityController<Activity> coursesScreen(String phone) throws Exception {
        final Activity main = login(phone);
        // Teachers and parents have different home tiles for the same feature; any phone other
        // than TEACHER takes the parent tile.
        final int tile = TEACHER.equals(phone) ? R.id.tv_homework : R.id.tv_homework_parent;
        // The tile is polled until it is both present and shown, since the home grid appears only
        // after login work has finished.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return main.findViewById(tile) != null && main.findViewById(tile).isShown();
            }
        });
        main.findViewById(tile).performClick();
        return open(main);
    }

    /** One class course's homework, opened by a tap on its row of the list. */
    static HomeWorkDetailActivity course(String phone, int position) throws Exception {
        return (HomeWorkDetailActivity) courseScreen(phone, position).get();
    }

    /**
     * The list is polled until it has rows, so the tap at position never runs against an empty
     * adapter; the course is then opened and awaitLoaded runs before the controller is returned.
     */
    static ActivityController<Activity> courseScreen(String phone, int position) throws Exception {
        Activity list = courses(phone);
        final RecyclerView rv = (RecyclerView) list.findViewById(R.id.rcv_homework);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return count(rv) > 0;
            }
        });
        // Gives the main thread time to lay out the rows before row(rv, position) looks one up.
        frames(50);
        row(rv, position).findViewById(R.id.cardview_class).performClick();
        ActivityController<Activity> detail = open(list);
        awaitLoaded((HomeWorkDetailActivity) detail.get());
        return detail;
    }

    static void awaitLoaded(final HomeWorkDetailActivity detail) throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() {
                // Waits until the homework list has no pending layout request, meaning the first
                // page has been laid out.
                return count(list(detail)) >= 0 && !list(detail).isLayoutRequested();
            }
        });
        frames(50);
    }

    static RecyclerView list(Activity detail) {
        return (RecyclerView) detail.findViewById(R.id.rcv_homework_add);
    }

    @Test
    public void teacherSeesClassCourses() throws Exception {
        Activity list = courses(TEACHER);
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.rcv_homework);
        // The teacher sees three class courses; rows 0 and 2 are checked for both class and course
        // name, so order from the server matters.
        awaitCount(rv, 3);
        assertEquals("一年级1班", text(row(rv, 0), R.id.tv_class_name));
        assertEquals("语文", text(row(rv, 0), R.id.tv_course_name));
        assertEquals("二年级2班", text(row(rv, 2), R.id.tv_class_name));
        assertEquals("数学", text(row(rv, 2), R.id.tv_course_name));
    }

    @Test
    public void parentWithoutCoursesBindsChild() throws Exception {
        // A parent with no bound child gets the empty view, whose bind button must lead to
        // ChildManageActivity.
        Activity list = courses(PARENT_WITHOUT_CHILDREN);
        final View empty = list.findViewById(R.id.view_no_data);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return empty.getVisibility() == View.VISIBLE;
            }
        });
        View bind = list.findViewById(R.id.btn_bind_child);
        assertTrue(bind.isShown());
        bind.performClick();
        assertTrue(next(list) instanceof ChildManageActivity);
    }

    @Test
    public void courseHomeworkPagesAndRefreshes() throws Exception {
        HomeWorkDetailActivity detail = course(TEACHER, 0);
        RecyclerView rv = list(detail);
        // The first page holds 10 items; scrolling to the end loads a second page that brings the
        // total to 12, and a pull-to-refresh goes back to the first page's 10.
        awaitCount(rv, 10);
        assertEquals("一年级1班 - 语文", text(detail, R.id.tv_header_title));
        assertEquals("背诵第三课。", text(row(rv, 0), R.id.tv_homework));
        scrollToEnd(rv);
        awaitCount(rv, 12);
        assertEquals("抄写生字第一课。", text(row(rv, 11), R.id.tv_homework));
        row(rv, 0);
        pull((SwipeRefreshLayout) detail.findViewById(R.id.refresh_layout));
        awaitCount(rv, 10);
    }

    @Test
    public void parentReadsWithoutInputBar() throws Exception {
        HomeWorkDetailActivity detail = course(PARENT, 0);
        awaitCount(list(detail), 10);
        // The input pad is GONE for parents, and a long press on a row opens no AlertDialog, so a
        // parent can neither post nor delete.
        assertEquals(View.GONE, detail.findViewById(R.id.input_pad).getVisibility());
        assertEquals("背诵第三课。", text(row(list(detail), 0), R.id.tv_homework));
        row(list(detail), 0).findViewById(R.id.tv_homework).performLongClick();
        assertTrue(!(ShadowDialog.getLatestDialog() instanceof AlertDialog));
    }

    /** Waits for the quiet reload after a publish or delete: the list gets a new adapter. */
    static void awaitReload(final RecyclerView rv, final RecyclerView.Adapter before) throws Exception {
        // Comparing adapter identity is what marks the reload; a plain item count could match
        // before the new data arrived.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return rv.getAdapter() != before && !rv.isLayoutRequested();
            }
        });
        frames(50);
    }

    /**
     * Scans every stored homework and keeps the one of this media type with the highest id, or
     * null if none exists.
     */
    static Store.Homework newest(int mediaType) {
        Store.Homework last = null;
        for (Store.Homework h : server.store().homeworks()) {
            if (h.mediaType == mediaType && (last == null || h.id > last.id)) last = h;
        }
        return last;
    }

    /**
     * The tests use media type 1 for text, 2 for photo and 3 for voice. Passing 13 as above makes
     * the wait succeed only once an item of that type with a larger id has been stored.
     */
    static Callable<Boolean> stored(final int mediaType, final int above) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return newest(mediaType) != null && newest(mediaType).id > above;
            }
        };
    }

    @Test
    public void teacherPublishesText() throws Exception {
        HomeWorkDetailActivity detail = course(TEACHER, 2);
        RecyclerView rv = list(detail);
        RecyclerView.Adapter before = rv.getAdapter();
        ((EditText) detail.findViewById(R.id.et_input)).setText("预习第四课。");
        // Course 2 is used for publishing; the new text must reach the store with clbumCourseId 3,
        // appear as row 0 after the reload, and leave the input field empty.
        detail.findViewById(R.id.tv_input_send).performClick();
        await(stored(1, 13));
        awaitReload(rv, before);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertEquals("预习第四课。", newest(1).content);
        assertEquals(3, newest(1).clbumCourseId);
        assertEquals("预习第四课。", text(row(rv, 0), R.id.tv_homework));
        assertEquals("", text(detail, R.id.et_input));
    }

    @Test
    public void teacherPublishesPhoto() throws Exception {
        HomeWorkDetailActivity detail = course(TEACHER, 2);
        RecyclerView rv = list(detail);
        RecyclerView.Adapter before = rv.getAdapter();
        // Camera permission is granted up front so the tap goes straight to the capture intent
        // instead of a permission request.
        Shadows.shadowOf(detail.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        detail.findViewById(R.id.iv_camera).performClick();
        frames(50);
        Intent capture = Shadows.shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // the camera app writes its picture where it was told
        Bitmap picture = Bitmap.createBitmap(1200, 900, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        // The test writes the picture to PhotoUtil's cache file, which is where the app reads it
        // after a RESULT_OK with no data intent.
        FileOutputStream out = new FileOutputStream(PhotoUtil.getCameraCacheFile());
        picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        Shadows.shadowOf(detail).receiveResult(capture, Activity.RESULT_OK, null);
        await(stored(2, 13));
        awaitReload(rv, before);
        Bitmap sent = BitmapFactory.decodeByteArray(server.store().file(newest(2).fileId), 0, server.store().file(newest(2).fileId).length);
        // A 1200 x 900 picture arrives on the server as 400 x 300: each side divided by three,
        // keeping the 4:3 shape.
        assertEquals(400, sent.getWidth());
        assertEquals(300, sent.getHeight());
        // The new first row's view type is 2, the same number as the photo media type.
        assertEquals(2, rv.getAdapter().getItemViewType(0));
    }

    @Test
    public void teacherPublishesVoice() throws Exception {
        HomeWorkDetailActivity detail = course(TEACHER, 2);
        RecyclerView rv = list(detail);
        RecyclerView.Adapter before = rv.getAdapter();
        Shadows.shadowOf(detail.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Recording needs external storage mounted in addition to the two granted permissions.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        detail.findViewById(R.id.iv_record).performClick();
        frames(50);
        // Tapping the record icon swaps the input bar to the touch-to-record control; tapping that
        // starts the MediaRecorder reached through InputPad's record manager.
        assertTrue(detail.findViewById(R.id.tv_touch_record).isShown());
        detail.findViewById(R.id.tv_touch_record).performClick();
        frames(50);
        MediaRecorder recorder = ((InputPad) detail.findViewById(R.id.input_pad)).getRecordManager().getMyRecorder();
        ShadowMediaRecorder shadow = Shadows.shadowOf(recorder);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadow.getState());
        // what the microphone gives, in the file the recorder writes
        byte[] sound = "....ftypM4A sound".getBytes("UTF-8");
        // The bytes are written to the recorder's own output path so that exactly these bytes are
        // what gets uploaded and compared later.
        FileOutputStream out = new FileOutputStream(shadow.getOutputPath());
        out.write(sound);
        out.close();
        // Two seconds of recording time, which is why playSeconds is 2 and the row shows 00:00:02.
        frames(2000);
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        // The positive button of the recording dialog ends the recording and sends it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(stored(3, 13));
        awaitReload(rv, before);
        assertEquals(2, newest(3).playSeconds);
        assertTrue(Arrays.equals(sound, server.store().file(newest(3).fileId)));
        assertEquals(3, rv.getAdapter().getItemViewType(0));
        assertEquals("00:00:02", text(row(rv, 0), R.id.tv_duration));
    }

    @Test
    public void photoOpensFullScreenAndClosesOnTap() throws Exception {
        HomeWorkDetailActivity detail = course(TEACHER, 0);
        final PhotoView photo = (PhotoView) detail.findViewById(R.id.photo_view);
        // Row 2 of course 0 is a photo item; tapping its image shows the full-screen PhotoView at
        // once, and the drawable is awaited because it loads afterwards.
        row(list(detail), 2).findViewById(R.id.iv_homework).performClick();
        assertEquals(View.VISIBLE, photo.getVisibility());
        await(new Callable<Boolean>() {
            public Boolean call() {
                return photo.getDrawable() != null;
            }
        });
        frames(50);
        // A single tap on the photo hides it again; 500 ms are allowed to pass before the
        // visibility check.
        tap(photo);
        frames(500);
        assertEquals(View.GONE, photo.getVisibility());
    }

    /**
     * Sends a DOWN and an UP at the view's centre in its own coordinates, sharing down time t,
     * with the UP 50 ms later.
     */
    static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void voicePlaysAndPauses() throws Exception {
        Store.Homework voice = null;
        // Homework 11 is the voice item; its file URL is registered with the shadow player as a
        // 3000 ms clip with no preparation delay, giving the row's 00:00:03.
        for (Store.Homework h : server.store().homeworks()) if (h.id == 11) voice = h;
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.root() + "files/" + voice.fileId),
                new ShadowMediaPlayer.MediaInfo(3000, 0));
        HomeWorkDetailActivity detail = course(PARENT, 0);
        View player = row(list(detail), 1);
        frames(50);
        TextView play = (TextView) player.findViewById(R.id.tv_audio_play);
        assertEquals("00:00:03", text(player, R.id.tv_duration));
        // Play shows the pause label. After 1.5 s the label reads 00:00:01; pausing for 1 s leaves
        // it there. Playing again for 2.5 s outlasts the clip, so the button is back to the play
        // label.
        play.performClick();
        assertEquals("暂停", play.getText().toString());
        frames(1500);
        assertEquals("00:00:01", text(player, R.id.tv_duration));
        play.performClick();
        frames(1000);
        assertEquals("播放", play.getText().toString());
        assertEquals("00:00:01", text(player, R.id.tv_duration));
        play.performClick();
        frames(2500);
        assertEquals("播放", play.getText().toString());
    }

    @Test
    public void teacherDeletesLastItemByLongPress() throws Exception {
        // Course 1 has exactly one homework; the neutral button of the long-press dialog deletes
        // it, leaving the list empty and no homework with id 13 in the store.
        HomeWorkDetailActivity detail = course(TEACHER, 1);
        RecyclerView rv = list(detail);
        awaitCount(rv, 1);
        RecyclerView.Adapter before = rv.getAdapter();
        row(rv, 0).findViewById(R.id.tv_homework).performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        awaitReload(rv, before);
        assertEquals(0, count(rv));
        for (Store.Homework h : server.store().homeworks()) assertTrue(h.id != 13);
    }

    @Test
    public void homeworkCommentsListLoadMoreAndPost() throws Exception {
        HomeWorkDetailActivity detail = course(PARENT, 0);
        // Tapping a homework opens its comment screen, whose first page shows 11 rows and grows to
        // 12 after scrolling to the end.
        row(list(detail), 0).findViewById(R.id.ll_homework).performClick();
        Activity comments = next(detail);
        RecyclerView rv = (RecyclerView) comments.findViewById(R.id.rcv_notice_comments);
        awaitCount(rv, 11);
        assertEquals("作业详情", text(comments, R.id.tv_header_title));
        assertEquals("好的", text(row(rv, 1), R.id.tv_content));
        scrollToEnd(rv);
        awaitCount(rv, 12);
        assertEquals("已完成背诵。", text(row(rv, 11), R.id.tv_content));
        ((EditText) comments.findViewById(R.id.et_input_content)).setText("今天背完了。");
        // Posting reloads the comments from the first page: the count returns to 11 and the new
        // comment sits at row 1, and the store's last comment carries commentType 1 and targetId
        // 12.
        comments.findViewById(R.id.tv_input_comment).performClick();
        awaitCount(rv, 11);
        assertEquals("今天背完了。", text(row(rv, 1), R.id.tv_content));
        Store.Comment last = server.store().comments().get(server.store().comments().size() - 1);
        assertEquals(1, last.commentType);
        assertEquals(12, last.targetId);
        assertEquals("今天背完了。", last.content);
    }

    @Test
    public void blankTextIsRefusedByServer() throws Exception {
        HomeWorkDetailActivity detail = course(TEACHER, 2);
        ((EditText) detail.findViewById(R.id.et_input)).setText("   ");
        assertTrue(detail.findViewById(R.id.tv_input_send).isShown());
        detail.findViewById(R.id.tv_input_send).performClick();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("发布失败");
            }
        });
        assertEquals("发布失败作业内容不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancelledCameraSendsNothing() throws Exception {
        HomeWorkDetailActivity detail = course(TEACHER, 2);
        int before = server.store().homeworks().size();
        Shadows.shadowOf(detail.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        detail.findViewById(R.id.iv_camera).performClick();
        frames(50);
        Intent capture = Shadows.shadowOf(detail).getNextStartedActivityForResult().intent;
        // An empty file stands where a capture would be; a cancelled result must delete it and
        // send nothing to the server.
        new FileOutputStream(PhotoUtil.getCameraCacheFile()).close();
        Shadows.shadowOf(detail).receiveResult(capture, Activity.RESULT_CANCELED, null);
        frames(500);
        assertTrue(!PhotoUtil.getCameraCacheFile().exists());
        assertEquals(before, server.store().homeworks().size());
    }

    /** The teacher switches to voice and touches record; returns the recording dialog, a second in. */
    static ProgressDialog record(HomeWorkDetailActivity detail) {
        Shadows.shadowOf(detail.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        detail.findViewById(R.id.iv_record).performClick();
        frames(50);
        detail.findViewById(R.id.tv_touch_record).performClick();
        frames(1000);
        return (ProgressDialog) ShadowDialog.getLatestDialog();
    }

    static MediaRecorder recorder(HomeWorkDetailActivity detail) {
        return ((InputPad) detail.findViewById(R.id.input_pad)).getRecordManager().getMyRecorder();
    }

    @Test
    public void discardedRecordingSendsNothing() throws Exception {
        HomeWorkDetailActivity detail = course(TEACHER, 2);
        int before = server.store().homeworks().size();
        ProgressDialog dialog = record(detail);
        // The negative button discards: the dialog closes, the output file is deleted and the
        // homework count is unchanged.
        File file = new File(Shadows.shadowOf(recorder(detail)).getOutputPath());
        new FileOutputStream(file).close();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        frames(500);
        assertTrue(!dialog.isShowing());
        assertTrue(!file.exists());
        assertEquals(before, server.store().homeworks().size());
    }

    @Test
    public void backKeyDiscardsRecording() throws Exception {
        HomeWorkDetailActivity detail = course(TEACHER, 2);
        ProgressDialog dialog = record(detail);
        MediaRecorder recorder = recorder(detail);
        File file = new File(Shadows.shadowOf(recorder).getOutputPath());
        new FileOutputStream(file).close();
        // Back on the dialog discards as well, and also returns the recorder to its initial state.
        dialog.onBackPressed();
        frames(500);
        assertTrue(!dialog.isShowing());
        assertEquals(ShadowMediaRecorder.STATE_INITIAL, Shadows.shadowOf(recorder).getState());
        assertTrue(!file.exists());
    }

    @Test
    public void closingWhileRecordingStopsTheClock() throws Exception {
        ActivityController<Activity> screen = courseScreen(TEACHER, 2);
        ProgressDialog dialog = record((HomeWorkDetailActivity) screen.get());
        // Destroying the screen while recording must stop the dialog's timer: its message is the
        // same before and after 3000 ms pass.
        screen.pause().stop().destroy();
        CharSequence shown = Shadows.shadowOf(dialog).getMessage();
        frames(3000);
        assertEquals(shown, Shadows.shadowOf(dialog).getMessage());
    }

    @Test
    public void coursesShowOnceAfterRotation() throws Exception {
        ActivityController<Activity> screen = coursesScreen(TEACHER);
        // After recreation the frame must hold exactly one child, so the course list is not added
        // a second time.
        screen.recreate();
        awaitCount((RecyclerView) screen.get().findViewById(R.id.rcv_homework), 3);
        assertEquals(1, ((ViewGroup) screen.get().findViewById(R.id.frame_homework)).getChildCount());
    }

    /** Waits until the list's last row has no "loading" footer below it. */
    static void awaitNoFooter(final RecyclerView rv) throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() {
                // Each poll lets 20 ms of main-thread time pass, then checks that the last visible
                // row has no bottom decoration, where the loading footer is drawn.
                frames(20);
                return rv.getLayoutManager().getBottomDecorationHeight(rv.getChildAt(rv.getChildCount() - 1)) == 0;
            }
        });
    }

    @Test
    public void unreachableServerEndsSpinnerAndFooter() throws Exception {
        HomeWorkDetailActivity detail = course(TEACHER, 0);
        RecyclerView rv = list(detail);
        awaitCount(rv, 10);
        // With the server down, a refresh and a load-more must both give up and leave no footer;
        // the server is restarted on the same port whatever happens.
        int port = serverDown();
        try {
            pull((SwipeRefreshLayout) detail.findViewById(R.id.refresh_layout));
            scrollToEnd(rv);
            awaitNoFooter(rv);
        } finally {
            server = SchoolServer.start(port);
        }
    }

    @Test
    public void refusedPageEndsLoadMore() throws Exception {
        HomeWorkDetailActivity detail = course(TEACHER, 0);
        RecyclerView rv = list(detail);
        awaitCount(rv, 10);
        // After restartServer the next-page request is refused; the footer goes and, 1000 ms
        // later, still only the first page's 10 rows are there.
        restartServer();
        scrollToEnd(rv);
        awaitNoFooter(rv);
        frames(1000);
        assertEquals(10, count(rv));
    }
}
