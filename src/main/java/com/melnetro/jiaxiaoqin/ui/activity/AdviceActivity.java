/*
 * Collects a feedback report. The user picks one of four problem types in a two-column grid, types
 * a description whose length is shown against 500, and may attach one photo from the camera or the
 * album. onActivityResult turns the picked image into a scaled bitmap held in mPhotoBitmap; the
 * add button previews that bitmap and the delete button clears it. onClickCommit checks type and
 * text, fills AdviceInfo on a worker thread with the photo as Base64 passed through
 * FileEncoder.URLEncoder, and posts it. On success a dialog offers to go back.
 */
package com.melnetro.jiaxiaoqin.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.melnetro.jiaxiaoqin.R;
import com.melnetro.jiaxiaoqin.api.api.AdviceApi;
import com.melnetro.jiaxiaoqin.model.aboutAndfaq.AdviceInfo;
import com.melnetro.jiaxiaoqin.ui.adapter.AdviceTypeAdapter;
import com.melnetro.jiaxiaoqin.ui.base.BaseActivity;
import com.melnetro.jiaxiaoqin.ui.view.PageHeaderView;
import com.melnetro.jiaxiaoqin.ui.view.PhotoViewDialog;
import com.melnetro.jiaxiaoqin.utils.FileUtil;
import com.melnetro.jiaxiaoqin.utils.PhotoUtil;
import com.melnetro.netcore.model.callback.CallBack;
import com.melnetro.netcore.model.response.BaseResponse;
import com.melnetro.netcore.model.response.BaseResult;
import com.melnetro.utils.BitmapUtils;
import com.melnetro.utils.FileEncoder;
import com.melnetro.utils.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 意见反馈
 */

public class AdviceActivity extends BaseActivity implements PageHeaderView.HeaderListener {

