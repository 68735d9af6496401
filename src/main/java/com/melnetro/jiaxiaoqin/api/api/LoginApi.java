/*
 * Wraps the sign-in endpoints: school (tenant) check, SMS code request, code-based login, session
 * info lookup, and push device registration and removal. Each method puts its arguments into a
 * BaseRequest and passes it to the NetCore singleton, with a server path and the class to decode
 * into, and NetCore answers through the given callback. Nothing is stored between calls, so any
 * sequencing is left to the caller, such as first obtaining the tenant id that phoneValidate
 * sends.
 */
package com.melnetro.jiaxiaoqin.api.api;

import com.melnetro.jiaxiaoqin.api.outDtos.SendLoginValidateCodeOutput;
import com.melnetro.jiaxiaoqin.api.service.LoginService;
import com.melnetro.netcore.Session.LoginInfo;
import com.melnetro.netcore.model.callback.CallBack;
import com.melnetro.netcore.model.request.BaseRequest;
import com.melnetro.netcore.model.response.BaseResult;
import com.melnetro.netcore.net.NetCore;
import com.melnetro.netcore.outDtos.auth.AuthenticateResultModel;
import com.melnetro.netcore.outDtos.auth.TenantCheckResult;

public class LoginApi implements LoginService {

    /**
     * 学校验证接口
     *
     * @param schoolCode 学校串
     * @param tenantCheckResultCallBack callBack
     */
    @Override
    public void schoolValidate(String schoolCode, CallBack<TenantCheckResult> tenantCheckResultCallBack) {
        BaseRequest request = new BaseRequest();
        request.addParam("tenancyName", schoolCode);
        NetCore.getInstance().post("services/app/Account/IsTenantAvailable",
                request,
                tenantCheckResultCallBack,
                TenantCheckResult.class);
    }

    /**
     * 手机验证接口 (发送短信验证码)
     *
     * @param tenantId 租户id
     * @param phoneNumber 手机号
     * @param sendLoginValidateCodeOutputCallBack callBack
     */
    @Override
    public void phoneValidate(int tenantId, String phoneNumber,
                              CallBack<SendLoginValidateCodeOutput>
                                      sendLoginValidateCodeOutputCallBack) {
        BaseRequest request = new BaseRequest();
        request.addParam("PhoneNumber", phoneNumber);
        // tenantId travels as its decimal string, so 12 becomes "12".
        request.addParam("TenantId", String.valueOf(tenantId));
        NetCore.getInstance().post("services/app/SmsRecords/SendLoginValidateCode",
                request, sendLoginValidateCodeOutputCallBack,
                SendLoginValidateCodeOutput.class);
    }

    /**
     * 登录接口 (验证码登录)
     *
     * @param phoneNumber 手机号
     * @param validateCode 验证码
     * @param authenticateResultModelCallBack callBack
     */
    @Override
    public void login(String phoneNumber, String validateCode,
                      CallBack<AuthenticateResultModel> authenticateResultModelCallBack) {
        BaseRequest request = new BaseRequest();
        request.addParam("PhoneNumber", phoneNumber);
        request.addParam("ValidateCode", validateCode);
        // Unlike most other calls, this path has no services/app prefix; the phone and code are
        // sent exactly as given.
        NetCore.getInstance().post("TokenAuth/ValidateCodeAuthenticate",
                request,
                authenticateResultModelCallBack,
                AuthenticateResultModel.class);
    }

    /**
     *  student,teacher,parents 请求用的信息
     * */
    @Override
    public void getLoginInfo(CallBack<LoginInfo> loginInfoCallBack) {
        BaseRequest request = new BaseRequest();
        // Sends a GET with no parameters and decodes the answer as LoginInfo.
        NetCore.getInstance().get("services/app/Session/GetCurrentLoginInformations",
                request, loginInfoCallBack, LoginInfo.class);
    }

    /**
     * 请求后台服务器 上传极光推送注册id
     * @param registrationID 极光推送注册id
     * @param baseResultCallBack callBack
     */
    @Override
    public void sendJPushRegistrationID(String registrationID, CallBack baseResultCallBack) {
        BaseRequest request = new BaseRequest();
        request.addParam("DeviceId", registrationID);
        // The callback is raw, so no result type is checked at compile time; the body is decoded
        // as BaseResult.
        NetCore.getInstance().post("UserMobileDevice/Add/", request,
                baseResultCallBack, BaseResult.class);
    }

    /**
     * 删除设备记录
     * */
    @Override
    public void deleteJPushRegistrationID(String registrationID, CallBack<String> stringCallBack) {
        BaseRequest request = new BaseRequest();
        request.addParam("DeviceId", registrationID);
        // Sends the same DeviceId parameter as the registration call, also by POST, but to the
        // delete path.
        NetCore.getInstance().post("UserMobileDevice/DeviceDelete/", request,
                stringCallBack, BaseResult.class);
    }
}
