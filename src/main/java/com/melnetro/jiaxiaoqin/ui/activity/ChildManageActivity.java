/*
 * Lists children from ChildApi.listChild and routes to either adding a child or face recognition.
 * onResume reloads the list every time the screen comes back, so a child added in ChildAddActivity
 * shows up on return. Adding starts with a QR scan from the header's right button or the add
 * button. onActivityResult pulls the scanned text out through getScanResult, and handleScanResult
 * fetches that child's info and opens ChildAddActivity with it. Tapping a listed child opens
 * FaceRecognitionActivity.
 */
package com.melnetro.jiaxiaoqin.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melnetro.jiaxiaoqin.R;
import com.melnetro.jiaxiaoqin.api.api.ChildApi;
import com.melnetro.jiaxiaoqin.model.child.ChildInfo;
import com.melnetro.jiaxiaoqin.model.child.PagedChildren;
import com.melnetro.jiaxiaoqin.ui.adapter.ChildAdapter;
import com.melnetro.jiaxiaoqin.ui.adapter.OnItemClickListener;
import com.melnetro.jiaxiaoqin.ui.base.BaseActivity;
import com.melnetro.jiaxiaoqin.ui.view.PageHeaderView;
import com.melnetro.netcore.model.callback.CallBack;
import com.melnetro.netcore.model.response.BaseResponse;
import com.melnetro.utils.LogUtils;
import com.melnetro.utils.NetUtils;
import com.melnetro.utils.ToastUtils;
import com.melnetro.utils.Zxing;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.ArrayList;

public class ChildManageActivity extends BaseActivity implements PageHeaderView.HeaderListener,OnItemClickListener<ChildInfo> {

    @BindView(R.id.header_child_manager)
    PageHeaderView header;
    @BindView(R.id.rcv_child_info)
    RecyclerView rcvChildInfo;
    @BindView(R.id.btn_child_add_2)
    Button btnChildAdd2;
    @BindView(R.id.tv_add_child_tips)
    TextView tvAddChildTips;
    @BindView(R.id.view_no_data)
    RelativeLayout viewNoData;
    ChildAdapter childAdapter;

    ChildApi childApi = new ChildApi();

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, ChildManageActivity.class));
    }

    @Override
    protected void initView() {
        header.setHeaderListener(this);
        // Shows the header's right button, which starts a QR scan through onRightClick.
        header.setRightVisible(View.VISIBLE);

        // With a network connection the no-data view starts hidden; the list response sets its
        // visibility again.
        if (NetUtils.isNetworkConnected(this)) {
            viewNoData.setVisibility(View.GONE);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rcvChildInfo.setLayoutManager(linearLayoutManager);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in initData refreshes the list on every return to this screen,
        // including after ChildAddActivity or FaceRecognitionActivity closes. Each load builds a
        // new adapter.
        initRecyclerView();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_child_manage;
    }

    @Override
    public void onClick(ChildInfo child, View v, int position) {
        FaceRecognitionActivity.launch(this,child);
    }

    @Override
    public void onLongClick(ChildInfo child, View v, int position) {

    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onRightClick(View v) {
        Zxing.scan(this);
    }

    @OnClick(R.id.btn_child_add_2)
    void onChildAdd() {
        Zxing.scan(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only scanner results are handled here; results for other request codes, such as
        // ChildAddActivity's, are not acted on.
        if (requestCode == IntentIntegrator.REQUEST_CODE) {
            String result = getScanResult(requestCode, resultCode, data);
            handleScanResult(result);
        }
    }

    private void initRecyclerView() {
        childApi.listChild(new CallBack<PagedChildren>() {
            @Override
            public void onStart() {
                showLoading("正在获取数据……");
            }

            @Override
            public void onSuccess(BaseResponse<PagedChildren> response) {
                // On an unsuccessful response the error is shown, and the list and no-data view
                // keep their previous state.
                if (response == null || !response.getSuccess()) {
                    ToastUtils.show(response.getError());
                } else {
                    PagedChildren result = response.getResult();
                    ArrayList<ChildInfo> childInfos = result.getitems();
                    // An empty list unsets the adapter and shows the no-data view.
                    if (!childInfos.isEmpty()) {
                        childAdapter = new ChildAdapter(ChildManageActivity.this
                                , childInfos);
                        childAdapter.setClickListener(ChildManageActivity.this);
                        rcvChildInfo.setAdapter(childAdapter);
                        viewNoData.setVisibility(View.GONE);
                    } else {
                        rcvChildInfo.setAdapter(null);
                        viewNoData.setVisibility(View.VISIBLE);
                    }
                }
                hideLoading();
            }

            @Override
            public void onFailure(String message) {
                ToastUtils.show(message);
                hideLoading();
            }

            @Override
            public void onProgress(float progress) {

            }
        });

    }

    /**
     * Null or empty scan text does nothing. Otherwise the scanned string is sent to getInfo. On
     * success, the string is stored on the returned ChildInfo as the encrypted student number,
     * which ChildAddActivity later sends as the QR code. No loading indicator is shown for this
     * request.
     */
    private void handleScanResult(final String scanResult) {
        if (!TextUtils.isEmpty(scanResult)) {
            LogUtils.e("getScanResult:" + scanResult);
            childApi.getInfo(scanResult, new CallBack<ChildInfo>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(BaseResponse<ChildInfo> response) {
                    if (response.getSuccess()){
                        ChildInfo result = response.getResult();
                        result.setEncryptStudentNumber(scanResult);
                        ChildAddActivity.launch(ChildManageActivity.this, result);

                    }else {
                        ToastUtils.show(getString(R.string.get_child_Info_failed));
                    }
                }

                @Override
                public void onFailure(String message) {
                    ToastUtils.show(getString(R.string.get_child_Info_failed));
                }

                @Override
                public void onProgress(float progress) {

                }
            });
        }
    }

    private String getScanResult(int requestCode, int resultCode, Intent data) {
        // Only when parseActivityResult returns null is the result handed to the superclass. That
        // case, and a scanner result without contents, both return null, which handleScanResult
        // ignores.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            // 二维码没有数据时(用户取消扫描等)返回null
            if (result.getContents() != null) {
                return result.getContents();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
        return null;
    }
}
