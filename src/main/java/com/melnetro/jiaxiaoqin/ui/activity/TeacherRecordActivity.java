/*
 * Shows a teacher's per-class attendance statistics for one date in a list. The list reloads on
 * first load, on pull-to-refresh, on a tap on the no-network view, and after a date is picked from
 * the header's right button. initView wires up the header, the no-network view and the
 * RecyclerView. getClassInfoData then sends mCurDate to TeacherRecordApi2 and refills the shared
 * mList that the adapter displays. A successful reply shows either the rows or the server's error
 * text, and a failed call shows the no-network view instead of the refresh layout.
 */
package com.melnetro.jiaxiaoqin.ui.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.BindView;

import com.melnetro.jiaxiaoqin.R;
import com.melnetro.jiaxiaoqin.api.api.TeacherRecordApi2;
import com.melnetro.jiaxiaoqin.model.TeacherRecord.AttendanceInfo;
import com.melnetro.jiaxiaoqin.model.TeacherRecord.PagedClbumAttendance;
import com.melnetro.jiaxiaoqin.model.TeacherRecord.TeacherClassResult2;
import com.melnetro.jiaxiaoqin.ui.adapter.OnItemClickListener;
import com.melnetro.jiaxiaoqin.ui.adapter.TeacherClassAdapter;
import com.melnetro.jiaxiaoqin.ui.base.BaseActivity;
import com.melnetro.jiaxiaoqin.ui.view.NoNetView;
import com.melnetro.jiaxiaoqin.ui.view.PageHeaderView;
import com.melnetro.jiaxiaoqin.utils.DateUtil;
import com.melnetro.netcore.model.callback.CallBack;
import com.melnetro.netcore.model.response.BaseResponse;
import com.melnetro.utils.DensityUtils;
import com.melnetro.utils.NetUtils;
import com.melnetro.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TeacherRecordActivity extends BaseActivity implements PageHeaderView.HeaderListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.header_view)
    PageHeaderView mHeaderView;
    @BindView(R.id.rcv_view)
    RecyclerView mRcvView;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.refresh_ll)
    SwipeRefreshLayout mRefreshLL;
    @BindView(R.id.no_net)
    NoNetView mNoNetView;
    private TeacherClassAdapter mAdapter;
    private DatePickerDialog datePickerDialog;
    private String mCurDate;
    private TeacherRecordApi2 mApi = new TeacherRecordApi2();
    /**
     * The adapter holds this same list instance, so getClassInfoData clears and refills it in
     * place and then notifies; assigning a new list here would leave the adapter showing the old
     * rows.
     */
    private List<TeacherClassResult2> mList = new ArrayList<>();
    /**
     * Created when the activity is constructed and used only to delay refresh reloads; onDestroy
     * clears its queue.
     */
    private Handler handler = new Handler();

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, TeacherRecordActivity.class));
    }

    @Override
    protected void initView() {
        initHeader();
        initNoNetView();
        initRecylerView();
    }

    /**
     * The no-network view is hidden only when a connection exists at start-up; otherwise it keeps
     * its layout visibility until a request answers. A tap on it retries the load with the loading
     * dialog.
     */
    private void initNoNetView() {
        if (NetUtils.isNetworkConnected(this)) {
            mNoNetView.setVisibility(View.GONE);
        }
        mNoNetView.setClickListener(new OnItemClickListener() {
            @Override
            public void onClick(Object model, View view, int position) {
                getClassInfoData(true);
            }

            @Override
            public void onLongClick(Object model, View view, int position) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_record;
    }

    private void initHeader() {
        mHeaderView.setHeaderListener(this);
        mHeaderView.setRightVisible(View.VISIBLE);
        // mCurDate must be set here before initRecylerView passes it to the adapter's constructor,
        // so initHeader has to run first in initView.
        mCurDate = DateUtil.getCurSystemDate();
        // The label reads as the date, the separator string, then the weekday computed from that
        // same date.
        mTvDate.setText(mCurDate + getString(R.string.date_week_distance) + DateUtil.getWeek(mCurDate));
    }

    private void initRecylerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRcvView.setLayoutManager(layoutManager);
        mAdapter = new TeacherClassAdapter(this, mList, mCurDate);
        mRcvView.setAdapter(mAdapter);
        mRefreshLL.setOnRefreshListener(this);
        mRefreshLL.setColorSchemeColors(getResources().getColor(R.color.color_green));
        // The spinner's pull end target is 64dp, converted to pixels for this screen's density.
        mRefreshLL.setProgressViewEndTarget(true, DensityUtils.dp2px(this, 64));
    }

    @Override
    protected void initData() {
        getClassInfoData(true);
    }

    /**
     * Pull-to-refresh passes false because the swipe spinner already shows progress, while the
     * other callers pass true to show the blocking dialog.
     */
    private void getClassInfoData(boolean showLoading) {
        if (showLoading) {
            showLoading("正在获取班级信息……");
        }
        mApi.getTeacherClass(mCurDate, new CallBack<PagedClbumAttendance>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(float progress) {

            }


            @Override
            public void onSuccess(BaseResponse<PagedClbumAttendance> response) {
                mNoNetView.setVisibility(View.GONE);
                mRefreshLL.setVisibility(View.VISIBLE);
                if (response.getSuccess()) {
                    mTvNoData.setVisibility(View.GONE);
                    mRcvView.setVisibility(View.VISIBLE);
                    // Rows are cleared only on a successful reply, so a failed call leaves the
                    // previous rows in mList while the list is hidden.
                    mList.clear();
                    List<AttendanceInfo> tempList = response.getResult().getitems();
                    for (int i = 0; i < tempList.size(); i++) {
                        AttendanceInfo attendanceInfo = tempList.get(i);
                        // Each statistics object gets the class name copied from its outer item,
                        // because only the statistics objects go into mList and the adapter never
                        // sees the outer item.
                        attendanceInfo.getAttendanceClbumStatistics().setClbumName(attendanceInfo.getClbumName());
                        mList.add(attendanceInfo.getAttendanceClbumStatistics());
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    mTvNoData.setVisibility(View.VISIBLE);
                    mTvNoData.setText(response.getError());
                    mRcvView.setVisibility(View.GONE);
                }
                // Stops the swipe spinner started by onRefresh; the hide-loading call that follows
                // covers the dialog path.
                if (mRefreshLL.isRefreshing()) {
                    mRefreshLL.setRefreshing(false);
                }
                hideLoading();
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.show(msg);
                mNoNetView.setVisibility(View.VISIBLE);
                mRefreshLL.setVisibility(View.GONE);
                hideLoading();
            }
        });
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onRightClick(View v) {
        showDatePickerDialog();
    }

    @Override
    public void onRefresh() {
        // The reload runs 1000 ms after the pull with the spinner still showing, and it does not
        // show the loading dialog.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getClassInfoData(false);
            }
        }, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A reload still waiting from a pull-to-refresh is dropped with the screen.
        handler.removeCallbacksAndMessages(null);
    }

    private void showDatePickerDialog() {
        // The dialog is built once and reused, so its initial selection and bounds come from the
        // clock at the first opening.
        if (datePickerDialog == null) {
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            datePickerDialog = new DatePickerDialog(this, onDateSetListener, year, month, day);
            // The upper bound is the first day of the next month, found with month + 1 and day 1;
            // in December (month 11) this gives month 12, which the lenient Calendar rolls into
            // January of the next year.
            calendar.set(year, month + 1, 1);
            datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
            // The lower bound is January 1 of 2017.
            calendar.set(2017, Calendar.JANUARY, 1);
            datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
        }
        datePickerDialog.show();
    }

    private DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            // DatePicker months are zero-based, so month 0 is written as "1" before
            // DateUtil.getFormatDate normalizes the string.
            String date = year + "-" + (month + 1) + "-" + dayOfMonth;
            date = DateUtil.getFormatDate(date);
            mTvDate.setText(date + getString(R.string.date_week_distance) + DateUtil.getWeek(date));
            mCurDate = date;
            // The adapter receives the new date before the reload, so rows bound after the refill
            // already use the picked date.
            mAdapter.setDate(mCurDate);
            getClassInfoData(true);
        }
    };
}
