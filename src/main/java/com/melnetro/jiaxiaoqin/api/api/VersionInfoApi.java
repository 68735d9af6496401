/*
 * Asks the server for Android version information with an empty POST and decodes a VersionResult
 * for the callback.
 */
package com.melnetro.jiaxiaoqin.api.api;

import com.melnetro.jiaxiaoqin.api.service.VersionService;
import com.melnetro.jiaxiaoqin.model.Version.VersionResult;
import com.melnetro.netcore.model.callback.CallBack;
import com.melnetro.netcore.model.request.BaseRequest;
import com.melnetro.netcore.net.NetCore;

public class VersionInfoApi implements VersionService{
    @Override
    public void getVersionInfo(CallBack<VersionResult> callBack) {
        BaseRequest request = new BaseRequest();
        NetCore.getInstance().post("VersionManage/GetAndroidVersion",request,callBack,VersionResult.class);
    }
}
