/*
 * Shows a class's records for one date, fetched by date and class id, both of which arrive through
 * the intent. A result in the lesson state fills the list. Any other state shows the mTvFangJia
 * text, and a non-success reply shows the no-data text with the error in place of the date line.
 * The header's right button opens a date picker that changes mDate and fetches again, and swipe
 * refresh fetches again after one second. initHeader may finish the activity; initView and
 * initData check isFinishing before going on.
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
import com.melnetro.jiaxiaoqin.api.api.TeacherRecordApi;
import com.melnetro.jiaxiaoqin.model.TeacherRecord.ClassRecordRsult;
import com.melnetro.jiaxiaoqin.model.TeacherRecord.TeacherClassRsult;
import com.melnetro.jiaxiaoqin.ui.adapter.ClassRecordAdapter;
import com.melnetro.jiaxiaoqin.ui.adapter.OnItemClickListener;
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

public class ClassRecordActivity extends BaseActivity implements PageHeaderView.HeaderListener,
                                                                 SwipeRefreshLayout.OnRefreshListener {

  @BindView(R.id.header_view) PageHeaderView mHeaderView;
  @BindView(R.id.tv_date) TextView mTvDate;
  @BindView(R.id.rcv_view) RecyclerView mRcvView;
  @BindView(R.id.no_net_view) NoNetView mNoNetView;
  @BindView(R.id.refresh_ll) SwipeRefreshLayout mRefreshLl;
  @BindView(R.id.tv_fangjia) TextView mTvFangJia;
  @BindView(R.id.tv_no_data) TextView mTvNoData;

  /**
   * Intent keys written by launch and read by getIntentData.
   */
  public static String DATA_CONTENT = "com.melnetro.jiaxiaoqin.ui.activity.TeacherClassRsult";
  public static String DATA_TIME = "com.melnetro.jiaxiaoqin.ui.activity.Time";

  /**
   * Supplies the header title, the class id for requests and the class-teacher flag passed to the
   * adapter.
   */
  private TeacherClassRsult mTeacherClassRsult = null;
  /**
   * The shown date string. It comes from the intent and is replaced by the picker's reformatted
   * choice, then used in each request and in the date line.
   */
  private String mDate = null;

  /**
   * Created in initData; getClassRecordInfo calls it, so it needs initData to have run.
   */
  private TeacherRecordApi mApi;
  private List<ClassRecordRsult.ListClassRecord> mList = new ArrayList<>();
  private ClassRecordAdapter mAdapter;

  @Override protected int getLayoutId() {
    return R.layout.activity_class_record;
  }

  public static void launch(Activity activity, TeacherClassRsult result, String date) {
    Intent intent = new Intent(activity, ClassRecordActivity.class);
    intent.putExtra(DATA_CONTENT, result);
    intent.putExtra(DATA_TIME, date);
    activity.startActivity(intent);
  }

  /**
   * initRecyclerView reads mTeacherClassRsult, so it is skipped once initHeader has finished the
   * activity.
   */
  @Override protected void initView() {
    getIntentData();
    initNoNetView();
    initHeader();
    if (isFinishing()) {
      return;
    }
    initRecyclerView();
  }

  private void initNoNetView() {
    // The no-net view is hidden only if the device is connected at setup. Tapping it fetches again
    // with the dialog.
    if (NetUtils.isNetworkConnected(this)) {
      mNoNetView.setVisibility(View.GONE);
    }
    mNoNetView.setClickListener(new OnItemClickListener() {
      @Override public void onClick(Object entry, View view, int position) {
        getClassRecordInfo(true);
      }

      @Override public void onLongClick(Object entry, View view, int position) {

      }
    });
  }

  private void getIntentData() {
    mTeacherClassRsult = (TeacherClassRsult) getIntent().getSerializableExtra(DATA_CONTENT);
    mDate = getIntent().getStringExtra(DATA_TIME);
  }

  private void initHeader() {
    // Both extras are required. Otherwise a toast is shown and the activity finishes, but the
    // following lines still run; initView and initData stop after this.
    if (mTeacherClassRsult != null && mDate != null) {
      mHeaderView.setTitle(mTeacherClassRsult.getClassName());
      mTvDate.setText(mDate + getString(R.string.date_week_distance) + DateUtil.getWeek(mDate));
    } else {
      ToastUtils.show("没有获取到班级信息");
      finish();
    }
    mHeaderView.setHeaderListener(this);
    // The right header button is made visible because onRightClick opens the date picker.
    mHeaderView.setRightVisible(View.VISIBLE);
  }

  private void initRecyclerView() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    mRcvView.setLayoutManager(layoutManager);
    // The adapter gets the class-teacher flag and the starting date; later dates reach it through
    // setDate.
    mAdapter = new ClassRecordAdapter(this, mList, mTeacherClassRsult.getIsClassTeacher(), mDate);
    mRcvView.setAdapter(mAdapter);
    mRefreshLl.setOnRefreshListener(this);
    mRefreshLl.setColorSchemeColors(getResources().getColor(R.color.color_green));
    mRefreshLl.setProgressViewEndTarget(true, DensityUtils.dp2px(this, 64));
  }

  @Override protected void initData() {
    if (isFinishing()) {
      return;
    }
    //获取数据
    mApi = new TeacherRecordApi();
    getClassRecordInfo(true);
  }

  public void getClassRecordInfo(boolean isShowLoading) {
    // The date line is rewritten on every fetch because a non-success reply replaces it with the
    // error text.
    mTvDate.setText(mDate + getString(R.string.date_week_distance) + DateUtil.getWeek(mDate));
    if (isShowLoading) {
      showLoading("正在获取班级详情……");
    }
    mApi.getClassRecordInfo(mDate, mTeacherClassRsult.getClassId(),
        new CallBack<ClassRecordRsult>() {
          @Override public void onStart() {
          }

          @Override public void onSuccess(BaseResponse<ClassRecordRsult> response) {
            mNoNetView.setVisibility(View.GONE);
            mRefreshLl.setVisibility(View.VISIBLE);
            if (response.getSuccess()) {
              ClassRecordRsult result = response.getResult();
              // Exactly one of the three views is shown: the list for the lesson state, mTvFangJia
              // for any other state, and the no-data text when the reply is not a success.
              if (result.getIsLesson() == ClassRecordRsult.STATE_IS_LESSON) {
                mTvFangJia.setVisibility(View.GONE);
                mTvNoData.setVisibility(View.GONE);
                mRcvView.setVisibility(View.VISIBLE);
                mList.clear();
                mList.addAll(result.getListData());
                mAdapter.notifyDataSetChanged();
              } else {
                mRcvView.setVisibility(View.GONE);
                mTvNoData.setVisibility(View.GONE);
                mTvFangJia.setVisibility(View.VISIBLE);
              }
            } else {
              mRcvView.setVisibility(View.GONE);
              mTvFangJia.setVisibility(View.GONE);
              mTvNoData.setVisibility(View.VISIBLE);
              mTvDate.setText(response.getError());
            }
            if (mRefreshLl.isRefreshing()) {
              mRefreshLl.setRefreshing(false);
            }
            hideLoading();
          }

          @Override public void onProgress(float progress) {

          }

          // On failure the refresh layout is hidden and the no-net view is shown, so only a retry
          // tap brings it back.
          @Override public void onFailure(String msg) {
            ToastUtils.show(msg);
            mNoNetView.setVisibility(View.VISIBLE);
            mRefreshLl.setVisibility(View.GONE);
            hideLoading();
          }
        });
  }

  @Override public void onLeftClick(View v) {
    finish();
  }

  @Override public void onRightClick(View v) {
    showDatePicker();
  }

  /**
   * Created on the first open and reused afterwards, so its starting date is the day it was first
   * opened.
   */
  private DatePickerDialog mDatePickerDialog;

  private void showDatePicker() {
    if (mDatePickerDialog == null) {
      Calendar calendar = Calendar.getInstance();
      int year = calendar.get(Calendar.YEAR);
      int month = calendar.get(Calendar.MONTH);
      int day = calendar.get(Calendar.DAY_OF_MONTH);
      mDatePickerDialog = new DatePickerDialog(this, onDateSetListener, year, month, day);
      // Calendar months start at 0, so month + 1 with day 1 is the first day of next month;
      // December rolls over into January of the next year. Example: opened on 15 March, the latest
      // choice is 1 April.
      calendar.set(year, month + 1, 1);
      mDatePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
      // The same calendar is reused to set the fixed earliest date the picker allows.
      calendar.set(2017, Calendar.JANUARY, 1);
      mDatePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
    }
    mDatePickerDialog.show();
  }

  private DatePickerDialog.OnDateSetListener onDateSetListener =
      new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
          // The picker's month starts at 0, so picking March gives 2, which is written as 3.
          // Values are not padded here; DateUtil.getFormatDate then reformats the string.
          mDate = year + "-" + (month + 1) + "-" + dayOfMonth;
          mDate = DateUtil.getFormatDate(mDate);
          mTvDate.setText(
              mDate + getString(R.string.date_week_distance) + DateUtil.getWeek(mDate));
          // The adapter's date is updated before the fetch so the new rows are built with the
          // chosen date.
          mAdapter.setDate(mDate);
          getClassRecordInfo(true);
        }
      };

  @Override public void onRefresh() {
    // Waits one second and then fetches without the dialog; the spinner is stopped only in the
    // onSuccess path.
    new Handler().postDelayed(new Runnable() {
      @Override public void run() {
        getClassRecordInfo(false);
      }
    }, 1000L);
  }
}
