/*
 * Profile tab: shows the current user's name and avatar and links to the about, help and feedback
 * screens. initData creates the UserManager, and each onResume reads the stored login user from it
 * and redraws the header through initUser. The login button logs out. It clears the push
 * registration id locally and asks the server to delete it, then logs out locally, resets the
 * display, opens the login screen and finishes the host activity.
 */
package com.melnetro.jiaxiaoqin.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melnetro.jiaxiaoqin.R;
import com.melnetro.jiaxiaoqin.api.api.LoginApi;
import com.melnetro.jiaxiaoqin.ui.activity.AboutActivity;
import com.melnetro.jiaxiaoqin.ui.activity.AdviceActivity;
import com.melnetro.jiaxiaoqin.ui.activity.LoginActivity;
import com.melnetro.jiaxiaoqin.ui.activity.QuestionActivity;
import com.melnetro.jiaxiaoqin.ui.base.BaseFragment;
import com.melnetro.jiaxiaoqin.ui.view.PageHeaderView;
import com.melnetro.jiaxiaoqin.utils.PreferencesUtils;
import com.melnetro.jiaxiaoqin.utils.UserManager;
import com.melnetro.netcore.Session.UserInfo;
import com.melnetro.netcore.model.callback.CallBack;
import com.melnetro.netcore.model.response.BaseResponse;
import com.melnetro.utils.GlideUtils;
import com.melnetro.utils.LogUtils;

public class MyInfoFragment extends BaseFragment {
    @BindView(R.id.header_notice) PageHeaderView headerNotice;
    @BindView(R.id.iv_avatar) ImageView ivAvatar;
    @BindView(R.id.tv_name) TextView tvName;
    @BindView(R.id.btn_login) TextView btnLogin;

    UserInfo userInfo;
    UserManager userManager;
    LoginApi mApi=new LoginApi();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_myinfo;
    }

    @Override
    protected void initView() {
        headerNotice.setLeftVisible(View.INVISIBLE);
        // noNetView comes from the base fragment and is hidden from the start, since this screen
        // loads nothing when it opens.
        noNetView.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // onResume reads through this manager, so initData must run before the first onResume.
        userManager = new UserManager(getActivity());
    }


    /**
     * 注销登录
     */
    @OnClick({R.id.btn_login})
    void onBtnLoginOut() {
        //清除本地极光推送ID和服务器极光推送ID信息
        String registrationID = PreferencesUtils.get(getContext(),"JPUSH_REGISTRATION_ID");
        // Only a non-empty id is removed locally, but the server request below is sent either way,
        // with the id exactly as read.
        if (!TextUtils.isEmpty(registrationID)) {
            PreferencesUtils.remove(getContext(),"JPUSH_REGISTRATION_ID");
            LogUtils.e("清除本地极光推送ID");
        }
        // The request's outcome only affects logging and the loading indicator.
        mApi.deleteJPushRegistrationID(registrationID, new CallBack<String>() {
            @Override
            public void onStart() {
                showLoading("正在注销……");
            }

            @Override
            public void onSuccess(BaseResponse<String> response) {
                if (response.getSuccess()) {
                    LogUtils.e("服务器清除极光推送ID");
                }
                hideLoading();
            }

            @Override
            public void onFailure(String error) {
                LogUtils.e("服务器清除极光推送ID失败");
                hideLoading();
            }

            @Override
            public void onProgress(float progress) {

            }
        });
        // These steps follow the call directly rather than its callback, so local logout and
        // navigation happen whatever the server answers.
        userManager.logout();
        initUser(null);

        //清除数据到登录界面
        LoginActivity.launch(getActivity());
        getActivity().finish();
    }

    /**
     * 登录后初始化用户信息
     */
    void initUser(UserInfo user) {
        // Both branches load the same placeholder avatar; they differ only in the name text and
        // the button label.
        userInfo = user;
        if (userInfo == null) {     //没有登录
            //头像设置裁剪为圆形
            GlideUtils.loadCircle(getActivity(), R.mipmap.icon_zhanweitu, ivAvatar);
            tvName.setText(R.string.not_login);
            btnLogin.setText(R.string.login);
        } else {
            //设置头像
            GlideUtils.loadCircle(getActivity(),R.mipmap.icon_zhanweitu,ivAvatar);
            tvName.setText(userInfo.getName());

            // When logged in the label offers switching user, but a tap still runs onBtnLoginOut.
            btnLogin.setText("切换用户");
        }
    }

    /**
     * 未登录，跳转登录页面
     */
    void onLogin() {
        LoginActivity.launch(getActivity());
    }

    /**
     * 点击“关于”-跳转关于界面
     *
     */
    @OnClick({R.id.btn_about})
    void onAbout() {
        AboutActivity.launch(getActivity());
    }

    /**
     * 点击“使用帮助”-跳转问题界面
     *
     */
    @OnClick({R.id.btn_question})
    void onQuestion() {
        QuestionActivity.launch(getActivity());
    }

    /**
     * 点击“意见反馈”-跳转意见反馈界面
     *
     */
    @OnClick({R.id.btn_advice})
    void onAdvice() {
        AdviceActivity.launch(getActivity());
    }

    /**
     * 页面恢复时刷新用户信息
     */
    @Override
    public void onResume() {
        super.onResume();
        // The getter chain assumes a stored login user; a null user at its end goes through
        // initUser's logged-out branch.
        userInfo = userManager.getUser().getLoginInfo().getUser();  //登录后初始化用户信息
        initUser(userInfo);
    }
}
