/*
 * Shows one entrance record. The record id and a display name arrive as intent extras; initView
 * reads them and wires the header, and initData creates the API client and requests the record by
 * id. The callback fills the name (taken from the extra, not the reply), the time and the note,
 * and shows a thumbnail only when the record has an online URL. Tapping the thumbnail loads the
 * same URL into a full-screen PhotoView overlay, and a tap on the photo hides it again. The
 * header's left button closes the screen.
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
import com.melnetro.jiaxiaoqin.model.record.EntranceRecord;
import com.melnetro.jiaxiaoqin.ui.base.BaseActivity;
import com.melnetro.jiaxiaoqin.ui.view.PageHeaderView;
import com.melnetro.netcore.model.callback.CallBack;
import com.melnetro.netcore.model.response.BaseResponse;
import com.melnetro.utils.GlideUtils;
import com.melnetro.utils.ToastUtils;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ParentsRecordDetailActivity extends BaseActivity implements PageHeaderView.HeaderListener {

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

    /**
     * Intent extra keys shared by launch and initIntent. Both the id and the name must be
     * non-empty, or the screen closes.
     */
    public static final String DATA_NAME = "com.melnetro.jiaxiaoqin.ui.activity.Name";
    public static final String DATA_ID = "com.melnetro.jiaxiaoqin.ui.activity.ID";
    private EntranceRecordApi mApi;
    private String mID;
    private String mName;

    /**
     * Starts this screen with the record id that getDetailInfo sends to the server and the name
     * that is later written into mTvName.
     */
    public static void launch(Activity activity, String id, String name) {
        Intent intent = new Intent(activity, ParentsRecordDetailActivity.class);
        intent.putExtra(DATA_ID, id);
        intent.putExtra(DATA_NAME, name);
        activity.startActivity(intent);
    }

    @Override
    protected void initView() {
        initIntent();
        initHeader();
    }

    private void initIntent() {
        mID = getIntent().getStringExtra(DATA_ID);
        mName = getIntent().getStringExtra(DATA_NAME);
        // An absent extra reads as null, which isEmpty treats the same as an empty string. So if
        // either value is missing, a toast is shown and finish is called.
        if (TextUtils.isEmpty(mID)||TextUtils.isEmpty(mName)) {
            ToastUtils.show("获取信息失败");
            finish();
        }
    }

    private void initHeader() {
        mHeaderView.setHeaderListener(this);
    }

    @Override
    protected void initData() {
        mApi = new EntranceRecordApi();
        // This is the only caller, so the loading dialog is always shown for this fetch. Every
        // success and failure path in the callback calls hideLoading to dismiss it.
        getDetailInfo(true);
    }

    /**
     * 获取家长详情信息
     */
    private void getDetailInfo(boolean isShowLoading) {
        if (isShowLoading) {
            showLoading("正在获取数据……");
        }
        mApi.getRecord(mID, new CallBack<EntranceRecord>() {
            @Override
            public void onSuccess(BaseResponse<EntranceRecord> response) {
                // A reply with success false (e.g. a record the server lacks) has no result.
                if (!response.getSuccess()) {
                    ToastUtils.show(response.getError());
                    hideLoading();
                    return;
                }
                final EntranceRecord record = response.getResult();
                // The name comes from the launching intent; from the reply, only the time, the
                // note and the image URL are used.
                mTvName.setText(mName);
                mTvTime.setText(record.getRecordTime());
                mTvRemark.setText(record.getAdminNote());
                // A null or empty online URL sets the thumbnail to GONE, so it takes no layout
                // space. Otherwise the thumbnail is shown, centre-cropped.
                if (!TextUtils.isEmpty(record.getOnlineUrl())) {
                    mImgContent.setVisibility(View.VISIBLE);
                    GlideUtils.loadCenterCrop(ParentsRecordDetailActivity.this, record.getOnlineUrl(), mImgContent);
                    // The listener captures the final record, so a tap opens the URL of the record
                    // delivered by this reply.
                    mImgContent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onClickIMG(record.getOnlineUrl());
                        }
                    });
                } else {
                    mImgContent.setVisibility(View.GONE);
                }
                hideLoading();
            }

            // On failure the loading dialog is dismissed, the message is shown, and the fields keep
            // their layout text.
            @Override
            public void onFailure(String message) {
                ToastUtils.show(message);
                hideLoading();
            }

            @Override
            public void onProgress(float progress) {

            }

            @Override
            public void onStart() {

            }
        });

    }

    /**
     * The header's back button closes the screen; the right button has no action here.
     */
    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onRightClick(View v) {

    }

    /**
     * Each call replaces the photo's tap listener, and the overlay stays visible until the photo
     * is tapped and set to GONE. The image is loaded with plain load here, not the centre crop
     * used for the thumbnail.
     */
    private void onClickIMG(String url) {
        mPhotoView.setVisibility(View.VISIBLE);
        GlideUtils.load(ParentsRecordDetailActivity.this, url, mPhotoView);
        mPhotoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                mPhotoView.setVisibility(View.GONE);
                mPhotoView.clearFocus();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_parents_record_detail;
    }

}
