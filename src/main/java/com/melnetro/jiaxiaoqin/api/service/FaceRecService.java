/*
 * Declares the face photo operations for face recognition: uploading a photo, deleting one, and
 * listing a child's photos.
 */
package com.melnetro.jiaxiaoqin.api.service;

import com.melnetro.jiaxiaoqin.model.facerec.AddFaceInfo;
import com.melnetro.jiaxiaoqin.model.facerec.FaceRecInfo;
import com.melnetro.netcore.model.callback.CallBack;
import com.melnetro.netcore.model.response.BaseResult;

import java.util.List;

public interface FaceRecService {
    void upload(AddFaceInfo addFaceInfo, CallBack<BaseResult> callBack);

    /**
     * Needs both an identity number and a face id to delete one photo.
     */
    void deletePhoto(String identityNo, String faceId, CallBack<BaseResult> callBack);

    void list(String childId, CallBack<List<FaceRecInfo>> callBack);
}
