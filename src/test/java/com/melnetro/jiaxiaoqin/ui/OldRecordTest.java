/*
 * Robolectric tests of the older attendance screens, reached through
 * `TeacherRecordActivity_bak.launch` instead of the home tile. `openOverview` waits until both
 * classes are listed, and `openFirstClass` taps the first one and waits for its three students.
 * The tests cover today's counts, a day off picked on either screen, a status change through a
 * picker dialog, one student's history, and a class screen that closes when started without a
 * class. Each test gets a fresh server from `RecordRun`, so changes such as the status update are
 * checked in the server's store through `TeacherRecordTest.today`.
 */
package com.melnetro.jiaxiaoqin.ui;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.NumberPicker;

import com.melnetro.jiaxiaoqin.R;
import com.melnetro.jiaxiaoqin.ui.activity.ClassRecordActivity;
import com.melnetro.jiaxiaoqin.ui.activity.StudentRecordActivity;
import com.melnetro.jiaxiaoqin.ui.activity.TeacherRecordActivity_bak;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The older attendance screens, started through their own launch methods. */
@RunWith(RobolectricTestRunner.class)
public class OldRecordTest extends RecordRun {

    static Activity openOverview() throws Exception {
        Activity main = login(TEACHER);
        TeacherRecordActivity_bak.launch(main);
        Activity overview = next(main);
        // Waiting for the exact comma-joined class names also waits for the load to finish, since
        // a partly bound list gives a different string.
        awaitRows(overview, R.id.rcv_view, R.id.tv_class, "一年级1班,二年级2班");
        return overview;
    }

    static Activity openFirstClass() throws Exception {
        Activity overview = openOverview();
        // `row` clicks the `ll_content` view inside the first child, not the child itself.
        row(overview, R.id.rcv_view, 0).performClick();
        Activity one = next(overview);
        assertTrue(one instanceof ClassRecordActivity);
        awaitRows(one, R.id.rcv_view, R.id.tv_name, "张小明,刘洋,陈晨");
        return one;
    }

    @Test
    public void classOverviewShowsTodaysCounts() throws Exception {
        Activity overview = openOverview();
        View first = list(overview, R.id.rcv_view).getChildAt(0);
        // For the first class, 2 arrived + 1 absent + 0 on leave = the 3 expected.
        assertEquals("应到：3人", text(first, R.id.tv_SCount));
        assertEquals("实到：2人", text(first, R.id.tv_IsIn));
        assertEquals("未到：1人", text(first, R.id.tv_IsAbsence));
        assertEquals("请假：0人", text(first, R.id.tv_IsLeave));
        assertEquals(View.VISIBLE, first.findViewById(R.id.img_class_teacher).getVisibility());
    }

    /** Whether the (first) view with this id on the screen is shown. */
    static Callable<Boolean> shown(final Activity a, final int id) {
        // The callable rereads visibility on every call, so `await` can poll it until the view
        // appears.
        return new Callable<Boolean>() {
            public Boolean call() {
                return a.findViewById(id).getVisibility() == View.VISIBLE;
            }
        };
    }

    @Test
    public void dayOffPickedOnOverviewShownThereAndOnTheClassOpenedOnIt() throws Exception {
        // The date is relative to today, so it hits the same seeded day off whatever day the test
        // runs.
        LocalDate dayOff = LocalDate.now().minusDays(3); // a day off in the seed
        Activity overview = openOverview();
        // The header icon opens the date picker; `pickDate` reads the latest dialog, so it must
        // run after this click.
        overview.findViewById(R.id.iv_header_right).performClick();
        pickDate(dayOff);
        await(shown(overview, R.id.tv_fangjia));
        row(overview, R.id.rcv_view, 0).performClick();
        Activity one = next(overview);
        // The class screen opens on the date picked on the overview, not on today; `startsWith`
        // allows for text after the date.
        assertTrue(text(one, R.id.tv_date).startsWith(dayOff.toString()));
        await(shown(one, R.id.tv_fangjia));
    }

    @Test
    public void dayOffPickedOnAClassHidesItsListAndALessonDayPickedAfterHidesTheDayOff() throws Exception {
        Activity one = openFirstClass();
        one.findViewById(R.id.iv_header_right).performClick();
        pickDate(LocalDate.now().minusDays(3)); // a day off in the seed
        await(shown(one, R.id.tv_fangjia));
        // On a day off the student list is removed from layout, not just emptied.
        assertEquals(View.GONE, one.findViewById(R.id.rcv_view).getVisibility());
        one.findViewById(R.id.iv_header_right).performClick();
        // Picking today afterwards must reverse both changes: the list is shown again and the
        // day-off notice is hidden.
        pickDate(LocalDate.now());
        await(shown(one, R.id.rcv_view));
        assertEquals(View.GONE, one.findViewById(R.id.tv_fangjia).getVisibility());
    }

    @Test
    public void studentStatusChangedThroughThePicker() throws Exception {
        Activity one = openFirstClass();
        // Three rows of seed state; the third student, not yet arrived, is the one changed below.
        assertEquals("已到,已到,未到", rowTexts(one, R.id.rcv_view, R.id.tv_state));
        list(one, R.id.rcv_view).getChildAt(2).findViewById(R.id.tv_state).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The dialog's `android.R.id.input` is a NumberPicker; value 2 is the choice that the row
        // then shows as 请假.
        NumberPicker states = (NumberPicker) picker.findViewById(android.R.id.input);
        states.setValue(2);
        // `button1` is the dialog's positive button, which applies the picked state.
        picker.findViewById(android.R.id.button1).performClick();
        awaitRows(one, R.id.rcv_view, R.id.tv_state, "已到,已到,请假");
        assertEquals("成功更改", ShadowToast.getTextOfLatestToast());
        // Student 4's attendance for today in the server store shows that the change reached the
        // server, not only the list.
        assertTrue(TeacherRecordTest.today(4).vacate);
    }

    @Test
    public void studentRecordHistory() throws Exception {
        Activity one = openFirstClass();
        list(one, R.id.rcv_view).getChildAt(0).findViewById(R.id.rl_conent).performClick();
        Activity history = next(one);
        assertTrue(history instanceof StudentRecordActivity);
        final RecyclerView rows = list(history, R.id.rcv_view);
        // The assertions read children 0 and 1, so the test waits both for three items in the
        // adapter and for more than one laid-out row.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return rows.getAdapter().getItemCount() == 3 && rows.getChildCount() > 1;
            }
        });
        LocalDate today = LocalDate.now();
        assertEquals(today + " 07:52:31", text(rows.getChildAt(0), R.id.tv_in_time));
        assertEquals("进：准时", text(rows.getChildAt(0), R.id.tv_in_remark));
        // Today's first record only has an entry, so its exit part is hidden.
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.img_out_ll).getVisibility());
        assertEquals("张小明", text(rows.getChildAt(1), R.id.tv_name));
        assertEquals(today.minusDays(1) + " 16:40:05", text(rows.getChildAt(1), R.id.tv_out_time));
        assertEquals("出：家长接走", text(rows.getChildAt(1), R.id.tv_out_remark));
    }

    @Test
    public void classScreenStartedWithoutItsClassClosesWithAToast() {
        // Built without an intent carrying a class, the screen finishes itself during setup and
        // shows a toast.
        Activity one = Robolectric.buildActivity(ClassRecordActivity.class).setup().get();
        assertTrue(one.isFinishing());
        assertEquals("没有获取到班级信息", ShadowToast.getTextOfLatestToast());
    }
}
