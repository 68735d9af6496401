/*
 * Lists class notices for one data type passed in the fragment arguments. initView reads that type
 * and wires the header and retry view; initData then loads the classes through the API behind a
 * loading dialog. On success the result is converted into a typed list and either given to a new
 * adapter or replaced by an empty-state text; an unsuccessful response or failure shows the
 * no-network view in place of the list. Clicking that view runs the same load again.
 */
package com.melnetro.jiaxiaoqin.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.melnetro.jiaxiaoqin.R;
import com.melnetro.jiaxiaoqin.api.api.ClassNoticeApi;
import com.melnetro.jiaxiaoqin.model.ClassNotice.TheClassResult;
import com.melnetro.jiaxiaoqin.ui.activity.ClassNoticeActivity;
import com.melnetro.jiaxiaoqin.ui.adapter.ClassNoticeAdapter;
import com.melnetro.jiaxiaoqin.ui.adapter.OnItemClickListener;
import com.melnetro.jiaxiaoqin.ui.base.BaseFragment;
import com.melnetro.jiaxiaoqin.ui.view.NoNetView;
import com.melnetro.jiaxiaoqin.ui.view.PageHeaderView;
import com.melnetro.jiaxiaoqin.utils.UserManager;
import com.melnetro.netcore.model.callback.CallBack;
import com.melnetro.netcore.model.response.BaseResponse;
import com.melnetro.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ClassNoticeFragment extends BaseFragment implements PageHeaderView.HeaderListener,OnItemClickListener {

    @BindView(R.id.header_class_notice)
    PageHeaderView mHeaderView;

    @BindView(R.id.rcv_class_notice)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_empty)
    TextView mTvEmpty;

    @BindView(R.id.no_net_view)
    NoNetView mNoNetView;

    ClassNoticeAdapter mAdapter;

    ClassNoticeApi mClassNoticeApi = new ClassNoticeApi();
    UserManager mUserManager;

    private int mType;

    @Override
    protected void initView() {
        // getInt returns 0 when the key is absent, so 0 is treated as missing data and the host
        // activity is closed.
        mType = getArguments().getInt(ClassNoticeActivity.DATA_TYPE);
        if (mType == 0) {
            ToastUtils.show("获取数据失败……");
            getActivity().finish();
        }
        // This view is owned by the fragment layout and is separate from the base class's panel;
        // passing this makes its clicks call onClick below, which retries.
        mNoNetView.setClickListener(this);
        initHeader();
        initRecyclerView();
    }

    private void initHeader() {
        mHeaderView.setHeaderListener(this);
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    protected void initData() {
        mUserManager = new UserManager(getActivity());
        loadClasses();
    }

    private void loadClasses() {
        showLoading();
        mClassNoticeApi.getClasses(mType,new CallBack<ArrayList<TheClassResult>>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(BaseResponse<ArrayList<TheClassResult>> response) {
                if (!response.getSuccess()) {
                    // An unsuccessful response takes the same path as a transport failure, which
                    // also hides the dialog.
                    onFailure(response.getError());
                    return;
                }
                Gson gson = new GsonBuilder().disableHtmlEscaping().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                Type type = new TypeToken<List<TheClassResult>>() {
                }.getType();
                // Serializing the result and reading it back with an explicit element type gives
                // concrete TheClassResult objects, whatever shape getResult produced.
                List<TheClassResult> datas = gson.fromJson(gson.toJson(response.getResult()), type);

                mNoNetView.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                if (!datas.isEmpty()) {
                    // Each successful load builds a new adapter instead of updating the old one,
                    // so a retry replaces the whole list.
                    mAdapter = new ClassNoticeAdapter(getActivity(), datas, mType);
                    mRecyclerView.setAdapter(mAdapter);
                } else {
                    showEmptyView();
                }
                hideLoading();
            }

            @Override
            public void onFailure(String message) {
                ToastUtils.show(R.string.request_failed);
                showNoNetView();
                hideLoading();
            }

            @Override
            public void onProgress(float progress) {

            }
        });
    }

    /**
     * INVISIBLE hides the list but keeps its layout space.
     */
    private void showNoNetView() {
        mNoNetView.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showEmptyView() {
        super.showEmptyView();
        mRecyclerView.setVisibility(View.INVISIBLE);
        mTvEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLeftClick(View view) {
        // The header's left button closes the host activity.
        getActivity().finish();
    }

    @Override
    public void onRightClick(View view) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_class_notice;
    }

    @Override
    public void onClick(Object item, View view, int position) {
        loadClasses();
    }

    @Override
    public void onLongClick(Object item, View view, int position) {

    }
}
