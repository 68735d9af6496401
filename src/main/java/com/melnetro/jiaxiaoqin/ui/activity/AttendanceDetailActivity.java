/*
 * Shows one attendance record chosen by id. launch puts the id in the intent, and initView reads
 * it and calls finish on an empty one. initData requests the record and fills in the student name,
 * entry time, admin note and an optional entry photo. Tapping the thumbnail loads the same URL
 * into a full-screen PhotoView that hides on a tap. The loader is hidden on every reply path.
 */
package com.melnetro.jiaxiaoqin.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.melnetro.jiaxiaoqin.R;
import com.melnetro.jiaxiaoqin.api.api.EntranceRecordApi;
import com.melnetro.jiaxiaoqin.model.record.AttendanceForView;
import com.melnetro.jiaxiaoqin.ui.base.BaseActivity;
import com.melnetro.jiaxiaoqin.ui.view.PageHeaderView;
import com.melnetro.netcore.model.callback.CallBack;
import com.melnetro.netcore.model.response.BaseResponse;
import com.melnetro.utils.GlideUtils;
import com.melnetro.utils.ToastUtils;

import java.text.SimpleDateFormat;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 考勤信息
 */

public class AttendanceDetailActivity extends BaseActivity implements PageHeaderView.HeaderListener {

    /**
     * The intent extra key under which launch stores the record id.
     */
    public static final String DATA_ID = "com.melnetro.jiaxiaoqin.ui.attendance.ID";

    @BindView(R.id.header_view)
    PageHeaderView mHeaderView;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_remark)
    TextView mTvRemark;
    @BindView(R.id.img_content)
    ImageView mImgContent;
    @BindView(R.id.photo_view)
    PhotoView mPhotoView;

    private EntranceRecordApi mApi;

    private String mID;
    private String mName;

    public static void launch(Activity activity, String id) {
        Intent intent = new Intent(activity, AttendanceDetailActivity.class);
        intent.putExtra(DATA_ID, id);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_parents_record_detail;
    }

    @Override
    protected void initView() {
        initIntent();
        initHeader();
    }

    @Override
    protected void initData() {
        mApi = new EntranceRecordApi();
        getDetailInfo(true);
    }

    private void initIntent() {
        // Null when the extra is missing; TextUtils.isEmpty treats null and an empty string alike.
        mID = getIntent().getStringExtra(DATA_ID);

        if (TextUtils.isEmpty(mID)) {
            ToastUtils.show("获取信息失败");
            finish();
        }
    }

    private void initHeader() {
        mHeaderView.setHeaderListener(this);
    }

    private void getDetailInfo(boolean isProgress) {
        // The only caller passes true, so the loader is always shown for this request.
        if (isProgress) {
            showLoading("正在获取数据……");
        }
        mApi.getAttendanceDetail(mID, new CallBack<AttendanceForView>() {
            @Override
            public void onSuccess(BaseResponse<AttendanceForView> response) {
                // A reply with success false (e.g. a record the server lacks) has no result.
                if (!response.getSuccess()) {
                    ToastUtils.show(response.getError());
                    hideLoading();
                    return;
                }
                final AttendanceForView attendance = response.getResult();
                mName = attendance.getStudentName();
                mTvName.setText(mName);
                // SimpleDateFormat.format accepts a Date or a millisecond Number and throws
                // IllegalArgumentException for anything else. The pattern gives 24-hour time with
                // seconds.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                mTvTime.setText(sdf.format(attendance.getAttendanceRecord().getEnterTime()));
                mTvRemark.setText(attendance.getAttendanceRecord().getAdminNote());
                // A null or empty URL hides the thumbnail. Otherwise the thumbnail is
                // center-cropped and opens full size when tapped.
                if (!TextUtils.isEmpty(attendance.getEnterOnlineUrl())) {
                    mImgContent.setVisibility(View.VISIBLE);
                    GlideUtils.loadCenterCrop(AttendanceDetailActivity.this, attendance.getEnterOnlineUrl(), mImgContent);
                    mImgContent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reads the URL from the captured record, so the tap shows the image
                            // from this reply.
                            onClickIMG(attendance.getEnterOnlineUrl());
                        }
                    });
                } else {
                    mImgContent.setVisibility(View.GONE);
                }
                // Hidden only after all views are filled.
                hideLoading();
            }

            @Override
            public void onFailure(String message) {
                ToastUtils.show(message);
                hideLoading();
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(float progress) {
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

    private void onClickIMG(String path) {
        // The overlay is made visible first, then loaded with the full image rather than the
        // cropped thumbnail.
        mPhotoView.setVisibility(View.VISIBLE);
        GlideUtils.load(AttendanceDetailActivity.this, path, mPhotoView);
        // The tap listener is set again on each open and hides the overlay.
        mPhotoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                mPhotoView.setVisibility(View.GONE);
                mPhotoView.clearFocus();
            }
        });
    }
}
