/*
 * Wraps each subclass layout in a shared container that also holds a no-network panel with a
 * refresh button. onCreateView inflates the container, shows or hides the panel from the
 * connection state at that moment, inserts the subclass view at index 0, binds views, then calls
 * initView and initData. A tap on the refresh button calls onRefresh, which hides the panel only
 * once the network is back; subclasses override it to reload. Loading dialogs work as in the
 * activity base, with one dialog per fragment created on first use.
 */
package com.melnetro.jiaxiaoqin.ui.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.ButterKnife;

import com.melnetro.jiaxiaoqin.R;
import com.melnetro.jiaxiaoqin.ui.view.NoNetView;
import com.melnetro.utils.NetUtils;

public abstract class BaseFragment extends Fragment implements OnRefreshListener{
    protected NoNetView noNetView;

    private Button btnRefresh;
    ProgressDialog progressDialog;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.layout_base_fragment,container,false);
        //填充无网络提示界面
        showNetView(rootView);
        View view = inflater.inflate(getLayoutId(),container,false);
        // Index 0 puts the content first among the container's children, ahead of the no-network
        // panel already in the layout.
        rootView.addView(view,0);
        // Binding against rootView rather than view lets subclass fields reach both their own
        // views and those of the shared container.
        ButterKnife.bind(this,rootView);
        initView();
        initData();
        return rootView;
    }

    private void showNetView(ViewGroup container) {
        noNetView = (NoNetView) container.findViewById(R.id.view_no_net);
        btnRefresh = (Button) container.findViewById(R.id.btn_refresh);

        if (!NetUtils.isNetworkConnected(getActivity())) {
            noNetView.setVisibility(View.VISIBLE);
        }else {
            noNetView.setVisibility(View.GONE);
        }

        btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRefresh();
            }
        });
    }


    public void showLoading(String message) {
        if(progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }



    public void showLoading() {
        if(progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
        }
        progressDialog.setMessage("加载中...");
        progressDialog.show();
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
    public void onDestroy() {
        super.onDestroy();
        hideLoading();
    }

    /**
     * Implementing the listener without a type argument erases T to Object, so the varargs
     * parameter becomes Object[]; the base does nothing with results.
     */
    @Override
    public void onRefreshDone(Object[] data) {

    }

    /**
     * Empty hook; subclasses override it to show their own empty state.
     */
    public void showEmptyView() {

    }

    @Override
    public void onRefresh() {
        // With no connection the panel stays visible and nothing else happens.
        if(!NetUtils.isNetworkConnected(getActivity())){
            return;
        }
        noNetView.setVisibility(View.GONE);
    }
}
