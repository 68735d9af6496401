/*
 * Shows the entrance records for one chosen date, starting with today, with pull-to-refresh, a
 * date picker and a no-network retry view. Every load goes through getRecordInfo, which posts a
 * badge-clearing event and requests the records for mDate, and its callback switches between the
 * list, the tv_record_more text and the no-network view. The header's right button and the
 * tv_record_more text both open the date picker, and a picked date updates mDate and reloads. mApi
 * is created in initData, so getRecordInfo must not run before initData.
 */
package com.melnetro.jiaxiaoqin.ui.fragment;

import android.app.DatePickerDialog;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melnetro.jiaxiaoqin.Event.PRecordClearBadgeDataEvent;
import com.melnetro.jiaxiaoqin.R;
import com.melnetro.jiaxiaoqin.api.api.EntranceRecordApi;
import com.melnetro.jiaxiaoqin.model.record.EntranceRecord;
import com.melnetro.jiaxiaoqin.model.record.PagedEntranceRecord;
import com.melnetro.jiaxiaoqin.ui.adapter.OnItemClickListener;
import com.melnetro.jiaxiaoqin.ui.adapter.ParentsRecordAdapter;
import com.melnetro.jiaxiaoqin.ui.base.BaseFragment;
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

import org.greenrobot.eventbus.EventBus;

