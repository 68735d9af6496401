/*
 * Fetches app settings with a GET to AppSettings/GetAppSettings/ through the shared NetCore
 * instance, which parses the reply as AboutAndFaq and passes it to the callback.
 */
package com.melnetro.jiaxiaoqin.api.api;

import com.melnetro.jiaxiaoqin.api.service.AboutFAQService;
import com.melnetro.jiaxiaoqin.model.aboutAndfaq.AboutAndFaq;
import com.melnetro.netcore.model.callback.CallBack;
import com.melnetro.netcore.model.request.BaseRequest;
import com.melnetro.netcore.net.NetCore;

public class AboutFAQApi implements AboutFAQService {

    @Override
    public void getAboutFAQInfo(String type, CallBack<AboutAndFaq> callBack) {
        BaseRequest request=new BaseRequest();
        NetCore.getInstance().get("AppSettings/GetAppSettings/",request,callBack,AboutAndFaq.class);
    }
}
