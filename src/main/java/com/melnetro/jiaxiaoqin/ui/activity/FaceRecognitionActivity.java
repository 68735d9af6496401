/*
 * Shows up to three registered face photos for one child and lets the user add or delete them. The
 * child passed in through launch is read on each resume, and the photo list is then fetched
 * through FaceRecApi. The list is kept in faceRecInfo so that a tap on slot N can look up entry N.
 * A tapped slot first needs camera and storage permission. It then opens the collect screen when
 * the slot is free, or asks to delete the registered photo otherwise, and a confirmed delete
 * fetches the list again and redraws all three slots.
 */
package com.melnetro.jiaxiaoqin.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.melnetro.jiaxiaoqin.R;
import com.melnetro.jiaxiaoqin.api.api.FaceRecApi;
import com.melnetro.jiaxiaoqin.model.child.ChildInfo;
import com.melnetro.jiaxiaoqin.model.facerec.FaceRecInfo;
import com.melnetro.jiaxiaoqin.ui.base.BaseActivity;
import com.melnetro.jiaxiaoqin.ui.view.PageHeaderView;
import com.melnetro.netcore.model.callback.CallBack;
import com.melnetro.netcore.model.response.BaseResponse;
import com.melnetro.netcore.model.response.BaseResult;
import com.melnetro.utils.GlideUtils;
import com.melnetro.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class FaceRecognitionActivity extends BaseActivity implements PageHeaderView.HeaderListener {

    /**
     * Intent extra key under which launch stores the child and onResume reads it back.
     */
    public static final String DATA_CHILD_INFO = "com.melnetro.jxq.data.ChildInfo";
    @BindView(R.id.header_face)
    PageHeaderView mHeaderView;
    @BindView(R.id.iv_face_1)
    ImageView iv_face_1;
    @BindView(R.id.iv_face_2)
    ImageView iv_face_2;
    @BindView(R.id.iv_face_3)
    ImageView iv_face_3;
    /**
     * Set on every resume from the launch intent; a null value skips loading, and since click
     * handlers are only attached after a load, taps never see it null.
     */
    private ChildInfo mChildInfo;
    private FaceRecApi mFaceRecApi = new FaceRecApi();
    /**
     * Last successfully parsed list, in server order; entries 0 to 2 belong to slots 1 to 3, and a
     * shorter list leaves the remaining slots free.
     */
    private List<FaceRecInfo> faceRecInfo = new ArrayList<>();
    /**
     * One listener shared by all three slots; onFaceClick tells them apart by view id.
     */
    View.OnClickListener onImgClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onFaceClick(v);
        }
    };

    /**
     * Passes the child as a Serializable extra; without it the screen only shows a toast and loads
     * nothing.
     */
    public static void launch(Activity activity, ChildInfo childInfo) {
        Intent intent = new Intent(activity, FaceRecognitionActivity.class);
        intent.putExtra(DATA_CHILD_INFO, childInfo);
        activity.startActivity(intent);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_face_recognition;
    }

    @Override
    protected void initView() {
        initHeadView();

    }

    private void initHeadView() {
        mHeaderView.setHeaderListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read here rather than in initView so that every return to this screen, such as after
        // collecting or deleting a photo, fetches the list again.
        mChildInfo = (ChildInfo) getIntent().getSerializableExtra(DATA_CHILD_INFO);
        if (mChildInfo == null) {
            ToastUtils.show("获取孩子信息失败");
        } else {

            initContentData();
        }
    }

    private void initContentData() {
        // The child id is sent as a decimal string.
        mFaceRecApi.list(mChildInfo.getId() + "", new CallBack<List<FaceRecInfo>>() {
            @Override
            public void onStart() {
                showLoading("正在获取数据……");
            }

            @Override
            public void onProgress(float progress) {

            }

            @Override
            public void onSuccess(BaseResponse<List<FaceRecInfo>> response) {
                // When the response reports no success, the slots and faceRecInfo keep their
                // previous state and only the loading view is hidden.
                if (response.getSuccess()) {
                    try {
                        // 重新序列化后按具体类型解析结果列表
                        Gson gson = new GsonBuilder().disableHtmlEscaping().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                        Type listType = new TypeToken<List<FaceRecInfo>>() {
                        }.getType();
                        List<FaceRecInfo> infos = gson.fromJson(gson.toJson(response.getResult()), listType);
                        // The cached list is replaced only after parsing succeeds, so a parse
                        // error leaves the old entries in place.
                        faceRecInfo.clear();
                        faceRecInfo.addAll(infos);
                        // Slots fill in list order. A free slot (an entry with an empty id, or none
                        // past the list's end) drops any load still coming for it and is reset to
                        // the empty-slot image.
                        if (infos.size() > 0 && !TextUtils.isEmpty(infos.get(0).getId())) {
                            GlideUtils.load(FaceRecognitionActivity.this, infos.get(0).getWebUrl(), iv_face_1);
                        } else {
                            Glide.clear(iv_face_1);
                            iv_face_1.setImageResource(R.mipmap.zhaopian_btn_nor);
                        }
                        if (infos.size() > 1 && !TextUtils.isEmpty(infos.get(1).getId())) {
                            GlideUtils.load(FaceRecognitionActivity.this, infos.get(1).getWebUrl(), iv_face_2);
                        } else {
                            Glide.clear(iv_face_2);
                            iv_face_2.setImageResource(R.mipmap.zhaopian_btn_nor);
                        }
                        if (infos.size() > 2 && !TextUtils.isEmpty(infos.get(2).getId())) {
                            GlideUtils.load(FaceRecognitionActivity.this, infos.get(2).getWebUrl(), iv_face_3);
                        } else {
                            Glide.clear(iv_face_3);
                            iv_face_3.setImageResource(R.mipmap.zhaopian_btn_nor);
                        }
                        // Listeners are attached only after a successful load, so before that a
                        // tap reaches no handler set by this class.
                        iv_face_1.setOnClickListener(onImgClickListener);
                        iv_face_2.setOnClickListener(onImgClickListener);
                        iv_face_3.setOnClickListener(onImgClickListener);
                    } catch (Exception e) {
                        // Any parse or display error ends in a toast; hideLoading below still runs
                        // because it sits outside the try.
                        ToastUtils.show(R.string.request_failed);
                    }

                }
                hideLoading();
            }

            @Override
            public void onFailure(String msg) {
                hideLoading();
            }
        });
    }

    @Override
    protected void initData() {


    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onRightClick(View v) {

    }

    void onFaceClick(final View v) {
        // RxPermissions emits true only when both permissions are granted; the answer arrives
        // asynchronously, which is why the tapped view is captured as final.
        RxPermissions.getInstance(this)
                .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            // Maps the slot views to list indexes 0, 1 and 2; any other view id
                            // does nothing.
                            switch (v.getId()) {
                                case R.id.iv_face_1:
                                    imgOnClick(0);
                                    break;
                                case R.id.iv_face_2:
                                    imgOnClick(1);
                                    break;
                                case R.id.iv_face_3:
                                    imgOnClick(2);
                                    break;
                            }
                        } else {
                            ToastUtils.show(R.string.permission_camera_file);
                        }
                    }
                });
    }

    private void imgOnClick(final int index) {
        String faceId = "";
        // An index past the list end or an empty id means the slot is free, so a new photo is
        // collected. The child id and the slot's photo type ("1" to "3") are passed as strings.
        if (faceRecInfo.size() > index) {
            faceId = faceRecInfo.get(index).getId();
        }
        // For a two-entry list, a tap on the third slot gives index 2; size 2 is not greater than
        // 2, so faceId stays empty and the collect screen opens with photo type "3".
        if (TextUtils.isEmpty(faceId)) {
            FaceCollectActivity.launch(FaceRecognitionActivity.this, mChildInfo.getId() + "", (index + 1) + "");
        } else {
            showDelPhotoDialog(faceId);
        }
    }

    private void showDelPhotoDialog(final String faceID) {
        // The delete request names the child by id-card number together with the face id, unlike
        // the list call, which uses the child id.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setTitle("提示");
        builder.setMessage("是否删除该张注册的人脸照?");
        builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                mFaceRecApi.deletePhoto(mChildInfo.getIdCardNo(), faceID, new CallBack<BaseResult>() {
                    @Override
                    public void onStart() {
                        showLoading("正在删除……");
                    }

                    @Override
                    public void onProgress(float progress) {

                    }

                    @Override
                    public void onSuccess(BaseResponse<BaseResult> response) {
                        // Reloads the slots whatever the response's success flag says, so the
                        // redraw shows the server's current list either way.
                        initContentData();
                        hideLoading();
                    }

                    @Override
                    public void onFailure(String msg) {
                        // A failed delete leaves the slots and the cached list as they were.
                        hideLoading();
                    }
                });

            }
        });
        // A null listener makes the cancel button only dismiss the dialog.
        builder.setNegativeButton("取消", null);
        builder.show();
    }
}
