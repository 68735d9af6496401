/*
 * Shows the class course list for one type string taken from the fragment's arguments. initView
 * reads the type and finishes the host activity when it is empty; otherwise it sets up the header
 * and a vertical list, and initData starts the first load. loadHomeWork requests the courses, then
 * on a successful response either fills the list through a new adapter or shows the empty view.
 * The empty view's bind-child button depends on the stored user's type. A failed response reuses
 * the empty view to show the server's error, and pull-to-refresh repeats the same load.
 */
package com.melnetro.jiaxiaoqin.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melnetro.jiaxiaoqin.R;
import com.melnetro.jiaxiaoqin.api.api.ClassNoticeApi;
import com.melnetro.jiaxiaoqin.api.api.HomeWorkApi;
import com.melnetro.jiaxiaoqin.model.homework.ClassCourse;
import com.melnetro.jiaxiaoqin.role.Action;
import com.melnetro.jiaxiaoqin.role.RBACManager;
import com.melnetro.jiaxiaoqin.ui.activity.ChildManageActivity;
import com.melnetro.jiaxiaoqin.ui.adapter.ClassCategoryAdapter;
import com.melnetro.jiaxiaoqin.ui.base.BaseFragment;
import com.melnetro.jiaxiaoqin.ui.view.PageHeaderView;
import com.melnetro.jiaxiaoqin.utils.PreferencesUtils;
import com.melnetro.netcore.model.callback.CallBack;
import com.melnetro.netcore.model.response.BaseResponse;
import com.melnetro.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class HomeWorkFragment extends BaseFragment implements PageHeaderView.HeaderListener {
    @BindView(R.id.header_work) PageHeaderView headerWork;
    @BindView(R.id.rcv_homework) RecyclerView recyclerView;  //数据列表

    HomeWorkApi homeWorkApi = new HomeWorkApi();
    ClassCategoryAdapter classCategoryAdapter;

    /**
     * Type read from the arguments and passed to both the request and the adapter; when it is
     * empty or null nothing loads, since initView and initData both check it.
     */
    private String mType;
    @BindView(R.id.view_no_data) LinearLayout noDataView;  //暂无列表
    @BindView(R.id.btn_bind_child) Button btnBind;     //绑定子女按钮
    @BindView(R.id.tv_msg) TextView mTvMsg;
    ClassNoticeApi mClassNoticeApi = new ClassNoticeApi();

    @Override
    protected void initView() {
        // getArguments() must be non-null here, so the fragment needs an arguments bundle when it
        // is created.
        mType = getArguments().getString("com.melnetro.jiaxiaoqin.ui.activity");
        if (TextUtils.isEmpty(mType)) {
            ToastUtils.show("获取数据失败……");
            // Returning skips header and list setup, so those views stay unconfigured while the
            // activity finishes.
            getActivity().finish();
            return;
        }
        initHeader();
        initRecyclerView();
    }

    /**
     * 初始化班级列表RecyclerView
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    private void initHeader() {
        headerWork.setRightVisible(View.INVISIBLE);
        headerWork.setHeaderListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homework;
    }

    @Override
    protected void initData() {
        if (!TextUtils.isEmpty(mType)) {
            loadHomeWork();
        }
    }

    /**
     * 初始化班级列表
     */
    private void loadHomeWork() {
        // The loading indicator shown here is hidden in both onSuccess and onFailure; onStart does
        // nothing.
        showLoading();
        homeWorkApi.getClassCourse(mType, new CallBack<ArrayList<ClassCourse>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(BaseResponse<ArrayList<ClassCourse>> response) {
                // Any response means the server was reached, so the no-network view is hidden
                // before the success flag is checked.
                noNetView.setVisibility(View.GONE);
                if (response.getSuccess()) {   //响应成功
                    // Only a null result shows the empty view; a result hides it again. An empty
                    // non-null list still gets an adapter, with no rows.
                    if (response.getResult() != null) {    //有数据
                        noDataView.setVisibility(View.GONE);
                        // The result is written back to JSON and parsed again with an explicit
                        // ArrayList<ClassCourse> type, so Gson builds the adapter's list as
                        // ClassCourse objects. HTML escaping is off, and dates use one pattern for
                        // both directions.
                        Gson gson = new GsonBuilder().disableHtmlEscaping().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                        Type type = new TypeToken<ArrayList<ClassCourse>>() {}.getType();

                        ArrayList<ClassCourse> list = gson.fromJson(gson.toJson(response.getResult()), type);
                        //设置适配器
                        classCategoryAdapter = new ClassCategoryAdapter(getActivity(), list, mType);
                        recyclerView.setAdapter(classCategoryAdapter);
                    }else{
                        showEmptyView();
                    }
                } else {    //响应失败
                    // A failed response reuses the empty view for the server's error text and
                    // always hides the bind-child button, unlike showEmptyView.
                    noDataView.setVisibility(View.VISIBLE);
                    mTvMsg.setText(response.getError());
                    btnBind.setVisibility(View.GONE);
                }
                hideLoading();
            }

            @Override
            public void onFailure(String error) {
                // A transport failure only shows a toast; the list and the empty view keep
                // whatever state the previous load left.
                ToastUtils.show(R.string.request_failed);
                hideLoading();
            }

            @Override
            public void onProgress(float percent) {

            }
        });

    }

    /**
     * 点击左侧按钮关闭
     * @param view
     */
    @Override
    public void onLeftClick(View view) {
        getActivity().finish();
    }

    @Override
    public void onRightClick(View view) {
        //权限判断
        if (!RBACManager.hasAction(Action.SET_HOMEWORK)) {
            // Without SET_HOMEWORK permission this shows a toast; with it, the method does nothing
            // more.
            ToastUtils.show(getString(R.string.has_no_permission));
        }
    }

    //下拉刷新逻辑
    @Override
    public void onRefresh() {
        // Runs the base refresh first, then a full reload through loadHomeWork.
        super.onRefresh();
        loadHomeWork();
    }

    /**
     * 列表无数据样式
     */
    @Override
    public void showEmptyView() {
        // The bind-child button is shown only when the stored user's type equals 2. The getter
        // chain assumes a logged-in user is saved in preferences.
        btnBind.setVisibility(PreferencesUtils.getUser(getActivity()).getLoginInfo().getUser().getUserType() == 2 ? View.VISIBLE : View.GONE);
        noDataView.setVisibility(View.VISIBLE);
    }

    /**
     * 绑定子女按钮点击事件
     */
    @OnClick({R.id.btn_bind_child})
    void bindChild() {
        // Reached from the empty view's bind-child button; opens child management.
        ChildManageActivity.launch(getActivity());
    }

}
