/*
 * Collects a child's student number, name, parent name and relationship, plus an optional head
 * photo, and sends them to the server through ChildApi.addChild. launch passes in a ChildInfo,
 * which initData reads back. onChooseRelation fills the relation field. A tap on the head image
 * starts a photo flow, and onActivityResult stores the cropped result in mPhotoBitmap. onChildAdd
 * validates the form, copies it into mAddChildInfo and submits it. After a successful add, it
 * opens FaceRecognitionActivity for the same child and closes this screen.
 */
package com.melnetro.jiaxiaoqin.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.melnetro.jiaxiaoqin.R;
import com.melnetro.jiaxiaoqin.api.api.ChildApi;
import com.melnetro.jiaxiaoqin.model.child.AddChildInfo;
import com.melnetro.jiaxiaoqin.model.child.ChildInfo;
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
import com.melnetro.utils.GlideUtils;
import com.melnetro.utils.ToastUtils;
import com.example.android.dialog.picker.DataPickerDialog;
import com.thinkcool.circletextimageview.CircleTextImageView;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public class ChildAddActivity extends BaseActivity implements PageHeaderView.HeaderListener {

    /**
     * Passed to startActivityForResult in launch, so the calling activity receives it as the
     * requestCode when this screen finishes.
     */
    public static final int REQUEST_CODE_CHILD_ADD = 17;

    @BindView(R.id.header_view)
    PageHeaderView headerChildAdd;
    @BindView(R.id.et_relation)
    EditText mEtRelation;
    @BindView(R.id.et_stu_num)
    EditText mEtStuNum;
    @BindView(R.id.et_stu_name)
    EditText mEtStuName;
    @BindView(R.id.et_parents_name)
    EditText mParentName;
    @BindView(R.id.cir_img_head)
    CircleTextImageView mCirImgHead;
    private PhotoViewDialog photoViewDialog = new PhotoViewDialog();
    /**
     * Holds the cropped photo that onActivityResult decodes on a 103 result. It stays null until a
     * crop finishes, and while it is null onChildAdd sends no new image data.
     */
    private Bitmap mPhotoBitmap = null;
    AddChildInfo mAddChildInfo;

    /**
     * Both cache fields are set when a 100 or 102 result arrives and are read back when the 103
     * crop result arrives. The crop result therefore depends on one of those earlier results in
     * the same activity instance.
     */
    private File photoCacheFile;
    private Uri photoCacheUri;

    /**
     * Intent extra key under which launch stores the ChildInfo and initData reads it back as a
     * Serializable.
     */
    public static final String DATA_CHILD_INFO = "jxq_child_info";

    ChildApi childApi;
    ChildInfo childInfo;

    public static void launch(Activity activity, ChildInfo childInfo) {
        Intent intent = new Intent(activity, ChildAddActivity.class);
        intent.putExtra(DATA_CHILD_INFO, childInfo);
        activity.startActivityForResult(intent, REQUEST_CODE_CHILD_ADD);
    }

    @Override
    protected void initView() {
        initHeadView();
    }

    private void initHeadView() {
        headerChildAdd.setHeaderListener(this);
    }

    @Override
    protected void initData() {
        childApi = new ChildApi();
        childInfo = (ChildInfo) getIntent().getSerializableExtra(DATA_CHILD_INFO);
        // finish() only schedules the close, so the return is what stops the code below from
        // dereferencing a null childInfo. In that case mAddChildInfo also stays null.
        if (childInfo == null) {
            finish();
            ToastUtils.show("学生信息错误……");
            return;
        }
        // The existing photo is only loaded when the child already has a URL; otherwise the head
        // view keeps its layout default.
        if (!TextUtils.isEmpty(childInfo.getPhotoUrl())){
            GlideUtils.loadCenterCrop(this, childInfo.getPhotoUrl(),mCirImgHead);
        }
        mAddChildInfo = new AddChildInfo();
    }

    @OnClick(R.id.tv_choose_relation)
    void onChooseRelation() {
        // setSelection(1) preselects the second entry. Picking the manual-entry item unlocks the
        // relation EditText, focuses it and clears it so the user can type. Any other item locks
        // the field and writes the chosen word into it. The relation sent later is therefore
        // either the picked word or the typed text.
        new DataPickerDialog.Builder(this)
                .setData(Arrays.asList("爸爸", "妈妈", "(手动输入)"))
                .setSelection(1)
                .setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {
                    @Override
                    public void onDataSelected(String value) {
                        if (value.equals("(手动输入)")) {
                            mEtRelation.setEnabled(true);
                            mEtRelation.setFocusable(true);
                            mEtRelation.setFocusableInTouchMode(true);
                            mEtRelation.requestFocus();
                            mEtRelation.setText("");
                        } else {
                            mEtRelation.setEnabled(false);
                            mEtRelation.setText(value);
                        }
                    }
                })
                .create().show();
    }

    @OnClick(R.id.btn_child_add)
    void onChildAdd() {
        // Fields are checked in this order: student number, student name, parent name,
        // relationship. The first empty one shows its toast and returns, so no request goes out
        // until all four are filled. TextUtils.isEmpty does not trim, so a field holding only
        // spaces passes.
        String stuNum = mEtStuNum.getText().toString();
        if (TextUtils.isEmpty(stuNum)) {
            ToastUtils.show("请填写学籍号");
            return;
        }
        String stuName = mEtStuName.getText().toString();
        if (TextUtils.isEmpty(stuName)) {
            ToastUtils.show("请填写孩子名字");
            return;
        }
        String parentName = mParentName.getText().toString();
        if (TextUtils.isEmpty(parentName)) {
            ToastUtils.show("请填写家长姓名");
            return;
        }
        String relation = mEtRelation.getText().toString();
        if (TextUtils.isEmpty(relation)) {
            ToastUtils.show("请填写亲属关系");
            return;
        }
        // The QR code field reuses the child's encrypted student number, which ChildManageActivity
        // sets to the raw scanned string before launching this screen.
        mAddChildInfo.setQRCode(childInfo.getEncryptStudentNumber());
        mAddChildInfo.setParentName(parentName);
        mAddChildInfo.setStudentNumber(stuNum);
        mAddChildInfo.setRelationship(relation);
        mAddChildInfo.setStudentName(stuName);

        try {
            // There are three photo cases. A new bitmap is Base64-encoded, then URL-encoded, into
            // content. With no new bitmap but an existing photo URL, content is set to an empty
            // string. With neither, content is left as AddChildInfo holds it. If URL encoding
            // throws, the trace is printed and the request still goes out without new content.
            if (mPhotoBitmap==null){
                if (!TextUtils.isEmpty(childInfo.getPhotoUrl())){
                    mAddChildInfo.setContent("");
                }
            }else {
                String imgStr = FileEncoder.URLEncoder(BitmapUtils.bitmapToBase64(mPhotoBitmap));
                mAddChildInfo.setContent(imgStr);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // showLoading in onStart is matched by hideLoading on both success branches and on
        // failure. Only a successful response opens FaceRecognitionActivity with the same
        // childInfo and finishes this screen. A rejected response shows the server error and keeps
        // the form open for another try.
        childApi.addChild(mAddChildInfo, new CallBack<BaseResult>() {
            @Override
            public void onStart() {
                showLoading("正在努力添加……");
            }

            @Override
            public void onSuccess(BaseResponse<BaseResult> response) {
                if (response.getSuccess()){
                    ToastUtils.show("提交成功");
                    FaceRecognitionActivity.launch(ChildAddActivity.this,childInfo);
                    finish();
                }else {
                    ToastUtils.show(getString(R.string.add_child_failed)+":"+response.getError());
                }
                hideLoading();
            }

            @Override
            public void onFailure(String message) {
                ToastUtils.show(getString(R.string.add_child_failed)+":"+message);
                hideLoading();
            }

            @Override
            public void onProgress(float progress) {

            }
        });
    }

    @OnClick(R.id.cir_img_head)
    void onCirImgHead() {
        // Photo choices from this dialog come back through onActivityResult, which dismisses the
        // dialog once the crop result (103) returns.
        photoViewDialog.showPopWindow(this);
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
        return R.layout.activity_child_add;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are processed per request code; every other result code falls
        // through to the cleanup branch below.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100://拍照
                    // After a capture, the cache file holds the photo and is cropped in place. The
                    // same Uri is both source and output, so the 103 result reads the crop from
                    // photoCacheUri.
                    photoCacheFile = PhotoUtil.getCameraCacheFile();
                    photoCacheUri = FileUtil.getImageUriFromFile(this, photoCacheFile);
                    PhotoUtil.cropSquareImage(this, photoCacheUri, photoCacheUri); //裁剪图片
                    break;
                case 102:
                    // The image Uri comes from data, and the crop writes into the camera cache
                    // file's Uri. When PhotoUtil.mIsKitKat is set, the incoming Uri is first
                    // resolved to a file path and rebuilt as a file Uri before cropping.
                    photoCacheFile = PhotoUtil.getCameraCacheFile();
                    photoCacheUri = FileUtil.getImageUriFromFile(this, photoCacheFile);
                    if (PhotoUtil.mIsKitKat) {
                        String path = FileUtil.getRealPath(this, data.getData());
                        PhotoUtil.cropSquareImage(this, FileUtil.getImageUriFromFile(this, new File(path)), photoCacheUri);
                    } else {
                        //照片裁切
                        PhotoUtil.cropSquareImage(this, data.getData(), photoCacheUri);
                    }
                    break;
                case 103://裁剪
                    photoViewDialog.dismissPopWindow();
                    // Decodes the crop output from photoCacheUri, which an earlier 100 or 102
                    // result set. The bitmap is kept for onChildAdd and shown in the head view.
                    mPhotoBitmap = BitmapUtils.decodeUriAsBitmap(this, photoCacheUri);
                    //添加图片
                    Glide.with(this).resumeRequests();
                    mCirImgHead.setImageBitmap(mPhotoBitmap);
                    break;
            }
        } else { //删除当前的拍照留下来的空文件
            // Runs for a non-OK result of any request code, including a cancelled pick or crop,
            // and asks FileUtil to delete the camera cache file.
            photoCacheFile = PhotoUtil.getCameraCacheFile();
            FileUtil.deleteFile(photoCacheFile);
        }
    }
}
