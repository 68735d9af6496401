/*
 * Shows a splash screen that, after two seconds, sends the user to either the main screen or the
 * login screen. If UserManager has a saved user, that user's tenant and authentication are copied
 * into SessionContext before the login-info request. A successful response that contains a user is
 * stored in SessionContext, the login is recorded and MainActivity starts. An unsuccessful
 * response, a missing user or a failed request each go to the login screen. In every case this
 * activity finishes, and destroying it early cancels the pending check.
 */
package com.melnetro.jiaxiaoqin.ui.activity;

import android.os.Handler;

import com.melnetro.jiaxiaoqin.api.api.LoginApi;
import com.melnetro.jiaxiaoqin.ui.base.BaseActivity;
import com.melnetro.jiaxiaoqin.utils.StatusBarUtil;
import com.melnetro.jiaxiaoqin.utils.UserManager;
import com.melnetro.netcore.Session.LoginInfo;
import com.melnetro.netcore.Session.SessionContext;
import com.melnetro.netcore.Session.SessionInstance;
import com.melnetro.netcore.model.callback.CallBack;
import com.melnetro.netcore.model.response.BaseResponse;
import com.melnetro.utils.LogUtils;
import com.melnetro.utils.ToastUtils;

public class LaunchActivity extends BaseActivity {
    LoginApi loginApi = new LoginApi();
    UserManager userManager = new UserManager(this);
    Handler handler = new Handler();

    @Override
    protected int getLayoutId() {
        return -1;
    }

    @Override
    protected void initView() {
        StatusBarUtil.transparentStatusBar(this);
        // The session check runs 2000 ms after the view is set up and waits in handler until then.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // With no saved user, SessionContext is left as it was before the login-info
                // request.
                SessionInstance user = new UserManager(LaunchActivity.this).getLoggedInUser();
                if (user != null) {
                    SessionContext.setTenantInfo(user.getTenantInfo());
                    SessionContext.setAuthenticate(user.getAuthenticate());
                }
                // Debug logging is turned off before any request is made.
                LogUtils.setDebugMode(false);
                loginApi.getLoginInfo(new CallBack<LoginInfo>() {
                    @Override
                    public void onSuccess(BaseResponse<LoginInfo> response) {
                        if (response.getSuccess()) {
                            // A successful response without a user is treated the same as an
                            // expired session.
                            if (response.getResult().getUser() == null) {
                                gotoLogin();
                                return;
                            }
                            SessionContext.setLoginInfo(response.getResult());
                            // The login info is stored in SessionContext before the login is
                            // recorded and the main screen starts.
                            userManager.login();
                            MainActivity.launch(LaunchActivity.this);
                            finish();
                        } else {
                            gotoLogin();
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        gotoLogin();
                    }

                    @Override
                    public void onProgress(float percent) {
                    }

                    @Override
                    public void onStart() {
                    }
                });
            }
        }, 2000);
    }

    private void gotoLogin() {
        // The same message covers all three paths that lead here: an unsuccessful response, a
        // missing user and a failed request.
        ToastUtils.show("登录过期，请重新登录");
        LoginActivity.launch(this);
        finish();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending 2 s check, so leaving the splash screen early starts neither the
        // main screen nor the login screen.
        handler.removeCallbacksAndMessages(null);
    }
}
