/*
 * Declares the login flow and device registration. The flow checks a school to get a
 * TenantCheckResult, sends a validation code to a phone under an int tenant id, then logs in with
 * that code. It can also register or remove a push registration ID and read the session's login
 * info.
 */
package com.melnetro.jiaxiaoqin.api.service;

import com.melnetro.jiaxiaoqin.api.outDtos.SendLoginValidateCodeOutput;
import com.melnetro.netcore.Session.LoginInfo;
import com.melnetro.netcore.model.callback.CallBack;
import com.melnetro.netcore.outDtos.auth.AuthenticateResultModel;
import com.melnetro.netcore.outDtos.auth.TenantCheckResult;

public interface LoginService {

    void schoolValidate(String school, CallBack<TenantCheckResult> callBack);

    /**
     * The SendLoginValidateCodeOutput tells the caller whether the send failed and whether it may
     * be retried.
     */
    void phoneValidate(int tenantId, String phoneNum, CallBack<SendLoginValidateCodeOutput> callBack);

    void login(String userName, String validateCode, CallBack<AuthenticateResultModel> callBack);

    /**
     * Uses the raw CallBack type, so the result type here is not checked at compile time.
     */
    void sendJPushRegistrationID(String registrationID, CallBack callBack);

    void deleteJPushRegistrationID(String registrationID, CallBack<String> callBack);

    void getLoginInfo(CallBack<LoginInfo> callBack);
}
