package com.melnetro.jiaxiaoqin.api.api;

import com.melnetro.jiaxiaoqin.api.service.AdService;
import com.melnetro.jiaxiaoqin.model.ad.AdResult;
import com.melnetro.netcore.model.callback.CallBack;
import com.melnetro.netcore.model.request.BaseRequest;
import com.melnetro.netcore.net.NetCore;

import java.util.ArrayList;

public class AdApi implements AdService {
    @Override
    public void getAd(CallBack<ArrayList<AdResult>> callBack) {
        BaseRequest request=new BaseRequest();
        // An empty request is posted; the caller re-reads the returned list as AdResult items.
        NetCore.getInstance().post("ad/focus/",request,callBack,ArrayList.class);
    }


}
