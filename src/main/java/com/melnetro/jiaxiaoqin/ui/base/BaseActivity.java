/*
 * Runs a fixed startup order for every screen that extends it: set the subclass layout, bind views
 * with ButterKnife, then call initView and initData, so both hooks can use bound views. It also
 * keeps one progress dialog, created on first use and reused by showLoading and hideLoading, and
 * dismisses it when the activity is destroyed.
 */
package com.melnetro.jiaxiaoqin.ui.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

public abstract class BaseActivity extends AppCompatActivity{

    ProgressDialog progressDialog;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //判断布局文件
        if(getLayoutId() != -1){
            if(getLayoutId() == 0){
                throw  new NullPointerException("Layout doesn't exist");
            }else{
                setContentView(getLayoutId());
            }
        }

        ButterKnife.bind(this);
        initView();
        initData();
    }

    public void showLoading(String message) {
        if(progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }



    public void showLoading() {
        showLoading("加载中...");
    }


    public void hideLoading(){
        if(progressDialog != null){
            progressDialog.dismiss();
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a still-showing dialog from outliving its activity window.
        hideLoading();
    }
}
