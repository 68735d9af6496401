/*
 * Collects one face photo for an identity number and uploads it. The launching intent supplies the
 * identity number and the photo type; if either is missing, a toast is shown and the screen
 * closes. The type picks the instruction label. The camera view calls back with the taken bitmap,
 * which is converted to Base64 on a new thread and uploaded. The reply opens a dialog that either
 * closes the screen on success or returns to the camera preview for another try.
 */
package com.melnetro.jiaxiaoqin.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.melnetro.jiaxiaoqin.R;
import com.melnetro.jiaxiaoqin.api.api.FaceRecApi;
import com.melnetro.jiaxiaoqin.model.facerec.AddFaceInfo;
import com.melnetro.jiaxiaoqin.ui.base.BaseActivity;
import com.melnetro.jiaxiaoqin.ui.view.CustomCameraView;
import com.melnetro.jiaxiaoqin.ui.view.PageHeaderView;
import com.melnetro.netcore.model.callback.CallBack;
import com.melnetro.netcore.model.response.BaseResponse;
import com.melnetro.netcore.model.response.BaseResult;
import com.melnetro.utils.BitmapUtils;
import com.melnetro.utils.ToastUtils;

public class FaceCollectActivity extends BaseActivity implements PageHeaderView.HeaderListener, CustomCameraView.OnSendListener{

    /**
     * Extra key for the identity number that the upload is filed under.
     */
    public final static String DATA_IDENTITYNO = "com.melnetro.jxq.data.IdentityNo";
    /**
     * Extra key for the photo type, compared against the AddFaceInfo photo constants.
     */
    public final static String DATA_TYPE = "com.melnetro.jxq.data.type";

    @BindView(R.id.header_face)
    PageHeaderView mHeaderView;

    @BindView(R.id.tv_type)
    TextView mTvType;

    @BindView(R.id.custom_camera_view)
    CustomCameraView mCustomCameraView;

    /**
     * Kept in a field so that the dialog's own button listeners can dismiss it.
     */
    private AlertDialog scoreAlertDialog;
    /**
     * Reused for every upload; the identity number, type and image are overwritten each time.
     */
    private AddFaceInfo mAddFaceInfo = new AddFaceInfo();
    private FaceRecApi mFaceRecApi = new FaceRecApi();

    private String mIdentityNo;

    private String mtype;


    public static void launch(Activity activity, String identityNo, String type) {
        Intent intent = new Intent(activity, FaceCollectActivity.class);
        intent.putExtra(DATA_IDENTITYNO, identityNo);
        intent.putExtra(DATA_TYPE, type);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_face_collect;
    }

    @Override
    protected void initView() {
        // Intent data must be read first, because initHeader compares mtype.
        initIntentData();
        initHeader();
        // This activity receives the taken picture through onSendPicture.
        mCustomCameraView.setOnSendListener(this);
    }

    @Override
    protected void initData() {
    }

    private void initIntentData() {
        mtype = getIntent().getStringExtra(DATA_TYPE);
        mIdentityNo = getIntent().getStringExtra(DATA_IDENTITYNO);
        // Both extras are required; an empty or missing string stops the screen.
        if(TextUtils.isEmpty(mtype) || TextUtils.isEmpty(mIdentityNo)){
            ToastUtils.show("获取数据错误……");
            finish();
        }
    }


    private void initHeader() {
        mHeaderView.setHeaderListener(this);
        // A type matching none of the three constants, or none at all, leaves the label with its
        // layout text.
        if (AddFaceInfo.PHOTO_FRONT.equals(mtype)) {
            mTvType.setText("正面照");
        }else if(AddFaceInfo.PHOTO_LEFT.equals(mtype)){
            mTvType.setText("向左侧5度");
        }else if(AddFaceInfo.PHOTO_RIGHT.equals(mtype)){
            mTvType.setText("向右侧5度");
        }
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onRightClick(View v) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the preview each time the screen returns to the foreground.
        mCustomCameraView.showBeforeTakingPictures();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the camera after the base teardown.
        mCustomCameraView.releaseCamera();
    }

    @Override
    public void onSendPicture(final Bitmap bitmap) {
        onSend(bitmap);
    }

    /**
     * Shows a loading dialog, then does the Base64 conversion and the upload request off the UI
     * thread.
     */
    void onSend(final Bitmap bitmap){
        showLoading("正在上传……");
        new Thread(new Runnable() {
            @Override
            public void run() {
                mAddFaceInfo.setIdentityNo(mIdentityNo);
                mAddFaceInfo.setType(mtype);

                // The whole bitmap is encoded as Base64 text and sent as the content.
                mAddFaceInfo.setContent(BitmapUtils.bitmapToBase64(bitmap));

                mFaceRecApi.upload(mAddFaceInfo, new CallBack<BaseResult>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFailure(String error) {
                        ToastUtils.show(error);
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(BaseResponse<BaseResult> response) {
                        // The dialog shows the response's error text, and the success flag picks
                        // which dialog variant appears.
                        showScoreDialog(response.getError(),response.getSuccess());
                        hideLoading();
                    }

                    @Override
                    public void onProgress(float progress) {

                    }
                });
            }
        }).start();
    }

    /**
     * Builds a dialog from a custom layout. On success it shows the info text, the divider and a
     * confirm button that closes the screen, and the score view keeps its layout text. On failure
     * it hides the info text and divider, shows the passed text, and offers a cancel button that
     * dismisses the dialog and restores the camera preview.
     */
    private void showScoreDialog(String score, boolean isFinish) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_face_score, null);
        TextView tvContent = (TextView)inflate.findViewById(R.id.tv_score);
        TextView tvPositive = ((TextView) inflate.findViewById(R.id.tv_cancel));
        TextView tvInfo = ((TextView) inflate.findViewById(R.id.tv_info));
        View line = inflate.findViewById(R.id.line);
        if (isFinish) {
            tvInfo.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            tvPositive.setText("确定");
            tvPositive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    scoreAlertDialog.dismiss();
                    finish();
                }
            });
        }else{
            tvInfo.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            tvPositive.setText("取消");
            tvPositive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    scoreAlertDialog.dismiss();
                    mCustomCameraView.showBeforeTakingPictures();
                }
            });
            tvContent.setText(score);
        }

        builder.setView(inflate);
        // Not cancelable, so the dialog's button is the only way out, and it decides whether the
        // screen closes or the camera restarts.
        builder.setCancelable(false);
        scoreAlertDialog = builder.show();
    }

}
