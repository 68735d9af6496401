/*
 * Robolectric tests of the teacher's attendance tile: a class list with daily counts and a
 * per-class screen with arrive, leave and off tabs. Each tab splits students into an unconfirmed
 * and a confirmed list. `openClasses` waits for both seeded classes, and `openClass` opens one
 * row. Confirmations, time picks and leave marks go through dialogs, and their effect is checked
 * in the server's store through `today`, which `OldRecordTest` also uses. Class 0 is one where the
 * teacher is class teacher and class 1 is not, which decides whether rows can be clicked.
 */
package com.melnetro.jiaxiaoqin.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.melnetro.jiaxiaoqin.R;
import com.melnetro.jiaxiaoqin.ui.activity.ClassRecordActivity2;
import com.melnetro.jiaxiaoqin.ui.activity.TeacherRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.concurrent.Callable;

import schoolserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TeacherRecordTest extends RecordRun {
    /**
     * The class screen shows two lists at once: students still to confirm and students already
     * confirmed.
     */
    static final int UNCONFIRMED = R.id.rcv_class_record_unconfirm, CONFIRMED = R.id.rcv_class_record_confirm;
    static final int NAME = R.id.tv_student_name, STATE = R.id.tv_student_state;

    /** The teacher's attendance tile on the home grid, once its classes are shown. */
    static Activity openClasses() throws Exception {
        Activity main = login(TEACHER);
        main.findViewById(R.id.tv_access_records).performClick();
        Activity classes = next(main);
        assertTrue(classes instanceof TeacherRecordActivity);
        awaitRows(classes, R.id.rcv_view, R.id.tv_class, "一年级1班,二年级2班");
        return classes;
    }

    /** Opens the class of this row; its arrive tab is loaded. */
    static Activity openClass(int row) throws Exception {
        Activity classes = openClasses();
        row(classes, R.id.rcv_view, row).performClick();
        Activity one = next(classes);
        assertTrue(one instanceof ClassRecordActivity2);
        return one;
    }

    /** All texts a dialog shows, joined by "|". */
    static String texts(View v) {
        // A TextView yields its text plus "|" even when hidden, while groups are only entered when
        // visible; two visible texts "a" and "b" give "a|b|".
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder out = new StringBuilder();
        if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out.toString();
    }

    static Store.Attendance today(int studentId) {
        // Scans the server store for this student's record dated today and gives null when there
        // is none.
        for (Store.Attendance a : server.store().attendances()) {
            if (a.studentId == studentId && a.date.equals(LocalDate.now())) return a;
        }
        return null;
    }

    @Test
    public void attendanceTileShowsClassesWithTodaysCounts() throws Exception {
        Activity classes = openClasses();
        assertTrue(text(classes, R.id.tv_date).startsWith(LocalDate.now().toString()));
        View first = list(classes, R.id.rcv_view).getChildAt(0), second = list(classes, R.id.rcv_view).getChildAt(1);
        // First class: 3 students, 2 confirmed arrived, 1 confirmed left, 0 on leave for the whole
        // day.
        assertEquals("班级人数：3人", text(first, R.id.tv_SCount));
        assertEquals("确认到校：2人", text(first, R.id.tv_IsIn));
        assertEquals("确认离校：1人", text(first, R.id.tv_IsAbsence));
        assertEquals("全天请假：0人", text(first, R.id.tv_IsLeave));
        assertEquals(View.VISIBLE, first.findViewById(R.id.img_class_teacher).getVisibility());
        // In the second class one student arrived, and the teacher is not its class teacher, so
        // the marker is gone.
        assertEquals("确认到校：1人", text(second, R.id.tv_IsIn));
        assertEquals(View.GONE, second.findViewById(R.id.img_class_teacher).getVisibility());
    }

    @Test
    public void pickedDateShowsThatDaysCounts() throws Exception {
        final Activity classes = openClasses();
        classes.findViewById(R.id.iv_header_right).performClick();
        LocalDate yesterday = LocalDate.now().minusDays(1);
        pickDate(yesterday);
        // Yesterday the first class had one student on whole-day leave and the second had none.
        awaitRows(classes, R.id.rcv_view, R.id.tv_IsLeave, "全天请假：1人,全天请假：0人");
        assertTrue(text(classes, R.id.tv_date).startsWith(yesterday.toString()));
    }

    @Test
    public void classOpensWithArriveTabAndListsLeaveAndVacateTabs() throws Exception {
        Activity one = openClass(0);
        assertEquals("一年级1班", text(one, R.id.tv_header_title));
        // On the arrive tab the third student is still unconfirmed, while the other two are
        // confirmed.
        awaitRows(one, UNCONFIRMED, NAME, "陈晨");
        awaitRows(one, CONFIRMED, NAME, "张小明,刘洋");
        assertEquals("确认到校", text(list(one, CONFIRMED).getChildAt(0), STATE));

        // The leave tab regroups the same students: two have not left yet and one is confirmed as
        // left.
        click(one.findViewById(R.id.tv_leave_school));
        awaitRows(one, UNCONFIRMED, NAME, "张小明,陈晨");
        awaitRows(one, CONFIRMED, STATE, "确认离校");

        click(one.findViewById(R.id.tv_off_school));
        // An empty string matches a list with no rows, since `rowTexts` joins nothing.
        awaitRows(one, UNCONFIRMED, NAME, "");
        awaitRows(one, CONFIRMED, STATE, "正常考勤,正常考勤,正常考勤");
    }

    @Test
    public void confirmedStudentShowsTheConfirmation() throws Exception {
        Activity one = openClass(0);
        awaitRows(one, CONFIRMED, NAME, "张小明,刘洋");
        row(one, CONFIRMED, 0).performClick();
        // The dialog fills asynchronously, so the test waits for the name line before reading the
        // rest.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return texts(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView()).contains("姓名：张小明|");
            }
        });
        String shown = texts(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView());
        // The whole dialog text is the failure message, which shows what was actually displayed.
        assertTrue(shown, shown.contains("时间：" + LocalDate.now() + " 07:52|"));
        assertTrue(shown, shown.contains("备注：准时|"));
    }

    @Test
    public void classTeacherConfirmsArrivalWithPickedTime() throws Exception {
        Activity one = openClass(0);
        awaitRows(one, UNCONFIRMED, NAME, "陈晨");
        row(one, UNCONFIRMED, 0).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker times = (NumberPicker) picker.findViewById(android.R.id.input);
        // The picker opens at 08:00; six steps on gives the 08:30 asserted below, so each step is
        // 30 / 6 = 5 minutes.
        assertEquals("08:00", times.getDisplayedValues()[times.getValue()]);
        times.setValue(times.getValue() + 6);
        picker.findViewById(android.R.id.button1).performClick();
        awaitRows(one, CONFIRMED, NAME, "张小明,刘洋,陈晨");
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        // The confirmed student leaves the unconfirmed list.
        assertEquals(0, list(one, UNCONFIRMED).getChildCount());
        Store.Attendance a = today(4);
        assertEquals(LocalDateTime.of(LocalDate.now(), LocalTime.of(8, 30)), a.enterTime);
        assertTrue(a.enterConfirmed);
    }

    @Test
    public void classTeacherMarksTheDayAsLeave() throws Exception {
        Activity one = openClass(0);
        awaitRows(one, CONFIRMED, NAME, "张小明,刘洋");
        click(one.findViewById(R.id.tv_off_school));
        awaitRows(one, CONFIRMED, NAME, "张小明,刘洋,陈晨");
        row(one, CONFIRMED, 2).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // Marking leave asks first, naming the student in the message.
        assertEquals("确认把陈晨设置为请假状态吗？", Shadows.shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Once confirmed, the student moves to the unconfirmed list with the whole-day leave
        // state, and the store records `vacate`.
        awaitRows(one, UNCONFIRMED, STATE, "全天请假");
        awaitRows(one, CONFIRMED, NAME, "张小明,刘洋");
        assertTrue(today(4).vacate);
    }

    @Test
    public void teacherWhoIsNotClassTeacherCannotConfirm() throws Exception {
        Activity one = openClass(1);
        awaitRows(one, CONFIRMED, NAME, "张小红");
        // A teacher who is not the class teacher can still tap confirmed arrive rows, but the rows
        // on the leave and off tabs cannot be clicked.
        assertTrue(row(one, CONFIRMED, 0).isClickable());
        click(one.findViewById(R.id.tv_leave_school));
        awaitRows(one, UNCONFIRMED, NAME, "张小红");
        assertFalse(row(one, UNCONFIRMED, 0).isClickable());
        click(one.findViewById(R.id.tv_off_school));
        awaitRows(one, CONFIRMED, STATE, "正常考勤");
        assertFalse(row(one, CONFIRMED, 0).isClickable());
    }
}