public class ParentsRecordFragment extends BaseFragment implements PageHeaderView.HeaderListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.header_record)
    PageHeaderView headerRecord;

    @BindView(R.id.rcv_record)
    RecyclerView mRcvView;

    @BindView(R.id.tv_record_more)
    TextView tvMore;

    @BindView(R.id.refresh_ll)
    SwipeRefreshLayout mRefreshLl;

    @BindView(R.id.tv_date)
    TextView mTvDate;

    private DatePickerDialog datePickerDialog;
    private List<EntranceRecord> mList = new ArrayList<>();
    private ParentsRecordAdapter mAdapter;
    /**
     * This is the date string passed to listRecords. It starts as DateUtil.getCurSystemDate() and
     * each picked date replaces it, so refresh and retry reload the chosen day.
     */
    private String mDate;

    @BindView(R.id.no_net)
    NoNetView mNoNetView;

    private EntranceRecordApi mApi;

    @Override
    protected void initView() {
        mDate = DateUtil.getCurSystemDate();
        // The label is the date, then the date_week_distance string, then the weekday that
        // DateUtil.getWeek derives from that same date; onDateSet builds it the same way.
        mTvDate.setText(mDate + getString(R.string.date_week_distance) + DateUtil.getWeek(mDate));

        initHeader();
        initRecylerView();

        initNoNetView();
    }

    private void initNoNetView() {
        // The view is hidden here only when a connection exists at start; otherwise it keeps the
        // visibility from the layout until a response changes it.
        if (NetUtils.isNetworkConnected(getContext())) {
            mNoNetView.setVisibility(View.GONE);
        }
        mNoNetView.setClickListener(new OnItemClickListener() {
            @Override
            public void onClick(Object item, View view, int position) {
                // A retry shows the loading dialog, as the first load does.
                getRecordInfo(true);
            }

            @Override
            public void onLongClick(Object item, View view, int position) {

            }
        });
    }

    private void initNoDataView() {
        SpannableString spannableString = new SpannableString(getString(R.string.record_see_more));
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_app_green));
        // Only the characters from index 6 to the end take the green colour; the text before them
        // keeps the view's own colour.
        spannableString.setSpan(colorSpan, 6, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvMore.setText(spannableString);
    }

    private void initRecylerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRcvView.setLayoutManager(manager);

        mAdapter = new ParentsRecordAdapter(getContext(), mList);
        mRcvView.setAdapter(mAdapter);

        mRefreshLl.setOnRefreshListener(this);
        mRefreshLl.setColorSchemeColors(getResources().getColor(R.color.color_green));
        mRefreshLl.setProgressViewEndTarget(true, DensityUtils.dp2px(getContext(), 64));
    }

    private void initHeader() {
        headerRecord.setTitle(getString(R.string.record));
        headerRecord.setRightVisible(View.VISIBLE);
        headerRecord.setHeaderListener(this);
    }

    @Override
    protected void initData() {
        mApi = new EntranceRecordApi();
        getRecordInfo(true);
    }

    /**
     * show controls the loading dialog: it is true for the first load, a retry and a new date, and
     * false for pull-to-refresh, where the swipe spinner already shows progress. The badge event
     * is posted on every call, before the request, whether or not the request succeeds.
     */
    private void getRecordInfo(boolean show) {
        //通知清空记录的小红点
        EventBus.getDefault().post(new PRecordClearBadgeDataEvent());
        if (show) {
            showLoading("正在获取记录……");
        }
        mApi.listRecords(mDate, new CallBack<PagedEntranceRecord>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(BaseResponse<PagedEntranceRecord> response) {
                // Any response, including a server error, means the network answered, so the
                // no-net view gives way to the refresh layout.
                mNoNetView.setVisibility(View.GONE);
                mRefreshLl.setVisibility(View.VISIBLE);
                if (response.getSuccess()) {
                    mRcvView.setVisibility(View.VISIBLE);
                    tvMore.setVisibility(View.GONE);
                    // The list is replaced rather than appended to, because each date loads as one
                    // complete set.
                    mList.clear();
                    mList.addAll(response.getResult().getitems());
                    mAdapter.notifyDataSetChanged();
                } else {
                    // A server error hides the list and shows the tv_record_more text, whose click
                    // opens the date picker so another day can be chosen.
                    mRcvView.setVisibility(View.GONE);
                    tvMore.setVisibility(View.VISIBLE);
                    initNoDataView();
                }
                if (mRefreshLl.isRefreshing()) {
                    mRefreshLl.setRefreshing(false);
                }
                hideLoading();
            }

            @Override
            public void onProgress(float rate) {
            }

            @Override
            public void onFailure(String strMsg) {
                // A transport failure hides the whole refresh layout behind the no-net view, and a
                // click on that view calls getRecordInfo(true) again.
                mNoNetView.setVisibility(View.VISIBLE);
                mRefreshLl.setVisibility(View.GONE);
                ToastUtils.show(strMsg);
                hideLoading();
            }
        });
    }

    private DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // monthOfYear is zero-based, so year Y, month index 2 and day 5 are passed on as
            // "Y-3-5" for DateUtil.getFormatDate.
            String date = DateUtil.getFormatDate(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);

            mTvDate.setText(date + getString(R.string.date_week_distance) + DateUtil.getWeek(date));
            // mDate changes before the reload so that getRecordInfo requests the new day.
            mDate = date;
            getRecordInfo(true);
        }
    };

    @OnClick(R.id.tv_record_more)
    void onLoadRecordMore() {
        showDatePickerDialog();
    }

    @Override
    public void onLeftClick(View view) {
        getActivity().finish();
    }

    @Override
    public void onRightClick(View view) {
        showDatePickerDialog();
    }

    private void showDatePickerDialog() {
        // The dialog is built only on the first open, and later opens reuse it with the bounds
        // computed at that moment.
        if (datePickerDialog == null) {
            Calendar calendar = Calendar.getInstance();

            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);

            datePickerDialog = new DatePickerDialog(getActivity(), onDateSetListener, year, month, day);

            //设置最大日期为下个月1日
            calendar.set(year, month + 1, 1);
            datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());

            //设置最小日期为2017年1月1日
            calendar.set(2017, Calendar.JANUARY, 1);
            // This reuses the same Calendar, so it overwrites the max-date value already read
            // above.
            datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
        }
        datePickerDialog.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_record;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Pull-to-refresh reloads mDate without the loading dialog, and onSuccess stops the
        // spinner.
        getRecordInfo(false);
    }
}
