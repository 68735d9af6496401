/*
 * Shows one class's attendance records for one date, and lets the user switch the record type,
 * pick another date or retry after a network failure. The class and starting date come in as
 * intent extras from launch; the header title and date label are filled from them, and if either
 * is missing the screen closes. Every tab click, date choice or updateUI call sets attendanceType
 * and then goes through applyData. applyData pushes the type, class and date into the one shared
 * fragment and can ask it to load. Only handleLeft attaches that fragment to fl_record_content,
 * and initData calls handleLeft.
 */
package com.melnetro.jiaxiaoqin.ui.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.melnetro.jiaxiaoqin.R;
import com.melnetro.jiaxiaoqin.api.api.TeacherRecordApi;
import com.melnetro.jiaxiaoqin.model.TeacherRecord.StudentsRecordRequest;
import com.melnetro.jiaxiaoqin.model.TeacherRecord.TeacherClassResult2;
import com.melnetro.jiaxiaoqin.ui.adapter.OnItemClickListener;
import com.melnetro.jiaxiaoqin.ui.base.BaseActivity;
import com.melnetro.jiaxiaoqin.ui.fragment.RecordConfirmArriveFragment;
import com.melnetro.jiaxiaoqin.ui.view.NoNetView;
import com.melnetro.jiaxiaoqin.ui.view.PageHeaderView;
import com.melnetro.jiaxiaoqin.ui.view.TextSegmentView;
import com.melnetro.jiaxiaoqin.utils.DateUtil;
import com.melnetro.utils.LogUtils;
import com.melnetro.utils.NetUtils;
import com.melnetro.utils.ToastUtils;

import java.util.Calendar;

/**
 * Shows one class's attendance for one date. All three segment tabs reuse a single
 * RecordConfirmArriveFragment and differ only in attendanceType, which the fragment receives
 * before each load.
 */