    @BindView(R.id.header_view)
    PageHeaderView mHeaderView;
    @BindView(R.id.img_add)
    ImageView mImgAdd;
    @BindView(R.id.tv_input_length)
    TextView mTvInputLength;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.rcv_view)
    RecyclerView mRcvView;
    @BindView(R.id.photo_view)
    PhotoView mPhotoView;
    @BindView(R.id.img_del)
    ImageView mImgDel;

    /**
     * Created on a tap of the add button while no photo is held. Both result callbacks dismiss it,
     * so they expect it to be set by then.
     */
    private PhotoViewDialog mPhotoDialog;
    /**
     * The single attached photo; null means none. It decides whether tapping add opens the picker
     * or a preview, and whether commit sends an image.
     */
    private Bitmap mPhotoBitmap;
    /**
     * Always PhotoUtil's camera cache file. Camera results are read from it, album picks are saved
     * into it, and it is deleted on a cancelled result.
     */
    private File mPhotoCacheFile;

    /**
     * Problem-type labels; a label's position is the index that commit sends as feedbackType.
     */
    private List<String> mList = new ArrayList<>();
    private AdviceTypeAdapter mAdapter;
    private AdviceApi mApi = new AdviceApi();

    /**
     * Reused across submissions; each commit overwrites its fields before posting.
     */
    private AdviceInfo mAdviceInfo = new AdviceInfo();

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, AdviceActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_advice;
    }

    @Override
    protected void initView() {
        mHeaderView.setHeaderListener(this);
        mEtContent.addTextChangedListener(contentChangeListener);
        initRecyclerView();
    }

    @Override
    protected void initData() {

    }

    private void initRecyclerView() {
        // Two columns, so the four labels form a 2x2 grid.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        mList.add("意见反馈");
        mList.add("崩溃闪退");
        mList.add("无法操作");
        mList.add("其他问题");
        mAdapter = new AdviceTypeAdapter(this, mList);
        mRcvView.setLayoutManager(manager);
        mRcvView.setAdapter(mAdapter);
    }

    private TextWatcher contentChangeListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only a counter: after 12 typed characters the label reads 12/500.
            mTvInputLength.setText(s.length() + "/500");
        }
    };

    @OnClick(R.id.img_add)
    void onAddImg() {
        // With no photo this opens the picker popup. Otherwise the full-size PhotoView preview is
        // shown, and it hides itself on a tap.
        if (mPhotoBitmap == null) {
            mPhotoDialog = new PhotoViewDialog();
            mPhotoDialog.showPopWindow(AdviceActivity.this);
        } else {
            mPhotoView.setVisibility(View.VISIBLE);
            mPhotoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    mPhotoView.setVisibility(View.GONE);
                    mPhotoView.clearFocus();
                }
            });
            mPhotoView.setImageBitmap(mPhotoBitmap);
        }
    }

    @OnLongClick(R.id.img_add)
    boolean onAddImgLong() {
        // The delete icon appears only when a photo is attached. Returning true consumes the long
        // press, so no click follows it.
        if (mPhotoBitmap != null) {
            mImgDel.setVisibility(View.VISIBLE);
        }
        return true;
    }

    @OnClick(R.id.img_del)
    void onClickImgDel() {
        // Commit checks this field, so the photo is left out of the next submission, and the
        // thumbnail reverts to the default picture.
        mPhotoBitmap = null;
        mImgAdd.setImageDrawable(ContextCompat.getDrawable(AdviceActivity.this, R.mipmap.zhaopian_btn_nor));
        mImgDel.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onRightClick(View v) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code with RESULT_OK falls through and is ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // camera
                case 100:
                    cameraCallBack();
                    break;
                // album
                case 102:
                    albumCallback(data);
                    break;
            }
        } else {
            // On a cancelled or failed result the camera cache file is deleted, whichever request
            // it was.
            mPhotoCacheFile = PhotoUtil.getCameraCacheFile();
            FileUtil.deleteFile(mPhotoCacheFile);
        }
    }

    /**
     * 相册回调
     */
    private void albumCallback(Intent data) {
        // The content URI of the pick is resolved to a file path before decoding.
        String path = FileUtil.getRealPath(this, data.getData());
        // Uses the same scale argument, 400, as the camera path.
        mPhotoBitmap = BitmapUtils.createScaledBitmap(path, 400);
        mPhotoCacheFile = PhotoUtil.getCameraCacheFile();
        try {
            // The scaled copy is also written to the cache file. A write failure is only logged,
            // and the in-memory bitmap is still used.
            BitmapUtils.saveBitmap(mPhotoBitmap, mPhotoCacheFile.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
        }
        mPhotoDialog.dismissPopWindow();
        mImgAdd.setImageBitmap(mPhotoBitmap);
    }

    private void cameraCallBack() {
        // The camera wrote its picture to this cache file, so the file is read back, scaled and
        // saved over the same path.
        mPhotoCacheFile = PhotoUtil.getCameraCacheFile();
        String path = mPhotoCacheFile.getAbsolutePath();
        mPhotoBitmap = BitmapUtils.createScaledBitmap(path, 400);
        try {
            BitmapUtils.saveBitmap(mPhotoBitmap, path);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mPhotoDialog.dismissPopWindow();
        mImgAdd.setImageBitmap(mPhotoBitmap);
    }

    @OnClick(R.id.btn_commit)
    void onClickCommit() {
        final String feedbackContent = mEtContent.getText().toString();
        // An index into mList, or negative when nothing is selected.
        final int feedbackType = mAdapter.getCheckPosition();
        if (feedbackType < 0) {
            ToastUtils.show("请选择问题类型");
            return;
        }
        // A four-character description is rejected here; five characters pass.
        if (feedbackContent.length() < 5) {
            ToastUtils.show("问题描述不正确");
            return;
        }
        showLoading("提交中……");
        // Base64 encoding and the request both run on this worker thread, not the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (mPhotoBitmap == null) {
                    // With no photo, content is set to an empty string so that an earlier
                    // submission's image is not resent.
                    mAdviceInfo.setContent("");
                } else {
                    try {
                        // An encoding exception is only logged, and content keeps its previous
                        // value.
                        mAdviceInfo.setContent(FileEncoder.URLEncoder(BitmapUtils.bitmapToBase64(mPhotoBitmap)));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                // Text and type were captured as finals before the thread started, so later edits
                // do not change this submission.
                mAdviceInfo.setFeedbackContent(feedbackContent);
                mAdviceInfo.setFeedbackType(feedbackType);
                mApi.commitAdvice(mAdviceInfo, new CallBack<BaseResult>() {
                    @Override
                    public void onSuccess(BaseResponse<BaseResult> response) {
                        hideLoading();
                        if (response.getSuccess()) {
                            showNormalDialog();
                        } else {
                            ToastUtils.show(response.getError());
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        // A failure only hides the loader; no message is shown.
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
        }).start();
    }

    private void showNormalDialog() {
        // The negative button has no listener, so it only closes the dialog and keeps the form as
        // it is.
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(AdviceActivity.this);
        normalDialog.setIcon(R.mipmap.ic_launcher);
        normalDialog.setTitle("提示");
        normalDialog.setMessage("提交成功，是否返回？");
        normalDialog.setPositiveButton("返回",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
        normalDialog.setNegativeButton("取消", null);
        // 显示
        normalDialog.show();
    }
}
