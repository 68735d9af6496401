/*
 * Robolectric tests of the parent's attendance records, reached from the home tile, by push
 * intent, or through `ParentsRecordDetailActivity.launch`. `openRecords` waits until the first
 * load ends, either with rows or with the "see more" view of an empty day. `awaitArrivalOf6` then
 * checks the detail view of one seeded attendance, which several tests reuse. The tests cover the
 * unread badge and its stored count, a single list fragment after recreation, picking another
 * date, the photo view, and the error toast plus dismissed loading dialog when the server lacks a
 * record.
 */
package com.melnetro.jiaxiaoqin.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.allenliu.badgeview.BadgeView;
import com.melnetro.jiaxiaoqin.R;
import com.melnetro.jiaxiaoqin.ui.activity.AttendanceDetailActivity;
import com.melnetro.jiaxiaoqin.ui.activity.ParentsRecordActivity;
import com.melnetro.jiaxiaoqin.ui.activity.ParentsRecordDetailActivity;
import com.melnetro.jiaxiaoqin.ui.fragment.ParentsRecordFragment;
import com.melnetro.jiaxiaoqin.utils.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ParentRecordTest extends RecordRun {

    /** Opens the parent's record tile on the home grid and waits for the first load. */
    static Activity openRecords(Activity main) throws Exception {
        // Tapping the tile starts the records screen, which `next` then returns.
        main.findViewById(R.id.tv_record_parent).performClick();
        final Activity records = next(main);
        assertTrue(records instanceof ParentsRecordActivity);
        await(new Callable<Boolean>() {
            public Boolean call() {
                // Either condition means the load finished: items for a day with records, or the
                // "more" view for a day without.
                return rows(records).getAdapter().getItemCount() > 0
                        || records.findViewById(R.id.tv_record_more).getVisibility() == View.VISIBLE;
            }
        });
        return records;
    }

    static RecyclerView rows(Activity a) {
        return (RecyclerView) a.findViewById(R.id.rcv_record);
    }

    /** Waits for the detail screen to show attendance 6 (张小明 arrived today) and checks what it shows. */
    static void awaitArrivalOf6(final Activity detail) throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() {
                // The detail loads asynchronously, so a non-empty time means its data has arrived.
                return text(detail, R.id.tv_time).length() > 0;
            }
        });
        assertEquals("张小明", text(detail, R.id.tv_name));
        assertEquals(LocalDate.now() + " 07:52:31", text(detail, R.id.tv_time));
        assertEquals("准时", text(detail, R.id.tv_remark));
    }

    @Test
    public void recordTileShowsTodaysEntriesAndClearsBadge() throws Exception {
        // Two unread records are stored before login, so the tile's badge starts out visible.
        PreferencesUtils.saveInt(RuntimeEnvironment.getApplication(), "PARENT_RECORD_MSG_COUNT", 2);
        Activity main = login(PARENT);
        ViewGroup tile = (ViewGroup) main.findViewById(R.id.tv_record_parent).getParent();
        // The badge is the second child of the tile's parent group.
        BadgeView badge = (BadgeView) tile.getChildAt(1);
        assertEquals(View.VISIBLE, badge.getVisibility());

        Activity records = openRecords(main);
        String today = LocalDate.now().toString();
        assertTrue(text(records, R.id.tv_date).startsWith(today));
        RecyclerView list = rows(records);
        // Today's seed holds two records for this parent.
        assertEquals(2, list.getAdapter().getItemCount());
        View first = list.getChildAt(0);
        assertEquals("张小红", text(first, R.id.tv_name));
        assertEquals(today + " 07:58:02", text(first, R.id.tv_time));
        assertEquals("准时", text(list.getChildAt(1), R.id.tv_remark));
        // Opening the records hides the badge and writes the stored unread count back to 0.
        assertEquals(View.INVISIBLE, badge.getVisibility());
        assertEquals(0, PreferencesUtils.getInt(RuntimeEnvironment.getApplication(), "PARENT_RECORD_MSG_COUNT"));
    }

    @Test
    public void rotatedRecordScreenKeepsOneRecordList() throws Exception {
        Activity main = login(PARENT);
        main.findViewById(R.id.tv_record_parent).performClick();
        // `open` returns a controller, so the test can recreate the screen the way a rotation
        // would.
        ActivityController<Activity> records = open(main);
        awaitCount(rows(records.get()), 2);
        records.recreate();
        int lists = 0;
        // After recreation, the fragment manager must hold exactly one `ParentsRecordFragment`;
        // adding another on each create would give two here.
        for (Fragment f : ((FragmentActivity) records.get()).getSupportFragmentManager().getFragments()) {
            if (f instanceof ParentsRecordFragment) lists++;
        }
        assertEquals(1, lists);
    }

    @Test
    public void pickedDateShowsThatDaysRecords() throws Exception {
        final Activity records = openRecords(login(PARENT));
        records.findViewById(R.id.iv_header_right).performClick();
        final LocalDate yesterday = LocalDate.now().minusDays(1);
        pickDate(yesterday);
        await(new Callable<Boolean>() {
            public Boolean call() {
                // The assertions read three rows, so the test waits for three items in the adapter
                // and three laid-out children.
                return rows(records).getAdapter().getItemCount() == 3 && rows(records).getChildCount() == 3;
            }
        });
        assertTrue(text(records, R.id.tv_date).startsWith(yesterday.toString()));
        // In yesterday's seed the second row is the late arrival and the first row is the 16:40:05
        // exit.
        assertEquals("迟到", text(rows(records).getChildAt(1), R.id.tv_remark));
        assertEquals(yesterday + " 16:40:05", text(rows(records).getChildAt(0), R.id.tv_time));
    }

    @Test
    public void dayWithoutRecordsShowsSeeMoreWhichOpensThePicker() throws Exception {
        final Activity records = openRecords(login(PARENT));
        records.findViewById(R.id.iv_header_right).performClick();
        // Five days back has no records, so the screen shows the "more" view instead of the list.
        pickDate(LocalDate.now().minusDays(5));
        await(new Callable<Boolean>() {
            public Boolean call() {
                return records.findViewById(R.id.tv_record_more).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(View.GONE, rows(records).getVisibility());
        // The picker is dismissed first, so a showing latest dialog after the next click proves
        // the "more" view opened it again.
        ShadowDialog.getLatestDialog().dismiss();
        records.findViewById(R.id.tv_record_more).performClick();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowDialog.getLatestDialog().isShowing();
            }
        });
    }

    @Test
    public void tappedRecordOpensDetailWithPhoto() throws Exception {
        Activity records = openRecords(login(PARENT));
        // The second row is attendance 6, which `awaitArrivalOf6` expects.
        row(records, R.id.rcv_record, 1).performClick();
        Activity detail = next(records);
        assertTrue(detail instanceof ParentsRecordDetailActivity);
        awaitArrivalOf6(detail);
        View photo = detail.findViewById(R.id.img_content);
        assertEquals(View.VISIBLE, photo.getVisibility());
        // The full-size view is shown at once on tap, but its image arrives later, so the drawable
        // is awaited.
        photo.performClick();
        final ImageView full = (ImageView) detail.findViewById(R.id.photo_view);
        assertEquals(View.VISIBLE, full.getVisibility());
        await(new Callable<Boolean>() {
            public Boolean call() {
                return full.getDrawable() != null;
            }
        });
    }

    @Test
    public void pushedAttendanceShowsItsDetailWithName() throws Exception {
        // Logging in first gives the detail screen a stored session to load with.
        login(PARENT);
        // the intent the push receiver builds when a notification with AttendanceId 6 is opened
        Intent push = new Intent(RuntimeEnvironment.getApplication(), AttendanceDetailActivity.class)
                .putExtra(AttendanceDetailActivity.DATA_ID, "6")
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        // The intent is built as a push would build it, so the screen is tested without the
        // receiver; the id travels as a string.
        Activity detail = Robolectric.buildActivity(AttendanceDetailActivity.class, push).setup().get();
        awaitArrivalOf6(detail);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.img_content).getVisibility());
    }

    @Test
    public void detailOfARecordTheServerLacksShowsItsErrorAndStopsLoading() throws Exception {
        Activity main = login(PARENT);
        // Id 999 is not in the server's store, so the load must fail.
        ParentsRecordDetailActivity.launch(main, "999", "张小明");
        next(main);
        await(toast("记录不存在"));
        // After the error toast, the loading dialog must no longer be showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void pushedAttendanceTheServerLacksShowsItsErrorAndStopsLoading() throws Exception {
        login(PARENT);
        // Unlike the push above, this intent sets no flags; only the id matters for the failure.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), AttendanceDetailActivity.class)
                .putExtra(AttendanceDetailActivity.DATA_ID, "999");
        Robolectric.buildActivity(AttendanceDetailActivity.class, push).setup();
        // This screen shows its own message, different from the one from
        // `ParentsRecordDetailActivity`.
        await(toast("考勤记录不存在"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
