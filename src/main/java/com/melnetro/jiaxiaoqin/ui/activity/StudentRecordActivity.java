/*
 * Lists one student's records for one date, both passed as intent extras. initView reads the
 * extras, writes the date and its weekday into the header, and sets up the no-network view and the
 * RecyclerView with swipe-to-refresh. initData then creates the API client and fetches the
 * records. Every fetch goes through getStudentRecordInfo, whose callback refills the shared list
 * in place and switches between the list and the no-network view. The adapter reports image taps
 * through OnItemClickLsenter, which opens a full-screen PhotoView that a tap hides.
 */
package com.melnetro.jiaxiaoqin.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.melnetro.jiaxiaoqin.R;
import com.melnetro.jiaxiaoqin.api.api.TeacherRecordApi;
import com.melnetro.jiaxiaoqin.model.TeacherRecord.StudentRecordRsult;
import com.melnetro.jiaxiaoqin.ui.adapter.OnItemClickListener;
import com.melnetro.jiaxiaoqin.ui.adapter.StudentRecordAdapter;
import com.melnetro.jiaxiaoqin.ui.base.BaseActivity;
import com.melnetro.jiaxiaoqin.ui.view.NoNetView;
import com.melnetro.jiaxiaoqin.ui.view.PageHeaderView;
import com.melnetro.jiaxiaoqin.utils.DateUtil;
import com.melnetro.netcore.model.callback.CallBack;
import com.melnetro.netcore.model.response.BaseResponse;
import com.melnetro.utils.DensityUtils;
import com.melnetro.utils.GlideUtils;
import com.melnetro.utils.NetUtils;
import com.melnetro.utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 学生详情
 */

public class StudentRecordActivity extends BaseActivity implements PageHeaderView.HeaderListener, SwipeRefreshLayout.OnRefreshListener, StudentRecordAdapter.itemImgClickLisenter {

    public static final String DATA_DATE = "com.melnetro.jiaxiaoqin.ui.activity.Date";
    public static final String DATA_STUDENT_ID = "com.melnetro.jiaxiaoqin.ui.activity.SudentID";

    @BindView(R.id.header_view)
    PageHeaderView mHeaderView;
    @BindView(R.id.rcv_view)
    RecyclerView mRcvView;
    @BindView(R.id.no_net)
    NoNetView mNoNetView;
    @BindView(R.id.refresh_ll)
    SwipeRefreshLayout mRefreshLl;
    @BindView(R.id.photo_view)
    PhotoView mPhotoView;
    @BindView(R.id.tv_date)
    TextView mTvDate;

    private TeacherRecordApi mApi;
    private StudentRecordAdapter mAdapter;
    /**
     * Backing list handed to the adapter when it is constructed. Each fetch clears and refills
     * this same list instead of replacing it, then notifies the adapter.
     */
    private List<StudentRecordRsult> mList = new ArrayList<>();
    private String mDate;
    /**
     * Student id from the intent. 0 is the default when the extra is absent, and it is treated as
     * missing.
     */
    private int mStudentID;

    public static void launch(Activity activity, String date, int studentID) {
        Intent intent = new Intent(activity, StudentRecordActivity.class);
        intent.putExtra(DATA_DATE, date);
        intent.putExtra(DATA_STUDENT_ID, studentID);
        activity.startActivity(intent);
    }


    @Override
    protected void initView() {
        initInentData();
        initHeader();
        initNoNetView();
        initRecylerView();
    }

    private void initInentData() {
        mDate = getIntent().getStringExtra(DATA_DATE);
        mStudentID = getIntent().getIntExtra(DATA_STUDENT_ID, 0);
        // A null or empty date, or a student id of 0, shows a toast and finishes the screen.
        if (TextUtils.isEmpty(mDate)||mStudentID==0) {
            ToastUtils.show("获取学生信息失败");
            finish();
        }
    }

    private void initRecylerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRcvView.setLayoutManager(layoutManager);


        mAdapter = new StudentRecordAdapter(this, mList);
        mAdapter.setImgClickLisenter(this);
        mRcvView.setAdapter(mAdapter);