public class ClassRecordActivity2 extends BaseActivity implements PageHeaderView.HeaderListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Extra key for the serialized class record; launch writes it and getIntentData reads it back
     * with getSerializableExtra.
     */
    public static String DATA_CONTENT = "com.melnetro.jiaxiaoqin.ui.activity.TeacherClassResult2";
    /**
     * Extra key for the starting date string, which goes into the date label as it is and reaches
     * the fragment as the punch date.
     */
    public static String DATA_TIME = "com.melnetro.jiaxiaoqin.ui.activity.Time";
    @BindView(R.id.header_view)
    PageHeaderView mHeaderView;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.no_net_view)
    NoNetView mNoNetView;
    @BindView(R.id.refresh_ll)
    SwipeRefreshLayout mRefreshLl;
    @BindView(R.id.tvseg_record)
    TextSegmentView segmentView;
    @BindView(R.id.fl_record_content)
    FrameLayout frameLayout;


    private TeacherRecordApi mApi;
    private DatePickerDialog mDatePickerDialog;
    private TeacherClassResult2 mTeacherClassRsult = null;
    /**
     * Date used by every load: first the intent value, then each picker choice; applyData hands it
     * to the fragment through getDate.
     */
    private String mDate = null;

    //考勤确认使用
    RecordConfirmArriveFragment arriveFragment;
    //当前考勤记录类型
    private int attendanceType;

    // 时间选择器
    private DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            // The picker's month is zero-based, hence the +1; day and month are joined without
            // padding before the next step.
            mDate = year + "-" + ((month + 1)) + "-" + (dayOfMonth);
            //格式化时间月 和日
            mDate = DateUtil.getFormatDate(mDate);
            mTvDate.setText(mDate + getString(R.string.date_week_distance) + DateUtil.getWeek(mDate));

            // Reloads with the current attendanceType, so the open tab stays the same and only the
            // date changes.
            applyData(true);
        }
    };

    /**
     * Callers must pass a non-null class and date; without either, the new screen shows a toast
     * and closes in initHeader.
     */
    public static void launch(Activity activity, TeacherClassResult2 teacherClassResult, String time) {
        Intent intent = new Intent(activity, ClassRecordActivity2.class);
        intent.putExtra(DATA_CONTENT, teacherClassResult);
        intent.putExtra(DATA_TIME, time);
        activity.startActivity(intent);
    }

    @Override
    protected void initView() {
        // Must run before initHeader, which checks the fields this fills.
        getIntentData();
        initNoNetView();
        initHeader();
        initSegmentView();
        initRecyclerView();
    }

    public TeacherClassResult2 getTeacherClassRsult() {
        return mTeacherClassRsult;
    }

    public String getDate() {
        return mDate;
    }

    /**
     * 初始化下面分段显示的试图 tvseg_record
     */
    private void initSegmentView() {
        segmentView.setOnItemClickListener(segmentClickListener);
    }

    private OnItemClickListener segmentClickListener = new OnItemClickListener() {
        @Override
        public void onClick(Object content, View view, int position) {
            //根据位置判断点击的是那个，进行不同的操作
            switch (position) {
                case TextSegmentView.POS_LEFT://左
                    handleLeft();
                    break;
                case TextSegmentView.POS_MIDDLE://中间
                    handleMiddle();
                    break;
                case TextSegmentView.POS_RIGHT://右边
                    handleRight();
                    break;
            }
        }

        @Override
        public void onLongClick(Object content, View view, int position) {

        }
    };

    private void initNoNetView() {
        // Hides the view only when connected; otherwise it keeps the visibility given by the
        // layout.
        if (NetUtils.isNetworkConnected(this)) {
            mNoNetView.setVisibility(View.GONE);
        }
        // Retry goes through handleLeft, so it returns to the arrive tab instead of reloading the
        // tab that was open.
        mNoNetView.setClickListener(new OnItemClickListener() {
            @Override
            public void onClick(Object content, View view, int position) {
                //重新请求数据
                handleLeft();
            }

            @Override
            public void onLongClick(Object content, View view, int position) {

            }
        });
    }

    /**
     * 获取上一页面传递过来的班级和时间信息
     */
    private void getIntentData() {
        mTeacherClassRsult = (TeacherClassResult2) getIntent().getSerializableExtra(DATA_CONTENT);
        mDate = getIntent().getStringExtra(DATA_TIME);
        LogUtils.e("获取到班级信息:" + mTeacherClassRsult);
    }

    private void initHeader() {
        // finish() only schedules the close, so on this path the listener and right-button lines
        // below still run.
        if (mTeacherClassRsult == null || mDate == null) {
            ToastUtils.show("没有获取到班级信息");
            finish();
        } else {
            mHeaderView.setTitle(mTeacherClassRsult.getClbumName());
            mTvDate.setText(mDate + getString(R.string.date_week_distance) + DateUtil.getWeek(mDate));
        }
        mHeaderView.setHeaderListener(this);
        // The right header button opens the date picker through onRightClick.
        mHeaderView.setRightVisible(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_class_record2;
    }

    @Override
    protected void initData() {
        mApi = new TeacherRecordApi();
        // Swipe-to-refresh is turned off here and no line in this class turns it back on.
        mRefreshLl.setEnabled(false);
        // Loads the arrive tab first, which also attaches the shared fragment that the other tabs
        // reuse.
        handleLeft();
    }

    @Override
    public void onLeftClick(View view) {
        finish();
    }

    @Override
    public void onRightClick(View view) {
        showDatePicker();
    }

    private void showDatePicker() {
        // The dialog and its bounds are built once; later calls reopen the same dialog instance.
        if (mDatePickerDialog == null) {
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            mDatePickerDialog = new DatePickerDialog(this, onDateSetListener, year, month, day);
            // Month month+1, day 1 is the first day of next month, and for December the lenient
            // Calendar rolls month 12 into January of the next year; the time of day stays the
            // current one.
            calendar.set(year, month + 1, 1);
            mDatePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
            // Earliest selectable date is 1 January 2017.
            calendar.set(2017, Calendar.JANUARY, 1);
            mDatePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
        }
        mDatePickerDialog.show();
    }

    @Override
    public void onRefresh() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 1000);
    }


    //离校处理
    private void handleMiddle() {
        // This tab does not replace the fragment and relies on handleLeft having attached it.
        attendanceType = StudentsRecordRequest.LEAVE;
        applyData(true);
    }

    //请假处理
    private void handleRight() {
        // Like handleMiddle, this only switches the type and reloads in the fragment that
        // handleLeft attached.
        attendanceType = StudentsRecordRequest.VACATE;
        applyData(true);
    }

    //考勤确认处理
    private void handleLeft() {
        if (arriveFragment == null) {
            arriveFragment = new RecordConfirmArriveFragment();
        }
        // ARRIVE is set before applyData so the fragment gets the right type on its first visit
        // and on later ones.
        attendanceType = StudentsRecordRequest.ARRIVE;
        // A fragment not yet added loads once, in its own onCreateView.
        applyData(arriveFragment.isAdded());
        // The replace runs after applyData, so a newly added fragment already holds type, class
        // and date when it builds its view.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_record_content, arriveFragment).commit();
    }

    private void initRecyclerView() {
    }

    //应用数据
    private void applyData(boolean loadData) {
        // Covers calls from handleMiddle, handleRight, updateUI or the date picker that come
        // before handleLeft created the fragment; a fragment made here is not attached.
        if (arriveFragment == null) {
            arriveFragment = new RecordConfirmArriveFragment();
        }

        // All three setters run before initData, so the request uses the current type, class and
        // date.
        arriveFragment.setAttendanceType(attendanceType);

        //先刷新班级数据
        arriveFragment.setClassInfo(getTeacherClassRsult());
        //刷新日期
        arriveFragment.setPunchDate(getDate());

        //请求考勤数据
        if (loadData) {
            arriveFragment.initData();
        }
    }

    //回调 更新界面
    public void updateUI(int typeID) {
        // Public entry for switching the record type from elsewhere; it reloads in place and does
        // not touch the segment view or which fragment is attached.
        attendanceType = typeID;
        applyData(true);
    }
}
