/*
 * Manages a student's face photos: uploading one, listing them and deleting one, each through the
 * shared NetCore instance. Upload and list key the student as studentId, while delete uses
 * IdentityNo and FaceId under a child/ path.
 */
package com.melnetro.jiaxiaoqin.api.api;

import android.text.TextUtils;

import com.melnetro.jiaxiaoqin.api.service.FaceRecService;
import com.melnetro.jiaxiaoqin.model.facerec.AddFaceInfo;
import com.melnetro.jiaxiaoqin.model.facerec.FaceRecInfo;
import com.melnetro.netcore.model.callback.CallBack;
import com.melnetro.netcore.model.request.BaseRequest;
import com.melnetro.netcore.model.response.BaseResult;
import com.melnetro.netcore.net.NetCore;

import java.util.List;

public class FaceRecApi implements FaceRecService {
    @Override
    public void upload(AddFaceInfo addFaceInfo, CallBack<BaseResult> callBack) {
        BaseRequest request = new BaseRequest();
        // The identity number is sent under the studentId name, the same key that list uses.
        request.addParam("studentId", addFaceInfo.getIdentityNo());
        request.addParam("Type", addFaceInfo.getType());
        request.addParam("imageContent", addFaceInfo.getContent());
        NetCore.getInstance().post("Student/FaceUpload/", request, callBack, BaseResult.class);
    }

    @Override
    public void list(String identityNo, CallBack<List<FaceRecInfo>> callBack) {
        // An empty or null id, or a null callback, returns at once with no request sent and no
        // callback made, so the caller gets no reply at all.
        if (TextUtils.isEmpty(identityNo) || callBack == null)
            return;

        BaseRequest request = new BaseRequest();
        request.addParam("studentId", identityNo);

        // The raw List class is given for parsing, because the element type cannot be written as a
        // class literal.
        NetCore.getInstance().get("Student/GetFacePhotos/", request, callBack, List.class);
    }

    @Override
    public void deletePhoto(String identityNo, String faceId, CallBack<BaseResult> callBack) {
        BaseRequest request=new BaseRequest();
        request.addParam("IdentityNo",identityNo);
        request.addParam("FaceId",faceId);
        NetCore.getInstance().post("child/DeleteFacePhoto/",request,callBack,BaseResult.class);

    }
}