        mRefreshLl.setOnRefreshListener(this);
        // Spinner colour and end offset: 64 dp is converted to pixels for the current screen
        // density, and the true flag lets the spinner scale.
        mRefreshLl.setColorSchemeColors(getResources().getColor(R.color.color_green));
        mRefreshLl.setProgressViewEndTarget(true, DensityUtils.dp2px(this, 64.0F));
    }

    private void initHeader() {
        // The header text joins the date, a separator string resource and the weekday that
        // DateUtil computes from the same date string.
        mTvDate.setText(mDate+getString(R.string.date_week_distance)+DateUtil.getWeek(mDate));
        mHeaderView.setHeaderListener(this);
    }

    private void initNoNetView() {
        // The no-network view is hidden only when a connection exists at start-up; otherwise it
        // keeps its layout visibility until a fetch succeeds. Tapping it retries the fetch with
        // the loading dialog.
        if (NetUtils.isNetworkConnected(this)) {
            mNoNetView.setVisibility(View.GONE);
        }
        mNoNetView.setClickListener(new OnItemClickListener() {
            @Override
            public void onClick(Object data, View view, int position) {
                getStudentRecordInfo(true);
            }

            @Override
            public void onLongClick(Object data, View view, int position) {

            }
        });
    }

    @Override
    protected void initData() {
        mApi = new TeacherRecordApi();
        getStudentRecordInfo(true);
    }

    /**
     * 获取学生记录
     */
    private void getStudentRecordInfo(boolean isShowLoading) {
        // The initial fetch and a retry pass true. A pull-to-refresh passes false, so only the
        // swipe spinner shows progress.
        if (isShowLoading) {
            showLoading("正在获取记录……");
        }
        mApi.getStudentRecordInfo(mDate, mStudentID, new CallBack<Collection<StudentRecordRsult>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(float progress) {

            }

            @Override
            public void onSuccess(BaseResponse<Collection<StudentRecordRsult>> response) {
                // Any reply from the server, successful or not, switches back from the no-network
                // view to the list.
                mNoNetView.setVisibility(View.GONE);
                mRefreshLl.setVisibility(View.VISIBLE);
                if (response.getSuccess()) {
                    mList.clear();
                    Gson gson = new GsonBuilder().disableHtmlEscaping().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                    Type type = new TypeToken<List<StudentRecordRsult>>() {
                    }.getType();
                    // The result is written to JSON and read back with a type token for
                    // List<StudentRecordRsult>, so Gson builds StudentRecordRsult elements for
                    // mList. Date fields use the pattern yyyy-MM-dd HH:mm:ss in both directions,
                    // and HTML characters are left unescaped in the intermediate text.
                    mList.addAll(gson.<List<StudentRecordRsult>>fromJson(gson.toJson(response.getResult()), type));
                    mAdapter.notifyDataSetChanged();
                } else {
                    // On an error reply the list keeps its previous contents, and only the error
                    // text is shown.
                    ToastUtils.show(response.getError());
                }
                // Stops the swipe spinner after a pull-to-refresh. The check skips the call on the
                // initial fetch and on retries, when the spinner is not running.
                if (mRefreshLl.isRefreshing()) {
                    mRefreshLl.setRefreshing(false);
                }
                hideLoading();
            }

            @Override
            public void onFailure(String message) {
                // A transport failure hides the list behind the no-network view, and tapping that
                // view starts a new fetch.
                mNoNetView.setVisibility(View.VISIBLE);
                mRefreshLl.setVisibility(View.GONE);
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

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_record;
    }

    @Override
    public void onRefresh() {
        // The swipe gesture refetches without the loading dialog.
        getStudentRecordInfo(false);
    }


    /**
     * Called by the adapter with an item's image URL. Each call reuses the single PhotoView
     * overlay and replaces its tap listener, and a tap on the photo sets it back to GONE.
     */
    @Override
    public void OnItemClickLsenter(final String url) {
        mPhotoView.setVisibility(View.VISIBLE);
        GlideUtils.load(StudentRecordActivity.this, url, mPhotoView);
        mPhotoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                mPhotoView.setVisibility(View.GONE);
                mPhotoView.clearFocus();
            }
        });
    }
}
