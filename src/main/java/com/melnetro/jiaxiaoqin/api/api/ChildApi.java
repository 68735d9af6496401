/*
 * Wraps three student calls: looking one up by QR code, binding a student to the parent, and
 * listing the parent's students. Each method builds a fresh BaseRequest, fills named params from
 * its argument, and posts to a path on the shared NetCore. NetCore then parses the reply into the
 * given class for the callback.
 */
package com.melnetro.jiaxiaoqin.api.api;

import com.melnetro.jiaxiaoqin.api.service.ChildService;
import com.melnetro.jiaxiaoqin.model.child.AddChildInfo;
import com.melnetro.jiaxiaoqin.model.child.ChildInfo;
import com.melnetro.jiaxiaoqin.model.child.PagedChildren;
import com.melnetro.netcore.model.callback.CallBack;
import com.melnetro.netcore.model.request.BaseRequest;
import com.melnetro.netcore.model.response.BaseResult;
import com.melnetro.netcore.net.NetCore;

/**
 * 绑定孩子时使用
 */
public class ChildApi implements ChildService {
    @Override
    public void getInfo(String qrCode, CallBack<ChildInfo> callBack) {
        BaseRequest request = new BaseRequest();
        // Only the QR code is sent here, to the same path that listChild calls with paging params,
        // and the reply is parsed as a single ChildInfo rather than a page.
        request.addParam("QRCode", qrCode);
        NetCore.getInstance().post("Student/ListForParent/", request, callBack, ChildInfo.class);
    }

    @Override
    public void addChild(AddChildInfo addChildInfo, CallBack<BaseResult> callBack) {
        BaseRequest request = new BaseRequest();
        // The QR code fills encryptStudentNumber and the relationship fills appellation, so the
        // server's param names differ from the model's getter names.
        request.addParam("encryptStudentNumber", addChildInfo.getQRCode());
        request.addParam("studentNumber", addChildInfo.getStudentNumber());
        request.addParam("ParentName", addChildInfo.getParentName());
        request.addParam("appellation", addChildInfo.getRelationship());
        request.addParam("StudentName", addChildInfo.getStudentName());
        request.addParam("Content", addChildInfo.getContent());

        NetCore.getInstance().post("Student/Bind/", request, callBack, BaseResult.class);
    }

    @Override
    public void listChild(CallBack<PagedChildren> callBack) {
        BaseRequest request=new BaseRequest();
        // A fixed window: skip 0 and take at most 100, with no request for any later page.
        request.addParam("SkipCount","0");
        request.addParam("MaxResultCount","100");

        NetCore.getInstance().post("Student/ListForParent/",request,callBack,PagedChildren.class);
    }


}
