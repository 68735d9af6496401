/*
 * Drives a two-step login: the school code is checked first, and a validation code is requested
 * for the phone number only when the server reports the school's state as 1. Phone plus code are
 * then exchanged for an authentication result and then for login info. Each network reply updates
 * the get-code button, and a Handler counts the button down once per second from
 * VALICODE_REFRESH_DELAY before enabling it again. Tenant, authentication and login info go into
 * SessionContext as they arrive. userManager and loginApi stay null until initView and initData
 * have run.
 */
package com.melnetro.jiaxiaoqin.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.melnetro.jiaxiaoqin.R;
import com.melnetro.jiaxiaoqin.api.api.LoginApi;
import com.melnetro.jiaxiaoqin.api.outDtos.SendLoginValidateCodeOutput;
import com.melnetro.jiaxiaoqin.ui.base.BaseActivity;
import com.melnetro.jiaxiaoqin.ui.view.PageHeaderView;
import com.melnetro.jiaxiaoqin.utils.UserManager;
import com.melnetro.netcore.Session.LoginInfo;
import com.melnetro.netcore.Session.SessionContext;
import com.melnetro.netcore.model.callback.CallBack;
import com.melnetro.netcore.model.request.User;
import com.melnetro.netcore.model.response.BaseResponse;
import com.melnetro.netcore.net.NetCore;
import com.melnetro.netcore.outDtos.auth.AuthenticateResultModel;
import com.melnetro.netcore.outDtos.auth.TenantCheckResult;
import com.melnetro.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class LoginActivity extends BaseActivity implements PageHeaderView.HeaderListener {

    /**
     * Length of the countdown in seconds. sendCheckNumber posts it as the first message's what, so
     * the button stays disabled for 60 ticks of about one second each.
     */
    public static final int	VALICODE_REFRESH_DELAY	= 60;		// 验证码重新刷新周期(秒)
    LoginApi loginApi;

    UserManager userManager;

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_school)
    EditText etSchoolCode;
    @BindView(R.id.btn_get_code)
    Button btnGetCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.header_login)
    PageHeaderView headerView;
    @BindView(R.id.btn_login)
    Button btnLogin;

    /**
     * 验证码倒计时，msg.what 为剩余秒数
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The remaining seconds travel in msg.what, not in a field. Each message reposts
            // itself with what one lower after 1000 ms: 60 shows "60s重新发送", then 59, and so on
            // down to 1. The message with what 0 enables the button and restores its label. Each
            // countdown start calls removeCallbacksAndMessages(null) first, so two chains never
            // tick together.
            int seconds = msg.what;
            if (seconds > 0) {
                btnGetCode.setText(seconds + "s重新发送");
                handler.sendEmptyMessageDelayed(seconds - 1, 1000L);
            } else {
                setGetCodeSelect(true);
                btnGetCode.setText(R.string.get_code);
            }
        }
    };

    /**
     * Opens the login screen from any Activity, with no extras.
     */
    public static void launch(Activity from) {
        Intent intent = new Intent(from, LoginActivity.class);
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        // userManager is created here, and doLoginSuccess later calls userManager.login() on it.
        userManager = new UserManager(this);
        headerView.hideRight();
        headerView.setHeaderListener(this);
        // The left header slot keeps its space but is not shown, so the page has no visible back
        // control.
        headerView.setLeftVisible(View.INVISIBLE);
    }

    @Override
    protected void initData() {
        // loginApi is null until this runs, and every click handler below calls it.
        loginApi = new LoginApi();
    }

    /**
     * 设置获取验证码
     * 
     * @param canAuthCode
     */
    private void setGetCodeSelect(boolean canAuthCode) {
        // The selected state gives the disabled look. canAuthCode false means selected and not
        // clickable, so taps are ignored during validation, sending and the countdown.
        btnGetCode.setSelected(!canAuthCode);
        btnGetCode.setClickable(canAuthCode);
    }

    private void resetNetUser() {
        // Replaces whatever User NetCore held with a new empty one before school validation and
        // login are requested.
        User user = new User();
        NetCore.getInstance().setUser(user);
    }

    /**
     * 获取验证码
     */
    @OnClick(R.id.btn_get_code)
    void onGetCode() {
        // The school code is needed first because the phone request needs the tenant id that the
        // school check returns. Blank or whitespace-only input stops here with a toast and sends
        // no request.
        String schoolCode = etSchoolCode.getText().toString().trim();
        if (TextUtils.isEmpty(schoolCode)) {
            ToastUtils.show(getString(R.string.pls_input_schoolCode));
            return;
        }
        resetNetUser();
        loginApi.schoolValidate(schoolCode, new CallBack<TenantCheckResult>() {

            @Override
            public void onStart() {
                // The button is disabled before the request so repeated taps can't start parallel
                // checks. Every reply branch enables it again, except the success path, which
                // hands control to sendCheckNumber.
                setGetCodeSelect(false);
                btnGetCode.setText("验证学校中...");
            }

            @Override
            public void onFailure(String error) {
                setGetCodeSelect(true);
                btnGetCode.setText("获取验证码");
                ToastUtils.show("学校验证失败，请检查网络状态");
            }

            @Override
            public void onProgress(float progress) {

            }

            @Override
            public void onSuccess(BaseResponse<TenantCheckResult> resp) {
                if (resp.getSuccess()) {
                    TenantCheckResult tenantCheckResult = resp.getResult();
                    // State 1 is the only accepted tenant state. The result is stored in
                    // SessionContext before the phone request is sent.
                    if (tenantCheckResult.getState() == 1) {
                        SessionContext.setTenantInfo(tenantCheckResult);
                        ToastUtils.show("学校验证成功");
                        sendCheckNumber(tenantCheckResult.getTenantId());
                    } else {
                        ToastUtils.show("学校编号不正确或状态未启用");
                        btnGetCode.setText("发送验证码");
                        setGetCodeSelect(true);
                    }
                } else {
                    ToastUtils.show(resp.getError());
                    setGetCodeSelect(true);
                    btnGetCode.setText(R.string.get_code);
                }
                // This runs after sendCheckNumber has only started its request, so it clears any
                // countdown left from an earlier send. The new countdown starts in the phone
                // callback.
                handler.removeCallbacksAndMessages(null);
            }
        });

    }

    /**
     * This is the second step and is reached only from a successful school check. The phone number
     * is read now, not when the button was tapped. An empty phone re-enables the button, because
     * onGetCode's onStart left it disabled.
     */
    void sendCheckNumber(int tenantId) {
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(getString(R.string.pls_input_phone));
            setGetCodeSelect(true);
            btnGetCode.setText(R.string.get_code);
            return;
        }
        loginApi.phoneValidate(tenantId, phone, new CallBack<SendLoginValidateCodeOutput>() {
            @Override
            public void onStart() {
                setGetCodeSelect(false);
                btnGetCode.setText("发送中...");
            }

            @Override
            public void onSuccess(BaseResponse<SendLoginValidateCodeOutput> model) {

                if (model.getSuccess()) {
                    // The result is written to JSON and read back as SendLoginValidateCodeOutput,
                    // which turns whatever object getResult returned into that type before its
                    // fields are read.
                    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                    String result = gson.toJson(model.getResult());
                    SendLoginValidateCodeOutput sendLoginValidateCodeOutput = gson.fromJson(
                            result, SendLoginValidateCodeOutput.class);

                    if (sendLoginValidateCodeOutput.getIsSuccess()) {
                        ToastUtils.show("发送验证码成功");
                    } else {
                        ToastUtils.show("发送验证码失败：" + sendLoginValidateCodeOutput.getFailMessage());
                    }
                } else {
                    ToastUtils.show(model.getError());
                }
                // The countdown starts whenever the server replied, including when it reported a
                // failed send, so the button stays disabled for 60 seconds either way. Only a
                // network failure, through onFailure, enables it at once.
                handler.removeCallbacksAndMessages(null);
                handler.sendEmptyMessage(VALICODE_REFRESH_DELAY);
            }

            @Override
            public void onFailure(String error) {
                setGetCodeSelect(true);
                btnGetCode.setText(R.string.get_code);
                ToastUtils.show("发送验证码失败，请检查网络状态");
            }

            @Override
            public void onProgress(float progress) {

            }
        });
    }

    /**
     * 登录
     */
    @OnClick(R.id.btn_login)
    void onLogin() {
        // Both fields are trimmed, and if either is empty a toast shows and nothing is sent.
        // resetNetUser runs before these checks, so a tap that stops here has still replaced
        // NetCore's user.
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        resetNetUser();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(getString(R.string.pls_input_phone));
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show(getString(R.string.pls_input_code));
            return;
        }
        loginApi.login(phone, code, new CallBack<AuthenticateResultModel>() {
            /**
             * 登录状态的回调
             * 
             * @param resp
             */
            @Override
            public void onSuccess(BaseResponse<AuthenticateResultModel> resp) {
                if (resp.getSuccess()) {
                    // The authentication result is saved before doLoginSuccess starts the
                    // login-info request.
                    SessionContext.setAuthenticate(resp
                            .getResult());
                    doLoginSuccess();
                } else {
                    doLoginFailure(resp.getError());
                }
            }

            @Override
            public void onFailure(String error) {
                doLoginFailure(error);
            }

            @Override
            public void onProgress(float progress) {

            }

            @Override
            public void onStart() {

            }
        });
    };

    /**
     * Only shows the message. No button or field state changes, so the user can tap login again.
     */
    private void doLoginFailure(String error) {
        ToastUtils.show(error);
    }

    private void doLoginSuccess() {
        // Third request: login info is fetched after authentication. Only when it succeeds is it
        // stored, the user recorded through userManager and the main screen opened. If it fails,
        // the authentication saved earlier stays in SessionContext.
        loginApi.getLoginInfo(new CallBack<LoginInfo>() {
            /**
             * 登录状态的的回调
             * 
             * @param resp
             */
            @Override
            public void onSuccess(BaseResponse<LoginInfo> resp) {
                if (resp.getSuccess()) {
                    SessionContext.setLoginInfo(resp.getResult());
                    userManager.login();
                    doLoginLanch();
                } else {
                    doLoginFailure(resp.getError());
                }
            }

            @Override
            public void onFailure(String error) {
                doLoginFailure(error);
            }

            @Override
            public void onProgress(float progress) {

            }

            @Override
            public void onStart() {

            }
        });
    }

    @Override
    public void onLeftClick(View view) {
        finish();
    }

    @Override
    public void onRightClick(View view) {

    }

    /**
     * finish removes the login screen, so Back from the main screen does not return to it.
     */
    private void doLoginLanch() {
        MainActivity.launch(this);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending countdown messages so that none reaches handleMessage after the activity
        // is destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
